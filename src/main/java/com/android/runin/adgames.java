/*
 * Binds a shared game panel's purchase, logo and start buttons to the purchase state and run
 * count, all through static state. create inflates the panel's own "adgames" layout and calls
 * update with no context, parent or handler, so that freshly inflated panel is the one bound.
 * Later update calls can swap in a panel found by tag inside another view, and a Handler that
 * receives message 0 for a purchase request and 1 when a start is accepted. The start button
 * either refuses once the free runs are used up, or opens the adfronts activity or the launcher
 * activity.
 */
package com.android.runin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class adgames {
	static final String TAG = "adgames";
	static Context mContext = null;
	static RelativeLayout bg = null;
	static Button btnPurchase = null;
	static Button btnLogo = null;
	static Button btnStart = null;
	static Handler mHandler = null;
	static Handler mRunHandler = null;

	static public void create(Context context) {
		mContext = context;
		LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int bgLayoutId = mContext.getResources().getIdentifier("adgames", "layout", mContext.getPackageName());
		bg = (RelativeLayout)li.inflate( bgLayoutId, null);
		update(null, null, 0, 0, null);
	}

	/**
	 * Null arguments keep the previous context, panel and handler, so update must follow create or
	 * receive a parent holding a view tagged "adgames"; otherwise bg is null when the buttons are
	 * looked up.
	 */
	static public void update(Context context, View vparent, final long purchased, final long runcount, Handler handler) {
		if(context != null) {
			mContext = context;
		}

		if(vparent != null) {
			bg = (RelativeLayout)vparent.findViewWithTag("adgames");
		}
		if(handler != null) {
			mHandler = handler;
		}
		if(mRunHandler == null) {
			mRunHandler = new Handler();
		}
		
		btnPurchase = (Button)bg.findViewWithTag("purchase");
		btnLogo = (Button)bg.findViewWithTag("logo");
		btnStart = (Button)bg.findViewWithTag("start");
		
		
		final long Purchased = purchased;
		final long RunCount = runcount;
		
		if(purchased <= 0) {
			btnPurchase.setText(R.string.adgamesPurchaseText);
			btnPurchase.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View v) {
					if(mHandler != null) {
						mHandler.sendEmptyMessage(0);
					}
					else {
						Log.d(TAG, "no handler defined to request");
					}
				}
			});
			btnLogo.setText(R.string.adgamesVersionFree);
			btnLogo.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View v) {
					// Shows the free runs left, R.max.run minus RunCount; for example, 10 and 3
					// give 7.
					Toast.makeText(mContext, R.string.adgamesRemainCount+" " + (R.max.run - RunCount), Toast.LENGTH_LONG).show();
				}
			});
		}
		else {
			btnPurchase.setText(R.string.adgamesVersionPurchase);
			btnPurchase.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View v) {
					Toast.makeText(mContext, R.string.adgamesVersionPurchase, Toast.LENGTH_LONG).show();
				}
			});
			btnLogo.setText("");
			btnLogo.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View v) {
					Toast.makeText(mContext, R.string.adgamesVersionPurchase, Toast.LENGTH_LONG).show();
				}
			});
		}
		
		btnStart.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				// Free users at or past the limit are stopped here: with R.max.run at 10, RunCount
				// 9 still starts and RunCount 10 is refused.
				if(Purchased<=0 && RunCount >= R.max.run ) {
					Toast.makeText(mContext, R.string.adgamesOverRun, Toast.LENGTH_LONG).show();
				}
				else {
					if(mHandler != null) {
						mHandler.sendEmptyMessage(1);
					}
					if(Purchased > 0) {
						Toast.makeText(mContext, R.string.adgamesGameStart, Toast.LENGTH_LONG).show();
						util.startActivity(mContext, mContext.getPackageName(), R.string.launcherActivity);
					}
					else if(R.set.adfrontStart > 0) {
						Toast.makeText(mContext, R.string.adfrontLoadingText, Toast.LENGTH_LONG).show();
						util.startActivity(mContext, mContext.getPackageName(), R.string.adfrontsActivity);
					}
					else {
						Toast.makeText(mContext, R.string.adgamesGameStart, Toast.LENGTH_LONG).show();
						util.startActivity(mContext, mContext.getPackageName(), R.string.launcherActivity);
					}
					
					// The cast requires the context given to create or update to be an Activity
					// whenever this option is on.
					if(R.set.launcherFinsih > 0) {
						((Activity)mContext).finish();
    				}
				}
			}
		});
		

	}
};
