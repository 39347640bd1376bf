package com.dorsafen.squidsww_p;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * The app's expansion download service, which SquidsAlarmReceiver restarts.
 */
public class SquidsDownloaderService extends DownloaderService {
}
