package com.android.armin;

import java.util.ArrayList;

public class R {
	public static class set {
		public static int delayOnFinish = 100;
		public static int delayOnError = 7000;
	}
	public static class string {
		public static String launcherActivity = "com.android.launcher";
	}
	public static class stringarray {
		public static ArrayList<String> adlinks = new ArrayList<String>();
	}
}
