/*
 * Draws a viewfinder overlay: a 700-pixel square frame centred on the view, a dark tint over
 * everything outside it, a crosshair at its centre, and a green level bar along its bottom edge. A
 * white marker on that bar slides sideways with the tilt roll. Callers obtain the shared
 * TiltReading through getSensorValue and update its roll in place. onDraw reads that roll on each
 * frame and then calls postInvalidate, so the view keeps redrawing and follows the reading without
 * further calls. The height and distance setters store their values, and they and the angle
 * setters request a redraw.
 */
package mivafen.smarttools.Views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.core.TiltReading;

import java.text.DecimalFormat;

import mivafen.smarttools.R;

public class SmartMeasureView extends View
{
    /**
     * Recomputed from the canvas size at the start of every onDraw.
     */
    public int centerX;
    public int centerY;
    /**
     * These four pixel sizes are set in onSizeChanged and read by onDraw.
     */
    public int halfSize;
    public Paint shadowPaint;
    public Paint framePaint;
    public Paint tickPaint;
    public Paint textBoldPaint;
    public Paint textPaint;
    public Paint greenFillPaint;
    public Paint whiteFillPaint;
    public Paint markerPaint;
    public Paint circlePaint;
    public Paint gradientStrokePaint;
    public Paint outlinePaint;
    public Paint redPaint;
    public Shader gradientShader;
    public int tickOuter;
    public int tickInner;
    public int tickOffset;
    /**
     * Allocated once in the constructor and refilled on every frame, so drawing creates no new
     * Rect objects.
     */
    public Rect centerRect;
    public Rect leftRect;
    public Rect rightRect;
    public Rect topRect;
    public Rect bottomRect;
    public Rect targetRect;
    public double objectHeight = 0.0;
    public double objectDistance = 0.0;
    /**
     * Final and returned by getSensorValue, so callers update this instance in place; onDraw
     * reads its roll on every frame.
     */
    public final TiltReading sensorValue;


