/*
 * Draws a gauge with a fixed circle, a rounded header bar with a gray rim, and a thick arc that
 * grows clockwise from the top by the sweep angle. setMagnetSweepAngle stores the angle and calls
 * invalidate, which schedules onDraw to redraw the arc at that angle and in a colour chosen from
 * it. onMeasure asks for a height equal to the resolved width.
 */
package app.level.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.TiltReading;

public class MagnetSweepView extends View {
    public RectF headerRect;
    public RectF shadowRect;
    public RectF centerRect;
    public RectF arcRect;
    public int magnetSweepAngle = 0;
    public Paint circlePaint, shadowPaint, headerPaint, arcPaint;
    public TiltReading sensorValue = new TiltReading();
    public MagnetSweepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onDraw(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        Point center = new Point(viewWidth / 2, viewHeight / 2);
        int circleWH = 400; // half the width and height of the center rect

        // All geometry is rebuilt on every draw from the current size, so it follows size changes
        // without any work in onSizeChanged.
        centerRect = new RectF(center.x - circleWH,  center.y - circleWH,
                center.x + circleWH, center.y + circleWH);

        int headerInset = 20;
        int shadowGap = 2;
        int paintCornerRadius = 400;
        // The header spans the width less 20 px on each side, from y = 60 down to one eighth of
        // the view's height.
        headerRect = new RectF(headerInset, headerInset + 40, viewWidth - headerInset, viewHeight /8);
        // The shadow sticks out 2 px at the sides and bottom and 4 px at the top, and it is drawn
        // before the header, so it shows as a gray rim round it.
        shadowRect = new RectF(headerRect.left - shadowGap, headerRect.top - 2 * shadowGap,
                headerRect.right + shadowGap, headerRect.bottom + shadowGap);
        Path arcPath = new Path();
        new Path();
        // A half-size of 425 puts the arc 25 px outside the 400 circle, so the 20 px arc stroke,
        // spanning 415 to 435, clears the circle's 4 px stroke.
        arcRect = new RectF(center.x - 425,  center.y - 425, center.x + 425, center.y + 425);
        // A start angle of 270 is the top, and a positive sweep goes clockwise, so a sweep of 90
        // draws a quarter arc from the top to the right side.
        arcPath.addArc(arcRect, 270, getMagnetSweepAngle());
       canvas.drawCircle(center.x, center.y, paintCornerRadius, circlePaint);


        // With a half-size of 400 and a corner radius of 400, this round rect is itself a circle
        // on the same centre as the one above.
        canvas.drawRoundRect(centerRect, paintCornerRadius, paintCornerRadius, circlePaint);
        canvas.drawRoundRect(shadowRect, paintCornerRadius, paintCornerRadius, shadowPaint);
        canvas.drawRoundRect(headerRect, paintCornerRadius, paintCornerRadius, headerPaint);
       // The arc is red above 69 degrees and green otherwise, so 70 draws red and 69 draws green.
       if (getMagnetSweepAngle() > 69)
        arcPaint.setColor(Color.parseColor("#ff0000"));
       else
           arcPaint.setColor(Color.parseColor("#00ff00"));
       canvas.drawPath(arcPath, arcPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Try for a width based on our minimum
        int minw = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();

        int w = resolveSizeAndState(minw, widthMeasureSpec, 1);

        // Whatever the width ends up being, ask for a height equal to it
        int minh = MeasureSpec.getSize(w) + getPaddingBottom() + getPaddingTop();
        int h = resolveSizeAndState(MeasureSpec.getSize(w), heightMeasureSpec, 0);

        setMeasuredDimension(w, h);
    }

    public TiltReading getSensorValue() {
        return sensorValue;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The paints are built here rather than in the constructor, so they exist only once the
        // view is attached, and onDraw reads all four of them.
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(4f);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.GRAY);
        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerPaint.setColor(Color.WHITE);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(20f);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public int getMagnetSweepAngle() {
        return magnetSweepAngle;
    }

    public void setMagnetSweepAngle(int magnetSweepAngle) {
        this.magnetSweepAngle = magnetSweepAngle;
        invalidate();
    }
}
