/*
 * Settings screen for the SIM-change alert. It toggles the shared "status" flag, changes the
 * rescue number after checking the current one, and edits the custom alert message, all in the
 * "simDetails" preferences. onCreate loads an ad, binds views and the editor in getIds, then wires
 * the buttons in action. getIds must come before action and before the status read, since both use
 * fields it sets. Two panels, rel2 for the number and rel3 for the message, open from their
 * buttons and close on OK or cancel.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Simchange_Settings extends ActionBarActivity {
	
	Button cn,cmsg,ok2,cancel2,ok3,cancel3,start;
	LinearLayout rel2,rel3;
	EditText ph,newph,repph,msg;
	SharedPreferences SimDetails;
	 SharedPreferences.Editor SimDetailsEditor;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simchange_settings);
		ActionBar actionBar = getSupportActionBar();
    	actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#282828")));
    	actionBar.setDisplayHomeAsUpEnabled(true);
    	getAds();
		getIds();
		action();
		// An absent "status" reads as true, so the button offers "Stop Service" until the flag is
		// stored as false.
		if(SimDetails.getBoolean("status", true)){
			start.setText("Stop Service");
		}
		else{
			start.setText("Start Service");
		}
	}
	private void getAds() {
		AdView adView = (AdView) this.findViewById(R.id.adView1);
		// A default request with no extra targeting. The layout must contain adView1, or the cast
		// result is null.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		// Returning true is what makes the inflated menu appear.
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Take appropriate action for each action item click
		switch (item.getItemId()) {
		// The about dialog reuses the custom layout, shows TextView01, fills t1 and t2, and its OK
		// button only dismisses it.
		case R.id.about_option:

			final Dialog dialog = new Dialog(Simchange_Settings.this);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.custom);
									TextView textT = (TextView) dialog
													.findViewById(R.id.TextView01);
									textT.setVisibility(View.VISIBLE);
									TextView version = (TextView) dialog
													.findViewById(R.id.t1);
									version.setText("  Version - 1.1");
									TextView mail = (TextView) dialog
													.findViewById(R.id.t2);
									mail.setText(" Powered by : Acme Software \n Email:info@acme.example");

									Button dialogButton = (Button) dialog
													.findViewById(R.id.dialogButtonOK);
									dialogButton
													.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(
																		View v) {

															dialog.dismiss();
														}
													});
									dialog.show();

									break;

		// The Up arrow enabled in onCreate arrives here. Finishing returns to whatever screen
		// started this one.
		case android.R.id.home:
			finish();
			break;
		case R.id.help:

			// The help dialog uses the custominfo layout to explain the SMS command formats.
			final Dialog dialog1 = new Dialog(Simchange_Settings.this);
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.setContentView(R.layout.custominfo);
			TextView  textT1 = (TextView) dialog1
					.findViewById(R.id.TextView1);
			textT1.setText(" More Info.");
			TextView message = (TextView) dialog1
					.findViewById(R.id.t1);
			message.setText("             Phone Security is an Android application to control your phone via SMS ."
					+ "Using this app the user can divert calls to any other number when the phone is not with you via SMS  (Only in India),"
					+ " delete contacts, sms and callLogs. This app also helps to find the phone even it is in silent mode."
					+ "When you send an SMS in prescribed format (eg : 12345 FIND) from any other phone to the missing "
					+ "or misplaced phone, your phone  Whistles continuously and strongly allows you to find your phone easily. "
					+ "Moreover it helps to  find your Android phone if it is LOST or STOLEN. When someone changes the SIM card and inserts a new "
					+ "one the app will automatically send a preloaded message from the NEW SIM card to the Rescue number added by the user at the "
					+ "time of registration.It also  gives the basic information of sim card and phone like IMEI number,IMSI number, Sim Number etc. "
					+ " The user should send SMS as per the below format \n\n Call Divert \n Password<space>COMMAND"
					+ "<space>+91xxxxxxxxxx eg: 12345 DIVERT +9194440000xx \n  For all other services \n Password<space>COMMAND  "
					+ "eg: 12345 DELETE_CONTACT \nThe user can change sms COMMANDS at any time \n");
			
			
			
			message.setPadding(5, 5, 5, 5);

			Button dialogButton1 = (Button) dialog1
					.findViewById(R.id.dialogButtonOK);
			dialogButton1
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(
								View v) {

							dialog1.dismiss();
						}
					});
			dialog1.show();
			// falls through to the default handling
			
		default:
			// Help items and any unknown item get the superclass result here rather than a plain
			// true.
			return super.onOptionsItemSelected(item);
		}
		// Only the about and home cases reach this return.
		return true;

	}
	
	public void getIds(){
		cn=(Button)findViewById(R.id.crn);
		cmsg=(Button)findViewById(R.id.cmsg);
		ok2=(Button)findViewById(R.id.ok2);
		ok3=(Button)findViewById(R.id.ok3);
		cancel2=(Button)findViewById(R.id.cancel2);
		cancel3=(Button)findViewById(R.id.cancel3);
		start=(Button)findViewById(R.id.start );
		
		rel2=(LinearLayout)findViewById(R.id.rel2);
		rel3=(LinearLayout)findViewById(R.id.rel3);
		ph=(EditText)findViewById(R.id.current_no);
		newph=(EditText)findViewById(R.id.new_no);
		repph=(EditText)findViewById(R.id.repeat_no);
		msg=(EditText)findViewById(R.id.msg);
		// This is the same preferences file Register and SimChageAlert write, so the rescue number
		// and "msg" read here come from there.
		SimDetails = getSharedPreferences("simDetails", MODE_PRIVATE);
		SimDetailsEditor = SimDetails.edit();
		
		
		
	}
	
	public void action(){
		
		cn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View cn) {
				// Opening either panel hides the other, so only one edit form is visible at a
				// time.
				rel2.setVisibility(View.VISIBLE);
				rel3.setVisibility(View.GONE);
				
				
			}
		});
		start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View st) {
				rel2.setVisibility(View.GONE);
				rel3.setVisibility(View.GONE);
				
				// Reads the current flag (default true), stores the opposite and commits at once.
				// The button label then offers the reverse action.
				if(SimDetails.getBoolean("status", true)){
					SimDetailsEditor.putBoolean("status", false);
					SimDetailsEditor.commit();
					start.setText("StartService");
				}
				else{
					SimDetailsEditor.putBoolean("status", true);
					SimDetailsEditor.commit();
					start.setText("Stop Service");
				}
			}
		});
		cmsg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View cmsg) {
				rel2.setVisibility(View.GONE);
				rel3.setVisibility(View.VISIBLE);
				// Pre-fills the saved message, which is empty if none was saved or setup in
				// SimChageAlert reset it.
				String oldmsg = SimDetails.getString("msg", "");
				
				msg.setText(oldmsg);
			}
		});
		ok2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View ok) {
				String currentno=ph.getText().toString().trim();
				String newno=newph.getText().toString().trim();
				String repeatno=repph.getText().toString().trim();
				String oldno = SimDetails.getString("rescueNo", "");
				// Example: with stored "111", current "111" and new and repeat "222", the number
				// is replaced and the panel closes. With nothing stored, the old value is "", so
				// an empty current field passes.
				if(oldno.equals(currentno) && newno.equals(repeatno)){
					
					SimDetailsEditor.putString("rescueNo", newno);
					SimDetailsEditor.commit();
					Toast.makeText(getApplicationContext(), "Rescue Mobile Number Updated Successfully", Toast.LENGTH_SHORT).show();
					rel2.setVisibility(View.GONE);
				}
				else {
					// The two checks run independently. When both fail, both fields are cleared,
					// two toasts appear, and the panel stays open.
					if (!oldno.equals(currentno)){
						ph.setText("");
						Toast.makeText(getApplicationContext(), "Incorrect Rescue Number ", Toast.LENGTH_SHORT).show();
					}
					if(!newno.equals(repeatno)){
						repph.setText("");
						Toast.makeText(getApplicationContext(), "Numbers Mismatch", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		cancel2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View cancel) {
				rel2.setVisibility(View.GONE);
			}
		});
		
		ok3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View ok) {
				// The trimmed text is saved even when empty, replacing the previous message.
				String newmsg = msg.getText().toString().trim();
				SimDetailsEditor.putString("msg", newmsg);
				SimDetailsEditor.commit();
				Toast.makeText(getApplicationContext(), "Custom Message Saved Successfully", Toast.LENGTH_SHORT).show();
				rel3.setVisibility(View.GONE);
			}
		});
		cancel3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View cancel) {
				// Cancel only hides the panel. Reopening it through cmsg reloads the saved
				// message, discarding unsaved text.
				rel3.setVisibility(View.GONE);
			}
		});
	}
}
