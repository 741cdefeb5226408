package app.ads;

import mivafen.smarttools.Activity.LengthConverter;

/**
 * Converts the entered length again when a unit is chosen in the second spinner, the one
 * converted to.
 */
public class LengthScaleSelectListener extends LengthUnitSelectListener {

    public LengthScaleSelectListener(LengthConverter activity) {
        super(activity);
    }
}
