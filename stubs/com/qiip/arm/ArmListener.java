/* Stand-in for the ARM licence client: the listener that a check answers. */
package com.qiip.arm;

public interface ArmListener {
	void onArmResult();
}
