/*
 * Static timings, flags and texts for a launcher flow: target activity, mode, license success and
 * failure messages and a loading caption. The fields are public and not final, so other code can
 * change them at runtime.
 */
package com.android.runin;

public class ARM {

    public static class set {
    	public static int launcherARMStart = 1;
    	public static int launcherARMDuration = 4000;
    	public static int launcherSuccessDelay = 2000;
        public static int launcherFailureDelay = 6000;
    }

    public static class string {
    	public static String launcherActivity = "com.android.runin.adapp";
    	public static String launcherMode = "full";
        public static String launcherLicenseSuccessText = "Application License Success";
    	public static String launcherLicenseFailureText = "Application License Failure";
    	public static String launcherLicenseDescription = "Loading...";
    }
}
