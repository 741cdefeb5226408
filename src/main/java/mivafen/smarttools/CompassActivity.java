package mivafen.smarttools;

import android.os.Bundle;

import b.b.c.h_2;

import app.level.views.BubbleCircleView;

/**
 * Only inflates the compass layout and looks up its view.
 */
public class CompassActivity extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        BubbleCircleView compassView = (BubbleCircleView) findViewById(R.id.compass_view);


    }
}
