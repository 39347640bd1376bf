/* Stand-in for the ARM licence client: its server can't be had, so every check is refused (state 20). */
package com.qiip.arm;

import android.content.Context;

public class ArmManager {
	public int nNetState = 0;
	public String sResMsg = null;
	ArmListener listener = null;

	public ArmManager(Context context) {
	}

	public void setArmListener(ArmListener listener) {
		this.listener = listener;
	}

	public void ARM_Plugin_ExecuteARM(String AID) {
		nNetState = 20;
		sResMsg = "ARM license refused for " + AID;
		if (listener != null) {
			listener.onArmResult();
		}
	}
}
