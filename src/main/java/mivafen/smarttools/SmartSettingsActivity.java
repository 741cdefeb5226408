package mivafen.smarttools;

import android.os.Bundle;

import b.b.c.h_2;

/**
 * Only inflates the settings layout; it adds no behavior of its own.
 */
public class SmartSettingsActivity extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_settings);

    }
}
