/*
 * Draws a spirit level: a shaded circle with a crosshair, a vertical side bar and a horizontal top
 * bar, each with a red dot placed from the pitch and roll in sensorValue, plus rotated X and Y
 * angle labels. Callers write tilt into the TiltReading returned by getSensorValue. onDraw
 * rebuilds the whole layout from the stored view size on every frame and keeps redrawing itself
 * until frozen. Paints and rects are built once in the constructor and only reconfigured while
 * drawing. setShaderRadius changes the band width of the circle's gradient, and the change shows
 * because the gradient is rebuilt on each draw.
 */
package mivafen.smarttools.Views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import app.core.TiltReading;
import app.level.views.ShaderRadiusTimer;

import mivafen.smarttools.R;

public class BubbleLevelView extends View {
    public int viewWidth, viewHeight;
    public Paint bubbleFillPaint, barFillPaint, majorTickPaint, minorTickPaint, redFillPaint, crosshairPaint;
    public Paint primaryTextPaint, secondaryTextPaint, gridLinePaint, borderPaint, pointerPaint, dotPaint;
    public Resources resources;
    /**
     * Recreated in every onDraw because they depend on the current layout and on shaderRadius.
     */
    public Shader centerGradient, ringGradient, barGradient;
    public boolean frozen = false;
    /**
     * Layout values that onDraw recomputes at the start of every frame from viewWidth, viewHeight
     * and dimension resources; read before the first draw they are 0.
     */
    public int margin, spacing, bubbleRadius, bubbleCenterX, bubbleCenterY, topCenterX, topCenterY, sideCenterX, sideCenterY;
    public Rect bubbleRect, sideRect, lowerRect, topRect;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so
     * refreshTask runs on that thread.
     */
    public final Handler handler = new Handler();
    public float shaderRadius;
    public int edgeColor;
    public int centerColor;
    /**
     * Each run removes any queued copy of itself and reposts itself 100 ms later, so at most one
     * copy is pending; it is started on attach and removed on detach.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            handler.postDelayed(this, 100);
        }
    };

    /**
     * This field is final, so callers update its fields through getSensorValue rather than
     * replacing the object. onDraw reads pitch and roll from it on every frame.
     */
    public final TiltReading sensorValue = new TiltReading();

