/*
 * Follows a boot from the BOOT_COMPLETED broadcast through the receiver to StartAtBootService,
 * checking which SMS it sends. A new SIM makes it text the rescue number with the default or
 * custom message and stop itself ten minutes later, while the same SIM or a stopped alert sends
 * nothing.
 */
package com.gartator.phonesec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAtBootServiceTest {
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = app.getSharedPreferences("simDetails", Context.MODE_PRIVATE);
	StartAtBootService service;

	/**
	 * Seeds the preferences as they are after setup. status is left unset, which the service
	 * treats as on.
	 */
	@Before
	public void registered() {
		prefs.edit().putString("imsi", "404450123456789").putString("rescueNo", "9876543210")
				.putString("MyNo", "9123456780").putString("MyName", "Anna").putString("msg", "").commit();
	}

	private ShadowSmsManager.TextSmsParams bootWithSim(String imsi) {
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		// Cleared first so that a null result means this boot sent nothing, even after an earlier
		// boot in the same test.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the broadcast, so the receiver has started the service
		// before its intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(StartAtBootService.class.getName(), started.getComponent().getClassName());
		service = Robolectric.buildService(StartAtBootService.class, started).create().startCommand(0, 1).get();
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void aNewSimAtBootTextsTheRescueNumberTheDefaultMessage() {
		ShadowSmsManager.TextSmsParams sms = bootWithSim("404459999999999");
		assertEquals("9876543210", sms.getDestinationAddress());
		assertEquals("Haii, This sms is from  Anna's(9123456780) handset. Sim Card is changed, Please Confirm his/her Phone is safe.",
				sms.getText());
	}

	@Test
	public void tenMinutesAfterTheTextTheServiceStopsItself() {
		bootWithSim("404459999999999");
		assertFalse(shadowOf(service).isStoppedBySelf());
		// idleFor advances the looper clock by ten minutes and runs the tasks that come due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void aCustomMessageReplacesTheDefault() {
		prefs.edit().putString("msg", " Call me ").commit();
		assertEquals("Call me", bootWithSim("404459999999999").getText());
	}

	@Test
	public void theSameSimOrAStoppedAlertSendsNothing() {
		assertNull(bootWithSim("404450123456789"));
		prefs.edit().putBoolean("status", false).commit();
		// status false stops the alert even for a new SIM.
		assertNull(bootWithSim("404459999999999"));
	}
}
