/*
 * Checks the game package: SquidsAlarmReceiver starting SquidsDownloaderService only while the
 * main expansion file is absent, SquidsTapJoy passing pearls to the engine log, and the Consts
 * code conversions.
 */
package com.dorsafen.squidsww_p;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/** Jobs 14 to 16: expansion download restart, Tapjoy pearls, billing constants. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void alarmStartsTheDownloaderOnlyWhileTheMainFileIsMissing() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// No expansion file exists yet, so the receiver must start SquidsDownloaderService.
		new SquidsAlarmReceiver().onReceive(app, new Intent());
		assertEquals(SquidsDownloaderService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		String pkg = app.getPackageName();
		// Same path the downloader builds, with "main.1." taking the test app's versionCode to be
		// 1.
		File main = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg + "/main.1." + pkg + ".obb");
		// Both calls must return true, so the test fails if the folder or file is already there.
		assertTrue(main.getParentFile().mkdirs() && main.createNewFile());
		new SquidsAlarmReceiver().onReceive(app, new Intent());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void spendSendsTheUpdatedPearlsToTheEngineAndClearsThem() {
		SquidsTapJoy tapjoy = new SquidsTapJoy();
		assertSame(tapjoy, SquidsTapJoy.getSingleton());
		// An update to 12 then a spend of 3 is expected to log the 12 for the engine and reset
		// pearls to 0.
		tapjoy.getUpdatePoints("pearls", 12);
		tapjoy.getSpendPointsResponse("pearls", 3);
		assertEquals("tapjoypearls 12", ShadowLog.getLogsForTag("Cocos2dxActivity").get(0).msg);
		assertEquals(0, tapjoy.getPearls());
	}

	@Test
	public void constsConvertInAndOutOfRange() {
		assertEquals(Consts.ResponseCode.RESULT_ITEM_UNAVAILABLE, Consts.ResponseCode.valueOf(4));
		// Codes outside the enum's range, such as -1 and 7, come back as RESULT_ERROR.
		assertEquals(Consts.ResponseCode.RESULT_ERROR, Consts.ResponseCode.valueOf(-1));
		assertEquals(Consts.ResponseCode.RESULT_ERROR, Consts.ResponseCode.valueOf(7));
		// The reverse valueOf gives an enum's numeric code, 5 for RESULT_DEVELOPER_ERROR.
		assertEquals(5, Consts.ResponseCode.valueOf(Consts.ResponseCode.RESULT_DEVELOPER_ERROR));
		assertEquals(Consts.PurchaseState.REFUNDED, Consts.PurchaseState.valueOf(2));
		assertEquals(Consts.PurchaseState.CANCELED, Consts.PurchaseState.valueOf(3));
		assertEquals(17, Consts.getAppType());
		assertTrue(Consts.getIsHD());
	}
}
