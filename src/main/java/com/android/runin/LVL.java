/*
 * Static settings for a launcher flow with a license check: timings, a run limit of 5, a check
 * period of 7, the AID string, the target activity and the mode. It also holds Korean texts for
 * license success, license failure, a network error that asks the user to connect to Wi-Fi or 3G
 * and restart, and a license error saying the copy was not properly bought.
 */
package com.android.runin;

public class LVL {

    public static class set {

    	public static int launcherARMStart = 1;
    	public static int launcherARMDuration = 3000;
    	public static int launcherSuccessDelay = 2000;
        public static int launcherFailureDelay = 4000;

    }
    
    public static class max {

    	public static int run = 5;
    	public static int checkPeriod = 7;

    }

    public static class string {

    	public static String AID = "YOUR_BASE64_PUBLIC_KEY";
        public static String launcherActivity = "com.android.runin.adapp";
        public static String launcherMode = "full";
        public static String launcherLicenseSuccessText = "라이센스 성공";
    	public static String launcherLicenseFailureText = "라이센스 실패";
        public static String launcherErrorNetworkTitle = "넷트웍 에러";
    	public static String launcherErrorNetworkText = "네트워크와의 접속을 확인할 수 없습니다. Wi-Fi나 3G네트워크에 접속한 후, 재기동해 주십시오.";
    	public static String launcherErrorLicenseTitle = "인증 에러";
    	public static String launcherErrorLicenseText = "본 어플리케이션은 정식구매품이 아닙니다. 마켓에서 정식구매후 사용해 주시기 바랍니다.";

    }
}
