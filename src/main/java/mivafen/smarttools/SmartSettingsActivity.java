/*
 * Shows the settings layout when the screen is created and does nothing more on its own.
 */
package mivafen.smarttools;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SmartSettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_settings);

    }
}
