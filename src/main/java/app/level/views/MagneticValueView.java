/*
 * Shows one integer centred in the view in a typeface that can be set. Each setter stores its
 * value and calls invalidate, so the next onDraw shows the new value.
 */
package app.level.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MagneticValueView extends View {
    public int magneticValue;
    public Typeface digitalTypeface;
    public Paint textPaint;

    public MagneticValueView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(120f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The value is drawn centred in the digital typeface.
        textPaint.setTypeface(digitalTypeface);
        // The CENTER alignment does the horizontal centring, but the y coordinate is the text
        // baseline, so the digits sit above the vertical middle rather than on it.
        canvas.drawText(String.valueOf(magneticValue), getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    public int getMagneticValue() {
        return magneticValue;
    }

    public void setMagneticValue(int magneticValue) {
        this.magneticValue = magneticValue;
        invalidate();
    }

    public Typeface getDigitalTypeface() {
        return digitalTypeface;
    }

    public void setDigitalTypeface(Typeface digitalTypeface) {
        this.digitalTypeface = digitalTypeface;
        invalidate();
    }
}
