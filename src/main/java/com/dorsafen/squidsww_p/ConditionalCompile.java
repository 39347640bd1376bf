/*
 * Compile-time switches read by other classes; because they are static final, branches that test
 * them can be dropped by the compiler.
 */
package com.dorsafen.squidsww_p;

public final class ConditionalCompile {	
	public static final boolean IS_KOREAN = false;
	public static final boolean DEBUG = false;
	
	public static final boolean IS_GOGGLE_PLAY_APP = true;
	public static final boolean USE_EXPANSION_PACK = true;
	public static final boolean HAS_IN_APP = true;
	public static final boolean HAS_FLURRY = true;
	public static final boolean HAS_HOCKEY = true;
	public static final boolean HAS_TAPJOY = false;

}
