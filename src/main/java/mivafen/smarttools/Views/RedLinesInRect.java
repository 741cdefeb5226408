/*
 * Draws a fixed 90-pixel square, spanning 10 to 100 on both axes, with one vertical and one
 * horizontal line through its middle, using colours and widths read from XML attributes. The
 * constructor builds the paints and the rectangle once, and onDraw resets the rectangle's bounds
 * on every frame. setYaxishide turns the horizontal line off or on and requests a redraw.
 */
package mivafen.smarttools.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.core.ThemeAttrs;

public class RedLinesInRect extends View
{

    public int rectColor;
    public int lineColor;
    public Paint rectPaint;
    public Paint linePaint;
    public float rectStrokeWidth;
    public float lineWidth;
    public Rect rect;

    public boolean yAxisHidden = false;

    public RedLinesInRect(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        if (attrs != null)
        {
            // Indices passed to getColor and getFloat are positions in ThemeAttrs.attributeIds: 0
            // is the line colour, 1 the rectangle colour, 2 the rectangle stroke and 3 the line
            // width, with defaults red, white, 6 and 4. The paints and rect are created only when
            // attrs is non-null; otherwise they stay null.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.attributeIds, 0, 0);

            rectColor = a.getColor(1, Color.WHITE);
            lineColor = a.getColor(0, Color.RED);
            lineWidth = a.getFloat(3, 4);
            rectStrokeWidth = a.getFloat(2, 6);

            linePaint = new Paint();
            linePaint.setAntiAlias(true);
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setColor(lineColor);
            linePaint.setStyle(Paint.Style.STROKE);

            rectPaint = new Paint();
            rectPaint.setColor(rectColor);
            rectPaint.setStyle(Paint.Style.STROKE);
            rectPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            rectPaint.setStrokeWidth(rectStrokeWidth);

            rect = new Rect();
            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        rect.top = 10;
        rect.left = 10;
        rect.right = 100;
        rect.bottom =  100;

        // Both midpoints use integer halves, 10/2 + 100/2 = 5 + 50 = 55. The vertical line
        // therefore runs at x 55 from y 10 to 100, and the horizontal one runs at y 55 from x 10
        // to 100.
        canvas.drawLine(( 10 /2)+(100 /2), 10, (100 /2)+( 10 /2), 100, linePaint);
        if(!yAxisHidden)
            canvas.drawLine(rect.left, ( rect.top/2)+(rect.bottom /2), rect.right, (rect.top/2)+(rect.bottom /2), linePaint);

        // The border is drawn last, so it sits over the ends of both lines.
        canvas.drawRect(rect, rectPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Hiding affects the horizontal line drawn in onDraw, and invalidate makes the change show on
     * the next frame.
     */
    public void setYaxishide(boolean hidden) {
        yAxisHidden = hidden;
        invalidate();
    }

}
