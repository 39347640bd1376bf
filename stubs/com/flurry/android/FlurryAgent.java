/* Stand-in for the Flurry analytics agent: each call is logged under tag FlurryAgent, nothing is sent. */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	static final String TAG = "FlurryAgent";

	public static void logEvent(String eventId) {
		Log.i(TAG, "logEvent " + eventId);
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession " + apiKey);
	}

	public static void onPageView() {
		Log.i(TAG, "onPageView");
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession");
	}
}
