/*
 * Runs a store-specific license check for the calling app and reports the outcome to a
 * pluginHandler. CheckLicense reads KEY and STORE from the ARMINLICENSE meta-data of the caller's
 * class and validates KEY with util.checkLicense. It then reads the bundle named by STORE from the
 * meta-data of com.android.armin.plugin and takes the value stored under the AID argument. STORE
 * picks the checker: Zirconia, LGLicenseChecker, the licensing library's LicenseChecker, or a
 * built-in test answer. The listeners read the context, handler and STORE from statics when the
 * answer arrives, so a new call overwrites them for any pending check.
 */
package com.android.armin;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;
import com.lge.lgworld.coconut.client.LGLicenseChecker;
import com.lge.lgworld.coconut.client.LGLicenseCheckerCallback;
import com.lge.lgworld.coconut.client.LGLicenseObfuscator;
import com.samsung.zirconia.LicenseCheckListener;
import com.samsung.zirconia.Zirconia;

public class plugin extends Activity {

	static String TAG = "armin-plugin";
	
    static Context mContext = null;
	static Bundle BUNDLE = new Bundle();
	static Bundle KEY = new Bundle();
	static String STORE = null;
	public static String sVersion = "1.0";
	static int DEBUG = 0;
	
	public static interface pluginHandler {
		void onSuccess(String STORE);
		void onFailure(String STORE);
	}
	/**
	 * Set by each CheckLicense call; every listener checks it for null, so a null response
	 * argument just drops the result.
	 */
	public static plugin.pluginHandler  mPluginHandler = null;
	
	/**
	 * Returns true once a check has started, or for the armok/armnk test stores after the handler
	 * has been called; true is not a valid license, which arrives only through response. Returns
	 * false without calling response for a null context, missing meta-data, a rejected KEY, a
	 * missing AID entry or an unknown STORE. It also returns false after calling onFailure when
	 * the google store finds no network.
	 */
	public static boolean CheckLicense(Context context, String AID, plugin.pluginHandler response) {
		
        if(context == null) {
        	Log.e(TAG, "You shoud use no-null context");
			return false;
		}

        mContext = context;
        mPluginHandler = response;
        
        // The caller's own class name is passed as the component, so the ARMINLICENSE entry is
        // looked up under whatever class the context is.
        KEY = util.getBundleFromMetaData(mContext, 
					mContext.getPackageName(), 
					mContext.getClass().getName(),
					"ARMINLICENSE");

        if(KEY == null 
		|| KEY.getString("KEY") == null
		|| KEY.getString("STORE") == null) {
        	Log.d(TAG, "No meta-data configuration for ARMINLICENSE");
			return false;
		}

        if(util.checkLicense(KEY.getString("KEY")) == false) {
        		Log.d(TAG, "No valid license KEY for ARMINLICENSE");
        		return false;
        }

        STORE = KEY.getString("STORE");
		BUNDLE = util.getBundleFromMetaData(mContext, 
				    	mContext.getPackageName(), 
				    	"com.android.armin.plugin", 
				    	STORE);

        // AID is a key name, not the id itself: with AID "AID" and STORE "google", the value
        // stored under "AID" in the google bundle becomes rAID.
        if(BUNDLE == null 
        || BUNDLE.getString(AID) == null) {
        	Log.d(TAG, "No meta-data configuration for armin.plugin");
	        return false;
		}

        String rAID = BUNDLE.getString(AID);

        if(DEBUG > 0) {
        	Toast.makeText(mContext, "License check for STORE=" + STORE + " AID=" + rAID, Toast.LENGTH_LONG).show();
		}

		if(STORE.equalsIgnoreCase("samsung")) {

			// This cast requires the context to be an Activity; any other context throws
			// ClassCastException here.
			Zirconia zirconia = new Zirconia((Activity)mContext);
			zirconia.doVariablesTest();
			
			SamSungLicenseCheckListener listener = new SamSungLicenseCheckListener();
			zirconia.setLicenseCheckListener(listener);
			zirconia.checkLicense(false, false);
			zirconia.doVariablesTest();
			
		} else if (STORE.equalsIgnoreCase("lge")) {

			// placeholder salt; use an app-specific value
			byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			
			LGLicenseCheckerCallback mLicenseCheckerCallback = 
							new LGLicenseCheckerListener();
	        
			LGLicenseChecker mChecker = new LGLicenseChecker(
						mContext, 
						rAID,
				        new LGLicenseObfuscator(
				        		SALT, 
				        		mContext.getPackageName(), 
			                	Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID)));
	        
	        mChecker.checkAccess(mLicenseCheckerCallback);
	    
	     } else if (STORE.equalsIgnoreCase("armok") || STORE.equalsIgnoreCase("armnk") ) {

			Log.d(TAG, "testArmListener(" + rAID + ")");
			
			// Test stores: "armok" always reports success and "armnk" always failure,
			// synchronously and without contacting any service.
			if(STORE.equalsIgnoreCase("armok")) {
				Toast.makeText(mContext, "test arm success", Toast.LENGTH_LONG).show();
				if(mPluginHandler != null) mPluginHandler.onSuccess(STORE);
			} else {
				Toast.makeText(mContext, "test arm failure", Toast.LENGTH_LONG).show();
				if(mPluginHandler != null) mPluginHandler.onFailure(STORE);
			}
			
	    } else if(STORE.equalsIgnoreCase("google")) {
	    	
			Log.d(TAG, "googleLvlListener(" + rAID + ")");
			Boolean isValidest = checkNetworkConnection();
			
			// Without a Wi-Fi or mobile connection the check is not attempted; onFailure is called
			// and false returned.
			if(isValidest == false) {
				Log.d(TAG, "network failure to connect");
				Toast.makeText(mContext, "network failure", Toast.LENGTH_LONG).show();
				if(mPluginHandler != null) mPluginHandler.onFailure(STORE);
				return false;
				
			} else {
				// placeholder salt; use an app-specific value
				byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
				TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceId = tm.getDeviceId();
				Log.d(TAG, "tm.getDeviceId=" + deviceId);
				LicenseChecker mChecker = new LicenseChecker(
						mContext, 
												new ServerManagedPolicy(mContext,
                    								new AESObfuscator(SALT, mContext.getPackageName(), deviceId)),
																				rAID);
				LicenseCheckerCallback mLicenseCheckerCallback = new GoogleLicenseCheckCallback();
		        // Any exception while starting the check is turned into onFailure, yet the method
		        // still returns true.
		        try {
		        	mChecker.checkAccess(mLicenseCheckerCallback);
	        	} catch (Exception e) {
	            	Log.v(TAG, "fail to check google license");
					Toast.makeText(mContext, "google license failure", Toast.LENGTH_LONG).show();
					if(mPluginHandler != null) mPluginHandler.onFailure(STORE);
	        	}
			}
						
		} else {
			Toast.makeText(mContext, "No matching License for STORE " + STORE, Toast.LENGTH_LONG).show();
			return false;
		}		
        
