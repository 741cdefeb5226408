/*
 * Draws a stroked circle sized to the view with short inward ticks round its edge. onSizeChanged
 * works out the radius, tick length and tick count that onDraw reads, so nothing shows until a
 * size pass has run.
 */
package app.level.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BubbleCircleView extends View {
    public float tickStep, radius;
    public int width, height;
    public int tickCount;
    public Paint circlePaint;

    public BubbleCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(4f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(width / 2f, height / 2f, radius, circlePaint);
        // tickCount ticks, each tickStep long and pointing inward, spaced evenly round from the top.
        for (int i = 0; i < tickCount; i++) {
            // Each tick runs from the top of the circle toward the centre, and then the canvas
            // turns by 360/tickCount degrees. After tickCount turns the total is a full 360, so
            // the canvas ends as it started.
            canvas.drawLine(width / 2f, height / 2f - radius, width / 2f, height / 2f - radius + tickStep, circlePaint);
            canvas.rotate(360f / tickCount, width / 2f, height / 2f);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
        this.width = w;
        // For a 420 by 500 view, radius = 210 - 10 = 200, tickStep = 200 / 20 = 10, and tickCount
        // is also 10.
        radius = Math.min(width, height) / 2f - 10f;
        tickStep = radius / 20f;
        tickCount = (int)tickStep;
        Log.d("HEHHHE", String.valueOf(height) + "------" + width);
    }
}
