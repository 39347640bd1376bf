/*
 * Shows an ad screen, checks the app license through the plugin, and launches the game activity
 * once the user presses the close button. onCreate wires mRunHandler, whose messages drive the
 * flow: 0 reveals the close button after launcherARMDuration, 1 starts the launcher activity with
 * the configured MODE if bLicensed is true, and -1 ends the process. The license callbacks in
 * mPluginHandler set bLicensed and, on failure, schedule the exit. onButtonClickListener schedules
 * message 1 after launcherSuccessDelay. With license checking disabled, bLicensed is true from the
 * start.
 */
package com.android.runin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.armin.plugin;
import com.google.ads.AdView;

public class adslauncher extends Activity {
	static String TAG = "adslauncher";
	Context mContext = null;
	Handler mRunHandler = null;
	boolean bLicensed = false;
	boolean bStarted = false;
	AdView mImageView = null;
	
	Button mCloseAdView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		
		// The layout name equals TAG, so a missing "adslauncher" layout ends the activity before
		// any handler or license check is set up.
		int bgid = mContext.getResources().getIdentifier(TAG, "layout", getPackageName());
		Log.i(TAG, "bgid=" + bgid);
				
		if(bgid == 0)
		{
			Log.e(TAG, "LAYOUT="+TAG+" is not found");
			finish();
			return;
		}

		LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout bglayout = (RelativeLayout)li.inflate( bgid, null);
		setContentView(bglayout);
	    
		mImageView = (AdView) bglayout.findViewWithTag("googleAdView");
	    mCloseAdView = (Button) bglayout.findViewWithTag("closeAdView");
		
		// 0: show close button, 1: launch the game when licensed, -1: exit
		mRunHandler=new Handler() {
		    public void handleMessage(Message msg) {
		      switch (msg.what) {
		      case 0:
			      mCloseAdView.setVisibility(View.VISIBLE);
		    	 break;
		      case 1:
		    	 // bLicensed is read again when the message arrives, so a failure reported after
		    	 // the click stops the launch; bStarted then keeps later clicks from scheduling
		    	 // another start.
		    	 if(bLicensed == true)
		    	 {
		    		bStarted = true;
		    		Bundle bundle = new Bundle();
		    		bundle.putString("MODE", ARM.string.launcherMode);

		    		util.startActivity(mContext, mContext.getPackageName(), ARM.string.launcherActivity, bundle);
		    		adslauncher.this.finish();
		    	 }
		         break;
		      case -1:
		          System.exit(-1);
		       default:
		      }
		    }
		 };
		 
		 util.setConfig(mContext, ARM.class, TAG);
		 
		 Log.d(TAG, "launcherARMStart="+ARM.set.launcherARMStart);
		 if(ARM.set.launcherARMStart > 0)
		 {
			 // mRunHandler is assigned above, before this call, because the plugin callbacks post
			 // to it.
			 if(plugin.CheckLicense(mContext, "AID", mPluginHandler)==false)
			 {
				 Toast.makeText(mContext, "CheckLicense failure", Toast.LENGTH_LONG).show();
				 mRunHandler.sendEmptyMessageDelayed(-1, ARM.set.launcherFailureDelay);
			 }
		 }
		 else
		 {
			 bLicensed = true;
		 }
		 Toast.makeText(mContext, ARM.string.launcherLicenseDescription, Toast.LENGTH_LONG).show();
		 mRunHandler.sendEmptyMessageDelayed(0, ARM.set.launcherARMDuration);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		System.gc();
	}
	
	@Override
	protected void onPause() {
		super.onPause();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	plugin.pluginHandler mPluginHandler = 
			new plugin.pluginHandler() 
	{
		public void onFailure(String STORE) 
		{ 
    		// Posting the toast to mRunHandler runs it on the thread that created the handler in
    		// onCreate.
    		mRunHandler.post(new Runnable(){
    			public void run()
    			{
				     Toast.makeText(mContext, ARM.string.launcherLicenseFailureText, Toast.LENGTH_LONG).show();
    			}});
	    	
    		Log.d(TAG, "onFailure");
    		bLicensed = false;
    		mRunHandler.sendEmptyMessageDelayed(-1, ARM.set.launcherFailureDelay);
		}
		public void onSuccess(String STORE) 
		{
    		mRunHandler.post(new Runnable(){
    			public void run()
    			{
		    		Toast.makeText(mContext, ARM.string.launcherLicenseSuccessText, Toast.LENGTH_LONG).show();
    			}});

    		Log.d(TAG, "onSuccess");
    		bLicensed = true;
		}
	};
	
	public void onButtonClickListener(View v){
	    // The clicked view must carry a String tag; only "closeAdView", compared ignoring case, is
	    // acted on.
	    String tag = (String)v.getTag();
		if(tag.equalsIgnoreCase("closeAdView")){
			Toast.makeText(this, "Start...", Toast.LENGTH_LONG).show();
			if(bLicensed == true && bStarted == false)
			{
				mRunHandler.sendEmptyMessageDelayed(1, ARM.set.launcherSuccessDelay);
			}
		}
	}
};
