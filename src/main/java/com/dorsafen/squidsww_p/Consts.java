/*
 * Holds shared constants: log tags, billing intent actions and bundle keys, app-type bit flags,
 * response and purchase-state enums, and expansion-asset file names. It also holds mutable static
 * strings and URLs that start out null and are filled in at run time. getAppType and getIsHD
 * derive their results from the switches in ConditionalCompile, and both enums map raw integers to
 * values, falling back to a default when the number is out of range.
 */
package com.dorsafen.squidsww_p;

public class Consts {
    // Tags
    public static final String TAG_SQUIDS = "Squids";
    /**
     * Derived tags share the TAG_SQUIDS prefix, for example "Squids billing", so a log filter on
     * that prefix catches all of them.
     */
    public static final String TAG_BILLING = TAG_SQUIDS + " billing";
    public final static String TAG_TAPJOY = TAG_SQUIDS + " tapjoy";
    
	// Licence public key, split into parts
	public static final String base64EncodedPublicKeyPart1 = "YOUR_LICENSE_KEY_PART1";
	public static final String base64EncodedPublicKeyPart2 = "YOUR_LICENSE_KEY_PART2";
	public static final String base64EncodedPublicKeyPart3 = "YOUR_LICENSE_KEY_PART3";
	public static final String base64EncodedPublicKeyPart4 = "YOUR_LICENSE_KEY_PART4";
	
    public static final String MARKET_BILLING_SERVICE_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
    public static final String ACTION_CONFIRM_NOTIFICATION = "org.cocos2dx.application.CONFIRM_NOTIFICATION";
    public static final String ACTION_GET_PURCHASE_INFORMATION = "org.cocos2dx.application.GET_PURCHASE_INFORMATION";
    public static final String ACTION_RESTORE_TRANSACTIONS = "org.cocos2dx.application.RESTORE_TRANSACTIONS";

    public static final String ACTION_PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";
    public static final String ACTION_NOTIFY = "com.android.vending.billing.IN_APP_NOTIFY";
    public static final String ACTION_RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";

    /**
     * Keys placed in the request bundle sent to the billing service; the response keys below are
     * read back from its reply.
     */
    public static final String BILLING_REQUEST_METHOD = "BILLING_REQUEST";
    public static final String BILLING_REQUEST_API_VERSION = "API_VERSION";
    public static final String BILLING_REQUEST_PACKAGE_NAME = "PACKAGE_NAME";
    public static final String BILLING_REQUEST_ITEM_ID = "ITEM_ID";
    public static final String BILLING_REQUEST_NOTIFY_IDS = "NOTIFY_IDS";
    public static final String BILLING_REQUEST_DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
    public static final String BILLING_REQUEST_NONCE = "NONCE";

    public static final String BILLING_RESPONSE_RESPONSE_CODE = "RESPONSE_CODE";
    public static final String BILLING_RESPONSE_PURCHASE_INTENT = "PURCHASE_INTENT";
    public static final String BILLING_RESPONSE_REQUEST_ID = "REQUEST_ID";
    /**
     * Sentinel for a missing request id; unlike its neighbours it is not final, so it can be
     * reassigned at run time.
     */
    public static long BILLING_RESPONSE_INVALID_REQUEST_ID = -1;
    
    public static final String INAPP_SIGNED_DATA = "inapp_signed_data";
    public static final String INAPP_SIGNATURE = "inapp_signature";
    public static final String INAPP_REQUEST_ID = "request_id";
    public static final String INAPP_RESPONSE_CODE = "response_code";
    public static final String NOTIFICATION_ID = "notification_id";
    
    // app types 
    public static final int UNKNOWN_APP = 0;
    /**
     * Each app type is a distinct power of two so several can be ORed into one int and tested with
     * a mask; UNKNOWN_APP is 0, meaning no bit set.
     */
    public static final int PREMIUM_APP = 1;
    public static final int CARRIER_APP = 2;
    public static final int WINDOWS_APP = 4;
    public static final int FREEMIUM_APP = 8;
	public static final int HAS_INAPP_PURCHASE = 16;


