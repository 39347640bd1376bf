/* Stand-in for the LG store's licence client: its server can't be had, so every check is refused. */
package com.lge.lgworld.coconut.client;

import android.content.Context;

public class LGLicenseChecker {
	public LGLicenseChecker(Context context, String appId, LGLicenseObfuscator obfuscator) {
	}

	public void checkAccess(LGLicenseCheckerCallback callback) {
		callback.dontAllow();
	}
}
