/*
 * Receives a broadcast carrying a "referrer" string extra and saves any non-empty value in the
 * app's default shared preferences under "install_referrer", replacing a value saved earlier.
 */
package com.rs.autokiller.pro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return;
		}
		
		String referrer = extras.getString("referrer");
		// Comparing with an empty string ignoring case matches only the empty string, so only null
		// or empty values are rejected.
		if (referrer == null || referrer.equalsIgnoreCase("")) {
			// Not what we expected 
			return;
		} else {
			try {
				// save the referrer.
				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
				Editor editor = sharedPrefs.edit();
				editor.putString("install_referrer", referrer);
				// commit writes synchronously on the receiver's thread, and its boolean result is
				// ignored.
				editor.commit();
			} catch (Exception e) {
				Log.e("AutoKiller PRO", "Problem in InstallReferrerReceiver", e);
			}
		}
	}

}
