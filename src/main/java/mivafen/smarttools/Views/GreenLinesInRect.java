/*
 * Draws a fixed square outline from (10, 10) to (100, 100) with dashed axes through its middle,
 * using colours and stroke widths read from the theme when inflated; two setters hide either axis
 * and redraw.
 */
package mivafen.smarttools.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.core.ThemeAttrs;

public class GreenLinesInRect extends View {
    public int dashColor;
    public float dashStrokeWidth, lineStrokeWidth;
    public int lineColor;
    public Paint dashPaint;
    public Paint linePaint;
    public boolean yAxisHidden = false;
    public boolean xAxisHidden = false;
    public Rect bounds;


    public GreenLinesInRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Values come back in the order of ThemeAttrs.attributeIds: index 0 is the dash
            // colour, 1 the line colour, 2 the line width and 3 the dash width, so reordering that
            // array changes which value lands where.
            TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.attributeIds, 0,0) ;
            lineColor = arr.getColor(1, Color.WHITE);
            dashColor = arr.getColor(0, Color.GREEN);
            dashStrokeWidth = arr.getFloat(3, 4);
            lineStrokeWidth = arr.getFloat(2, 6);

            dashPaint = new Paint();
            dashPaint.setAntiAlias(true);
            dashPaint.setStrokeWidth(dashStrokeWidth);
            dashPaint.setColor(dashColor);
            dashPaint.setStyle(Paint.Style.STROKE);
            // Intervals of 1 on and 1 off make the axes dotted at single-pixel spacing.
            DashPathEffect e = new DashPathEffect(new float[]{1, 1}, 0);
            dashPaint.setPathEffect(e);

            linePaint = new Paint();
            linePaint.setColor(lineColor);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStrokeWidth(lineStrokeWidth);

            bounds = new Rect();
            MivaFenView levelView = new MivaFenView(context);
            // Recycled after the last read, since a TypedArray must not be used once recycled.
            arr.recycle();
        }
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds.top = 10;
        bounds.left = 10;
        bounds.right = 100;
        bounds.bottom = 100;

        // Draw y axis
        if (!yAxisHidden) {
            // The axes run through the midpoint, (10 + 100) / 2 = 55 in integer division.
            canvas.drawLine((bounds.left + bounds.right) / 2, bounds.top, (bounds.left + bounds.right) / 2, bounds.bottom, dashPaint);
        }
        // Draw x axis
        if (!xAxisHidden) {
            canvas.drawLine(bounds.left, (bounds.top + bounds.bottom) / 2, bounds.right, (bounds.top + bounds.bottom) / 2, dashPaint);
        }

        // The outline is drawn after the axes so it covers their ends.
        canvas.drawRect(bounds, linePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
    }

    public void setYaxishide(boolean hidden) {
        this.yAxisHidden = hidden;
        invalidate();
    }

    public void setXaxishide(boolean hidden) {
        this.xAxisHidden = hidden;
        invalidate();
    }

}
