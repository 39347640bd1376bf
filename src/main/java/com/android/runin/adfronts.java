/*
 * Shows an interstitial screen from the layout named "adfronts" and then leads to the game
 * launcher activity, either when the user calls Start or automatically. onCreate records the start
 * time and schedules a runnable on mRunHandler that launches only when auto-start is enabled and
 * started is still false. Start compares the elapsed time with R.set.adfrontDuration to decide
 * whether to launch now or ask the user to wait. Only Start's elapsed-time branch sets started,
 * which keeps the pending runnable from launching a second time. onDestroy clears the handler so a
 * pending launch does not fire after the activity is gone.
 */
package com.android.runin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.Calendar;

public class adfronts extends Activity {
	static final String TAG = "adfronts";
	Context mContext = null;
	RelativeLayout bg = null;
	
	Handler mRunHandler = new Handler();
	Calendar dateStarted = null;
	Calendar dateNow = null;
	boolean started = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		
		dateStarted = Calendar.getInstance();
		
		LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is looked up by name at run time; a result of 0 means the resource is
		// missing, and the else branch then finishes the activity.
		int bgLayoutId = mContext.getResources().getIdentifier("adfronts", "layout", mContext.getPackageName());
		if(bgLayoutId > 0) {
			Log.d(TAG, "Do setContentView");
			bg = (RelativeLayout)li.inflate( bgLayoutId, null);
			setContentView(bg);
			
			Button btnStart =(Button)bg.findViewWithTag("start");
			btnStart.setText(R.string.adfrontStartText);

			// Auto-start the game shortly before the front duration ends, unless the user already started it
			mRunHandler.postDelayed(new Runnable() {
				public void run() {
					if(R.set.adfrontStartAuto > 0 && started==false) {
						Toast.makeText(mContext, R.string.adgamesGameStart, Toast.LENGTH_LONG).show();
						util.startActivity(mContext, mContext.getPackageName(), R.string.launcherActivity);
						if(R.set.adfrontFinsih > 0) {
							adfronts.this.finish();
	    				}
					}
				}
	    	}, R.set.adfrontDuration - 100);
		}
		else {
			Log.d(TAG, "No setContentView");
			Toast.makeText(mContext, "No adfront config", Toast.LENGTH_LONG).show();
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
		mRunHandler.removeCallbacksAndMessages(null);
	}
	
	public void Start(View view) {
		
		dateNow = Calendar.getInstance();
		// With a duration of 5000 ms, a press at 6000 ms launches here, while a press at 3000 ms
		// shows the wait text when auto-start is on and launches anyway when it is off.
		if(dateNow.getTimeInMillis()-dateStarted.getTimeInMillis() > R.set.adfrontDuration) {
			started = true;
			Toast.makeText(mContext, R.string.adgamesGameStart, Toast.LENGTH_LONG).show();
			util.startActivity(mContext, mContext.getPackageName(), R.string.launcherActivity);
			if(R.set.adfrontFinsih > 0) {
				finish();	
			}
		}
		else if(R.set.adfrontStartAuto > 0) {
			Toast.makeText(mContext, R.string.adfrontWaitText, Toast.LENGTH_LONG).show();
		}
		else {
			Toast.makeText(mContext, R.string.adgamesGameStart, Toast.LENGTH_LONG).show();
			util.startActivity(mContext, mContext.getPackageName(), R.string.launcherActivity);
			if(R.set.adfrontFinsih > 0) {
				finish();	
			}
		}
		
	}
};
