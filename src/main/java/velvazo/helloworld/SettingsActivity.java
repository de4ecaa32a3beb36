package velvazo.helloworld;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen for the preferences the other screens read: full screen, keep screen on, text
 * hints and decimal places.
 */
public class SettingsActivity extends PreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
