package app.level.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BubbleCircleView extends View {
    public float tickStep, radius;
    public int width, height;
    public int tickCount;

    public BubbleCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Always throws a NullPointerException.
        throw null;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
        this.width = w;
        // Half the smaller side minus a 10 px margin, so a 400x600 view gives a radius of 190. A
        // side under 20 px makes it negative.
        radius = Math.min(width, height) / 2f - 10f;
        // Twenty steps span the radius. A radius of 190 gives a step of 9.5, which the cast
        // truncates to 9.
        tickStep = (float) radius / 20f;
        tickCount = (int)tickStep;
        Log.d("HEHHHE", String.valueOf(height) + "------" + width);
    }
}
