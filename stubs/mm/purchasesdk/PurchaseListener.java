// Stand-in for the MM purchase SDK: the listener of init and order answers.
package mm.purchasesdk;

public interface PurchaseListener {
	void onInitFinish(int code);

	void onOrderFinish(int code, String paycode);
}
