/*
 * Activity that inflates the compass layout and looks up the BubbleCircleView with id
 * compass_view.
 */
package mivafen.smarttools;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.level.views.BubbleCircleView;

public class CompassActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        BubbleCircleView compassView = findViewById(R.id.compass_view);


    }
}
