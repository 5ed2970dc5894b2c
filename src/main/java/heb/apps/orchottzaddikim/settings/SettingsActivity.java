/*
 * Shows the preference screen inflated from R.xml.settings, whose chosen text size
 * ShowTextActivity reads back.
 */
package heb.apps.orchottzaddikim.settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import heb.apps.orchottzaddikim.R;

/** The settings screen: the size of the book's text. */
public class SettingsActivity extends PreferenceActivity {
	/**
	 * Must equal the key used in the settings XML; ShowTextActivity parses its value as a float.
	 */
	public final static String KEY_TEXT_SIZE = "text_size";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