		return true;
	}

	
	/**
	 * True when Wi-Fi or mobile is connected; availability is only logged. For example, Wi-Fi
	 * available but not connected plus mobile connected gives true.
	 */
	static boolean checkNetworkConnection() {
		
		ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean isWifiAvail = false;
		boolean isWifiConn = false;
		boolean isMobileAvail = false;
		boolean isMobileConn = false;
		
		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		isWifiAvail = ni.isAvailable();
		isWifiConn = ni.isConnected();
		
		ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		isMobileAvail = ni.isAvailable();
		isMobileConn = ni.isConnected();

		Log.d(TAG, "WiFi=" + isWifiAvail + " Conn=" + isWifiConn + " Mobile=" + isMobileAvail + " Conn=" + isMobileConn);

		if(!isWifiConn && !isMobileConn) { return false; }
		
		return true;
	}
	
	/**
	 * Maps the Zirconia outcome to the shared handler, tagged with the current STORE.
	 */
	static class SamSungLicenseCheckListener implements LicenseCheckListener {

		@Override
		public void licenseCheckedAsValid() {
			Log.d(TAG, "License is valid");
			if(mPluginHandler != null) mPluginHandler.onSuccess(STORE);
		}

		@Override
		public void licenseCheckedAsInvalid() {
			Log.d(TAG, "License is invalid");
			if(mPluginHandler != null) mPluginHandler.onFailure(STORE);
		}
	}

    /**
     * Maps the LG checker outcome to the shared handler; an application error counts as failure
     * and is also shown as a toast.
     */
    static class LGLicenseCheckerListener implements LGLicenseCheckerCallback{

		@Override
		public void allow() {
			Log.d(TAG, "sucess get LG licnese");
			if(mPluginHandler != null) mPluginHandler.onSuccess(STORE);
		}

		@Override
		public void dontAllow() {
			Log.d(TAG, "PKG is not allowed to run");
			if(mPluginHandler != null) mPluginHandler.onFailure(STORE);
		}

		@Override
		public void applicationError(LicenseCheckErrorCode errorCode) {
			Log.e(TAG, String.format("applicationError: %1$s", errorCode));
			Toast.makeText(mContext, String.format("applicationError: %1$s", errorCode), Toast.LENGTH_LONG).show();
			if(mPluginHandler != null) mPluginHandler.onFailure(STORE);
		}    	
    }
    
    /**
     * Maps the licensing library outcome to the shared handler; applicationError counts as failure
     * just like dontAllow.
     */
    static class GoogleLicenseCheckCallback implements LicenseCheckerCallback {
    	
		@Override
		public void allow() {
			Log.d(TAG, "sucess get google licnese");
			if(mPluginHandler != null) mPluginHandler.onSuccess(STORE);
		}

		@Override
		public void dontAllow() {
			Log.d(TAG, "PKG is not allowed to run");
			if(mPluginHandler != null) mPluginHandler.onFailure(STORE);			
		}

		@Override
		public void applicationError(ApplicationErrorCode errorCode) {
			Log.d(TAG, "applicationError");
			if(mPluginHandler != null) mPluginHandler.onFailure(STORE);
		}
    }
}
