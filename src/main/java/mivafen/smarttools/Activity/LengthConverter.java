/*
 * Converts a length typed into the first field between two units picked from two searchable
 * spinners, and writes the result to the second field. onCreate inflates the layout, binds the
 * views with ButterKnife, fills both spinners from one shared unit array, attaches listeners that
 * each receive this activity, and starts loading a native ad. The static convertLength reads the
 * current text and both spinner selections from the activity passed in, and stores the parsed
 * number in inputValue. It then maps each from/to pair either to a fixed factor or to a
 * UnitConverter.convert call. The ad created in onCreate is destroyed in onDestroy.
 */
package mivafen.smarttools.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import app.ads.FacebookNativeAdListener;
import app.ads.LengthScaleSelectListener;
import app.ads.LengthTextWatcher;
import app.ads.LengthUnitSelectListener;
import app.camera.UnitConverter;

import mivafen.smarttools.R;

/**
 * Fields are public so that code holding only a LengthConverter reference, such as the static
 * convertLength, can read the views; the ButterKnife binding fills the annotated ones during
 * onCreate.
 */
public class LengthConverter extends AppCompatActivity {

    /**
     * Source unit: its lower-cased label picks the outer branch in convertLength.
     */
    @BindView(R.id.spinner_firstCountry)
    public SearchableSpinner spinnerFirstCountry;
    /**
     * Target unit: its lower-cased label picks the case inside the chosen branch's switch.
     */
    @BindView(R.id.spinner_second)
    public SearchableSpinner spinnerSecond;
    /**
     * Assigned in onCreate and released in onDestroy, so onDestroy relies on onCreate having
     * reached that assignment.
     */
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;

    /**
     * Raw input text: an empty string, "." or any text containing ".." is converted as 0.
     */
    @BindView(R.id.et_firstCountry)
    public EditText etFirstCountry;
    /**
     * Last number parsed by convertLength, overwritten on every call; the conversion itself works
     * on a local copy, so this keeps the value as entered.
     */
    public Double inputValue;
    /**
     * Passed to Double.valueOf after widening to double, giving 0.0.
     */
    public static final int zeroValue = 0;

    /**
     * Receives the converted number as text produced by Double.toString.
     */
    @BindView(R.id.et_convertedvalue)
    public EditText etConvertedvalue;
    public LinearLayout adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView, because the binding looks the views up in the inflated
        // layout, and the code below uses the bound spinners and fields.
        setContentView(R.layout.activity_length_converter);
        ButterKnife.bind(this);

        // One adapter serves both spinners, so both offer the same units in the same order; each
        // label must lower-case to one of the names matched in convertLength, or the result falls
        // to 0.0.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.length_units, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFirstCountry.setAdapter(adapter);
        spinnerSecond.setAdapter(adapter);
        // Each spinner gets its own listener class, and both listeners are built with this
        // activity.
        spinnerFirstCountry.setOnItemSelectedListener(new LengthUnitSelectListener(this));
        spinnerSecond.setOnItemSelectedListener(new LengthScaleSelectListener(this));

