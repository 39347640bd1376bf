/*
 * Shows the layout named "adlogos" for R.set.adlogoDuration milliseconds and then finishes itself;
 * if that layout is missing, it shows a toast and finishes at once. The lifecycle overrides only
 * call through to Activity.
 */
package com.android.runin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class adlogos extends Activity {
	static final String TAG = "adlogos";
	Context mContext = null;
	RelativeLayout bg = null;
	Handler mRunHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		
		LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int bgLayoutId = mContext.getResources().getIdentifier("adlogos", "layout", mContext.getPackageName());
		if(bgLayoutId > 0) {
			Log.d(TAG, "Do setContentView");
			bg = (RelativeLayout)li.inflate( bgLayoutId, null);
			setContentView(bg);

			// The finish is posted on mRunHandler, created along with the activity on the main
			// thread, so it runs on that thread after the delay.
			mRunHandler.postDelayed(new Runnable() {
				public void run() {
					adlogos.this.finish();
	    		}
	    	}, R.set.adlogoDuration);
		}
		else {
			Log.d(TAG, "No setContentView");
			Toast.makeText(mContext, "No Ads config", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
};
