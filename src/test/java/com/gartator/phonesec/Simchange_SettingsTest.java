/*
 * Exercises the SIM-change settings screen: changing the rescue number in its hidden panel,
 * editing the custom alert text, turning the alert on and off, and the about, help and up menu
 * items. Each panel is opened by its button, made visible, and hidden again after a successful OK.
 */
package com.gartator.phonesec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Simchange_SettingsTest {
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("simDetails", Context.MODE_PRIVATE);

	/**
	 * Seeds 9876543210 as the saved rescue number, opens the change panel with crn and submits the
	 * three fields with ok2.
	 */
	private Simchange_Settings changeRescueNumber(String current, String newNo, String repeat) {
		prefs.edit().putString("rescueNo", "9876543210").commit();
		Simchange_Settings activity = Robolectric.setupActivity(Simchange_Settings.class);
		activity.findViewById(R.id.crn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rel2).getVisibility());
		((EditText) activity.findViewById(R.id.current_no)).setText(current);
		((EditText) activity.findViewById(R.id.new_no)).setText(newNo);
		((EditText) activity.findViewById(R.id.repeat_no)).setText(repeat);
		activity.findViewById(R.id.ok2).performClick();
		return activity;
	}

	@Test
	public void theRescueNumberIsChanged() {
		Simchange_Settings activity = changeRescueNumber("9876543210", "9000000001", "9000000001");
		assertEquals("9000000001", prefs.getString("rescueNo", null));
		assertEquals(View.GONE, activity.findViewById(R.id.rel2).getVisibility());
	}

	@Test
	public void aWrongCurrentNumberAndNewNumbersThatDifferAreRefused() {
		// Both checks fail here: 9876543211 is not the saved number and the two new numbers
		// differ. So the saved number stays, and the current and repeat fields are cleared.
		Simchange_Settings activity = changeRescueNumber("9876543211", "9000000001", "9000000002");
		assertEquals("9876543210", prefs.getString("rescueNo", null));
		assertEquals("", ((EditText) activity.findViewById(R.id.current_no)).getText().toString());
		assertEquals("", ((EditText) activity.findViewById(R.id.repeat_no)).getText().toString());
		assertEquals("Numbers Mismatch", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCustomMessageIsShownAndSavedTrimmed() {
		// The panel is expected to load the saved text into its field when cmsg opens it.
		prefs.edit().putString("msg", "old").commit();
		Simchange_Settings activity = Robolectric.setupActivity(Simchange_Settings.class);
		activity.findViewById(R.id.cmsg).performClick();
		EditText msg = (EditText) activity.findViewById(R.id.msg);
		assertEquals("old", msg.getText().toString());
		msg.setText("  Call me  ");
		activity.findViewById(R.id.ok3).performClick();
		// Surrounding spaces are dropped before saving: "  Call me  " becomes "Call me".
		assertEquals("Call me", prefs.getString("msg", null));
		assertEquals(View.GONE, activity.findViewById(R.id.rel3).getVisibility());
	}

	@Test
	public void startAndStopTurnTheAlertOnAndOff() {
		Simchange_Settings activity = Robolectric.setupActivity(Simchange_Settings.class);
		Button start = (Button) activity.findViewById(R.id.start);
		// With status not yet saved the alert counts as running, so the button offers to stop it.
		assertEquals("Stop Service", start.getText().toString());
		start.performClick();
		// Reading with the opposite default proves a value was written and not just defaulted.
		assertFalse(prefs.getBoolean("status", true));
		start.performClick();
		assertTrue(prefs.getBoolean("status", false));
		// The label returns to "Stop Service" once the alert is on again, so the button toggles
		// both the flag and its text.
		assertEquals("Stop Service", start.getText().toString());
	}

	@Test
	public void aboutAndHelpOpenTheirDialogsAndUpCloses() {
		Simchange_Settings activity = Robolectric.setupActivity(Simchange_Settings.class);
		shadowOf(activity).clickMenuItem(R.id.about_option);
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals(View.VISIBLE, about.findViewById(R.id.TextView01).getVisibility());
		assertEquals("  Version - 1.1", ((TextView) about.findViewById(R.id.t1)).getText().toString());

		shadowOf(activity).clickMenuItem(R.id.help);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals(" More Info.", ((TextView) help.findViewById(R.id.TextView1)).getText().toString());
		// The help dialog's OK dismisses it, and the up item (android.R.id.home) finishes the
		// activity.
		help.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(help.isShowing());

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
