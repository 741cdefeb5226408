/*
 * Drives LengthConverter under Robolectric by typing into its first field and choosing units on
 * its two spinners, then reading the converted text. It also checks UnitConverter's metric-prefix
 * conversions directly. A spinner choice only takes effect once the main looper has run, which
 * choose does for every selection.
 */
package mivafen.smarttools.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import app.camera.UnitConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LengthConverterTest {

    // Places in R.array.length_units (Inches, at 0, is the first choice of both spinners).
    private static final int FEET = 1, CENTIMETERS = 2, METERS = 4, KILOMETERS = 5, MILES = 6, MILLIMETERS = 7;

    private static void choose(Spinner spinner, int position) {
        // setSelection posts the item-selected callback, and idling the main looper runs it before
        // the result is read.
        spinner.setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    private static String typed(LengthConverter activity, String text) {
        // The result is read straight after setText with no looper idle, so the conversion runs
        // synchronously from the field's text listener.
        activity.etFirstCountry.setText(text);
        return activity.etConvertedvalue.getText().toString();
    }

    @Test
    public void typingOrChoosingAUnitConverts() {
        LengthConverter activity = Robolectric.setupActivity(LengthConverter.class);

        // Both spinners start on Inches, so 2 inches converts to 2.0.
        assertEquals("2.0", typed(activity, "2"));
        choose(activity.spinnerFirstCountry, FEET);
        // 2 feet is 24 inches; changing the second unit to centimetres then gives 24 × 2.54 =
        // 60.96.
        assertEquals("24.0", activity.etConvertedvalue.getText().toString());
        choose(activity.spinnerSecond, CENTIMETERS);
        assertEquals("60.96", activity.etConvertedvalue.getText().toString());

        choose(activity.spinnerFirstCountry, KILOMETERS);
        choose(activity.spinnerSecond, METERS);
        assertEquals("1500.0", typed(activity, "1.5"));
        choose(activity.spinnerFirstCountry, MILLIMETERS);
        choose(activity.spinnerSecond, MILES);
        // 1,609,340 mm is just under one mile (1,609,344 mm), yet it shows as "1.0", so the result
        // is rounded before it is printed.
        assertEquals("1.0", typed(activity, "1609340"));
        // Text that is still being typed counts as 0.
        assertEquals("0.0", typed(activity, ""));
        assertEquals("0.0", typed(activity, "."));
        assertEquals("0.0", typed(activity, ".."));
    }

    @Test
    public void unitConverterShiftsByEachPrefix() {
        UnitConverter converter = new UnitConverter();
        // A value moves by the ratio of the two prefixes: 1.5 kilo is 1500 units, 25 centi is 250
        // milli, and 2.5 centi is 0.000025 kilo. The delta of 0 demands exact doubles.
        assertEquals(1500.0, converter.convert(1.5, "kilo", "unit"), 0);
        assertEquals(1.5, converter.convert(150, "centi", "unit"), 0);
        assertEquals(250.0, converter.convert(25, "centi", "milli"), 0);
        assertEquals(0.002, converter.convert(2, "milli", "unit"), 0);
        assertEquals(0.000025, converter.convert(2.5, "centi", "kilo"), 0);
        assertEquals(125.0, converter.convert(1.25, "unit", "centi"), 0);
    }
}
