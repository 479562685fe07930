package com.telrelix.PaymentSdkV2.Logic;

import java.util.ArrayList;

/**
 * Implemented by the game: result is 1 when paid and 2 otherwise; list holds the charge index
 * first, then the adapter's details.
 */
public interface PaymentInnerCb {
	void InnerResult(int result, ArrayList<String> list);
}
