/*
 * Shows a splash layout, then either opens a configured next activity or blocks the launch, based
 * on a Google Play license result cached in private preferences. onCreate loads the cached check
 * time and outcome. When checking is enabled, it compares that time plus a check period with now:
 * if the period has expired it runs a fresh LicenseChecker request, otherwise it reuses the cached
 * outcome. The license callbacks record the new outcome through Save and, like the cached path,
 * post delayed messages to mRunHandler, where 1 opens the next activity and -1 ends the process.
 * Network, setup or check failures show an alert whose OK closes the activity.
 */
package com.android.runin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;

import java.util.Calendar;

public class jlvllauncher extends Activity {
	static String TAG = "jlvllauncher";
	static Handler mRequest=null;
	public static Context mContext=null;
	Handler mRunHandler = new Handler();

	public ProgressDialog progressdilog = null;

    private SharedPreferences prefs=null;
	/**
	 * Millisecond time of the last allow or deny answer, 0 until one is saved; together with the
	 * check period it decides whether a new check is due.
	 */
	long lGoogleLicenseDate=0;	
	/**
	 * 1 after an allowed answer, 0 after a denied one or before any answer; it is read only when
	 * the cached answer is still within the period.
	 */
	long lGoogleLicenseRun =0;	
	/**
	 * Writes both cached fields under fixed keys. prefs is set only by Load, so calling Save
	 * before Load fails inside the try, and the catch turns that into a false return instead of a
	 * crash.
	 */
	public  boolean Save() {
		Log.i(TAG,"save lGoogleLicenseDate="+lGoogleLicenseDate+" lGoogleLicenseRun="+lGoogleLicenseRun);
		boolean rc=false;
		try {
			SharedPreferences.Editor ed = prefs.edit();
	
			ed.putLong("lGoogleLicenseDate",lGoogleLicenseDate);			
			ed.putLong("lGoogleLicenseRun" ,lGoogleLicenseRun);			
			ed.commit();

			rc= true;
		} catch (Exception e) {
		}
		return rc;
	}
	
	/**
	 * Reads both fields back from preferences named after TAG, defaulting each to 0, and returns
	 * true in every case.
	 */
	public  boolean Load() {
		boolean rc=true;
		// Uses the static mContext, so this must run after onCreate assigns it.
		prefs              = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		lGoogleLicenseDate = prefs.getLong("lGoogleLicenseDate", 0);
		lGoogleLicenseRun  = prefs.getLong("lGoogleLicenseRun", 0);
		Log.i(TAG,"load lGoogleLicenseDate="+lGoogleLicenseDate+" lGoogleLicenseRun="+lGoogleLicenseRun);
		return rc;
	}
		
    public LicenseChecker mChecker;
    public LicenseCheckerCallback mLicenseCheckerCallback;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;

		/*
		 *  Load the corresponding layout
		 */
		Log.i(TAG,"LAYOUT="+TAG);
		Load();

		// Runs before the layout lookup and before any LVL.set or LVL.string value is read below.
		util.setConfig(mContext, LVL.class, TAG);
		int LAYOUT= mContext.getResources().getIdentifier(TAG , "layout",  getPackageName() );
		Log.i(TAG,"bgid="+LAYOUT);
		// A zero id means no layout with that name exists; the activity finishes before any
		// handler or check is set up.
		if ( LAYOUT== 0) {
			Log.e(TAG,"LAYOUT="+TAG+" is not found");
			finish();
			return;
		}		
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout bglayout = (RelativeLayout)inflater.inflate(LAYOUT, null);
		setContentView(bglayout);
		
		 /* 
		  * next page handler... 
		  */
    	mRunHandler = new Handler() {
          	public void handleMessage(Message msg) {
              	switch (msg.what)
              	{    	               		
            	// Posted only after a cached denial; this ends the whole process, not just this
            	// activity.
            	case -1:
            		System.exit(-1);
            		break;
              			// Posted on every success path; finish removes this screen so Back does
              			// not return to it.
              			case 1:           		
                  			/* start the configured launcher activity */
                  			Bundle bundle = new Bundle();
                      		bundle.putString("MODE",LVL.string.launcherMode);
                			util.startActivity(mContext, mContext.getPackageName(), LVL.string.launcherActivity, bundle);
                     		finish();              			            		
              				break;
              				              				
              			default:
              				break;
              	}
          	}
    	};
		 
		/* 
		 * if launcher checking is not enabled, then skip verifying the license
		 */
		Log.d(TAG,"launcherARMStart="+LVL.set.launcherARMStart);
    	// A value of zero or less skips the license check entirely and waits launcherARMDuration
    	// before sending message 1.
    	if (LVL.set.launcherARMStart<=0) {
    		Log.d(TAG,"No checking license");
    		
	    	mRunHandler.sendEmptyMessageDelayed(1, LVL.set.launcherARMDuration);
	    	/* fall down directly to next page handler */
		} else {
			/* 
			 * allow to check license 
			 */
			Calendar glDate = Calendar.getInstance();
			Calendar nowDate = Calendar.getInstance();
			glDate.setTimeInMillis(lGoogleLicenseDate);			
			// Both strings feed only the log line below; the decision itself uses millisecond
			// values.
			String strLVLTime=String.format ("%04d%02d%02d%02d%02d",glDate.get(Calendar.YEAR),glDate.get(Calendar.MONTH)+1,glDate.get(Calendar.DAY_OF_MONTH), glDate.get(Calendar.MINUTE), glDate.get(Calendar.SECOND));
	        String strCurTime= String.format ("%04d%02d%02d%02d%02d",nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH)+1, nowDate.get(Calendar.DAY_OF_MONTH), nowDate.get(Calendar.MINUTE), nowDate.get(Calendar.SECOND));
				Log.v(TAG,"google licnese date="+strLVLTime+    "current check  date="+strCurTime);

