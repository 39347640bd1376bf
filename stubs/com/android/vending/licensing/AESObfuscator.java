/* Stand-in for Google's licence client: the obfuscator of the policy's cache. */
package com.android.vending.licensing;

public class AESObfuscator {
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
