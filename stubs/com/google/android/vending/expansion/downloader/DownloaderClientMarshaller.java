/* Stand-in for Google's expansion downloader: starts the download service while the main expansion file is missing. */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;

import java.io.File;

public class DownloaderClientMarshaller {
	public static void startDownloadServiceIfRequired(Context context, Intent intent, Class<?> serviceClass)
			throws NameNotFoundException {
		String packageName = context.getPackageName();
		int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		File main = new File(Environment.getExternalStorageDirectory(),
				"Android/obb/" + packageName + "/main." + versionCode + "." + packageName + ".obb");
		// Unlike Google's downloader, this stub ignores intent and checks only whether the file
		// exists.
		if (!main.exists()) {
			context.startService(new Intent(context, serviceClass));
		}
	}
}
