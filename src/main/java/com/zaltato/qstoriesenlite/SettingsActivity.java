package com.zaltato.qstoriesenlite;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The "sound" and "movie" settings, kept in the default shared preferences that StoryView reads.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tapping the first item turns "sound" off, and MainActivityTest relies on that order.
		addPreferencesFromResource(R.xml.preferences);
	}
}
