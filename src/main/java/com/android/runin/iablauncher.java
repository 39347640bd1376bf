/*
 * Launches the main activity of an app unlocked by purchase, with runs counted locally. It
 * restores the purchase and run counters from private preferences, optionally starts logo and ad
 * activities, and inflates the layout named after TAG. A stored purchase skips straight to the
 * main activity after a delay. Otherwise it wires the mRequest handler into adgames, shows ad
 * links chosen by the SIM operator, and asks the billing plugin for existing purchases. Plugin
 * callbacks and handler messages update the counters, pass them to adgames and persist them
 * through Save, which needs the prefs that Load sets; onStart and onStop open and close a Flurry
 * session.
 */
package com.android.runin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.iabin.plugin;
import com.flurry.android.FlurryAgent;

public class iablauncher extends Activity
{   
	static String TAG = "iablauncher";
	Context mContext = null;
	Handler mRequest = null;
	Handler mRunHandler = new Handler();
	//User License
    SharedPreferences prefs = null;
    /**
     * Saved and loaded, but no code here assigns it.
     */
    long lLicenseDate = 0;
    /**
     * Set to 1 when a purchase or a matching query result arrives; any positive value counts as
     * purchased.
     */
    long lLicensePurchased = 0;
    /**
     * Incremented on message 1; message 2 reports the run limit minus this count.
     */
    long lLicenseRun = 0;    

    /**
     * Callbacks from the billing plugin, which arrive after Init and Query in onCreate.
     */
    plugin.pluginHandler _pluginHandler = new plugin.pluginHandler() 
    {		
		@Override
		public void onError(String result) 
		{
			Log.d(TAG,"onError="+result);
		}
		@Override
		public void onPurchase(String PID) 
		{
			Log.d(TAG,"onPurchase="+PID);
			// A null product id is ignored and leaves the purchase flag unchanged.
			if (PID != null)
			{
				lLicensePurchased = 1;
				adgames.update(null, null, lLicensePurchased, lLicenseRun, null);				
				Save();
				Toast.makeText(mContext, "구매를 완료하였습니다.", Toast.LENGTH_LONG).show();       
			}
		}				
		@Override
		public void onQuery(String PID) 
		{
			Log.d(TAG,"onQuery="+PID);
			if (PID != null)
			{
				// Only a query result equal to "PID", ignoring case, unlocks the app; it is the
				// same id that plugin.Purchase is given below.
				if (PID.equalsIgnoreCase("PID") == true)
    			{
	    			lLicensePurchased = 1;
					// Unlike onPurchase, this path does not call Save, so the flag stays in memory
					// only until some later Save runs.
					adgames.update(null, null, lLicensePurchased, lLicenseRun, null);
					Toast.makeText(mContext, R.string.adgamesVersionPurchase, Toast.LENGTH_LONG).show();
    			}
			}
		}		
	};

	/**
	 * Returns false if writing throws, for example when prefs is still null because Load has not
	 * run.
	 */
	public boolean Save()
    {    
        boolean ret = false;
        try
        {	
    	    SharedPreferences.Editor edit = prefs.edit();
    		edit.putLong("lLicenseDate", lLicenseDate);
    		edit.putLong("lLicensePurchased", lLicensePurchased);
    		edit.putLong("lLicenseRun", lLicenseRun);
    		edit.commit();        	
    		ret = true;
        }
        catch(Exception el)
        {                		    	
        } 
        return ret;
    }	
	public boolean Load()
    {
        // Defaults of 0 mean a fresh install starts unpurchased with zero runs.
        prefs = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        lLicenseDate = prefs.getLong("lLicenseDate", 0);
        lLicensePurchased = prefs.getLong("lLicensePurchased", 0);
        lLicenseRun = prefs.getLong("lLicenseRun", 0);    	
    	Log.i(TAG, "lLicensePurchased=" + lLicensePurchased + " lLicenseDate=" + lLicenseDate + " lLicenseRun=" +lLicenseRun);    	
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);        
        mContext = this;
		Load();
    	util.setConfig(mContext,R.class,TAG);        
        //---> ad logo execution sequent
        Log.d(TAG, "adlogoStart=" + R.set.adlogoStart);
        if (R.set.adlogoStart > 0)
        {
        	util.startActivity(mContext, mContext.getPackageName(), R.string.adlogosActivity);
        }
	             
