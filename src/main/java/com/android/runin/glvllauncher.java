/*
 * Gates the start of the main activity on a Google Play licensing check that is repeated only
 * after a configured number of days. onCreate restores the last check time and result from private
 * preferences. It then launches at once when checking is disabled, reuses the cached result while
 * the period has not run out, or starts a fresh check through LicenseChecker. The check callback
 * stores the new time and result, and the same handler then acts on message 1, which starts the
 * configured activity and finishes, or on message -1, which exits the process. Load must run
 * before Save, since Save writes through the preferences object that Load obtains.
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

public class glvllauncher extends Activity
{
    /**
     * TAG also serves as the preferences file name and as the name of the layout resource looked
     * up in onCreate.
     */
    static String TAG = "glvllauncher";
    /**
     * Static reference set in onCreate; Load and the dialogs use it, so it must be assigned before
     * they run.
     */
    public static Context mContext = null;
   	
	Handler mRunHandler = new Handler();	
    public ProgressDialog progressdilog = null;
    private SharedPreferences prefs = null;
    
	/**
	 * Epoch milliseconds of the last license check; 0 means never checked, which makes the period
	 * already elapsed.
	 */
	long lGoogleLicenseDate = 0;		
	/**
	 * 1 after an allowed check, 0 after a denied one or before any check.
	 */
	long lGoogleLicenseRun = 0;
        
    //Google License Server
    public LicenseCheckerCallback mLicenseCheckerCallback;    
    public LicenseChecker mChecker;
	public byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }; // placeholder salt
	static Handler mRequest = null;

	/**
	 * Writes both license fields with commit; returns false if anything throws, including prefs
	 * still being null when Load has not run.
	 */
	public boolean Save()
    {    
        boolean ret = false;
        Log.i(TAG, "save lGoogleLicenseDate=" + lGoogleLicenseDate + " lGoogleLicenseRun=" + lGoogleLicenseRun);
        try
        {	
    	    SharedPreferences.Editor edit = prefs.edit();
    		edit.putLong("lGoogleLicenseDate", lGoogleLicenseDate);
    		edit.putLong("lGoogleLicenseRun", lGoogleLicenseRun);        	
    		edit.commit();        	
    		ret = true;
        }
        catch(Exception el)
        {                		    	
        } 
        return ret;
    }	 

    /**
     * Opens the private preferences named by TAG and reads both fields, defaulting to 0 so that a
     * first run forces a check when checking is enabled.
     */
    public boolean Load()
    {
        prefs = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);        
        lGoogleLicenseDate = prefs.getLong("lGoogleLicenseDate", 0);  
        lGoogleLicenseRun = prefs.getLong("lGoogleLicenseRun", 0);
    	Log.i(TAG, "load lGoogleLicenseDate=" + lGoogleLicenseDate + " lGoogleLicenseRun=" + lGoogleLicenseRun);
	    				
    	return true;
    }
            
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        
    	Log.i(TAG, "LAYOUT=" + TAG);
    	// Load runs before any branch below so the cached date and result are in place.
    	Load();
    	util.setConfig(mContext,LVL.class,TAG);

    	// The layout is found by name, so a layout resource named after TAG must exist; 0 means
    	// none was found and the activity closes.
    	int bgid = mContext.getResources().getIdentifier(TAG, "layout", getPackageName());
		Log.i(TAG, "bgid=" + bgid);
        if (bgid == 0)
        {
        	Log.e(TAG,"LAYOUT="+ TAG + " is not found");
        	finish();
        	return;
        }		    
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout bglayout = (RelativeLayout) li.inflate(bgid, null);
        setContentView(bglayout);
       
        // Replaces the field's initial handler; every later launch or exit decision arrives here
        // as message 1 or -1.
        mRunHandler = new Handler()
    	{
    		public void handleMessage(Message msg)
    		{
    			switch(msg.what)
    			{
				case 1: // run
    				Bundle bundle = new Bundle();
    				bundle.putString("MODE", LVL.string.launcherMode);
    				util.startActivity(mContext, mContext.getPackageName(), LVL.string.launcherActivity,bundle);
    				finish();
					break;
    			case -1: // no run
    				// Ends the whole process, not just this activity.
    				System.exit(-1);
    				break;
    			}
    		}
    	};
    		
    	//---> ADARM execution sequent
    	Log.d(TAG, "launcherARMStart=" + LVL.set.launcherARMStart);
    	// Zero or negative disables licensing, and the main activity starts after
    	// launcherARMDuration ms with no check.
    	if (LVL.set.launcherARMStart <= 0)
    	{
    		Log.d(TAG, "No checking license");
    		mRunHandler.sendEmptyMessageDelayed(1, LVL.set.launcherARMDuration);
    	}
    	else
    	{            	
    		//Guide check google licnese period
    		Calendar glDate = Calendar.getInstance();
    		Calendar nowDate = Calendar.getInstance();
    		glDate.setTimeInMillis(lGoogleLicenseDate);
    		// These formatted strings only feed the log line below and do not affect the decision.
    		String strLVLTime = String.format("%04d%02d%02d%02d%02d", 
    				            glDate.get(Calendar.YEAR), 
    				            glDate.get(Calendar.MONTH)+1,
    				            glDate.get(Calendar.DAY_OF_MONTH),			            
    							glDate.get(Calendar.MINUTE),			            
    							glDate.get(Calendar.SECOND));
    		String strCurTime = String.format("%04d%02d%02d%02d%02d", 
					nowDate.get(Calendar.YEAR), 
					nowDate.get(Calendar.MONTH)+1,
					nowDate.get(Calendar.DAY_OF_MONTH),
					nowDate.get(Calendar.MINUTE),			            
					nowDate.get(Calendar.SECOND));		
    		Log.v(TAG, "google licnese date="+strLVLTime+"current check  date="+strCurTime);
    		// Days converted to milliseconds: with checkPeriod 7, 7*24*60*60*1000 = 604800000 ms
    		// is added to the last check time.
    		long uptoTime =  glDate.getTimeInMillis() + LVL.max.checkPeriod*24*60*60*1000; // check period
    		// A zero stored date puts uptoTime near the epoch, so this branch runs on the first
    		// launch.
    		if (uptoTime < nowDate.getTimeInMillis()) // check google license
    		{        			
    			checkGoogleLicense("INFO", "check Google License...");
    		}
    		else
    		{
    			// Inside the period the cached outcome decides without contacting the server.
    			if (lGoogleLicenseRun > 0) // google licnese success
    			{
    				mRunHandler.sendEmptyMessageDelayed(1, LVL.set.launcherSuccessDelay);
    			}
    			else	// check failure
    			{
    				Toast.makeText(mContext, "No license to run", Toast.LENGTH_LONG).show();
    				mRunHandler.sendEmptyMessageDelayed(-1, LVL.set.launcherFailureDelay);
    			}
    		}                
    	}
	}

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
	}

    /**
     * Looks only at Wi-Fi and mobile networks and returns true when either is connected; being
     * available alone is not enough.
     */
    public boolean checkNetworkConnection()
	{
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean isWifiAvail = ni.isAvailable();
		boolean isWifiConn = ni.isConnected();
		ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean isMobileAvail = ni.isAvailable();
		boolean isMobileConn = ni.isConnected();
		Log.d(TAG, "WiFi="+isWifiAvail+" Conn="+isWifiConn+" Mobile="+isMobileAvail+" Conn="+isMobileConn);

		if (isWifiConn || isMobileConn) return true;			
		else return false;
	}
    
    /**
     * Shows an indeterminate progress dialog that every exit path dismisses: no network, an
     * exception during setup, or one of the three callback methods.
     */
    public void checkGoogleLicense(String sTitle,String sMessage)
    {
		progressdilog = ProgressDialog.show(mContext, sTitle, sMessage, true);

    	if (!checkNetworkConnection())
    	{			
			progressdilog.dismiss();				
			Log.v(TAG, "network failure to connect");
		    AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		    dialog.setTitle("Information");
		    dialog.setMessage("Network is not connected");
		    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", 
			new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface arg0, int arg1) {
			  	// Pressing OK finishes the activity without launching the main activity.
			  	finish();
		      }
		    });
		    dialog.show();					
    	}
    	else
    	{
	  		mLicenseCheckerCallback = new GoogleLicenseCheckCallback();
	  		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	  		String deviceId = tm.getDeviceId();   					
	  		Log.v(TAG, "tm.getDeviceId="+deviceId);

	  		try
	  		{
	  			// checkAccess returns before the result is known; the outcome comes later through
	  			// GoogleLicenseCheckCallback.
	  			mChecker = new LicenseChecker(this, 
	  					new ServerManagedPolicy(this, 
	  							new AESObfuscator(SALT, getPackageName(), deviceId)),
	  							LVL.string.AID);
	  			mChecker.checkAccess(mLicenseCheckerCallback);
	  		}
	  		catch (Exception el)
	  		{
	  			progressdilog.dismiss();				
	  			Log.v(TAG, "fail to check google license");
	  		    AlertDialog dialog = new AlertDialog.Builder(mContext).create();
	  		    dialog.setTitle("Alert!");
	  		    dialog.setMessage("checkError: google license");
	  		    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", 
	  			new DialogInterface.OnClickListener() {
	  		      public void onClick(DialogInterface arg0, int arg1) {	  		    	
	  			  	finish();
	  		      }
	  		    });
	  		    dialog.show();					
	  		}					
    	}						
    }

    /**
     * An inner class, so its methods can update the outer license fields, call Save and post to
     * mRunHandler.
     */
    public class GoogleLicenseCheckCallback implements LicenseCheckerCallback
    {
        public void allow() 
        {
        	progressdilog.dismiss();
	    	Log.v(TAG, "sucess get google licnese");										
	    	// Stores the current time so the next server check waits another checkPeriod days.
	    	lGoogleLicenseDate = Calendar.getInstance().getTimeInMillis();
	    	lGoogleLicenseRun = 1;
	    	Save();
	    	mRunHandler.sendEmptyMessageDelayed(1, LVL.set.launcherSuccessDelay);
        }
        public void dontAllow() 
        {
	    	progressdilog.dismiss();
	    	Log.v(TAG, "PKG is not allowed to run");
	    	// A denial is cached with the current time as well, so later launches inside the
	    	// period take the failure branch of onCreate.
	    	lGoogleLicenseDate = Calendar.getInstance().getTimeInMillis();
	    	lGoogleLicenseRun = 0;
	    	Save();
		    AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		    dialog.setTitle("Alert!");
		    dialog.setMessage("This app is not allowed to run");
		    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
			new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface arg0, int arg1) {
			  	finish();
		      }
		    });
		    dialog.show();
        }
        /**
         * Errors are not saved, so the stored date and result stay as they were and the next
         * launch decides from them again.
         */
        public void applicationError(ApplicationErrorCode errorCode) 
        {
        	progressdilog.dismiss();
	    	Log.v(TAG, "applicationError");
	   	    AlertDialog dialog = new AlertDialog.Builder(mContext).create();
	  	    dialog.setTitle("Alert!");
	  	    dialog.setMessage("applicationError: " + errorCode.toString());
	  	    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", 
	  		new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            	finish();
            }
	  	    });
	  	    dialog.show();
        }	
    }
}
