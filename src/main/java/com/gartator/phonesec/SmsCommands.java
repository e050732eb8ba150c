/*
 * Lets the user view and edit six SMS command words, each kept in the "simDetails" preferences
 * under its own key. onCreate styles the action bar, loads a banner ad, then runs initialise and
 * setActions. initialise binds the views and fills each text field from the stored value.
 * setActions gives each row a pair of buttons: the edit button unlocks the field and swaps itself
 * for the save button, and the save button locks the field again, swaps back and commits the
 * trimmed text. The options menu closes the screen or opens a help or about dialog.
 */
package com.gartator.phonesec;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SmsCommands extends ActionBarActivity {

	/**
	 * Edit buttons e1 to e6 and save buttons s1 to s6 pair by number with et1 to et6; in each
	 * pair, one button is hidden while the other shows.
	 */
	ImageButton e1, e2, e3, e4, e5,e6, s1, s2, s3, s4,s5,s6;

	/**
	 * Each field holds one command word, loaded from and saved to one preference key.
	 */
	EditText et1, et2, et3, et4, et5, et6;

	/**
	 * StartAtBootService opens the same "simDetails" file, so values written here share storage
	 * with the SIM details it reads.
	 */
	SharedPreferences SimDetails;
	/**
	 * Created once in initialise and shared by all six save listeners; each save commits only its
	 * own key.
	 */
	SharedPreferences.Editor SimDetailsEditor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_commands);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new
			    ColorDrawable(Color.parseColor("#282828")));
		// The up arrow reports android.R.id.home, which onOptionsItemSelected handles by finishing
		// this activity.
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Must follow setContentView, since getAds and initialise look up views in that layout,
		// and initialise must precede setActions because the listeners use the fields it assigns.
		getAds();
		initialise();
		setActions();
	}

	private void getAds() {
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The help case shows its dialog and then returns the superclass result, while the about
		// case returns true itself.
		switch (item.getItemId()) {
        case android.R.id.home:
            // Finishing returns to whichever activity lies below this one in the back stack.
            this.finish();
            return true;
        case R.id.help:
        	 // A new dialog is built on every tap; its OK button only dismisses it.
        	 final Dialog dialog1 = new Dialog(this);
 			// requestWindowFeature has to run before setContentView, or the window feature cannot
 			// be applied.
 			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
 			dialog1.setContentView(R.layout.custominfo);
 			TextView textView = (TextView) dialog1.findViewById(R.id.TextView1);
 			
 			textView.setText(" More Info.");
 			
 			TextView message = (TextView) dialog1.findViewById(R.id.t1);
 			
 			message.setText("             Phone Security is an Android application to control your phone via SMS .Using this app the user can divert calls to any other number when the phone is not with you via SMS  (Only in India), delete contacts, sms and callLogs. This app also helps to find the phone even it is in silent mode.When you send an SMS in prescribed format (eg : 12345 FIND) from any other phone to the missing or misplaced phone, your phone  Whistles continuously and strongly allows you to find your phone easily. Moreover it helps to  find your Android phone if it is LOST or STOLEN. When someone changes the SIM card and inserts a new one the app will automatically send a preloaded message from the NEW SIM card to the Rescue number added by the user at the time of registration.It also  gives the basic information of sim card and phone like IMEI number,IMSI number, Sim Number etc.  The user should send SMS as per the below format \n\n Call Divert \n Password<space>COMMAND<space>+91xxxxxxxxxx eg: 12345 DIVERT +9194440000xx \n  For all other services \n Password<space>COMMAND  eg: 12345 DELETE_CONTACT \nThe user can change sms COMMANDS at any time \n");
 			message.setPadding(5, 5, 5, 5);
 			Button dialogButton1 = (Button) dialog1.findViewById(R.id.dialogButtonOK);
 			dialogButton1.setOnClickListener(new View.OnClickListener() {
 				@Override
 				public void onClick(View v) {
 					dialog1.dismiss();
 				}
 			});
 			dialog1.show();
            return super.onOptionsItemSelected(item);
        case R.id.about_option:
        	final Dialog dialog = new Dialog(this);
 			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 			dialog.setContentView(R.layout.custom);
 			TextView text = (TextView) dialog.findViewById(R.id.TextView01);
 			text.setVisibility(View.VISIBLE);
 			TextView version = (TextView) dialog.findViewById(R.id.t1);
 			version.setText("  Version - 1.1");
 			TextView email = (TextView) dialog.findViewById(R.id.t2);
 			email.setText(" Powered by : Example Studio \n Email:info@devteam.example");
 			
 			
 			Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
 			dialogButton.setOnClickListener(new View.OnClickListener() {
 				@Override
 				public void onClick(View v) {
 					dialog.dismiss();
 				}
 			});
 			dialog.show();
            return true;
        default:
            return super.onOptionsItemSelected(item);
    }
	}
	private void initialise() {
		// initialise the variables
		SimDetails = getSharedPreferences("simDetails", MODE_PRIVATE);
		SimDetailsEditor = SimDetails.edit();

		e1 = (ImageButton) findViewById(R.id.edit1);
		e2 = (ImageButton) findViewById(R.id.edit2);
		e3 = (ImageButton) findViewById(R.id.edit3);
		e4 = (ImageButton) findViewById(R.id.edit4);
		e5 = (ImageButton) findViewById(R.id.edit5);
		e6 = (ImageButton) findViewById(R.id.edit6);

		s1 = (ImageButton) findViewById(R.id.save1);
		s2 = (ImageButton) findViewById(R.id.save2);
		s3 = (ImageButton) findViewById(R.id.save3);
		s4 = (ImageButton) findViewById(R.id.save4);
		s5 = (ImageButton) findViewById(R.id.save5);
		s6 = (ImageButton) findViewById(R.id.save6);
		
		et1 = (EditText) findViewById(R.id.EditText1);
		et2 = (EditText) findViewById(R.id.EditText2);
		et3 = (EditText) findViewById(R.id.EditText3);
		et4 = (EditText) findViewById(R.id.EditText4);
		et5 = (EditText) findViewById(R.id.EditText5);
		et6 = (EditText) findViewById(R.id.EditText6);

		// A key that has never been saved gives an empty field.
		et1.setText(SimDetails.getString("findPhone", ""));
		et2.setText(SimDetails.getString("Divert", ""));
		et3.setText(SimDetails.getString("Cancel", ""));
		et4.setText(SimDetails.getString("clearLog", ""));
		et5.setText(SimDetails.getString("wipeContact", ""));
		et6.setText(SimDetails.getString("wipeSms", ""));

	}

	private void setActions() {
		// Unlocks the first field for typing and swaps the visible button, so the same row cannot
		// be unlocked twice before it is saved.
		e1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et1.setFocusableInTouchMode(true);
				et1.setClickable(true);
				et1.setFocusable(true);
				et1.setEnabled(true);

				e1.setVisibility(View.GONE);
				s1.setVisibility(View.VISIBLE);

			}
		});

		s1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Locking the field first makes sure the value written below is the text as it
				// stood when save was tapped.
				et1.setFocusable(false);
				et1.setClickable(false);
				et1.setEnabled(false);

				e1.setVisibility(View.VISIBLE);
				s1.setVisibility(View.GONE);
				// Surrounding spaces are dropped, so " FIND " is stored as "FIND"; empty text is
				// stored as an empty string rather than removing the key.
				SimDetailsEditor.putString("findPhone",
						et1.getText().toString().trim());
				// commit writes synchronously on the UI thread, so the new value is on disk before
				// the click handler returns; its boolean result is ignored.
				SimDetailsEditor.commit();

			}
		});

		e2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et2.setFocusableInTouchMode(true);
				et2.setClickable(true);
				et2.setFocusable(true);
				et2.setEnabled(true);

				e2.setVisibility(View.GONE);
				s2.setVisibility(View.VISIBLE);

			}
		});

		s2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et2.setFocusable(false);
				et2.setClickable(false);
				et2.setEnabled(false);

				e2.setVisibility(View.VISIBLE);
				s2.setVisibility(View.GONE);

				// The second row stores under "Divert"; the other rows use the same edit and save
				// pattern with their own key.
				SimDetailsEditor.putString("Divert",
						et2.getText().toString().trim());
				SimDetailsEditor.commit();

			}
		});

		e3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et3.setFocusableInTouchMode(true);
				et3.setClickable(true);
				et3.setFocusable(true);
				et3.setEnabled(true);

				e3.setVisibility(View.GONE);
				s3.setVisibility(View.VISIBLE);

			}
		});

		s3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et3.setFocusable(false);
				et3.setClickable(false);
				et3.setEnabled(false);

				e3.setVisibility(View.VISIBLE);
				s3.setVisibility(View.GONE);

				// Stored under "Cancel".
				SimDetailsEditor.putString("Cancel",
						et3.getText().toString().trim());
				SimDetailsEditor.commit();

			}
		});

		e4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et4.setFocusableInTouchMode(true);
				et4.setClickable(true);
				et4.setFocusable(true);
				et4.setEnabled(true);

				e4.setVisibility(View.GONE);
				s4.setVisibility(View.VISIBLE);

			}
		});

		s4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et4.setFocusable(false);
				et4.setClickable(false);
				et4.setEnabled(false);

				e4.setVisibility(View.VISIBLE);
				s4.setVisibility(View.GONE);
				// Stored under "clearLog".
				SimDetailsEditor.putString("clearLog",
						et4.getText().toString().trim());
				SimDetailsEditor.commit();

			}
		});

		e5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et5.setFocusableInTouchMode(true);
				et5.setClickable(true);
				et5.setFocusable(true);
				et5.setEnabled(true);

				e5.setVisibility(View.GONE);
				s5.setVisibility(View.VISIBLE);

			}
		});

		s5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et5.setFocusable(false);
				et5.setClickable(false);
				et5.setEnabled(false);

				e5.setVisibility(View.VISIBLE);
				s5.setVisibility(View.GONE);

				// Stored under "wipeContact".
				SimDetailsEditor.putString("wipeContact",
						et5.getText().toString().trim());
				SimDetailsEditor.commit();

			}
		});

		e6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et6.setFocusableInTouchMode(true);
				et6.setClickable(true);
				et6.setFocusable(true);
				et6.setEnabled(true);

				e6.setVisibility(View.GONE);
				s6.setVisibility(View.VISIBLE);

			}
		});

		s6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et6.setFocusable(false);
				et6.setClickable(false);
				et6.setEnabled(false);

				e6.setVisibility(View.VISIBLE);
				s6.setVisibility(View.GONE);

				// Stored under "wipeSms", the last of the six keys.
				SimDetailsEditor.putString("wipeSms",
						et6.getText().toString().trim());
				SimDetailsEditor.commit();

			}
		});
	}
}
