/*
 * Checks at start-up whether the current SIM's subscriber id matches the one saved in the
 * "simDetails" preferences. On a match the service stops at once. Otherwise sendSMS texts a
 * warning to the stored rescue number and, when one exists, schedules its own stop. Preferences
 * are opened in onCreate, before onStartCommand reads them.
 */
package com.gartator.phonesec;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

public class StartAtBootService extends Service {
	SharedPreferences SimDetails;
	SharedPreferences.Editor SimDetailsEditor;

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not offered; the service works only when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SimDetails = getSharedPreferences("simDetails", MODE_PRIVATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Toast.makeText(this, "Service Destroyed", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Toast.makeText(this, "Service LowMemory", Toast.LENGTH_SHORT).show();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Log.v("StartServiceAtBoot", "StartAtBootService -- onStartCommand()");
		String savedImsi = SimDetails.getString("imsi", "");

		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Gets the subcriber id
		try {
			String imsi = mTelephonyMgr.getSubscriberId();
			String imei = mTelephonyMgr.getDeviceId();
			String simno = mTelephonyMgr.getSimSerialNumber();

			if (imsi != null)
				Log.v("imsi", imsi);
			if (imei != null)
				Log.v("imei", imei);
			if (simno != null)
				Log.v("simno", simno);

			// Only the current id is trimmed before it is compared with the stored string.
			if (imsi.trim().equals(savedImsi)) {
				// Same sim as registered

				stopSelf();

			} else {
				// Different sim has been inserted

				Log.v("sendSMS", "before send sms");
				sendSMS();
				Log.v("sendSMS", "after send sms");
			}

		} catch (Exception e) {
			// Any failure ends up here, including the NullPointerException thrown when
			// getSubscriberId returns null and the trim call runs on it, so the service stops
			// without sending.
			Log.e("sendSMS", "Inside exception", e);
			stopSelf();

		}

		// START_NOT_STICKY: if the system kills the service, it is not recreated until it is
		// started again.
		return START_NOT_STICKY;
	}

	// Method to send sms to the number which is predefined
	public void sendSMS() {

		Log.v("sendSMS", "inside send sms");

		String MyNo = SimDetails.getString("MyNo", "");
		String phoneNumber = SimDetails.getString("rescueNo", "");

		String Name = SimDetails.getString("MyName", "");
		// With no rescue number stored, nothing is sent and no delayed stop is scheduled.
		if (!phoneNumber.equals("")) {

			String defaultmessage = "Haii, This sms is from  "
					+ Name
					+ "'s("
					+ MyNo
					+ ") handset. Sim Card is changed, Please Confirm his/her Phone is safe.";

			Log.v("sendSMS", defaultmessage + " " + phoneNumber);
			String message;

			// A stored "msg" that is blank after trimming falls back to the default text built
			// from "MyName" and "MyNo".
			if (SimDetails.getString("msg", "").trim().equals("")) {
				message = defaultmessage;
			} else {
				message = SimDetails.getString("msg", "").trim();

			}

			// Sending is on unless "status" has been stored as false.
			if (SimDetails.getBoolean("status", true)) {

				SmsManager smsManager = SmsManager.getDefault();
				try {
					// Null sent and delivery intents mean no result is reported; only exceptions
					// thrown by the call are logged.
					smsManager.sendTextMessage(phoneNumber, null, message,
							null, null);

				} catch (Exception ex) {
					Log.e("sendSMS", "sending failed", ex);
				}
				Log.v("sendSMS", "lastline");
			}
			// Stops the service ten minutes later without holding up the main thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					stopSelf();
				}
			}, 10 * 60 * 1000);
		}

	}
}