    public SmartMeasureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new DecimalFormat("#.###");
        sensorValue = new TiltReading();
        // All paints and rects are created only when attrs is non-null; otherwise they stay null.
        if (attrs != null) {

            Resources res = getResources();

            shadowPaint = new Paint();
            shadowPaint.setColor(Color.parseColor("#6D000000"));
            shadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            shadowPaint.setStyle(Paint.Style.FILL);
            framePaint = new Paint();
            framePaint.setColor(Color.WHITE);
            framePaint.setStrokeWidth(10);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            tickPaint = new Paint();
            tickPaint.setColor(Color.GRAY);
            tickPaint.setStrokeWidth(4);
            tickPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            tickPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textBoldPaint = new Paint();
            textBoldPaint.setColor(Color.WHITE);
            textBoldPaint.setTextSize(res.getDimension(R.dimen.sdp40));
            textBoldPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textBoldPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint = new Paint();
            textPaint.setColor(Color.LTGRAY);
            textPaint.setTextSize(res.getDimension(R.dimen.sdp22));
            textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            Shader grad = new LinearGradient(1, 0, 0, 0, Color.parseColor("#c6ff00"), Color.parseColor("#c6ff00"), Shader.TileMode.MIRROR);
            greenFillPaint= new Paint();
            greenFillPaint.setColor(Color.parseColor("#c6ff00"));
            // setAlpha after setColor replaces the colour's alpha with 150 of 255, which leaves
            // the band partly see-through.
            greenFillPaint.setAlpha(150);
            greenFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            greenFillPaint.setStyle(Paint.Style.FILL);

            whiteFillPaint= new Paint();
            whiteFillPaint.setColor(Color.WHITE);
            whiteFillPaint.setAlpha(255);
            whiteFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            whiteFillPaint.setStyle(Paint.Style.FILL);

            markerPaint= new Paint();
            markerPaint.setColor(Color.parseColor("#0FA3FF"));
            markerPaint.setAlpha(255);
            markerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            markerPaint.setStyle(Paint.Style.FILL);

            markerPaint= new Paint();
            markerPaint.setColor(Color.parseColor("#15C21C"));
            markerPaint.setAlpha(255);
            markerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            markerPaint.setStyle(Paint.Style.FILL);

            redPaint= new Paint();
            redPaint.setColor(Color.parseColor("#E22215"));
            redPaint.setAlpha(255);
            redPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            redPaint.setStyle(Paint.Style.FILL);

            grad = new RadialGradient(300, 300,300, Color.parseColor("#7de7ff"), Color.parseColor("#ffffff"), Shader.TileMode.MIRROR);
            circlePaint= new Paint();
            circlePaint.setColor(Color.parseColor("#0FA3FF"));
            circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setShader(grad);
            circlePaint.setAlpha(255);
            gradientShader = new LinearGradient(0, 200, 200, 0, Color.parseColor("#FF536976"), Color.parseColor("#FF292E49"), Shader.TileMode.MIRROR);

            gradientStrokePaint= new Paint();
            gradientStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            gradientStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            gradientStrokePaint.setColor(Color.parseColor("#c6ff00"));
            gradientStrokePaint.setShader(gradientShader);
            gradientStrokePaint.setStrokeWidth(10);

            outlinePaint= new Paint();
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            outlinePaint.setColor(Color.parseColor("#211E2E"));
            outlinePaint.setStrokeWidth(10);

            BitmapFactory.decodeResource(getResources(), R.drawable.tree);

            centerRect = new Rect();
            rightRect = new Rect();
            leftRect = new Rect();
            topRect = new Rect();
            bottomRect = new Rect();
            targetRect = new Rect();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        // These sizes are fixed regardless of w and h. A halfSize of 350 gives a 700-pixel frame,
        // tickOffset 100 sets the green band's height and side inset, and tickInner 60 and
        // tickOuter 30 bound the crosshair arms.
        halfSize=350;
        tickOffset=100;
        tickInner=60;
        tickOuter=30;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Example: a 1080 x 1920 canvas gives a centre of 540,960, so centerRect spans x 190 to
        // 890 and y 610 to 1310.
        centerX = canvas.getWidth() / 2;
        centerY = canvas.getHeight() / 2;
        Resources res = getResources();
        float x;
        float y;

        centerRect.left = centerX - halfSize;
        centerRect.right = centerX + halfSize;
        centerRect.top = centerY - halfSize;
        centerRect.bottom = centerY + halfSize;

        // The four shadow rects cover the area outside centerRect without overlapping. The left
        // and right strips run full height, and the top and bottom ones are limited to the frame's
        // width. In the example, left is x 0 to 190, right is x 890 to 1080, top is y 0 to 610 and
        // bottom is y 1310 to 1920.
        leftRect.left = 0;
        leftRect.top = 0;
        leftRect.right = centerX - halfSize;
        leftRect.bottom = canvas.getHeight();

        rightRect.left = centerX + halfSize;
        rightRect.top = 0;
        rightRect.right = canvas.getWidth();
        rightRect.bottom = canvas.getHeight();

        topRect.left = centerX - halfSize;
        topRect.top = 0;
        topRect.right = centerX + halfSize;
        topRect.bottom = centerY - halfSize;

        bottomRect.left = centerX - halfSize;
        bottomRect.top = centerY + halfSize;
        bottomRect.right = centerX + halfSize;
        bottomRect.bottom = canvas.getHeight();

        RectF angleRect = new RectF(leftRect.centerX()-tickOffset, leftRect.centerY()+80, leftRect.centerX()+tickOffset, leftRect.centerY()+ (leftRect.centerY()/2)-40);

//draw offset area


        targetRect.left = centerX - (halfSize-tickOffset);
        // The band is inset by tickOffset at each side and fills the bottom tickOffset of the
        // frame. It is 500 wide and 100 tall, which in the example means x 290 to 790 and y 1210
        // to 1310.
        targetRect.right = centerX +(halfSize-tickOffset);
        targetRect.bottom = centerY +(halfSize);
        targetRect.top = centerY + (halfSize-tickOffset);
        canvas.drawRect(targetRect, greenFillPaint);


//draw the marker
        canvas.drawLine(targetRect.centerX()-(tickOffset), targetRect.top, targetRect.centerX()-tickOffset, targetRect.bottom, tickPaint);
        // With the line above and the two below, this draws pairs of full-height ticks 10 px
        // apart, at 100 and 110 px on either side of the band's centre.
        canvas.drawLine(targetRect.centerX()+tickOffset, targetRect.top, targetRect.centerX()+tickOffset, targetRect.bottom, tickPaint);
        canvas.drawLine(targetRect.centerX()-(tickOffset+10), targetRect.top, targetRect.centerX()-(tickOffset+10), targetRect.bottom, tickPaint);
        canvas.drawLine(targetRect.centerX()+tickOffset+10, targetRect.top, targetRect.centerX()+tickOffset+10, targetRect.bottom, tickPaint);

        //shift the circle along the bar by the roll angle
        double roll=sensorValue.roll;

        // cos(90 minus roll) equals sin(roll), so the marker shifts by width/2.3 times sin(roll).
        // With a width of 500, roll 0 keeps it centred and roll 30 moves it 217.4 times 0.5, about
        // 108.7 px to the left. Roll 90 moves it the full 217.4 px, so its 30-px circle still ends
        // inside the 250-px half width. Negative roll moves it to the right.
        double marker_offset_x = targetRect.width() / 2.3 * (float) Math.cos(Math.toRadians(90.0 - roll));
        x = (float) (targetRect.centerX() - marker_offset_x);
        // The marker sits at the band's vertical centre, which is 1260 in the example.
        y=targetRect.centerY();

        canvas.drawCircle(x,y, 30, whiteFillPaint);




        // The shading is drawn after the band and the marker but does not cover them, because they
        // lie inside centerRect and no shadow rect overlaps it.
        canvas.drawRect(leftRect, shadowPaint);
        canvas.drawRect(rightRect, shadowPaint);
        canvas.drawRect(topRect, shadowPaint);
        canvas.drawRect(bottomRect, shadowPaint);
        // The 10-px frame stroke straddles the edge of centerRect, so about 5 px of it overlaps
        // the bottom of the band.
        canvas.drawRect(centerRect, framePaint);

        //fixed displayed for crosshair
        canvas.drawLine(centerRect.centerX(), centerRect.centerY() - tickInner, centerRect.centerX(), centerRect.centerY() - tickOuter, tickPaint);
        // With the line above and the two below, this gives four crosshair arms running from 30 to
        // 60 px out from the frame centre, leaving an open middle around a 5-px dot.
        canvas.drawLine(centerRect.centerX(), centerRect.centerY() + tickInner, centerRect.centerX(), centerRect.centerY() + tickOuter, tickPaint);
        canvas.drawLine(centerRect.centerX() - tickInner, centerRect.centerY(), centerRect.centerX() - tickOuter, centerRect.centerY(), tickPaint);
        canvas.drawLine(centerRect.centerX() + tickInner, centerRect.centerY(), centerRect.centerX() + tickOuter, centerRect.centerY(), tickPaint);
        canvas.drawCircle(centerRect.centerX(), centerRect.centerY(), 5, tickPaint);

        // Requesting another frame from inside onDraw keeps the view redrawing for as long as it
        // is shown, so roll changes appear without the caller invalidating. Without this call the
        // marker would stay still until some other redraw happened.
        postInvalidate();
    }

    /*    ------------------------------------------------------------------
          Get height value
     */

    public double getObj_height() {
        return objectHeight;
    }

    /*    ------------------------------------------------------------------
          Set height value
     */

    public void setObj_height(double height)
    {

        // The value is kept for getObj_height, and invalidate schedules a redraw.
        objectHeight= height;

        invalidate();
    }

    public void setObj_distance(double distance)
    {
        // The value is kept for getObj_distance, and invalidate schedules a redraw.
        objectDistance=distance;
        invalidate();
    }
    public double getObj_distance() {
        return objectDistance;
    }

    public void setElevationAngle(double angle)
    {

        invalidate();
    }

    public void setDepressionAngle(double angle)
    {
        invalidate();
    }

    public void setAngleFreeze(boolean freeze)
    {
        invalidate();
    }

    public TiltReading getSensorValue(){
        return sensorValue;
    }


}
