/*
 * Fills a panel of link buttons tagged "link0", "link1" and so on with image and URL pairs taken
 * from a list of strings. update counts how many consecutive buttons exist to get the block size.
 * It then assigns links to those buttons starting at a random index and wrapping around the list,
 * so each call can show a different subset. Clicking a bound button opens its URL with an
 * ACTION_VIEW intent and logs a Flurry event named after the drawable. create inflates the panel's
 * own "adlinks" layout, while findbyTag and update can redirect the shared bg to a panel inside
 * another view.
 */
package com.android.runin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class adlinks {
	
	static final String TAG = "adlinks";
	static Context mContext = null;
	static RelativeLayout bg = null;
	static int COUNT_ADLINKS = 0;
	static int BLOCK_ADLINKS = 0;
    static Button[] btnLinks= null;
    static ArrayList<String> mLinks = new ArrayList<String>();

	static public void create(Context context) {
		mContext = context;
		LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int bgLayoutId = mContext.getResources().getIdentifier("adlinks", "layout", mContext.getPackageName());
		bg = (RelativeLayout)li.inflate( bgLayoutId, null);
		// No links are passed here, so this call only logs and binds nothing until a later update
		// supplies a list.
		update(mContext, null, null);
	}

	static public RelativeLayout findbyTag(View vparent) {
		bg = (RelativeLayout)vparent.findViewWithTag("adlinks");
		return bg;
	}
	
	static public void update(Context context, View vparent, ArrayList<String> links) {
		if(context != null) {
			mContext = context;
		}

		if(vparent != null) {
			bg = (RelativeLayout)vparent.findViewWithTag("adlinks");
			// A new parent resets the block size until links are given.
			BLOCK_ADLINKS = 0;
		}
		
		if(links != null && links.size() > 0) {
			// The caller's list object itself is kept, not a copy.
			mLinks = links;
			COUNT_ADLINKS = mLinks.size();
			BLOCK_ADLINKS = COUNT_ADLINKS;
			
			btnLinks= new Button[COUNT_ADLINKS];
			for(int i = 0; i < COUNT_ADLINKS; i++ ) {
				String adlink = "link"+i;
				btnLinks[i] = ((Button)bg.findViewWithTag(adlink));
				if(btnLinks[i]==null) {
					// Block size is the number of consecutive buttons found, at most the number
					// of links, e.g. link0..link2 present with 5 links gives 3.
					BLOCK_ADLINKS = i;
					break;
				}
			}
			
			Log.d(TAG, "adlinks blocksize="+BLOCK_ADLINKS+" count="+COUNT_ADLINKS);
			// Start from a random link and wrap around so the shown links rotate
			int adindex0 = (int)(Math.random() * COUNT_ADLINKS);
			for(int i = 0; COUNT_ADLINKS>0 && i < BLOCK_ADLINKS; i++ ) {
				int idx = adindex0 + i;
				// Math.random() is below 1, so the start index runs from 0 to COUNT_ADLINKS - 1;
				// with 5 links, start 3 and block 3, the buttons get links 3, 4 and 0.
				if(idx>=COUNT_ADLINKS) {
					idx = idx - COUNT_ADLINKS;
				}
				if(btnLinks[i]==null) {
					Log.d(TAG, "no link btn["+i+"] defiend");
				}
				else {
					// Each link is "drawableName,url"
					final String[] idurl = mLinks.get(idx).split(",");
					// An entry with no comma, or a drawable name not found in the package, leaves
					// that button's earlier background and listener in place.
					if(idurl.length >= 2) {
						final int resid = mContext.getResources().getIdentifier(idurl[0], "drawable", mContext.getPackageName());
						if(resid<=0) {
							Log.d(TAG, "no drawable defiend for"+idurl[0]);
						}
						else {
							btnLinks[i].setBackgroundResource(resid);
							btnLinks[i].setOnClickListener(new View.OnClickListener() { 
								public void onClick(View v) {
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(idurl[1]));
									mContext.startActivity(intent);
									FlurryAgent.logEvent(idurl[0]);
								}
							});
						}
					}
				}
			}
		}
		else {
			Log.d(TAG, "non links given");
		}
	}
};
