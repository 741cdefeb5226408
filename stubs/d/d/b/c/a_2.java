package d.d.b.c;

import android.content.Context;

/**
 * Stand-in for a shrunken library's display helper (not served under this name): l converts
 * density-independent pixels to pixels from the display's density.
 */
public class a_2 {

    public static int l(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
