package com.android.armin;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class util {

	static String TAG = "armin-util";

	// The plug-in maker's public key; the maker fills it in.
	static final String PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

	/**
	 * The meta-data block name of activity className in packageName, written as
	 * "key=value;key=value", as a Bundle of strings. Null where the activity or the block is missing.
	 */
	public static Bundle getBundleFromMetaData(Context context, String packageName, String className, String name) {
		try {
			ActivityInfo ai = context.getPackageManager().getActivityInfo(
					new ComponentName(packageName, className), PackageManager.GET_META_DATA);
			String value = (ai.metaData == null) ? null : ai.metaData.getString(name);
			if(value == null) {
				return null;
			}
			Bundle bundle = new Bundle();
			for(String entry : value.split(";")) {
				int eq = entry.indexOf('=');
				if(eq > 0) {
					bundle.putString(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
				}
			}
			return bundle;
		} catch (PackageManager.NameNotFoundException e) {
			Log.d(TAG, "No activity " + className);
			return null;
		}
	}

	/**
	 * KEY is the maker's signature (Base64, SHA1withRSA) of the app's package name. Any error is a
	 * refusal.
	 */
	public static boolean checkLicense(String KEY) {
		try {
			byte[] signature = Base64.decode(KEY, Base64.DEFAULT);
			PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(publicKey);
			verifier.update(plugin.mContext.getPackageName().getBytes("UTF-8"));
			return verifier.verify(signature);
		} catch (Exception e) {
			Log.d(TAG, "License KEY refused: " + e);
			return false;
		}
	}
}
