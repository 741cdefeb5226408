/*
 * Wires SmartMeasureActivity's views. The constructor looks up each id in the source view, assigns
 * the activity's TextView fields and attaches click handlers to the three image buttons; unbind
 * reverses that. ButterKnife.bind(this) in the activity finds this class by the activity's name
 * plus "_ViewBinding", so the two names must keep matching. The distance button is the only link
 * to the sensor logic, through target.heightMode.
 */
package mivafen.smarttools.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivafen.smarttools.R;
import mivafen.smarttools.Utils.SmartMeasurePreference;

public class SmartMeasureActivity_ViewBinding implements Unbinder {
  public SmartMeasureActivity target;

  public View getHeightView;

  public View getDistanceView;

  public View settingsView;

  /**
   * findRequiredView throws when an id is missing from the layout, quoting the given text, and
   * castView throws when the view has another type, so a layout change fails here at bind time.
   */
  public SmartMeasureActivity_ViewBinding(final SmartMeasureActivity target, View source) {
    this.target = target;

    View view;
    // views without a field are only checked for presence and type
    Utils.castView(Utils.findRequiredView(source, R.id.tv_Height, "field 'tvHeight'"), R.id.tv_Height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_getHeight, "field 'ivGetHeight' and method 'onIvGetHeightClicked'");
    Utils.castView(view, R.id.iv_getHeight, "field 'ivGetHeight'", ImageView.class);
    getHeightView = view;
    // Debounced, so a fast double tap counts once; this button only shows a toast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Toast.makeText(target.context, "Height", Toast.LENGTH_SHORT).show();
      }
    });
    Utils.castView(Utils.findRequiredView(source, R.id.ll_height, "field 'llHeight'"), R.id.ll_height, "field 'llHeight'", LinearLayout.class);
    target.tvDistance = Utils.castView(Utils.findRequiredView(source, R.id.tv_Distance, "field 'tvDistance'"), R.id.tv_Distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_getDistance, "field 'ivGetDistance' and method 'onIvGetDistanceClicked'");
    Utils.castView(view, R.id.iv_getDistance, "field 'ivGetDistance'", ImageView.class);
    getDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The first tap freezes the last distance and switches the listener to height readings
        // against lockedHeight; the next tap returns to live distance.
        target.heightMode = !target.heightMode;
      }
    });
    Utils.castView(Utils.findRequiredView(source, R.id.ll_distance, "field 'llDistance'"), R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    Utils.castView(Utils.findRequiredView(source, R.id.switch1, "field 'switch1'"), R.id.switch1, "field 'switch1'", Switch.class);
    target.tvHeightValue = Utils.castView(Utils.findRequiredView(source, R.id.tv_Height_value, "field 'tvHeightValue'"), R.id.tv_Height_value, "field 'tvHeightValue'", TextView.class);
    target.tvDistanceValue = Utils.castView(Utils.findRequiredView(source, R.id.tv_Distance_value, "field 'tvDistanceValue'"), R.id.tv_Distance_value, "field 'tvDistanceValue'", TextView.class);
    target.tvAlert = Utils.castView(Utils.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'"), R.id.tv_alert, "field 'tvAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smart_settings, "field 'smartSettings' and method 'onViewClicked'");
    Utils.castView(view, R.id.smart_settings, "field 'smartSettings'", ImageView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Opens the settings screen; when it closes, onResume calls loadPreferences so the new
        // heights and unit apply.
        target.startActivity(new Intent(target.getApplicationContext(), SmartMeasurePreference.class));
      }
    });
    target.tvPhoneHeight = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_height, "field 'tvPhoneHeight'"), R.id.tv_phone_height, "field 'tvPhoneHeight'", TextView.class);
    target.tvBuildingHeight = Utils.castView(Utils.findRequiredView(source, R.id.tv_building_height, "field 'tvBuildingHeight'"), R.id.tv_building_height, "field 'tvBuildingHeight'", TextView.class);
    target.tvTotalHeight = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_height, "field 'tvTotalHeight'"), R.id.tv_total_height, "field 'tvTotalHeight'", TextView.class);
  }

  @Override
  public void unbind() {
    SmartMeasureActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDistance = null;
    target.tvHeightValue = null;
    target.tvDistanceValue = null;
    target.tvAlert = null;
    target.tvPhoneHeight = null;
    target.tvBuildingHeight = null;
    target.tvTotalHeight = null;

    // Clearing the listeners drops the references to the activity that the views held through
    // them.
    getHeightView.setOnClickListener(null);
    getHeightView = null;
    getDistanceView.setOnClickListener(null);
    getDistanceView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
