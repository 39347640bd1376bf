/* Stand-in for Google's licence client: the policy that would cache the server's answers. */
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
