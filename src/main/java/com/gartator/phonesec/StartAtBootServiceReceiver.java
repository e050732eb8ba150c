package com.gartator.phonesec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for BOOT_COMPLETED: starts StartAtBootService, which checks the SIM.
 */
public class StartAtBootServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, StartAtBootService.class));
	}
}