			// The period is in days and is converted to milliseconds. On a first run the date is
			// 0, so a 7-day period gives 604,800,000 ms, far behind now, and a check starts.
			long uptoTime = glDate.getTimeInMillis()+LVL.max.checkPeriod*24*60*60*1000;
			if (uptoTime < nowDate.getTimeInMillis()) {
				/* last check is older than the check period */
				checkGoogleLicense("INFO","check Google License...");

			} else if (lGoogleLicenseRun > 0) {
		    	// A cached allow within the period continues after the success delay without
		    	// contacting the server.
		    	mRunHandler.sendEmptyMessageDelayed(1, LVL.set.launcherSuccessDelay);
		    } else {
				// A cached deny within the period shows a toast, then sends message -1 after the
				// failure delay.
				Toast.makeText(mContext,"No license to run",Toast.LENGTH_LONG).show();
		    	mRunHandler.sendEmptyMessageDelayed(-1, LVL.set.launcherFailureDelay);		    			    	
		    }
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();		
	}

	public boolean checkNetworkConnection() {
    	ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
    	NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    	
    	boolean isWifiAvail = ni.isAvailable();
    	boolean isWifiConn = ni.isConnected();
    	ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    	boolean isMobileAvail = ni.isAvailable();
    	boolean isMobileConn = ni.isConnected();
    	Log.d(TAG,"WiFi="+isWifiAvail+" Conn="+isWifiConn+" Mobile="+isMobileAvail+" Conn="+isMobileConn);
    	
    	// Only a connected WiFi or mobile network passes; availability alone is logged but not
    	// counted.
    	return (isWifiConn||isMobileConn);
	}
	
	 /* 
	  * Google License Check
	  */	 
    public class GoogleLicenseCheckCallback implements LicenseCheckerCallback {

		/**
		 * Closes the progress dialog shown by checkGoogleLicense, stamps now with run 1 and saves
		 * it. Later launches within the period then skip the server and start directly.
		 */
		@Override
		public void allow() {
			progressdilog.dismiss();
			Log.v(TAG,"sucess get google licnese");
			lGoogleLicenseDate= Calendar.getInstance().getTimeInMillis();
			lGoogleLicenseRun = 1;
    		Save();    			
	    	mRunHandler.sendEmptyMessageDelayed(1, LVL.set.launcherSuccessDelay);
		}

		/**
		 * Stamps now with run 0, so launches inside the period end through the toast and -1 path.
		 * This time an alert is shown, and its OK finishes the activity.
		 */
		@Override
		public void dontAllow() {
			progressdilog.dismiss();
			Log.v(TAG,"PKG is not allowed to run");	
			
			lGoogleLicenseDate= Calendar.getInstance().getTimeInMillis();
			lGoogleLicenseRun = 0;
    		Save();    			

			AlertDialog dialog = new AlertDialog.Builder(mContext).create();
			dialog.setTitle(LVL.string.launcherErrorLicenseTitle);			
			
			dialog.setMessage(LVL.string.launcherErrorLicenseText);
			dialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					finish();
				}
			});			
			dialog.show();
    
		}

		/**
		 * Saves nothing, so the old date stays and the next launch checks again if that date is
		 * already past the period.
		 */
		@Override
		public void applicationError(ApplicationErrorCode errorCode) {
			progressdilog.dismiss();
			Log.v(TAG,"applicationError");					
			AlertDialog dialog = new AlertDialog.Builder(mContext).create();
			dialog.setTitle(LVL.string.launcherErrorLicenseTitle);			
			
			dialog.setMessage(LVL.string.launcherErrorLicenseText);
			dialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					finish();
				}
			});			
			dialog.show();
		}
    }
    
    /* obfuscation salt for the license policy cache */
    public byte[] SALT = new byte[] {
    		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

	/**
	 * Shows an indeterminate progress dialog stored in progressdilog, which each exit path here or
	 * in the callback dismisses. Without a connected network it alerts and stops. Otherwise it
	 * starts an asynchronous check whose answer arrives in GoogleLicenseCheckCallback.
	 */
	public void checkGoogleLicense(String sTitle, String sMessage)
	{
		progressdilog = ProgressDialog.show(mContext,sTitle, sMessage, true);
		if (!checkNetworkConnection()) {
			progressdilog.dismiss();
			Log.v(TAG,"network failure to connect");			
			AlertDialog dialog = new AlertDialog.Builder(mContext).create();

			dialog.setTitle(LVL.string.launcherErrorNetworkTitle);
						
			dialog.setMessage(LVL.string.launcherErrorNetworkText);
			
			dialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					finish();
				}
			});
			dialog.show();
			return;
	    }
	
		/*
		 *  check the google play license
		 */
		mLicenseCheckerCallback = new GoogleLicenseCheckCallback();
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		Log.v(TAG,"tm.getDeviceId="+deviceId);
	
		try {
			// The third argument is the encoded public key; an invalid key or any other setup
			// exception lands in the catch below.
			mChecker = new LicenseChecker(this, new ServerManagedPolicy(this, new AESObfuscator(SALT, getPackageName(), deviceId)),LVL.string.AID);
			mChecker.checkAccess(mLicenseCheckerCallback);
	
		} catch (Exception iae) {
			progressdilog.dismiss();
			Log.v(TAG,"fail to check google license");			
			AlertDialog dialog = new AlertDialog.Builder(mContext).create();
			dialog.setTitle("Alert!");			
			
			dialog.setMessage("checkError: google license");
			dialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					finish();
				}
			});
			dialog.show();
		}
	}


}
