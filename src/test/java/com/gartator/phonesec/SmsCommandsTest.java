/*
 * Checks the SMS command-word screen: six locked fields, each with an edit button that unlocks it
 * and a save button that stores the trimmed word and locks it again. The saved words must reappear
 * when the screen is opened anew, and the menu must open the about and help dialogs.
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
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmsCommandsTest {
	/**
	 * The four arrays are parallel: index i pairs a field's edit button, save button, text field
	 * and preference key. For example, index 2 is edit3, save3, EditText3 and "Cancel".
	 */
	static final int[] EDIT = { R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6 };
	static final int[] SAVE = { R.id.save1, R.id.save2, R.id.save3, R.id.save4, R.id.save5, R.id.save6 };
	static final int[] FIELD = { R.id.EditText1, R.id.EditText2, R.id.EditText3, R.id.EditText4, R.id.EditText5, R.id.EditText6 };
	static final String[] KEY = { "findPhone", "Divert", "Cancel", "clearLog", "wipeContact", "wipeSms" };

	@Test
	public void theSixWordsAreSavedTrimmedAndShownAgain() {
		SmsCommands activity = Robolectric.setupActivity(SmsCommands.class);
		for (int i = 0; i < 6; i++) {
			EditText field = (EditText) activity.findViewById(FIELD[i]);
			assertFalse(field.isEnabled());
			activity.findViewById(EDIT[i]).performClick();
			assertTrue(field.isEnabled());
			assertEquals(View.VISIBLE, activity.findViewById(SAVE[i]).getVisibility());
			// Example: i = 4 types " WORD4 ", which must be saved as "WORD4" under "wipeContact".
			field.setText(" WORD" + i + " ");
			activity.findViewById(SAVE[i]).performClick();
			assertFalse(field.isEnabled());
			assertEquals(View.VISIBLE, activity.findViewById(EDIT[i]).getVisibility());
		}
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("simDetails", Context.MODE_PRIVATE);
		// A second activity proves the fields are filled from the preferences at start-up and are
		// not kept from the first instance.
		SmsCommands again = Robolectric.setupActivity(SmsCommands.class);
		for (int i = 0; i < 6; i++) {
			assertEquals("WORD" + i, prefs.getString(KEY[i], null));
			assertEquals("WORD" + i, ((EditText) again.findViewById(FIELD[i])).getText().toString());
		}
	}

	@Test
	public void aboutAndHelpOpenTheirDialogsAndUpCloses() {
		SmsCommands activity = Robolectric.setupActivity(SmsCommands.class);
		shadowOf(activity).clickMenuItem(R.id.about_option);
		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals("  Version - 1.1", ((TextView) about.findViewById(R.id.t1)).getText().toString());
		// Here the about dialog's OK is pressed and must dismiss it.
		about.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(about.isShowing());

		shadowOf(activity).clickMenuItem(R.id.help);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals(" More Info.", ((TextView) help.findViewById(R.id.TextView1)).getText().toString());

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
