/*
 * Activity that shows the layout named after TAG and opens a dialog whose single button finishes
 * it. When the layout is missing it only shows a toast and stays open with no content.
 */
package com.android.runin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class adapp extends Activity {

	private static final String TAG = "adapp";
		
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
		int bgLayoutId = this.getResources().getIdentifier(TAG, "layout", this.getPackageName());

		// getIdentifier returns 0 when no such layout exists; the root must be a RelativeLayout
		// for the cast below.
		if(bgLayoutId > 0) {
       		Log.d(TAG, "Do setContentView");
       		RelativeLayout bg = (RelativeLayout) li.inflate(bgLayoutId, null);

            setContentView(bg);
            // showDialog routes to onCreateDialog with id 0, and the activity then manages the
            // dialog.
            showDialog(0);

        } else {
        	
        	Log.d(TAG, "No setContentView");
        	Toast.makeText(this, "No adapp config", Toast.LENGTH_LONG).show();
        }
    	return;
    }

    
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
    /**
     * Ignores id and always builds the same non-cancelable notice, so back cannot dismiss it; only
     * the confirm button, which finishes the activity, closes it.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
    	return new AlertDialog.Builder(this)
    	.setTitle("알림")
    	.setMessage("StartApplication success\nFinish this app")
    	.setCancelable(false)
    	.setPositiveButton("확인", new DialogInterface.OnClickListener() {
    	@Override
    	public void onClick(DialogInterface dialog, int whichButton) {
    	finish();
    	}
    	})
    	.create();
    }    
}
