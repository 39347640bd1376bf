/*
 * Stand-in for the in-app billing plug-in: no store's billing can be had, so every product is unpaid
 * until a test marks it bought in {@link #bought}; nothing else sets it.
 */
package com.android.iabin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashSet;
import java.util.Set;

public class plugin {

	public static interface pluginHandler {
		void onError(String result);

		void onPurchase(String PID);

		void onQuery(String PID);
	}

	/** Products bought; only tests add to it. */
	public static final Set<String> bought = new HashSet<String>();
	static Context mContext = null;
	static pluginHandler mHandler = null;

	public static void Init(Context context, String AID, pluginHandler handler) {
		mContext = context;
		mHandler = handler;
	}

	/** Reports each bought product, or only PID when one is given. */
	public static void Query(String PID) {
		for (String product : bought) {
			if (PID == null || PID.equals(product)) {
				mHandler.onQuery(product);
			}
		}
	}

	public static void Purchase(String title, String message, String yes, String no, final String PID) {
		new AlertDialog.Builder(mContext).setTitle(title).setMessage(message)
				.setPositiveButton(yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (bought.contains(PID)) {
							mHandler.onPurchase(PID);
						} else {
							mHandler.onError("unpaid: " + PID);
						}
					}
				}).setNegativeButton(no, null).show();
	}
}
