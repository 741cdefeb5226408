package mivafen.smarttools.Utils;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import mivafen.smarttools.R;

/**
 * Settings of SmartMeasureActivity, kept in the default shared preferences: phone height,
 * building height, whether the building height is included, and the distance unit.
 */
public class SmartMeasurePreference extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.smart_measure_preferences);
    }
}
