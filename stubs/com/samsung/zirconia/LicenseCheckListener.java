/* Stand-in for the Samsung store's licence client: the listener that a licence check answers. */
package com.samsung.zirconia;

public interface LicenseCheckListener {
	void licenseCheckedAsValid();

	void licenseCheckedAsInvalid();
}
