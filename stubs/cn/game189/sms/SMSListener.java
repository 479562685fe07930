// Stand-in for the SMS fee SDK: the listener of a fee check's outcome.
package cn.game189.sms;

public interface SMSListener {
	void smsCancel(String payPointName, int resultCode);

	void smsFail(String payPointName, int resultCode);

	void smsOK(String payPointName);
}
