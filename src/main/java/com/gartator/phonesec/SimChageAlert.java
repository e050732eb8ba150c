/*
 * Collects a rescue number typed twice, plus the user's own number and name, and stores them in
 * the shared "simDetails" preferences. It then shows a preview of the default alert text before
 * opening MainActivity. onCreate binds the views and one editor, then action installs the submit
 * handler, which does all checking and saving.
 */
package com.gartator.phonesec;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class SimChageAlert extends ActionBarActivity {
	EditText no,rep_no,myNo,MyName;
	Button submit;
	String Mb,rep_mb,myMobile,Name;
	 SharedPreferences SimDetails;
	 SharedPreferences.Editor SimDetailsEditor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simchange);
		ActionBar actionBar = getSupportActionBar();
    	actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#282828")));
		 no=(EditText)findViewById(R.id.ph);
		 rep_no=(EditText)findViewById(R.id.rep_ph);
		 myNo=(EditText)findViewById(R.id.myNo);
		 MyName=(EditText)findViewById(R.id.myName);
		 submit=(Button)findViewById(R.id.change_pwd);
		 SimDetails = getSharedPreferences("simDetails", MODE_PRIVATE);
		 SimDetailsEditor = SimDetails.edit();
		 action();
	}
	private void action(){
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View btn) {
				// Values are read fresh on each click. Own number and name are trimmed, but the
				// two rescue entries are not.
				Mb = no.getText().toString();
				 rep_mb = rep_no.getText().toString();
				 myMobile = myNo.getText().toString().trim();
				 Name = MyName.getText().toString().trim();
				 if(Mb == null){
					Toast.makeText(getApplicationContext(), "Please sEnter a Valid Mobile No: ", Toast.LENGTH_SHORT).show();
					
				}
				else if(rep_mb==null){

					Toast.makeText(getApplicationContext(), "Please Repeat the Mb No: ", Toast.LENGTH_SHORT).show();
				}
				else if(myMobile==null){
					
					Toast.makeText(getApplicationContext(), "Please Enter your mobile No. ", Toast.LENGTH_SHORT).show();
				}
				
				
				// All four fields, name included, must be non-empty. Otherwise only "Please Fill
				// the Data" is shown and nothing is stored.
				if(!Mb.equals("")&& !rep_mb.equals("")&& !myMobile.equals("")&& !Mb.equals("")&&!rep_mb.equals("")&& !Name.equals("")){

					// The comparison uses the untrimmed texts, so "12345 " and "12345" count as a
					// mismatch, while the saved rescue number is trimmed.
					if(Mb.equals(rep_mb)){
						SimDetailsEditor.putString("rescueNo", Mb.trim());
						SimDetailsEditor.putString("MyNo", myMobile);
						SimDetailsEditor.putString("MyName", Name);
						SimDetailsEditor.putBoolean("status", true);
						// Completing setup resets "msg" to empty, clearing any custom message
						// saved in Simchange_Settings, and switches "status" on again.
						SimDetailsEditor.putString("msg", "");
						SimDetailsEditor.putBoolean("fillstatus", true);
						SimDetailsEditor.commit();
						
						
			             
		             	 Toast.makeText(getApplicationContext(), "Details Saved Successfully ", Toast.LENGTH_SHORT).show();
		             	 // The dialog reuses the custom layout and shows TextView1. Its text is
		             	 // built from the trimmed name and own number, as "...from
		             	 // <name>'s(<number>) handset...".
		             	 final Dialog dialog = new Dialog(SimChageAlert.this);
		             	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		             	dialog.setContentView(R.layout.custom);
		             	TextView textT = (TextView) dialog.findViewById(R.id.TextView1);
		             	textT.setVisibility(View.VISIBLE);
		             	dialog.setTitle("Default Message");
		             	
		             	TextView text = (TextView) dialog.findViewById(R.id.t1);
		             	text.setText("Haii, This sms is from  "+Name+"'s("+myMobile+") handset. Sim Card is changed, Please Confirm his/her Phone is safe.");

		             	Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		             	dialogButton.setOnClickListener(new View.OnClickListener() {
		             		@Override
		             		public void onClick(View v) {
		             			// MainActivity is started and this screen finished, so Back does
		             			// not return to the filled form. The dialog is dismissed first so
		             			// it does not outlive the activity.
		             			Intent intent = new Intent(SimChageAlert.this, MainActivity.class);
					             startActivity(intent);
		             			dialog.dismiss();
		             			finish();
		             		}
		             	});
		             	dialog.show();
		             	
					}
					
					else if(!Mb.equals(rep_mb)){
						Toast.makeText(getApplicationContext(), "Rescue Mobile Numbers not matched ", Toast.LENGTH_SHORT).show();
						// Only the repeat field is cleared, and the other entries stay for another
						// try.
						rep_no.setText("");
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please Fill the Data ", Toast.LENGTH_SHORT).show();
				}
		         

			}
		});
	}
}
