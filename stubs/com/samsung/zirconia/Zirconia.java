/* Stand-in for the Samsung store's licence client: its server can't be had, so every licence is invalid. */
package com.samsung.zirconia;

import android.app.Activity;

public class Zirconia {
	LicenseCheckListener listener = null;

	public Zirconia(Activity activity) {
	}

	public void doVariablesTest() {
	}

	public void setLicenseCheckListener(LicenseCheckListener listener) {
		this.listener = listener;
	}

	public void checkLicense(boolean checkOnline, boolean retry) {
		if (listener != null) {
			listener.licenseCheckedAsInvalid();
		}
	}
}
