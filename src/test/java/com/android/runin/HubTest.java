/*
 * Drives the iablauncher hub under Robolectric: its panels and link buttons, run counting in
 * shared preferences, the purchase dialog and the Flurry session calls, which FlurryAgent only
 * writes to the log. startHub builds the hub and takes the adlogos start it makes first, so later
 * getNextStartedActivity calls see only the hub's own starts. Purchases live in the static
 * com.android.iabin.plugin.bought set, so forgetPurchases empties it after each test to keep one
 * test's purchase out of the next.
 */
package com.android.runin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 1 to 1d and 13: the free/paid hub and its panels. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

	@After
	public void forgetPurchases() {
		com.android.iabin.plugin.bought.clear();
	}

	static iablauncher startHub() {
		iablauncher hub = Robolectric.buildActivity(iablauncher.class).setup().get();
		// nextStarted both checks the class and removes that intent from the queue.
		ScreensTest.nextStarted(hub, adlogos.class.getName());
		return hub;
	}

	static Button button(iablauncher hub, String tag) {
		return (Button)hub.getWindow().getDecorView().findViewWithTag(tag);
	}

	/**
	 * True when any line logged under tag is exactly message, as FlurryAgent writes "logEvent "
	 * plus the event id.
	 */
	static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(message));
	}

	@Test
	public void hubShowsBothPanelsAndTellsTheRemainingRuns() {
		iablauncher hub = startHub();
		assertNotNull(hub.getWindow().getDecorView().findViewWithTag("adgames"));
		assertEquals(R.string.adgamesPurchaseText, button(hub, "purchase").getText().toString());
		assertEquals(4, R.stringarray.adlinks_google.size());
		for (String tag : new String[] {"link0", "link1", "link2"}) {
			assertTrue(button(hub, tag).hasOnClickListeners());
		}
		assertTrue(logged("FlurryAgent", "onStartSession " + R.string.flurryAPIKEY));
		// The remaining-runs toast only appears after the refresh delay; with no run used yet it
		// shows R.max.run.
		ScreensTest.idle(R.set.adgameRefeshDelay);
		assertEquals(R.string.adgamesRemainCount + " " + R.max.run, ShadowToast.getTextOfLatestToast());
		// A second hub is built only to be stopped, since stopping is what ends the Flurry
		// session.
		Robolectric.buildActivity(iablauncher.class).setup().stop();
		assertTrue(logged("FlurryAgent", "onEndSession"));
	}

	@Test
	public void linkOfTheOperatorsListOpensItsUrlAndLogsItsDrawable() {
		Context context = RuntimeEnvironment.getApplication();
		// With the SIM operator set to SKT, the link buttons are expected to come from
		// adlinks_skt, not the google list.
		shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperatorName("SKT");
		iablauncher hub = startHub();
		Button link = button(hub, "link1");
		String drawable = hub.getResources().getResourceEntryName(shadowOf(link.getBackground()).getCreatedFromResId());
		String entry = R.stringarray.adlinks_skt.stream().filter(e -> e.startsWith(drawable + ",")).findFirst().get();
		link.performClick();
		Intent view = shadowOf(hub).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(entry.split(",")[1], view.getDataString());
		assertTrue(logged("FlurryAgent", "logEvent " + drawable));
	}

	@Test
	public void startCountsEachRunUntilTheLimit() {
		// Shared preferences persist across hubs within one test, so lLicenseRun climbs 1, 2, ...
		// up to R.max.run, each press finishing the hub and starting adfronts.
		for (int run = 1; run <= R.max.run; run++) {
			iablauncher hub = startHub();
			button(hub, "start").performClick();
			ScreensTest.idle(0);
			ScreensTest.nextStarted(hub, adfronts.class.getName());
			assertTrue(hub.isFinishing());
			assertEquals(run, hub.getSharedPreferences("iablauncher", Context.MODE_PRIVATE).getLong("lLicenseRun", 0));
		}
		// One press past the limit toasts the over-run text, starts nothing and leaves the hub
		// open.
		iablauncher hub = startHub();
		button(hub, "start").performClick();
		assertEquals(R.string.adgamesOverRun, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(hub).getNextStartedActivity());
		assertFalse(hub.isFinishing());
	}

	@Test
	public void purchaseStaysUnpaidUntilBoughtThenStartsTheGame() {
		iablauncher hub = startHub();
		button(hub, "purchase").performClick();
		// idle(0) runs whatever the click posted to the main looper before the dialog is read.
		ScreensTest.idle(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(R.string.adgamesPurchaseTitle, shadowOf(dialog).getTitle().toString());
		assertEquals(R.string.adgamesPurchaseMessage, shadowOf(dialog).getMessage().toString());
		assertEquals(R.string.adgamesPurchaseNo, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// With nothing bought, OK makes the billing plug-in report an unpaid error, so the button
		// text must stay unchanged.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(R.string.adgamesPurchaseText, button(hub, "purchase").getText().toString());

		// Marking PID bought makes the second OK report a purchase: the button then shows the paid
		// text, lLicensePurchased becomes 1, and start goes to adapp instead of adfronts.
		com.android.iabin.plugin.bought.add("PID");
		button(hub, "purchase").performClick();
		ScreensTest.idle(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(R.string.adgamesVersionPurchase, button(hub, "purchase").getText().toString());
		assertEquals(1, hub.getSharedPreferences("iablauncher", Context.MODE_PRIVATE).getLong("lLicensePurchased", 0));
		button(hub, "start").performClick();
		ScreensTest.nextStarted(hub, adapp.class.getName());
	}

	@Test
	public void logoTellsTheRemainingRuns() {
		iablauncher hub = startHub();
		button(hub, "logo").performClick();
		assertEquals(R.string.adgamesRemainCount + " " + R.max.run, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void panelsInflateDetachedAndBind() {
		Context context = RuntimeEnvironment.getApplication();
		// The panels are built from the application context alone, with no activity holding them.
		adgames.create(context);
		assertEquals(R.string.adgamesPurchaseText, adgames.btnPurchase.getText().toString());
		adlinks.create(context);
		RelativeLayout panel = adlinks.findbyTag(adlinks.bg);
		adlinks.update(context, panel, new ArrayList<String>(Arrays.asList(
				"adlink_red,https://www.example.com/a", "adlink_blue,https://www.example.com/b")));
		// Two entries give BLOCK_ADLINKS 2, so link0 and link1 get click listeners and link2 does
		// not.
		assertEquals(2, adlinks.BLOCK_ADLINKS);
		assertTrue(((View)panel.findViewWithTag("link1")).hasOnClickListeners());
		assertFalse(((View)panel.findViewWithTag("link2")).hasOnClickListeners());
	}
}
