/* Stand-in for Google's expansion downloader: the base of the app's download service; its server can't be had, so it downloads nothing. */
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DownloaderService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
