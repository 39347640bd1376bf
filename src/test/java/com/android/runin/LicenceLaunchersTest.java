/*
 * Covers the launchers that gate the game behind a licence check. The licence clients used here
 * always refuse: LicenseChecker and LGLicenseChecker call dontAllow, and ArmManager sets state 20
 * with a refusal message before calling its listener. Each test checks the toast or dialog a
 * launcher shows, and whether it finishes or queues message -1 on mRunHandler. For glvllauncher
 * and jlvllauncher, a second start after a refusal toasts "No license to run" and queues -1.
 */
package com.android.runin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6, 7, 9, 10 and 11: the launchers behind a licence check, which every stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
public class LicenceLaunchersTest {

	@Test
	public void armlauncherRefusedToastsAndCloses() {
		Activity launcher = Robolectric.buildActivity(armlauncher.class).setup().get();
		assertEquals("CheckLicense failure", ShadowToast.getTextOfLatestToast());
		assertTrue(launcher.isFinishing());
		// A refused launcher must not start anything.
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void adslauncherShowsTheAdAndQueuesTheExit() {
		adslauncher launcher = Robolectric.buildActivity(adslauncher.class).setup().get();
		assertNotNull(launcher.mImageView);
		assertTrue(ShadowToast.showedToast("CheckLicense failure"));
		// Message -1 queued on mRunHandler is how the tests see a launcher's exit.
		assertTrue(launcher.mRunHandler.hasMessages(-1));
		assertEquals(View.INVISIBLE, launcher.mCloseAdView.getVisibility());
		// The close view stays invisible until launcherARMDuration has passed on the looper clock.
		ScreensTest.idle(ARM.set.launcherARMDuration);
		assertEquals(View.VISIBLE, launcher.mCloseAdView.getVisibility());
		launcher.mCloseAdView.performClick();
		assertEquals("Start...", ShadowToast.getTextOfLatestToast());
		assertFalse(launcher.mRunHandler.hasMessages(1));
	}

	@Test
	public void jarmlauncherQiipIsRefusedAndExitQueued() {
		jarmlauncher launcher = Robolectric.buildActivity(jarmlauncher.class).setup().get();
		// The toast is sResMsg, which ArmManager builds from the AID that the launcher passes in.
		assertEquals("ARM license refused for YOUR_ARM_AID", ShadowToast.getTextOfLatestToast());
		assertTrue(launcher.mRunHandler.hasMessages(-1));
	}

	@Test
	public void jarmlauncherChecksOtherStoresOnlyOnTheQiipOperator() throws Exception {
		// With STORE=google and no qiip operator, no check runs and no exit is queued; after the
		// SIM operator becomes qiip, the same block leads to a check, a refusal and a queued -1.
		ScreensTest.setBlock(jarmlauncher.class, "ARMLICENSE", "AID=YOUR_ARM_AID;STORE=google");
		jarmlauncher launcher = Robolectric.buildActivity(jarmlauncher.class).setup().get();
		assertEquals("No check License", ShadowToast.getTextOfLatestToast());
		assertFalse(launcher.mRunHandler.hasMessages(-1));
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperatorName("qiip");
		launcher = Robolectric.buildActivity(jarmlauncher.class).setup().get();
		assertTrue(launcher.mRunHandler.hasMessages(-1));
	}

	@Test
	public void jarmlauncherWithoutBlockCloses() throws Exception {
		// A block under another name leaves no ARMLICENSE entry to read, and the launcher
		// finishes.
		ScreensTest.setBlock(jarmlauncher.class, "other", "AID=x");
		assertTrue(Robolectric.buildActivity(jarmlauncher.class).setup().get().isFinishing());
	}

	/**
	 * Marks both Wi-Fi and mobile DISCONNECTED so the launchers see no network at all.
	 */
	static void offline() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
	}

	/** Shows the latest dialog's title and message, clicks OK, and checks that activity closed. */
	static void assertDialogClosing(Activity activity, String title, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle(0) lets anything posted by the OK click run before isFinishing is checked.
		ScreensTest.idle(0);
		assertTrue(activity.isFinishing());
	}

	/**
	 * The first start must show a ProgressDialog while checking, then the refusal dialog; the
	 * second start of the same class is expected to answer at once with a toast and a queued exit.
	 */
	static void assertRefusedThenCached(Class<? extends Activity> cls, String title, String message) throws Exception {
		Activity launcher = Robolectric.buildActivity(cls).setup().get();
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
		assertDialogClosing(launcher, title, message);
		launcher = Robolectric.buildActivity(cls).setup().get();
		assertEquals("No license to run", ShadowToast.getTextOfLatestToast());
		// mRunHandler is read by reflection because cls is typed only as an Activity; get works
		// without setAccessible as long as the field is visible from this package.
		assertTrue(((Handler)cls.getDeclaredField("mRunHandler").get(launcher)).hasMessages(-1));
	}

	@Test
	public void glvllauncherOfflineShowsTheNetworkDialog() {
		offline();
		assertDialogClosing(Robolectric.buildActivity(glvllauncher.class).setup().get(),
				"Information", "Network is not connected");
	}

	@Test
	public void glvllauncherRefusalIsCachedForTheCheckPeriod() throws Exception {
		assertRefusedThenCached(glvllauncher.class, "Alert!", "This app is not allowed to run");
	}

	@Test
	public void jlvllauncherOfflineShowsTheNetworkDialog() {
		offline();
		assertDialogClosing(Robolectric.buildActivity(jlvllauncher.class).setup().get(),
				LVL.string.launcherErrorNetworkTitle, LVL.string.launcherErrorNetworkText);
	}

	@Test
	public void jlvllauncherRefusalIsCachedForTheCheckPeriod() throws Exception {
		assertRefusedThenCached(jlvllauncher.class, LVL.string.launcherErrorLicenseTitle, LVL.string.launcherErrorLicenseText);
	}
}
