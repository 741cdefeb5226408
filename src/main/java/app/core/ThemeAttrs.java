package app.core;

import mivafen.smarttools.R;

/**
 * The attributes the line-in-box views read: 0 axis colour, 1 box colour, 2 box stroke width,
 * 3 axis (cross) stroke width. obtainStyledAttributes needs their ids in ascending order.
 */
public class ThemeAttrs {

    public static final int[] attributeIds = {R.attr.axisColor, R.attr.boxColor, R.attr.boxStrokeWidth,
            R.attr.crossStrokeWidth};
}
