package app.level.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MagneticValueView extends View {
    public int magneticValue;
    public Typeface digital_typeface;

    public MagneticValueView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Always throws a NullPointerException.
        throw null;
    }

    public int getMagneticValue() {
        return magneticValue;
    }

    /**
     * Every set invalidates, so setting the same value still redraws.
     */
    public void setMagneticValue(int magneticValue) {
        this.magneticValue = magneticValue;
        invalidate();
    }

    public Typeface getDigital_typeface() {
        return digital_typeface;
    }

    /**
     * The typeface is stored as given, and the view redraws so that the new face takes effect.
     */
    public void setDigital_typeface(Typeface digital_typeface) {
        this.digital_typeface = digital_typeface;
        invalidate();
    }
}
