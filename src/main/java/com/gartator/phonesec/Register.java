/*
 * Collects a user name and a password typed twice. On a matching pair it stores a salted PBKDF2
 * hash in a private SQLite table and in the "simDetails" preferences, then opens SimChageAlert.
 * onCreate binds the views and creates one preferences editor. It then calls getSimId, which
 * records the subscriber ID, and register, which installs the submit handler and writes default
 * command words and flags. Both methods commit through that one editor field, so it must exist
 * before either runs.
 */
package com.gartator.phonesec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Register extends ActionBarActivity{
	
	Button submit;
	EditText uname,password,repeatPassword;
	String userName,passWord,repeatpassword;
	SharedPreferences SimDetails;
	SharedPreferences.Editor SimDetailsEditor;
	String imsi;
	
	String DB_NAME = "LoginDetails";
	String TABLE_NAME = "userinfo1";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		ActionBar actionBar = getSupportActionBar();
    	actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#282828")));
		uname=(EditText)findViewById(R.id.username);
		password= (EditText)findViewById(R.id.pwd);
		repeatPassword=(EditText)findViewById(R.id.rep_pwd);
		submit=(Button)findViewById(R.id.change_pwd);
		// SimChageAlert and Simchange_Settings open the same "simDetails" file, so keys written
		// here are read there.
		SimDetails = getSharedPreferences("simDetails", MODE_PRIVATE);
		SimDetailsEditor = SimDetails.edit();
		getSimId();
		register();
	}
	public void getSimId(){
		
		
		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) getSystemService( TELEPHONY_SERVICE );
		try{
			// If getSubscriberId returns null, trim throws a NullPointerException. The catch turns
			// that into the same toast as any other failure, and no "imsi" key is written.
			imsi=mTelephonyMgr.getSubscriberId();
			SimDetailsEditor.putString("imsi", imsi.trim());
			SimDetailsEditor.commit();
		}
		catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Please Ensure Simcard is Properly Inserted", Toast.LENGTH_LONG).show();
		}
	}
	private void register(){
	
	// The else-if chain shows at most one toast, for the first empty field. The save below runs
	// only when all three fields are non-empty and equal.
	submit.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			userName= uname.getText().toString();
			passWord= password.getText().toString();
			repeatpassword=repeatPassword.getText().toString();
			if(userName.equals("")){
				Toast.makeText(getApplicationContext(), "Please Enter UserName ", Toast.LENGTH_SHORT).show();
				
			}
			else if(passWord.equals("")){
				Toast.makeText(getApplicationContext(), "Please sEnter a Valid Password ", Toast.LENGTH_SHORT).show();
			}
			else if(repeatpassword.equals("")){

				Toast.makeText(getApplicationContext(), "Please Repeat the Password ", Toast.LENGTH_SHORT).show();
			}
			// Example: password "abc" with repeat "" shows the "Please Repeat" toast, fails this
			// test, and then reaches the mismatch branch, which shows a second toast and clears
			// the repeat field.
			if(!userName.equals("")&& !passWord.equals("")&& !repeatpassword.equals("")&&passWord.equals(repeatpassword)){

				 // Only a salted PBKDF2 hash of the password is kept, as Base64 "salt:hash".
				 byte[] salt = new byte[16];
				 new SecureRandom().nextBytes(salt);
				 String passwordHash;
				 try {
					 // Example: the 16 salt bytes become 24 Base64 characters and the 256-bit key
					 // (32 bytes) becomes 44, so the stored value is 69 characters with the colon.
					 // NO_WRAP keeps line breaks out. Checking a password needs the same salt,
					 // 10000 iterations and key length.
					 passwordHash = Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
							 .generateSecret(new PBEKeySpec(passWord.toCharArray(), salt, 10000, 256)).getEncoded(), Base64.NO_WRAP);
				 } catch (GeneralSecurityException e) {
					 // A missing algorithm becomes an unchecked exception, so the click ends
					 // before anything is written.
					 throw new RuntimeException(e);
				 }
				 SQLiteDatabase db = openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
	             // The table has no key, so each successful submit inserts another row, even for a
	             // repeated user name.
	             db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "( UserName VARCHAR,Password VARCHAR)");
	             // Bound arguments keep the typed text out of the SQL string itself.
	             db.execSQL("INSERT INTO " + TABLE_NAME + " values(?,?)", new Object[] { userName, passwordHash });
	             db.close();
	             
	             SimDetailsEditor.putString("username", userName);
	             SimDetailsEditor.putString("password", passwordHash);
	             SimDetailsEditor.putBoolean("status", true);
	             SimDetailsEditor.commit();
	             

             	 Toast.makeText(getApplicationContext(), "Details Saved Successfully ", Toast.LENGTH_SHORT).show();
	             Intent intent = new Intent(Register.this, SimChageAlert.class);
	             startActivity(intent);
	             // Finishing removes this screen, so Back from SimChageAlert does not return to
	             // the form.
	             finish();
			}
			else if(!passWord.equals(repeatpassword)){
				Toast.makeText(getApplicationContext(), "PassWord Mismatch ", Toast.LENGTH_SHORT).show();
				repeatPassword.setText("");
			}

		}
	});

	// These writes run on every creation of this screen, right after the listener is set. They
	// overwrite any stored command words and all six status flags with their defaults each time
	// Register opens.
	SimDetailsEditor.putString("Divert","DIVERT");
	SimDetailsEditor.putString("Cancel","CANCEL");
	SimDetailsEditor.putString("findPhone","FIND");
	SimDetailsEditor.putString("clearLog","CLEAR_LOG");
	SimDetailsEditor.putString("wipeSms","WIPE_SMS");
	SimDetailsEditor.putString("wipeContact","WIPE_CONTACT");
	
	SimDetailsEditor.putBoolean("status", true);
	SimDetailsEditor.putBoolean("status1", true);
	SimDetailsEditor.putBoolean("status2", true);
	SimDetailsEditor.putBoolean("status3", true);
	SimDetailsEditor.putBoolean("status4", true);
	SimDetailsEditor.putBoolean("status5", true);
	SimDetailsEditor.commit();
	
}
}
