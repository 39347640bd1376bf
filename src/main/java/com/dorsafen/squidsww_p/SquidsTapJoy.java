/*
 * Tapjoy listener that stores the latest point total and, when a spend completes, sends it to
 * native game code as "tapjoypearls" and clears it; the constructor makes itself the static
 * singleton.
 */
package com.dorsafen.squidsww_p;

import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SquidsTapJoy implements TapjoyNotifier, TapjoySpendPointsNotifier {

	private int mPearls;
	
	public int getPearls()
	{
		return mPearls;
	}
	
	/**
	 * Most recently constructed instance; null until one is built.
	 */
	private static SquidsTapJoy singleton = null;
	
    public static SquidsTapJoy getSingleton() {
    	return singleton;
    }
	
	public SquidsTapJoy() {
		mPearls = 0;
		singleton = this;
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		mPearls = pointTotal;		
	}

	@Override
	public void getUpdatePointsFailed(String error) {
	}

	@Override
	public void getSpendPointsResponse(String currencyName, int pointTotal) {
		// Sends the total stored by getUpdatePoints rather than pointTotal, so it is 0 if no
		// update arrived first.
		Cocos2dxActivity.nativeSendMessage("tapjoypearls", mPearls);
		mPearls = 0;
	}

	@Override
	public void getSpendPointsResponseFailed(String error) {
	}
}
