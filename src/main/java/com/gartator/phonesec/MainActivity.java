/*
 * Start screen: it sends the user to Register until setup has finished, and otherwise shows two
 * buttons that open the SIM-change settings and the SMS command words. Setup state is read from
 * the private "simDetails" preferences, which the other screens also write.
 */
package com.gartator.phonesec;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

public class MainActivity extends ActionBarActivity {
	Button simSettings,smsCommands;
	SharedPreferences SimDetails;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MODE_PRIVATE keeps the file readable only by this app. The key "fillstatus" defaults to
		// false, so a fresh install goes to Register.
		SimDetails = getSharedPreferences("simDetails", MODE_PRIVATE);
		// Setup is finished once SimChageAlert has saved the rescue details.
		if(!SimDetails.getBoolean("fillstatus", false)){
			startActivity(new Intent(MainActivity.this, Register.class));
			// finish drops this screen from the back stack, and return skips the layout and button
			// wiring for the closing activity.
			finish();
			return;
		}
		setContentView(R.layout.activity_main);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#282828")));
		simSettings=(Button)findViewById(R.id.simchange_settings);
		smsCommands=(Button)findViewById(R.id.sms_commands);
		simSettings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Simchange_Settings.class));
			}
		});
		smsCommands.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, SmsCommands.class));
			}
		});
	}
}
