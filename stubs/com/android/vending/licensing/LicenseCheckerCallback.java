/* Stand-in for Google's licence client: the callback that a licence check answers. */
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	void allow();

	void dontAllow();

	void applicationError(ApplicationErrorCode errorCode);

	/** The stand-in reports no application errors, so it names none. */
	enum ApplicationErrorCode {
	}
}