	    //---> ADARM execution sequent
	    Log.d(TAG, "launcherARMStart=" + R.set.launcherARMStart);
	    if (R.set.launcherARMStart > 0)
	    {
	    	util.startActivity(mContext, mContext.getPackageName(), R.string.adarmsActivity);
	    }
                
        int bgid = mContext.getResources().getIdentifier(TAG, "layout", getPackageName());
		Log.i(TAG, "bgid=" + bgid);
        if (bgid == 0)
        {
        	Log.e(TAG, "LAYOUT=" + TAG + " is not found");
        	finish();
        	return;
        }        
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout bglayout = (RelativeLayout) li.inflate(bgid, null);
        setContentView(bglayout);
                
        //---> already purchase this program 
        if ((R.set.launcherStart <= 0) && (lLicensePurchased > 0))
        {        	
			// This shortcut is taken only when launcherStart is zero or less; otherwise the ad and
			// purchase screen is shown even after a purchase.
			Toast.makeText(mContext, R.string.adgamesGameStart, Toast.LENGTH_LONG).show();				
			mRunHandler.postDelayed(new Runnable()
			{				
				@Override
				public void run() 
				{
					util.startActivity(mContext, mContext.getPackageName(), R.string.launcherActivity);
				    finish();
				}
			}, R.set.adlogoDuration);
		}
		else
		{
			// Passed to adgames below; message 0 opens the purchase dialog, 1 counts a run and
			// saves, and 2 shows the remaining count.
			mRequest = new Handler()
			{
				public void handleMessage(Message msg)
				{
					switch (msg.what)
					{
					case 0: // Purchase Dialog
					    plugin.Purchase(R.string.adgamesPurchaseTitle, R.string.adgamesPurchaseMessage,
					    		R.string.adgamesPurchaseYes, R.string.adgamesPurchaseNo, "PID");
					    FlurryAgent.logEvent("purchase");
					    break;
					case 1: //  ADGAME ImageButton
						lLicenseRun++;
						adgames.update(null, null, lLicensePurchased, lLicenseRun,null);
						Save();
						break;

    				case 2: //	refesh ADGAME feature
    					if (lLicensePurchased <= 0)
    					{
    						// Example: with a run limit of 10 and lLicenseRun 3, the toast ends
    						// with 7.
    						Toast.makeText(mContext, R.string.adgamesRemainCount+" "+(R.max.run-lLicenseRun), Toast.LENGTH_LONG).show();
    					}
    					break;
					}
				}
			};	
	        
	        //-->  display advertisement
	        if (util.getSimOperatorName(mContext).equalsIgnoreCase("skt"))
	        {
	        	// The operator name picks the ad link list, and any other operator falls through
	        	// to a default list.
	        	adlinks.update(mContext, bglayout, R.stringarray.adlinks_skt);
	        }
	        else if (util.getSimOperatorName(mContext).equalsIgnoreCase("kt"))
	        {
	        	adlinks.update(mContext, bglayout, R.stringarray.adlinks_kt);
	        }	        
	        else if (util.getSimOperatorName(mContext).equalsIgnoreCase("lgu"))
	        {
	        	adlinks.update(mContext, bglayout, R.stringarray.adlinks_lgu);
	        }
	        else
	        {
	        	adlinks.update(mContext, bglayout, R.stringarray.adlinks_google);
	        }// ad updating
	        adgames.update(mContext, bglayout, lLicensePurchased, lLicenseRun, mRequest);
	                
	        //--> request PID for this app
	        plugin.Init(mContext,"AID",_pluginHandler);
	        // A null query asks for existing purchases, and the results arrive in onQuery.
	        plugin.Query(null);
	        
	        //---> refesh adgames
	        if (lLicensePurchased <= 0)
	    		mRequest.sendEmptyMessageDelayed(2, R.set.adgameRefeshDelay);
		}
    }    
    @Override
	protected void onStart() 
	{
		super.onStart();						
		FlurryAgent.onStartSession(mContext, R.string.flurryAPIKEY);		
		FlurryAgent.onPageView();
	}			    
	@Override
	protected void onStop() 
	{
		super.onStop();
		FlurryAgent.onEndSession(mContext); 
		// Only a hint to the runtime to collect garbage.
		System.gc();
	}	
	@Override
	protected void onPause()
	{
		super.onPause();
	}	
	@Override
	protected void onResume() 
	{
		super.onResume();
	}	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}    	
}
