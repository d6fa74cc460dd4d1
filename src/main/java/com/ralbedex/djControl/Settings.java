/*
 * Shows the preference screen defined in R.xml.settings and wires its "set_reset" entry so that a
 * click wipes every value in the default shared preferences, shows a short toast, and closes the
 * screen.
 */
package com.ralbedex.djControl;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		
		Preference set_reset = findPreference("set_reset"); 
		
		set_reset.setOnPreferenceClickListener(new OnPreferenceClickListener() { 
			public boolean onPreferenceClick(Preference preference) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				// commit() writes the cleared state synchronously, so it is already stored before
				// the activity finishes.
				prefs.edit().clear().commit();
                djControl.Show_Toast(getApplicationContext(), "Default settings loaded", Toast.LENGTH_SHORT);
                finish();
				return true;
		}
		});
	}

}