    /**
     * Both valueOf methods convert by position in values(), so the constant order defines the
     * integer codes and reordering changes every mapping.
     */
    public enum ResponseCode {
        RESULT_OK,
        RESULT_USER_CANCELED,
        RESULT_SERVICE_UNAVAILABLE,
        RESULT_BILLING_UNAVAILABLE,
        RESULT_ITEM_UNAVAILABLE,
        RESULT_DEVELOPER_ERROR,
        RESULT_ERROR;

        // Converts from an ordinal value to the ResponseCode
        public static ResponseCode valueOf(int index) {
            ResponseCode[] values = ResponseCode.values();
            // Out-of-range input such as -1 or 7 maps to RESULT_ERROR instead of throwing.
            if (index < 0 || index >= values.length) {
                return RESULT_ERROR;
            }
            return values[index];
        }
        
        // Converts from an ResponseCode value to int 
        public static int valueOf(ResponseCode responseCode) {        
            ResponseCode[] values = ResponseCode.values();
            // Linear scan for the constant's position, giving the same number as ordinal(); for
            // RESULT_ERROR it stops at 6.
            int index = 0;
            while (values[index] != responseCode) index++;
            return index;
        }
        
        
    }

    public enum PurchaseState {
        PURCHASED,
        CANCELED,
        REFUNDED;

        // Converts from an ordinal value to the PurchaseState
        public static Consts.PurchaseState valueOf(int index) {
            Consts.PurchaseState[] values = Consts.PurchaseState.values();
            // Unknown states, for example 3 or -1, are treated as CANCELED.
            if (index < 0 || index >= values.length) {
                return CANCELED;
            }
            return values[index];
        }
    }

    
    /**
     * These UI strings are neither final nor initialised here, so they stay null until assigned at
     * run time.
     */
    public static String cancel_button;
	public static String install_state_error;
	public static String network_error;
	public static String storage_path_error; 
	public static String copy_error;
	public static String download_error;
	public static String copy_update;
	public static String download_update;
	public static String copy_complete;
	public static String download_complete;
	public static String quit_button;
	public static String wifisettings_button;
	public static String no_wifi_download_title;
	public static String no_wifi_download_desc;
	
	public enum ASSETS_TYPE
	{
		SOUNDS,
		MAPS,
		SPRITES
	};
	
	//Resources
	public final static int filesAmount = 3;
	public static int RESOURCES_SIZE = 0;
	// this is an Encrypted Archive
	public final static boolean isEncrypted = true;
	public final static boolean isHD = true;

	/**
	 * Download URLs start null; there is one per ASSETS_TYPE value, three in all like filesAmount,
	 * each beside a matching output zip name.
	 */
	public static String ASSETS_SOUNDS_URL;
	public static String ASSETS_MAPS_URL;
	public static String ASSETS_SPRITES_URL;
	public static final String ASSETS_SOUNDS_OUPUT = "Audio.zip";
	public static final String ASSETS_MAPS_OUPUT = "Maps.zip";
	public static final String ASSETS_SPRITES_OUPUT = "spritesheets.zip";
	public final static String HockeyAppID = "YOUR_HOCKEYAPP_ID";
	public final static String TapJoyAppID = "YOUR_TAPJOY_APP_ID";
	public final static String TapJoySecretID = "YOUR_TAPJOY_SECRET_KEY";
	public final static String FlurryID = "YOUR_FLURRY_API_KEY";

    /**
     * Follows ConditionalCompile.USE_EXPANSION_PACK, so it is true with the current switches.
     */
    public static boolean getIsHD()
	{
		return ConditionalCompile.USE_EXPANSION_PACK;
	}
	
	/**
	 * Starts from PREMIUM_APP and ORs in HAS_INAPP_PURCHASE when in-app is enabled: with the
	 * current switches 1 | 16 gives 17; otherwise the result stays 1.
	 */
	public static int getAppType()
	{
		int appType = PREMIUM_APP;
		if(ConditionalCompile.HAS_IN_APP)
		{
			appType = appType | HAS_INAPP_PURCHASE;
		}
		return appType;
	}
}
