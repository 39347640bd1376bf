/*
 * Gates the launch of the main activity on a license check run through ArmManager. onCreate loads
 * the ARM configuration and the ARMLICENSE meta-data bundle and inflates the layout named after
 * TAG. It then either schedules the launch directly when checking is disabled or starts the check.
 * The listener maps the manager's result state to message 1, which starts the configured activity
 * and finishes, or to -1, which exits the process.
 */
package com.android.runin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qiip.arm.ArmListener;
import com.qiip.arm.ArmManager;

public class jarmlauncher extends Activity
{
    static String TAG = "jarmlauncher";    
    /**
     * Created only when the check runs; the listener reads its result fields, so it is set before
     * the check starts.
     */
    private ArmManager sktarm;
	Context mContext = null;
	Handler mRunHandler = null;
	Bundle BUNDLE = null;

	ArmListener sktArmListener = new ArmListener() 
	{
		@Override
		public void onArmResult() 
		{
			Log.d(TAG, "sktarm.nNetState=" + sktarm.nNetState);
			// Only states 1 and 20 act; any other state leaves the launcher waiting with nothing
			// scheduled.
			switch(sktarm.nNetState)
			{			
			case 1: // success 
				mRunHandler.sendEmptyMessageDelayed(1, ARM.set.launcherSuccessDelay);
				break;
			case 20: // failure							
				Toast.makeText(mContext, sktarm.sResMsg, Toast.LENGTH_LONG).show();
				mRunHandler.sendEmptyMessageDelayed(-1, ARM.set.launcherFailureDelay);
				break;
			}
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);	        
        mContext = this;
    	util.setConfig(mContext,ARM.class,TAG);
    	// Holds AID and STORE read from manifest meta-data; both are required before a check.
    	BUNDLE = util.getBundleFromMetaData(mContext, "ARMLICENSE");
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
    	mRunHandler = new Handler()
    	{
    		public void handleMessage(Message msg)
    		{
    			switch(msg.what)
    			{
				case 1: // run
    				Bundle bundle = new Bundle();
    				bundle.putString("MODE", ARM.string.launcherMode);
    				util.startActivity(mContext, mContext.getPackageName(), ARM.string.launcherActivity,bundle);
    				finish();
					break;
    			case -1: // no run
    				// Exits the whole process after a failed check.
    				System.exit(-1);
    				break;
    			}
    		}
    	};
    	
    	//---> ADARM execution sequent
    	Log.d(TAG, "launcherARMStart=" + ARM.set.launcherARMStart);
    	// Zero or negative skips the check and launches after launcherARMDuration ms.
    	if (ARM.set.launcherARMStart <= 0)
    	{
    		mRunHandler.sendEmptyMessageDelayed(1, ARM.set.launcherARMDuration);
    	}
    	else
    	{
    		//Guide SKT ADARM period        	
    		if(BUNDLE == null || BUNDLE.getString("AID") == null || BUNDLE.getString("STORE") == null){
    			// A missing bundle, AID or STORE ends the activity without launching.
    			Log.e(TAG, "No meta-data:ARMKRLICENSE given");
    			finish();
    			return;
    		}
    		String AID = BUNDLE.getString("AID");
    		String STORE = BUNDLE.getString("STORE");
    		String operator = util.getSimOperatorName(mContext);

    		// The check runs when either the configured store or the SIM operator name matches,
    		// ignoring case.
    		if(STORE.equalsIgnoreCase("qiip") || operator.equalsIgnoreCase("qiip")){
    			sktarm = new ArmManager(mContext);
    			sktarm.setArmListener(sktArmListener);
    			sktarm.ARM_Plugin_ExecuteARM(AID);
    			Log.d(TAG, "ARM_Plugin_ExecuteARM("+AID+")");
    		}
    		else{
    			// Without a match only a toast is shown, and no launch message is sent.
    			Toast.makeText(mContext, "No check License", Toast.LENGTH_LONG).show();
    		}
    	}
    }    
    @Override
	protected void onStart() 
	{
		super.onStart();						
	}			    
	@Override
	protected void onStop() 
	{
		super.onStop();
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
