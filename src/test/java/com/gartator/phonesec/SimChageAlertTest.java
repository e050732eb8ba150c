/*
 * Checks the rescue-number setup screen: valid input is saved to simDetails with fillstatus set,
 * and a dialog previews the alert SMS before leading to the start screen. Unequal rescue numbers
 * or an empty field are refused with a toast, and nothing is saved.
 */
package com.gartator.phonesec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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
public class SimChageAlertTest {
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("simDetails", Context.MODE_PRIVATE);

	/**
	 * Fills the rescue number, its repeat, the user's own number and the name, then presses the
	 * submit button, whose id is change_pwd here as in Register.
	 */
	private SimChageAlert submit(String rescue, String repeat, String myNo, String name) {
		SimChageAlert activity = Robolectric.setupActivity(SimChageAlert.class);
		((EditText) activity.findViewById(R.id.ph)).setText(rescue);
		((EditText) activity.findViewById(R.id.rep_ph)).setText(repeat);
		((EditText) activity.findViewById(R.id.myNo)).setText(myNo);
		((EditText) activity.findViewById(R.id.myName)).setText(name);
		activity.findViewById(R.id.change_pwd).performClick();
		return activity;
	}

	@Test
	public void setupSavesTheRescueDetailsAndItsDialogLeadsToTheStartScreen() {
		SimChageAlert activity = submit("9876543210", "9876543210", "9123456780", "Anna");

		assertEquals("9876543210", prefs.getString("rescueNo", null));
		assertEquals("9123456780", prefs.getString("MyNo", null));
		assertEquals("Anna", prefs.getString("MyName", null));
		// msg is stored empty, and StartAtBootServiceTest shows that an empty msg yields the
		// default text.
		assertEquals("", prefs.getString("msg", null));
		assertTrue(prefs.getBoolean("fillstatus", false));

		Dialog dialog = ShadowDialog.getLatestDialog();
		// Preview example: name Anna and number 9123456780 fill the template as
		// "Anna's(9123456780)". The double space after "from" is part of the expected text.
		assertEquals("Haii, This sms is from  Anna's(9123456780) handset. Sim Card is changed, Please Confirm his/her Phone is safe.",
				((TextView) dialog.findViewById(R.id.t1)).getText().toString());
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rescueNumbersThatDifferAreRefused() {
		SimChageAlert activity = submit("9876543210", "9876543211", "9123456780", "Anna");

		assertEquals("Rescue Mobile Numbers not matched ", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) activity.findViewById(R.id.rep_ph)).getText().toString());
		// fillstatus stays false, so the start screen would still send the user to Register.
		assertFalse(prefs.getBoolean("fillstatus", false));
	}

	@Test
	public void anEmptyFieldIsRefused() {
		SimChageAlert activity = submit("9876543210", "9876543210", "9123456780", "");

		assertEquals("Please Fill the Data ", ShadowToast.getTextOfLatestToast());
		assertNull(prefs.getString("rescueNo", null));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
