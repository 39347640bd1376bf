/* Stand-in for the LG store's licence client: the callback that a licence check answers. */
package com.lge.lgworld.coconut.client;

public interface LGLicenseCheckerCallback {
	void allow();

	void dontAllow();

	void applicationError(LicenseCheckErrorCode errorCode);

	/** The stand-in reports no application errors, so it names none. */
	enum LicenseCheckErrorCode {
	}
}