    public BubbleLevelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Every paint and rect that onDraw dereferences is created only in this branch, so the
        // view must be built with an attribute set, as layout inflation does.
        if (attributeSet != null) {
            resources = getResources();
            bubbleFillPaint = new Paint();
            bubbleFillPaint.setStyle(Paint.Style.FILL);
            bubbleFillPaint.setColor(Color.GREEN);
            bubbleFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            redFillPaint = new Paint();
            redFillPaint.setStyle(Paint.Style.FILL);
            redFillPaint.setColor(Color.RED);
            redFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            barFillPaint = new Paint();
            barFillPaint.setStyle(Paint.Style.FILL);
            barFillPaint.setColor(Color.GREEN);
            barFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            crosshairPaint = new Paint();
            crosshairPaint.setColor(Color.GRAY);
            crosshairPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            crosshairPaint.setStyle(Paint.Style.STROKE);
            crosshairPaint.setStrokeWidth(3);
            // Alpha 120 of 255 draws the crosshair, and the minor ticks below, partly see-through
            // over the circle and bars.
            crosshairPaint.setAlpha(120);

            minorTickPaint = new Paint();
            minorTickPaint.setColor(Color.GRAY);
            minorTickPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            minorTickPaint.setStyle(Paint.Style.STROKE);
            minorTickPaint.setStrokeWidth(1);
            minorTickPaint.setAlpha(120);

            majorTickPaint = new Paint();
            majorTickPaint.setColor(Color.BLACK);
            majorTickPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            majorTickPaint.setStyle(Paint.Style.STROKE);
            majorTickPaint.setStrokeWidth(3);
            majorTickPaint.setAlpha(255);

            pointerPaint = new Paint();
            pointerPaint.setColor(Color.RED);
            pointerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            pointerPaint.setStyle(Paint.Style.STROKE);
            pointerPaint.setStrokeWidth(6);
            pointerPaint.setAlpha(255);

            primaryTextPaint = new Paint();
            primaryTextPaint.setColor(Color.WHITE);
            primaryTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            primaryTextPaint.setTextSize(resources.getDimension(R.dimen.sdp22));
            primaryTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            secondaryTextPaint = new Paint();
            secondaryTextPaint.setColor(Color.GRAY);
            secondaryTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            secondaryTextPaint.setTextSize(resources.getDimension(R.dimen.sdp22));
            secondaryTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            gridLinePaint = new Paint();
            gridLinePaint.setColor(Color.parseColor("#646363"));
            gridLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            gridLinePaint.setStyle(Paint.Style.STROKE);
            gridLinePaint.setStrokeWidth(10);

            borderPaint = new Paint();
            borderPaint.setColor(Color.BLACK);
            borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(10);

            //Dot Paint
            dotPaint = new Paint();
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(Color.RED);
            dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            lowerRect = new Rect();
            topRect = new Rect();
            bubbleRect = new Rect();
            sideRect = new Rect();
            Rect topTextBound = new Rect();
            Rect sideTextBound = new Rect();

            // Starting band width, in pixels, of the mirrored radial gradient on the circle;
            // setShaderRadius replaces it.
            shaderRadius = 10;

            centerColor = Color.parseColor("#92E000");
            edgeColor = Color.parseColor("#c6ff00");

            // Constructed with this view and started at once, before the view is attached or has a
            // size.
            new ShaderRadiusTimer(this, 10 * 1000, 100).start();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Resources resources = getResources();
        // Resolved to pixels for the current display on every frame; the casts drop any fraction.
        margin = (int) (resources.getDimension(R.dimen._10sdp));
        spacing = (int) (resources.getDimension(R.dimen._15sdp));

        //Top Bar
        topRect.top = margin;
        // topRect and bubbleRect share the same left and right edges, so topCenterX equals
        // bubbleCenterX; the top bar's ticks and grid lines rely on that to line up with the
        // circle.
        topRect.left = viewWidth / 4;
        topRect.right = viewWidth - margin;
        topRect.bottom = (int) (resources.getDimension(R.dimen._40sdp) + margin);

        // Only its bottom, half the view height, is used: it is the lower edge shared by the
        // circle area and the side bar.
        lowerRect.top = 0;
        lowerRect.left = margin;
        lowerRect.bottom = viewHeight / 2;
        lowerRect.right = viewWidth - margin;

        bubbleRect.top = topRect.bottom + spacing;
        bubbleRect.left = viewWidth / 4;
        bubbleRect.right = viewWidth - margin;
        bubbleRect.bottom = lowerRect.bottom;
        // Example: width 800 and margin 20 give left 200, right 780 and centerX 490, so the radius
        // is 490 - 200 - 20 = 270, which leaves a margin-wide gap on each side of the circle.
        bubbleRadius = bubbleRect.centerX() - bubbleRect.left - margin;

        //Side Bar
        sideRect.top = topRect.bottom + spacing;
        // The side bar runs from the top bar's bottom plus spacing down to half the view height,
        // at the left margin, and is as wide as the top bar is tall.
        sideRect.left = margin;
        sideRect.right = (int) (resources.getDimension(R.dimen._40sdp) + margin);
        sideRect.bottom = lowerRect.bottom;

        bubbleCenterX = bubbleRect.centerX();
        bubbleCenterY = bubbleRect.centerY();

        sideCenterX = sideRect.centerX();
        sideCenterY = sideRect.centerY();

        topCenterX = topRect.centerX();
        topCenterY = topRect.centerY();

        // The first colour passed sits at the centre and the second at shaderRadius; MIRROR
        // repeats the ramp back and forth outward, so a radius of 10 gives bands every 10 pixels
        // out to the circle's edge.
        centerGradient = new RadialGradient(bubbleCenterX, bubbleCenterY, shaderRadius, edgeColor, centerColor, Shader.TileMode.MIRROR);
        // Anchored at canvas point (10, 10) rather than at the circle, so the banding along the
        // borders depends on where they sit on screen.
        ringGradient = new RadialGradient(10, 10, 100, Color.parseColor("#000000"), Color.parseColor("#646363"), Shader.TileMode.MIRROR);
        // Both stops use the same colour, so the bars fill with one flat colour whatever the
        // gradient direction.
        barGradient = new LinearGradient(1f, 0, 0, 0, Color.parseColor("#c6ff00"), Color.parseColor("#c6ff00"), Shader.TileMode.MIRROR);

        bubbleFillPaint.setShader(centerGradient);
        borderPaint.setShader(ringGradient);
        barFillPaint.setShader(barGradient);

        // Order matters: fill first, then the crosshair, then the border circle over it; the dots
        // come last so they stay on top.
        canvas.drawCircle(bubbleRect.centerX(), bubbleRect.centerY(), bubbleRadius, bubbleFillPaint);

        //Crosshair Bubble
        Point crosshairOrigin = new Point(bubbleCenterX, bubbleCenterY);
        // Gap around the centre left open by the four arms and ringed by a small circle; with
        // radius 270 it is 45 pixels.
        int distance = bubbleRadius / 6;

        canvas.drawLine(crosshairOrigin.x - bubbleRadius, crosshairOrigin.y, crosshairOrigin.x - distance, crosshairOrigin.y, crosshairPaint);
        canvas.drawLine(crosshairOrigin.x, crosshairOrigin.y - bubbleRadius, crosshairOrigin.x, crosshairOrigin.y - distance, crosshairPaint);
        canvas.drawLine(crosshairOrigin.x + distance, crosshairOrigin.y, crosshairOrigin.x + bubbleRadius, crosshairOrigin.y, crosshairPaint);
        canvas.drawLine(crosshairOrigin.x, crosshairOrigin.y + distance, crosshairOrigin.x, crosshairOrigin.y + bubbleRadius, crosshairPaint);
        canvas.drawCircle(crosshairOrigin.x, crosshairOrigin.y, distance, crosshairPaint);

        canvas.drawCircle(bubbleRect.centerX(), bubbleRect.centerY(), bubbleRadius, borderPaint);

//      Slider Bar
        canvas.drawRect(sideRect, barFillPaint);

        //Slide Bar Grid Lines
        canvas.drawLine(sideRect.left, sideCenterY - 80, sideRect.right, sideCenterY - 80, gridLinePaint);
        // Grid lines sit a fixed 80 pixels above and below the bar's centre, independent of the
        // bar's height.
        canvas.drawLine(sideRect.left, sideCenterY + 80, sideRect.right, sideCenterY + 80, gridLinePaint);

        //Slider Bar Ticks
        for (int i = 0; i < 390; i++) {
            // Marks both directions from the centre out to 380 pixels: 30-pixel major ticks at 0,
            // 65, 130, 195, 260 and 325, and 20-pixel minor ticks at the other multiples of 10.
            // 130 and 260 pass both tests and get major ticks because that test runs first. The
            // tick span does not depend on the bar's height.
            if (i % 65 == 0) {
                canvas.drawLine(sideRect.left, sideCenterY + i, sideRect.left + 30, sideCenterY + i, majorTickPaint);
                canvas.drawLine(sideRect.left, sideCenterY - i, sideRect.left + 30, sideCenterY - i, majorTickPaint);
            } else if (i % 10 == 0) {
                canvas.drawLine(sideRect.left, sideCenterY + i, sideRect.left + 20, sideCenterY + i, minorTickPaint);
                canvas.drawLine(sideRect.left, sideCenterY - i, sideRect.left + 20, sideCenterY - i, minorTickPaint);
            }
        }
        // The red pointer marks the centre, where the side dot rests when pitch is 0.
        canvas.drawLine(sideRect.left, sideCenterY, sideRect.left + 30, sideCenterY, pointerPaint);

//      Border Slider Bar
        canvas.drawRect(sideRect, borderPaint);

//      Top Bar
        canvas.drawRect(topRect, barFillPaint);

//      Grid Line in top Bar
        canvas.drawLine(bubbleCenterX + 80, topRect.top, bubbleCenterX + 80, topRect.height() + 40, gridLinePaint);
        canvas.drawLine(bubbleCenterX - 80, topRect.top, bubbleCenterX - 80, topRect.height() + 40, gridLinePaint);

//      Top Bar Ticks
        for (int i = 0; i < 390; i++) {
            // Same tick pattern as the side bar, laid along x from bubbleCenterX, which equals
            // topCenterX.
            if (i % 65 == 0) {
                canvas.drawLine(bubbleCenterX + i, topRect.top, bubbleCenterX + i, topRect.top + 30, majorTickPaint);
                canvas.drawLine(bubbleCenterX - i, topRect.top, bubbleCenterX - i, topRect.top + 30, majorTickPaint);
            } else if (i % 10 == 0) {
                canvas.drawLine(bubbleCenterX + i, topRect.top, bubbleCenterX + i, topRect.top + 20, minorTickPaint);
                canvas.drawLine(bubbleCenterX - i, topRect.top, bubbleCenterX - i, topRect.top + 20, minorTickPaint);
            }
        }
        canvas.drawLine(bubbleCenterX, topRect.top, bubbleCenterX, topRect.top + 30, pointerPaint);

//      Border Top Bar
        canvas.drawRect(topRect, borderPaint);

        // Both angles are taken in degrees, as the Math.toRadians calls below assume.
        double pitch = sensorValue.pitch;
        double roll = sensorValue.roll;

        // cos(90 - a) equals sin(a), so each offset is 310 times the sine: roll 30 gives x = 155,
        // pitch -90 gives y = -310. Positive roll moves the circle's dot left, positive pitch
        // moves it down, and the 310-pixel reach does not follow bubbleRadius.
        float x = (float) Math.cos(Math.toRadians(90 - roll)) * 310;
        float y = (float) Math.cos(Math.toRadians(90 - pitch)) * 310;

//      Bubble Dot (2d)
        canvas.drawCircle(bubbleCenterX - x, bubbleCenterY + y, bubbleRadius / 8, dotPaint);

//      Top Dot
        double offsetX = (canvas.getWidth() / 3.25) * (float) Math.cos(Math.toRadians(90 - sensorValue.roll));
        // The top dot's reach scales with the canvas width: a width of 1300 gives 400 pixels, so
        // roll 90 puts it 400 pixels left of centre. Each dot's radius is bubbleRadius / 8 in
        // integer division, 33 for a radius of 270.
        canvas.drawCircle((float) (topCenterX - offsetX), topCenterY, bubbleRadius / 8, dotPaint);

//      Slider Dot
        double sliderOffsetY = (sideRect.height() / 2.3) * (float) Math.cos(Math.toRadians(90 - sensorValue.pitch));
        // The side dot reaches the bar's height divided by 2.3, just under half of it, and moves
        // down for positive pitch.
        canvas.drawCircle(sideCenterX, (float) (sideCenterY + sliderOffsetY), bubbleRadius / 8, dotPaint);

//        Angle text of Top and Side Bar
        double labelRoll = sensorValue.roll;
        // The cast truncates toward zero: -3.7 shows as -3, and -0.5 shows as 0. A reading that is
        // not a number shows as 0.
        int[] wholeRoll = new int[2];
        wholeRoll[0] = (int) labelRoll;

        canvas.save();
        // Roll of -1 or below turns the X label by -90 degrees about a point left of the top bar;
        // anything above -1, including -0.5, uses the +90 turn about a slightly different pivot.
        canvas.rotate(labelRoll <= -1 ? -90 : 90, labelRoll <= -1 ? topRect.left - 70 : topRect.left - 60, labelRoll <= -1 ? topCenterY - 40 : topCenterY + 40);
        canvas.drawText("X: " + String.valueOf(wholeRoll[0]) + "°", topRect.left - 170, topCenterY + 30, primaryTextPaint);
        canvas.restore();

        double labelPitch = sensorValue.pitch;
        int[] wholePitch = new int[2];
        wholePitch[0] = (int) labelPitch;

        canvas.save();
        // For pitch of -1 or below the Y label is turned 180 degrees about the side bar's centre;
        // otherwise the rotation is 0 and the text draws upright 370 pixels above that centre.
        canvas.rotate(labelPitch <= -1 ? -180 : 0, labelPitch <= -1 ? sideRect.centerX() : sideRect.left, labelPitch <= -1 ? sideCenterY : sideCenterY - 370);
        canvas.drawText("Y: " + String.valueOf(wholePitch[0]) + "°", sideRect.left, sideCenterY - 370, primaryTextPaint);
        canvas.restore();

        // While not frozen, every draw schedules the next one, so the view redraws continuously.
        // setFrozen(true) stops the loop after one more frame.
        if (!frozen) {
            invalidate();
        }
    }

    public float getShaderRadius() {
        return shaderRadius;
    }

    public TiltReading getSensorValue() {
        return sensorValue;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts refreshTask's repost cycle when the view enters a window; it runs apart from the
        // invalidate loop in onDraw.
        handler.post(refreshTask);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removed before calling super so no repost stays queued on the handler once the view
        // leaves the window.
        handler.removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw derives every rect from these, so the layout follows each size change on the next
        // frame.
        viewHeight = h;
        viewWidth = w;
    }

    /**
     * Passing false restarts the redraw loop through this invalidate, since the loop only
     * continues from inside onDraw.
     */
    public void setFrozen(boolean state) {
        this.frozen = state;
        invalidate();
    }

    /**
     * The new radius is used when onDraw rebuilds centerGradient; invalidate requests that draw.
     */
    public void setShaderRadius(float shaderRadius) {
        this.shaderRadius = shaderRadius;
        invalidate();
    }
}
