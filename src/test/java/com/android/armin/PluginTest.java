/*
 * Checks the licence path of the armin plug-in under Robolectric: the armtest screen, and
 * plugin.CheckLicense with no context, with no licence block, and with a block whose KEY does not
 * verify. A shared handler records each onSuccess or onFailure answer, so an empty answers list
 * shows that the handler was never called.
 */
package com.android.armin;

import static org.junit.Assert.*;

import android.app.Activity;

import com.android.runin.ScreensTest;
import com.android.runin.adlogos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 8 and 12: the plug-in's test screen and its licence check. */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {

	/**
	 * JUnit 4 builds a new test object for each test method, so this list starts empty in every
	 * test.
	 */
	final List<String> answers = new ArrayList<String>();
	final plugin.pluginHandler handler = new plugin.pluginHandler() {
		public void onSuccess(String STORE) {
			answers.add("success " + STORE);
		}

		public void onFailure(String STORE) {
			answers.add("failure " + STORE);
		}
	};

	@Test
	public void armtestWithItsMalformedKeyToastsAndCloses() {
		Activity test = Robolectric.buildActivity(armtest.class).setup().get();
		assertEquals("CheckLicense failure, app finished", ShadowToast.getTextOfLatestToast());
		assertTrue(test.isFinishing());
	}

	@Test
	public void checkLicenseRefusesWithoutContextOrBlock() {
		assertFalse(plugin.CheckLicense(null, "AID", handler));
		// adlogos is started with its own meta-data, which gives CheckLicense no ARMINLICENSE
		// block to read.
		assertFalse(plugin.CheckLicense(Robolectric.buildActivity(adlogos.class).setup().get(), "AID", handler));
		assertTrue(answers.isEmpty());
	}

	@Test
	public void wellFormedButWrongKeyNeverReachesTheStore() throws Exception {
		// Gives adlogos an ARMINLICENSE block with a well-formed Base64 KEY and a STORE; the key
		// still fails, so the store is never reported to the handler.
		ScreensTest.setBlock(adlogos.class, "ARMINLICENSE", "KEY=c2lnbmF0dXJl;STORE=armok");
		assertFalse(plugin.CheckLicense(Robolectric.buildActivity(adlogos.class).setup().get(), "AID", handler));
		assertTrue(answers.isEmpty());
	}
}
