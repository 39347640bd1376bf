/* Stand-in for the game engine: logs, under tag Cocos2dxActivity, each message that it would hand to the engine. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxActivity {
	public static void nativeSendMessage(String message, int value) {
		Log.i("Cocos2dxActivity", message + " " + value);
	}
}
