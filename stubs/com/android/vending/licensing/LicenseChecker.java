/* Stand-in for Google's licence client: the licence server can't be had, so every check is refused. */
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		callback.dontAllow();
	}
}
