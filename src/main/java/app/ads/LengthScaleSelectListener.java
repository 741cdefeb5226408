package app.ads;

import android.view.View;
import android.widget.AdapterView;

import mivafen.smarttools.Activity.LengthConverter;

/**
 * Converts the entered length again when a unit is chosen in the second spinner, the one converted
 * to.
 */
public class LengthScaleSelectListener implements AdapterView.OnItemSelectedListener {

    public LengthConverter activity;

    public LengthScaleSelectListener(LengthConverter activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LengthConverter.convertLength(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
