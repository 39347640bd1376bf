/*
 * On each broadcast it receives, asks the expansion downloader library to start
 * SquidsDownloaderService if downloads are still required.
 */
package com.dorsafen.squidsww_p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class SquidsAlarmReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
       // restarts the expansion download service if downloads are still pending
       try 
       {
           // A failed package lookup is only printed, so the broadcast is dropped without starting
           // the service.
           DownloaderClientMarshaller.startDownloadServiceIfRequired(
        		   context, 
        		   intent, 
        		   SquidsDownloaderService.class);
       } catch (PackageManager.NameNotFoundException e) 
       {
           e.printStackTrace();
       }
   }
}
