/*
 * Draws a fixed green crosshair, a red crosshair turned by the tilt direction, and the angle as
 * text at the view centre. Callers update the TiltReading from getSensorValue. Both red-line paths
 * invalidate at the end of each draw unless frozen, so the view keeps redrawing. Touch handling
 * sets redLinesCenter to false and stores the pivot that the off-centre path uses.
 */
package mivafen.smarttools.Views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.core.TiltReading;

import mivafen.smarttools.R;

/**
 * The green cross stays fixed at the view centre. The red cross rotates by sensorValue.tiltDirection,
 * around the centre until the first touch and around the last touch point after that.
 */
public class MivaFenView extends View {

    public boolean frozen = false;
    public Paint greenLinePaint, redLinePaint;
    public Paint angleTextPaint;
    public int touchX, touchY, viewHeight, viewWidth;
    public float angle;
    public final TiltReading sensorValue = new TiltReading();
    public boolean horizontalLineHidden = false;
    public boolean greenXAxisHidden = false;
    public boolean greenYAxisHidden = false;
    /**
     * True until a touch DOWN or MOVE; setRedLinesCenter(true) returns to the centred pivot while
     * keeping the stored touch point.
     */
    public boolean redLinesCenter = true;

    /**
     * Both constructors build the same paints, so the view works whether it is created in code or
     * inflated.
     */
    public MivaFenView(Context context) {
        super(context);
        initPaints();
    }

