/*
 * Tests the adlogos, adfronts, adapp and logolauncher screens, and holds helpers the other test
 * classes share: idle advances the main looper's clock, nextStarted takes and checks the next
 * started activity, and setBlock rewrites an activity's meta-data. Several tests change static
 * R.set, R.string or TAG fields and put them back in finally, because static fields outlive the
 * test that set them.
 */
package com.android.runin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 2 to 5: splash, front screen, game target, logo launcher; and the config blocks. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static void idle(long millis) {
		// Runs every task due within millis on the paused main looper, moving its clock forward
		// that far.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void assertShowsItsLayout(Activity activity) {
		assertTrue(((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0) instanceof RelativeLayout);
	}

	static Intent nextStarted(Activity activity, String className) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// If nothing was started, intent is null and getComponent throws, so the test fails here.
		assertEquals(className, intent.getComponent().getClassName());
		return intent;
	}

	/** Replaces the meta-data of activity cls with one block. */
	public static void setBlock(Class<?> cls, String name, String value) throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ActivityInfo info = pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), cls), PackageManager.GET_META_DATA);
		// A fresh Bundle drops every other block the activity had; addOrUpdateActivity makes later
		// meta-data lookups, such as getBundleFromMetaData in util, see the new one.
		info.metaData = new Bundle();
		info.metaData.putString(name, value);
		shadowOf(pm).addOrUpdateActivity(info);
	}

	@Test
	public void adlogosClosesAfterItsDuration() {
		Activity logos = Robolectric.buildActivity(adlogos.class).setup().get();
		assertShowsItsLayout(logos);
		// Still open 100 ms before adlogoDuration, finished once the full duration has passed.
		idle(R.set.adlogoDuration - 100);
		assertFalse(logos.isFinishing());
		idle(100);
		assertTrue(logos.isFinishing());
	}

	@Test
	public void adfrontsStartsTheGameJustBeforeItsDuration() {
		Activity fronts = Robolectric.buildActivity(adfronts.class).setup().get();
		assertShowsItsLayout(fronts);
		fronts.getWindow().getDecorView().findViewWithTag("start").performClick();
		// With auto-start on, an early click only toasts the wait text; the game starts 100 ms
		// before adfrontDuration ends.
		assertEquals(R.string.adfrontWaitText, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(fronts).getNextStartedActivity());
		idle(R.set.adfrontDuration - 100);
		nextStarted(fronts, adapp.class.getName());
		assertTrue(fronts.isFinishing());
	}

	@Test
	public void leavingWithBackBeforeTheDelayStartsNothing() {
		// Both screens are torn down at once; idling past both delays must start nothing, so
		// leaving has to stop their delayed starts.
		Activity fronts = Robolectric.buildActivity(adfronts.class).setup().pause().stop().destroy().get();
		Activity logo = Robolectric.buildActivity(logolauncher.class).setup().pause().stop().destroy().get();
		idle(Math.max(R.set.adfrontDuration, R.set.launcherLogoDuration));
		assertNull(shadowOf(fronts).getNextStartedActivity());
		assertNull(shadowOf(logo).getNextStartedActivity());
	}

	@Test
	public void adfrontsEarlyClickWithoutAutoStartStartsAtOnce() {
		// With adfrontStartAuto at 0, an early click starts adapp at once instead of toasting.
		R.set.adfrontStartAuto = 0;
		try {
			Activity fronts = Robolectric.buildActivity(adfronts.class).setup().get();
			fronts.getWindow().getDecorView().findViewWithTag("start").performClick();
			nextStarted(fronts, adapp.class.getName());
			assertTrue(fronts.isFinishing());
		} finally {
			R.set.adfrontStartAuto = 1;
		}
	}

	@Test
	public void adfrontsLateClickStartsOnceOnly() throws Exception {
		int duration = R.set.adfrontDuration;
		R.set.adfrontDuration = 150;
		try {
			Activity fronts = Robolectric.buildActivity(adfronts.class).setup().get();
			// Only real time passes here, not the looper clock, so the delayed start is still
			// queued; the click then starts adapp and idling afterwards must not start it a second
			// time.
			Thread.sleep(200);
			fronts.getWindow().getDecorView().findViewWithTag("start").performClick();
			nextStarted(fronts, adapp.class.getName());
			idle(R.set.adfrontDuration);
			assertNull(shadowOf(fronts).getNextStartedActivity());
		} finally {
			R.set.adfrontDuration = duration;
		}
	}

	@Test
	public void adappShowsItsDialogAndOkCloses() {
		Activity app = Robolectric.buildActivity(adapp.class).setup().get();
		assertShowsItsLayout(app);
		LicenceLaunchersTest.assertDialogClosing(app, "알림", "StartApplication success\nFinish this app");
	}

	@Test
	public void logolauncherStartsTheGameWithMode() {
		Activity logo = Robolectric.buildActivity(logolauncher.class).setup().get();
		assertShowsItsLayout(logo);
		idle(R.set.launcherLogoDuration);
		// "full" is the default R.string.launcherMode, which the config test puts back afterwards.
		assertEquals("full", nextStarted(logo, adapp.class.getName()).getStringExtra("MODE"));
	}

	@Test
	public void aMissingLayoutFinishesTheLauncher() {
		// A TAG that names no layout makes both launchers finish instead of showing a screen.
		logolauncher.TAG = jlvllauncher.TAG = "nolayout";
		try {
			assertTrue(Robolectric.buildActivity(logolauncher.class).setup().get().isFinishing());
			assertTrue(Robolectric.buildActivity(jlvllauncher.class).setup().get().isFinishing());
		} finally {
			logolauncher.TAG = "logolauncher";
			jlvllauncher.TAG = "jlvllauncher";
		}
	}

	@Test
	public void configBlockSetsWhatTheLauncherActsOn() throws Exception {
		int duration = R.set.launcherLogoDuration;
		// The block's entries overwrite static fields, with launcherLogoDuration=100 parsed as an
		// int and launcherMode=demo kept as a String, so finally restores both
		// R.set.launcherLogoDuration and R.string.launcherMode.
		setBlock(logolauncher.class, "logolauncher", "launcherLogoDuration=100;launcherMode=demo");
		try {
			Activity logo = Robolectric.buildActivity(logolauncher.class).setup().get();
			idle(100);
			assertEquals("demo", nextStarted(logo, adapp.class.getName()).getStringExtra("MODE"));
		} finally {
			R.set.launcherLogoDuration = duration;
			R.string.launcherMode = "full";
		}
	}
}
