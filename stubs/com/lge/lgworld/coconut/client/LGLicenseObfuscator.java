/* Stand-in for the LG store's licence client: the obfuscator of its cache. */
package com.lge.lgworld.coconut.client;

public class LGLicenseObfuscator {
	public LGLicenseObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
