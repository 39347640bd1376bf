/* Stand-in for the Tapjoy SDK: the callback of a points spend. */
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);

	void getSpendPointsResponseFailed(String error);
}
