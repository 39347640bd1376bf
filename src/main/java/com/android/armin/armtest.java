/*
 * Shows the layout whose resource name equals TAG, then starts a license check through
 * plugin.CheckLicense and reacts to its answer. The activity finishes if the layout is missing, if
 * CheckLicense returns false at once, or if the handler later reports failure; success only shows
 * a toast.
 */
package com.android.armin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class armtest extends Activity {

	static String TAG = "armtest";
	Context mContext = null;
	/**
	 * Created with the activity, so it posts to the main thread's looper; the handler callbacks go
	 * through it because license checkers may answer on another thread.
	 */
	Handler mRunHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		
    	// getIdentifier yields 0 when no layout of that name exists in the package, which the
    	// check below catches.
    	int bgid = mContext.getResources().getIdentifier(TAG, "layout", getPackageName());
       	Log.i(TAG, "bgid="+bgid);
        
       	if(bgid == 0) {
       		Log.e(TAG, "LAYOUT="+TAG+" is not found");
	        finish();
	        return;
       	}
       	
        LayoutInflater li = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout's root must be a RelativeLayout or this cast throws.
        RelativeLayout bglayout = (RelativeLayout) li.inflate(bgid, null);
        
        setContentView(bglayout);
        
        // False here means the check never started or failed at once, for example no ARMINLICENSE
        // meta-data or an unknown STORE.
        if(plugin.CheckLicense(mContext, "AID", mPluginHandler) == false) {
        	Toast.makeText(mContext, "CheckLicense failure, app finished", Toast.LENGTH_LONG).show();
            finish();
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
	
	plugin.pluginHandler mPluginHandler = new plugin.pluginHandler() {
		@Override
		public void onFailure(String STORE) {
			mRunHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, "License failure", Toast.LENGTH_LONG).show();
					Log.d(TAG, "onFailure");
					finish();
				}
			});
		}	
		@Override
		public void onSuccess(String STORE) {
			mRunHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, "License success", Toast.LENGTH_LONG).show();
					Log.d(TAG, "onSuccess");
				}
			});
		}
	};
}
