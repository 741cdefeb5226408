/*
 * ButterKnife binding for LengthConverter: the constructor finds each required view in source,
 * checks its type, and stores it in the activity's public fields, and unbind nulls those fields so
 * the binding can be used once.
 */
package mivafen.smarttools.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import mivafen.smarttools.R;

public class LengthConverter_ViewBinding implements Unbinder {
  public LengthConverter target;

  public LengthConverter_ViewBinding(LengthConverter target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view isn't of the given class, so a mismatched layout fails at bind time.
    target.etFirstCountry = Utils.castView(Utils.findRequiredView(source, R.id.et_firstCountry, "field 'etFirstCountry'"), R.id.et_firstCountry, "field 'etFirstCountry'", EditText.class);
    target.spinnerFirstCountry = Utils.castView(Utils.findRequiredView(source, R.id.spinner_firstCountry, "field 'spinnerFirstCountry'"), R.id.spinner_firstCountry, "field 'spinnerFirstCountry'", SearchableSpinner.class);
    // The result is discarded: this lookup only verifies that the container exists and is a
    // LinearLayout.
    Utils.castView(Utils.findRequiredView(source, R.id.ll_lengthconverter, "field 'llLengthconverter'"), R.id.ll_lengthconverter, "field 'llLengthconverter'", LinearLayout.class);
    target.etConvertedvalue = Utils.castView(Utils.findRequiredView(source, R.id.et_convertedvalue, "field 'etConvertedvalue'"), R.id.et_convertedvalue, "field 'etConvertedvalue'", EditText.class);
    target.spinnerSecond = Utils.castView(Utils.findRequiredView(source, R.id.spinner_second, "field 'spinnerSecond'"), R.id.spinner_second, "field 'spinnerSecond'", SearchableSpinner.class);
  }

  @Override
  public void unbind() {
    LengthConverter target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstCountry = null;
    target.spinnerFirstCountry = null;
    target.etConvertedvalue = null;
    target.spinnerSecond = null;
  }
}