    public MivaFenView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
    }

    public void initPaints() {
        Resources resources = getResources();
        //Green Lines
        greenLinePaint = new Paint();
        greenLinePaint.setColor(Color.GREEN);
        greenLinePaint.setStyle(Paint.Style.STROKE);
        greenLinePaint.setStrokeWidth(5);
        greenLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //Red Lines
        redLinePaint = new Paint();
        redLinePaint.setColor(Color.RED);
        redLinePaint.setStyle(Paint.Style.STROKE);
        redLinePaint.setStrokeWidth(5);
        redLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        angleTextPaint = new Paint();
        angleTextPaint.setColor(Color.WHITE);
        angleTextPaint.setStyle(Paint.Style.FILL);
        angleTextPaint.setTextSize(resources.getDimension(R.dimen.sdp40));
        angleTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        angleTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGreenLines(canvas);
        if(redLinesCenter) {
            drawRedLines(canvas);
        }
        else {
            double rawAngle = sensorValue.tiltDirection;
            if (rawAngle < 0)
                angle = (float) normalizeAngle(rawAngle);
            angle = sensorValue.tiltDirection;
            //Red Lines around the touch point
            canvas.save();
            // Line ends reach the width plus the height past the touch point on each side, further
            // than any corner, so the rotated lines still span the view.
            canvas.rotate(angle, touchX, touchY);
            // Only the line that is horizontal before rotation can be hidden; the vertical red
            // line below always draws.
            if (!horizontalLineHidden)
                canvas.drawLine(touchX - getWidth() - getHeight(), touchY + 0, touchX + getWidth() + getHeight(), touchY + 0, redLinePaint);
            canvas.drawLine(touchX + 0, touchY - getWidth() - getHeight(), touchX + 0, touchY + getWidth() + getHeight(), redLinePaint);
            canvas.restore();
            if (!frozen)
                invalidate();
        }
        canvas.save();
        canvas.rotate(0, viewWidth / 2, viewHeight / 2);
        double rawAngle = sensorValue.tiltDirection;
        // Negative directions pass through normalizeAngle before display, so -30 is shown as
        // 150.0.
        angle = rawAngle < 0 ? (float) normalizeAngle(rawAngle) : (float) rawAngle;
        // The colour test uses the raw direction, so a displayed 150.0 that came from -30 is still
        // drawn in white.
        angleTextPaint.setColor(sensorValue.tiltDirection >= 90 ? Color.BLACK : Color.WHITE);
        // With the default left alignment, drawText starts the string at the centre point, so the
        // text extends right of centre with its baseline on the horizontal green line.
        canvas.drawText(String.valueOf(angle) + "°", viewWidth / 2, viewHeight / 2, angleTextPaint);
        canvas.restore();
    }

    /**
     * Adds 360 and then subtracts 180, a net shift of +180: -30 becomes 150 and -180 becomes 0.
     */
    public double normalizeAngle(double newAngle) {
        newAngle += 360.0;
        return newAngle - 180.0;

    }

    public TiltReading getSensorValue() {
        return sensorValue;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // drawRedLines and the angle text pivot on these stored sizes, while the lines themselves
        // use getWidth and getHeight.
        viewWidth = w;
        viewHeight = h;
        Log.d("WIDTH&HEIGHT", w + "," + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN, MOVE and CANCEL record the touch point; DOWN and MOVE also leave centred mode.
        // Returning true consumes every event, so MOVE events keep arriving.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                redLinesCenter = false;
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                Point p = new Point(touchX, touchY);
                Log.d("motionEvent_m", touchX + "," + touchY + "--->" + p.x);
                break;
            case MotionEvent.ACTION_DOWN:
                redLinesCenter = false;
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                Log.d("motionEvent_d", touchX + "," + touchY);
                break;
            case MotionEvent.ACTION_UP:
                Log.d("motionEvent_u", touchX + "," + touchY);
                break;
            case MotionEvent.ACTION_CANCEL:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                Log.d("motionEvent_c", touchX + "," + touchY);
                break;
        }
        // Requests a redraw for every event, including UP, even while frozen.
        postInvalidate();
        return true;
    }

    /**
     * Hides the red line that is horizontal before rotation, in both red-line paths; the green
     * axes have their own setters.
     */
    public void setYaxishide(boolean hidden) {
        this.horizontalLineHidden = hidden;
        invalidate();
    }

    public void setGreenLinesXaxishide(boolean hidden) {
        this.greenXAxisHidden = hidden;
        invalidate();
    }

    public void setGreenLinesYaxishide(boolean hidden) {
        this.greenYAxisHidden = hidden;
        invalidate();
    }

    /**
     * Draws the green cross with no rotation: a horizontal line across the full width at
     * mid-height and a vertical line at mid-width, each skipped when its flag is set.
     */
    public void drawGreenLines(Canvas canvas) {
        canvas.save();
        //Green Lines Horizontal
        if(!greenXAxisHidden) {
            canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, greenLinePaint);
        }

        //Green Lines Vertical
        if (!greenYAxisHidden)
            canvas.drawLine(getWidth() / 2, 0 + -viewHeight, getWidth() / 2, getHeight(), greenLinePaint);
        canvas.restore();
    }

    public void setRedLinesCenter(boolean redLinesCenter) {
        this.redLinesCenter = redLinesCenter;
        invalidate();
    }

    public void drawRedLines(Canvas canvas) {
        double rawAngle = sensorValue.tiltDirection;
        if (rawAngle < 0)
            angle = (float) normalizeAngle(rawAngle);
        angle = sensorValue.tiltDirection;
        //Red Lines
        canvas.save();
        // Rotation is about the centre stored by onSizeChanged, in degrees, with positive values
        // turning clockwise as Canvas.rotate does.
        canvas.rotate(sensorValue.tiltDirection, viewWidth / 2, viewHeight / 2);
        // The vertical line reaches one view height past the top and the bottom so it still covers
        // the view when rotated.
        canvas.drawLine(getWidth() / 2, 0 + -viewHeight, getWidth() / 2, getHeight() + viewHeight, redLinePaint);
        // Extending one view height past each side gives a half-length of width / 2 + height, at
        // least the half-diagonal, so the turned line still crosses the whole view; a 1080 by 1920
        // view draws it from -1920 to 3000.
        if (!horizontalLineHidden)
            canvas.drawLine(0 + -getHeight(), getHeight() / 2, (float) getWidth() + getHeight(), getHeight() / 2, redLinePaint);
        canvas.restore();
        if(!frozen)
            invalidate();

    }
}
