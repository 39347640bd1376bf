package com.android.runin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class util {

	static final String TAG = "util";

	public static void startActivity(Context context, String packageName, String className) {
		startActivity(context, packageName, className, null);
	}

	public static void startActivity(Context context, String packageName, String className, Bundle extras) {
		Intent intent = new Intent();
		intent.setClassName(packageName, className);
		if(extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	/** The config block name of the calling activity. */
	public static Bundle getBundleFromMetaData(Context context, String name) {
		return com.android.armin.util.getBundleFromMetaData(context, context.getPackageName(), context.getClass().getName(), name);
	}

	/**
	 * Writes each entry of the calling activity's block name into the public static field of that
	 * name in the nested classes of table. A list field is refilled from the entries field0, field1, ...
	 */
	@SuppressWarnings("unchecked")
	public static void setConfig(Context context, Class<?> table, String name) {
		Bundle bundle = getBundleFromMetaData(context, name);
		if(bundle == null) {
			Log.d(TAG, "No config " + name);
			return;
		}
		for(Class<?> nested : table.getDeclaredClasses()) {
			for(Field field : nested.getFields()) {
				String value = bundle.getString(field.getName());
				try {
					if(field.getType() == ArrayList.class && bundle.getString(field.getName() + "0") != null) {
						ArrayList<String> list = (ArrayList<String>)field.get(null);
						list.clear();
						for(int i = 0; i < R.max.adlinks && bundle.getString(field.getName() + i) != null; i++) {
							list.add(bundle.getString(field.getName() + i));
						}
					}
					else if(value != null && field.getType() == int.class) {
						field.setInt(null, Integer.parseInt(value));
					}
					else if(value != null && field.getType() == String.class) {
						field.set(null, value);
					}
				} catch (Exception e) {
					Log.e(TAG, "config " + name + "." + field.getName() + ": " + e);
				}
			}
		}
	}

	/** The SIM operator's name, "" when there is none. */
	public static String getSimOperatorName(Context context) {
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperatorName();
		return (operator == null) ? "" : operator;
	}
}
