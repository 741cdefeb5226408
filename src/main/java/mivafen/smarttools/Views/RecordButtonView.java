/*
 * Draws a record button whose look depends on one flag: a ring with a red dot when idle and a red
 * rounded square when recording. setRecording flips the flag and redraws.
 */
package mivafen.smarttools.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RecordButtonView extends View {
    public boolean recording = false;
    public Rect bounds;
    public Paint ringPaint;
    public Paint fillPaint;

    public RecordButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initPaints();
    }

    public void initPaints() {
        fillPaint = new Paint();
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);

        ringPaint = new Paint();
        ringPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10f);

        bounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The button sits at a fixed place from (10, 10) to (100, 100), centre (55, 55),
        // regardless of the view size.
        bounds.left = 10;
        bounds.top = 10;
        bounds.right = 100;
        bounds.bottom = 100;

        // A 40-pixel square, 35 to 75 on each axis, used only in the recording state.
        RectF rect = new RectF(bounds.centerX() - 20, bounds.centerY() - 20, bounds.centerX() + 20, bounds.centerY() + 20);
        // A radius of 40 with a 10-pixel stroke paints the ring from 35 to 45 pixels out; the
        // 30-pixel dot leaves a 5-pixel gap inside it.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), 40, ringPaint);

        if (!recording) {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), 30, fillPaint);
        } else {
            // Corner radius 10 on the 40-pixel square.
            canvas.drawRoundRect(rect, 10, 10, fillPaint);
        }

    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        invalidate();
    }
}
