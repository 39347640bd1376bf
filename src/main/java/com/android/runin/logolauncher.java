/*
 * Shows a layout named after TAG, then after a configured delay opens the next activity with a
 * MODE extra and closes itself. onCreate builds mRunHandler before the configuration call and the
 * delayed post, and onDestroy clears the handler's queue.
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

public class logolauncher extends Activity {

	static String TAG="logolauncher";
	Context mContext=null;
	
	Handler mRunHandler = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		mContext = this;

		/*
		 *  Load the corresponding layout
		 */
		int LAYOUT= mContext.getResources().getIdentifier(TAG , "layout",  getPackageName() );
		Log.i(TAG,"bgid="+LAYOUT);
		// A zero id means no layout with that name exists; the activity finishes before the
		// handler is created, which is why onDestroy checks for null.
		if ( LAYOUT== 0) {
			Log.e(TAG,"LAYOUT="+TAG+" is not found");
			finish();
			return;
		}		
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout bglayout = (RelativeLayout)inflater.inflate(LAYOUT, null);
		setContentView(bglayout);
		
		 /* 
		  * next page handler... 
		  */
    	mRunHandler = new Handler() {
          	public void handleMessage(Message msg) {
              	switch (msg.what)
              	{    	               		
            	// Never posted in this class; only message 1 is sent below.
            	case -1:
            		System.exit(-1);
            		break;
              			case 1:           		
                  			/* start the configured launcher activity */
                  			Bundle bundle = new Bundle();
                      		// The MODE extra passes the configured mode string to the started
                      		// activity.
                      		bundle.putString("MODE",R.string.launcherMode);
                			util.startActivity(mContext, mContext.getPackageName(), R.string.launcherActivity, bundle);
                     		finish();              			            		
              				break;
              				              				
              			default:
              				break;
              	}
          	}
    	};
	
    	// Called after the handler is built and before the delay value below is read.
    	util.setConfig(mContext, R.class, TAG);
		Log.d(TAG,"launcherLogoDuration="+R.set.launcherLogoDuration);
		
    	// This single delayed message drives the whole screen: when it fires, the next activity
    	// starts and this one finishes.
    	mRunHandler.sendEmptyMessageDelayed(1, R.set.launcherLogoDuration);
		
    }

    /**
     * These lifecycle overrides only call through to the base class; onDestroy also drops the
     * pending start, so leaving with Back starts nothing.
     */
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
        if (mRunHandler != null) {
        	mRunHandler.removeCallbacksAndMessages(null);
        }
    }    
}
