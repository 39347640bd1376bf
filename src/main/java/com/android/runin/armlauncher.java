/*
 * Checks the app license through the plugin and then starts the game launcher activity with the
 * configured MODE, without showing an ad or waiting for a click. mRunHandler handles message 1 by
 * launching and finishing, and -1 by ending the process. With license checking off, the launch is
 * scheduled after launcherARMDuration. With it on, onSuccess schedules the launch after
 * launcherSuccessDelay and onFailure schedules the exit after launcherFailureDelay.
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

import com.android.armin.plugin;

public class armlauncher extends Activity {
	static String TAG = "armlauncher";
	Context mContext = null;
	Handler mRunHandler = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		
		int bgid = mContext.getResources().getIdentifier(TAG, "layout", getPackageName());
		Log.i(TAG, "bgid=" + bgid);
				
		// getIdentifier returns 0 when no layout named "armlauncher" exists, so the activity ends
		// before the handler is created.
		if(bgid == 0)
		{
			Log.e(TAG, "LAYOUT="+TAG+" is not found");
			finish();
			return;
		}

		LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout bglayout = (RelativeLayout)li.inflate( bgid, null);
		setContentView(bglayout);

		// 1: launch the game, -1: exit
		mRunHandler=new Handler() {
		    public void handleMessage(Message msg) {
		      switch (msg.what) {
		      case 1:
		    	  Bundle bundle = new Bundle();
		    	  bundle.putString("MODE", ARM.string.launcherMode);
		    	  
		    	  util.startActivity(mContext, mContext.getPackageName(), ARM.string.launcherActivity, bundle);
		    	  armlauncher.this.finish();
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
			 // Unlike adslauncher, a false return here finishes the activity right away instead of
			 // scheduling an exit of the process.
			 if(plugin.CheckLicense(mContext, "AID", mPluginHandler)==false)
			 {
				 Toast.makeText(mContext, "CheckLicense failure", Toast.LENGTH_LONG).show();
				 finish();
			 }
		 }
		 else
		 {
			 mRunHandler.sendEmptyMessageDelayed(1, ARM.set.launcherARMDuration);
		 }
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
    		// The failure toast is posted to mRunHandler so it runs on the thread that created the
    		// handler, while the exit follows after launcherFailureDelay.
    		mRunHandler.post(new Runnable(){
    			public void run()
    			{
    				Toast.makeText(mContext, "Application License failure", Toast.LENGTH_LONG).show();
    			}});
	    	
    		mRunHandler.sendEmptyMessageDelayed(-1, ARM.set.launcherFailureDelay);
    		Log.d(TAG, "onFailure");
		}
		public void onSuccess(String STORE) 
		{
    		mRunHandler.sendEmptyMessageDelayed(1, ARM.set.launcherSuccessDelay);
    		Log.d(TAG, "onSuccess");
		}
	};
};