        // The ad listener also receives the activity; the ad result is reported through that
        // listener rather than returned here.
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        FacebookNativeAdListener adListener = new FacebookNativeAdListener(this);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());

        // On a freshly inflated layout the field is empty, so the hint shows 0, matching
        // convertLength's treatment of empty input as 0.
        if (etFirstCountry.getText().toString().equals("")) {
            etFirstCountry.setHint("0");
        }
        // Text edits from here on are handled by a watcher that is also given this activity.
        etFirstCountry.addTextChangedListener(new LengthTextWatcher(this));

    }

    /**
     * The native ad holds this screen through its listener until it is destroyed.
     */
    @Override
    public void onDestroy() {
        // The ad is released before the framework tears the activity down.
        nativeAd.destroy();
        super.onDestroy();
    }


    // Converts the entered value from the first spinner's unit to the second spinner's unit.
    public static void convertLength(LengthConverter lengthConverter) {
        // Works in three steps: parse the first field into a number, pick a branch by source unit
        // and a case by target unit, then write Double.toString of the result. Same-unit cases
        // leave the value unchanged, and an unmatched source or target label yields 0.0. Example:
        // 24 inches to feet gives 24 / 12 = 2.0, shown as "2.0". The UnitConverter is used only by
        // the metric-to-metric cases.
        UnitConverter unitConverter = new UnitConverter();
        Double input_value;
        String input = lengthConverter.etFirstCountry.getText().toString();

        // These checks cover partial input such as "" or "." that appears while a decimal is being
        // typed; any other text goes straight to Double.valueOf.
        if (input.equals("") || input.equals(".") || input.contains("..")) {
            lengthConverter.inputValue = Double.valueOf(zeroValue);
        } else {
            lengthConverter.inputValue = Double.valueOf(input);
        }
        // Conversion proceeds on this local variable, so inputValue keeps the unconverted number.
        input_value = lengthConverter.inputValue;


        // Lower-casing makes the match independent of how the labels are capitalised in the array
        // resource.
        String fromUnit = lengthConverter.spinnerFirstCountry.getSelectedItem().toString().toLowerCase();
        String toUnit = lengthConverter.spinnerSecond.getSelectedItem().toString().toLowerCase();


        // Each branch holds a switch over the same eight target names. Factors involving imperial
        // units are written inline; for example, 1 inch to centimeters is 1 * 2.54 = 2.54.
        if (fromUnit.equals("inches")) {
            switch (toUnit) {
                case "inches": {
                    break;
                }
                case "feet": {
                    input_value = input_value / 12;
                    break;
                }
                case "centimeters": {
                    input_value = input_value * 2.54;
                    break;
                }
                case "yards": {
                    input_value = input_value / 36;
                    break;
                }
                case "meters": {
                    input_value = input_value * 0.0254;
                    break;
                }
                case "kilometers": {
                    // 1 inch is 0.0254 m, and dividing by 1000 gives 0.0000254 km; 1 inch
                    // therefore displays as 2.54E-5.
                    input_value = input_value * 0.0000254;
                    break;
                }
                case "miles": {
                    // 63360 is 5280 feet times 12 inches, the number of inches in a mile.
                    input_value = input_value / 63360;
                    break;
                }
                case "millimeters": {
                    input_value = input_value * 25.4;
                    break;
                }
                // Reached only when the target label matches none of the eight names.
                default:
                    input_value = 0.0;
                    break;
            }
        } else if (fromUnit.equals("feet")) {
            switch (toUnit) {
                case "inches": {
                    input_value = input_value * 12;
                    break;
                }
                case "feet": {
                    break;
                }
                case "centimeters": {
                    input_value = input_value * 30.48;
                    break;
                }
                case "yards": {
                    input_value = input_value / 3;
                    break;
                }
                case "meters": {
                    input_value = input_value * 0.3048;
                    break;
                }
                case "kilometers": {
                    input_value = input_value * 0.0003048;
                    break;
                }
                case "miles": {
                    input_value = input_value / 5280;
                    break;
                }
                case "millimeters": {
                    input_value = input_value * 304.8;
                    break;
                }
                default:
                    input_value = 0.0;
                    break;
            }
        } else if (fromUnit.equals("centimeters")) {

            switch (toUnit) {
                case "inches": {
                    input_value = input_value / 2.54;
                    break;
                }
                case "feet": {
                    input_value = input_value / 30.48;
                    break;
                }
                case "centimeters": {
                    break;
                }
                case "yards": {
                    input_value = input_value / 91.44;
                    break;
                }
                case "meters": {
                    // Pairs of metric units go through UnitConverter with prefix names ("centi",
                    // "milli", "kilo", and "unit" for meters) instead of an inline factor.
                    input_value = unitConverter.convert(input_value, "centi", "unit");
                    break;
                }
                case "kilometers": {
                    input_value = unitConverter.convert(input_value, "centi", "kilo");
                    break;
                }
                case "miles": {
                    // 160934 centimeters per mile corresponds to the 1609.34 m used in the other
                    // mile cases.
                    input_value = input_value / 160934;
                    break;
                }
                case "millimeters": {
                    input_value = unitConverter.convert(input_value, "centi", "milli");
                    break;
                }
                default:
                    input_value = 0.0;
                    break;
            }

        } else if (fromUnit.equals("yards")) {

            switch (toUnit) {
                case "inches": {
                    input_value = input_value * 36;
                    break;
                }
                case "feet": {
                    input_value = input_value * 3;
                    break;
                }
                case "centimeters": {
                    input_value = input_value * 91.44;
                    break;
                }
                case "yards": {
                    break;
                }
                case "meters": {
                    input_value = input_value * 0.9144;
                    break;
                }
                case "kilometers": {
                    // Divides by yards per kilometer, the same 1093.61 that the
                    // kilometers-to-yards case multiplies by.
                    input_value = input_value / 1093.61;
                    break;
                }
                case "miles": {
                    input_value = input_value / 1760;
                    break;
                }
                case "millimeters": {
                    input_value = input_value * 914.4;
                    break;
                }
                default:
                    input_value = 0.0;
                    break;
            }

        } else if (fromUnit.equals("meters")) {
            switch (toUnit) {
                case "inches": {
                    // Meter-to-imperial factors are rounded reciprocals of the imperial-to-meter
                    // ones (1 / 0.0254 ≈ 39.3701), so converting there and back can differ in the
                    // last digits.
                    input_value = input_value * 39.3701;
                    break;
                }
                case "feet": {
                    input_value = input_value * 3.28084;
                    break;
                }
                case "centimeters": {
                    input_value = unitConverter.convert(input_value, "unit", "centi");
                    break;
                }
                case "yards": {
                    input_value = input_value * 1.09361;
                    break;
                }
                case "meters": {
                    break;
                }
                case "kilometers": {
                    input_value = unitConverter.convert(input_value, "unit", "kilo");
                    break;
                }
                case "miles": {
                    input_value = input_value / 1609.34;
                    break;
                }
                case "millimeters": {
                    input_value = unitConverter.convert(input_value, "unit", "milli");
                    break;
                }
                default:
                    input_value = 0.0;
                    break;
            }
        } else if (fromUnit.equals("kilometers")) {

            switch (toUnit) {
                case "inches": {
                    input_value = input_value * 39370.1;
                    break;
                }
                case "feet": {
                    input_value = input_value * 3280.84;
                    break;
                }
                case "centimeters": {
                    input_value = unitConverter.convert(input_value, "kilo", "centi");
                    break;
                }
                case "yards": {
                    input_value = input_value * 1093.61;
                    break;
                }
                case "meters": {
                    input_value = unitConverter.convert(input_value, "kilo", "unit");
                    break;
                }
                case "kilometers": {
                    break;
                }
                case "miles": {
                    input_value = input_value / 1.60934;
                    break;
                }
                case "millimeters": {
                    input_value = unitConverter.convert(input_value, "kilo", "milli");
                    break;
                }
                default:
                    input_value = 0.0;
                    break;
            }

        } else if (fromUnit.equals("miles")) {

            switch (toUnit) {
                case "inches": {
                    input_value = input_value * 63360;
                    break;
                }
                case "feet": {
                    input_value = input_value * 5280;
                    break;
                }
                case "centimeters": {
                    input_value = input_value * 160934;
                    break;
                }
                case "yards": {
                    input_value = input_value * 1760;
                    break;
                }
                case "meters": {
                    input_value = input_value * 1609.34;
                    break;
                }
                case "kilometers": {
                    input_value = input_value * 1.60934;
                    break;
                }
                case "miles": {
                    break;
                }
                case "millimeters": {
                    // 1609.34 m times 1000; 1 mile displays as 1609340.0, because that is still
                    // below 10^7.
                    input_value = input_value * 1609340;
                    break;
                }
                default: {
                    input_value = 0.0;
                    break;
                }
            }

        } else if (fromUnit.equals("millimeters")) {

            switch (toUnit) {
                case "inches": {
                    input_value = input_value / 25.4;
                    break;
                }
                case "feet": {
                    input_value = input_value / 304.8;
                    break;
                }
                case "centimeters": {
                    input_value = unitConverter.convert(input_value, "milli", "centi");
                    break;
                }
                case "yards": {
                    input_value = input_value / 914.4;
                    break;
                }
                case "meters": {
                    input_value = unitConverter.convert(input_value, "milli", "unit");
                    break;
                }
                case "kilometers": {
                    input_value = unitConverter.convert(input_value, "milli", "kilo");
                    break;
                }
                case "miles": {
                    input_value = input_value / 1609340;
                    break;
                }
                case "millimeters": {
                    break;
                }
                default:
                    input_value = 0.0;
                    break;
            }

        } else {
            // The source label matched none of the eight names, so the result is 0.0 whatever the
            // target is.
            input_value = 0.0;
        }


        // Double.toString uses E notation below 0.001 and from 10^7 upward; for example, 10 miles
        // to millimeters shows as 1.60934E7.
        lengthConverter.etConvertedvalue.setText(Double.toString(input_value));
    }


}
