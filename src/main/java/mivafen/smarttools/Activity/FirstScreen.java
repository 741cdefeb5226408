/*
 * Shows activity_first_screen and opens HomeActivity when btn_start is tapped; the screen does
 * nothing else.
 */
package mivafen.smarttools.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import mivafen.smarttools.HomeActivity;
import mivafen.smarttools.R;

/**
 * Opened by Splash_Screen, and by HomeActivity's back: its one button opens HomeActivity.
 */
public class FirstScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so it stays on the back stack beneath HomeActivity,
                // and each tap starts another HomeActivity.
                startActivity(new Intent(FirstScreen.this, HomeActivity.class));
            }
        });
    }
}
