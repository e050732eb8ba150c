/*
 * Robolectric checks of the start screen's routing: without a finished setup it opens Register and
 * closes, and with "fillstatus" set each button opens its own settings screen.
 */
package com.gartator.phonesec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void beforeSetupTheStartOpensRegister() {
		Activity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(Register.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void afterSetupTheStartOpensBothSettingsScreens() {
		// Written with commit, which is synchronous, so the flag is stored before setupActivity
		// runs onCreate.
		RuntimeEnvironment.getApplication().getSharedPreferences("simDetails", Context.MODE_PRIVATE)
				.edit().putBoolean("fillstatus", true).commit();
		Activity main = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(main);

		// getNextStartedActivity takes the intent off the shadow's queue, so each assert sees only
		// the click just made.
		main.findViewById(R.id.simchange_settings).performClick();
		assertEquals(Simchange_Settings.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.sms_commands).performClick();
		assertEquals(SmsCommands.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
