/*
 * Watches the converter's first input field and recalculates the result through
 * LengthConverter.convertLength after every edit, passing the screen it was constructed with.
 */
package app.ads;

import android.text.Editable;
import android.text.TextWatcher;

import mivafen.smarttools.Activity.LengthConverter;

/**
 * Converts the entered length again after each edit of the converter's first field.
 */
public class LengthTextWatcher implements TextWatcher {

    public LengthConverter activity;

    public LengthTextWatcher(LengthConverter activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after the edit has been applied, so convertLength reads the field's new text; the two
     * earlier callbacks do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        LengthConverter.convertLength(activity);
    }
}
