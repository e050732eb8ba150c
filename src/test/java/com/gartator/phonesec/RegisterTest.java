/*
 * Drives Register through its form with a chosen subscriber id and checks what it stores: the user
 * in the LoginDetails database and in the simDetails preferences, a salted password hash, the SIM
 * id and the default SMS command words. It also checks the refusals for unequal passwords and a
 * missing SIM, where nothing is saved and no screen follows.
 */
package com.gartator.phonesec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	Context context = RuntimeEnvironment.getApplication();

	/**
	 * Sets the IMSI that the TelephonyManager shadow reports before the activity is created, then
	 * fills the three fields and presses the submit button. A null imsi models a phone without a
	 * SIM.
	 */
	private Register register(String imsi, String user, String pwd, String repeat) {
		shadowOf(context.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		Register activity = Robolectric.setupActivity(Register.class);
		((EditText) activity.findViewById(R.id.username)).setText(user);
		((EditText) activity.findViewById(R.id.pwd)).setText(pwd);
		((EditText) activity.findViewById(R.id.rep_pwd)).setText(repeat);
		activity.findViewById(R.id.change_pwd).performClick();
		return activity;
	}

	@Test
	public void registerSavesTheUserTheSimAndTheCommandWordsThenAsksForTheRescueNumber() throws Exception {
		// The trailing space in the IMSI checks that it is saved trimmed, as "404450123456789".
		Register activity = register("404450123456789 ", "anna", "12345", "12345");

		SQLiteDatabase db = context.openOrCreateDatabase("LoginDetails", Context.MODE_PRIVATE, null);
		Cursor rows = db.rawQuery("SELECT UserName, Password FROM userinfo1", null);
		assertTrue(rows.moveToFirst());
		assertEquals("anna", rows.getString(0));
		// The stored password has the form salt:hash, both parts Base64 without line breaks.
		String[] saltAndHash = rows.getString(1).split(":");
		rows.close();
		db.close();
		// Recomputes PBKDF2-HMAC-SHA1 over "12345" with the stored salt, 10000 iterations and a
		// 256-bit key. A match with the stored hash shows Register used exactly these parameters.
		byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(
				"12345".toCharArray(), Base64.decode(saltAndHash[0], Base64.NO_WRAP), 10000, 256)).getEncoded();
		assertEquals(saltAndHash[1], Base64.encodeToString(hash, Base64.NO_WRAP));

		SharedPreferences prefs = context.getSharedPreferences("simDetails", Context.MODE_PRIVATE);
		assertEquals("anna", prefs.getString("username", null));
		assertEquals(saltAndHash[0] + ":" + saltAndHash[1], prefs.getString("password", null));
		assertEquals("404450123456789", prefs.getString("imsi", null));
		assertEquals("FIND", prefs.getString("findPhone", null));
		assertEquals("WIPE_CONTACT", prefs.getString("wipeContact", null));
		assertEquals(SimChageAlert.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void passwordsThatDifferAreRefused() {
		Register activity = register("404450123456789", "anna", "12345", "54321");

		assertEquals("PassWord Mismatch ", ShadowToast.getTextOfLatestToast());
		// The repeat field is cleared for a new try, and the absent username in the preferences
		// shows nothing was saved.
		assertEquals("", ((EditText) activity.findViewById(R.id.rep_pwd)).getText().toString());
		assertNull(context.getSharedPreferences("simDetails", Context.MODE_PRIVATE).getString("username", null));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withoutASimTheUserIsToldToInsertIt() {
		register(null, "", "", "");
		assertTrue(ShadowToast.showedToast("Please Ensure Simcard is Properly Inserted"));
		assertNull(context.getSharedPreferences("simDetails", Context.MODE_PRIVATE).getString("imsi", null));
	}
}
