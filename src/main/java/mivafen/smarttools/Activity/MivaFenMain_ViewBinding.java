/*
 * ButterKnife binding for MivaFenMain: it routes clicks on the two entry views to onViewClicked,
 * checks that the ad containers exist with the expected types, and assigns only flAdplaceholder to
 * the activity. It keeps references to the two clickable views so that unbind can detach their
 * listeners.
 */
package mivafen.smarttools.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import mivafen.smarttools.R;

public class MivaFenMain_ViewBinding implements Unbinder {
  public MivaFenMain target;

  public View mivaFenView;

  public View savedFilesView;

  public MivaFenMain_ViewBinding(final MivaFenMain target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_laser_level, "field 'ivMivaFen' and method 'onViewClicked'");
    Utils.castView(view, R.id.iv_laser_level, "field 'ivMivaFen'", LinearLayout.class);
    mivaFenView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_saved_files, "field 'ivSavedFiles' and method 'onViewClicked'");
    Utils.castView(view, R.id.iv_saved_files, "field 'ivSavedFiles'", LinearLayout.class);
    savedFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These lookups discard their result and only verify that the view is present with the given
    // type; a missing id or wrong class throws here.
    Utils.castView(Utils.findRequiredView(source, R.id.native_ad_container, "field 'nativeAdContainer'"), R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
    target.flAdplaceholder = Utils.castView(Utils.findRequiredView(source, R.id.fl_adplaceholder, "field 'flAdplaceholder'"), R.id.fl_adplaceholder, "field 'flAdplaceholder'", FrameLayout.class);
    Utils.castView(Utils.findRequiredView(source, R.id.l, "field 'l'"), R.id.l, "field 'l'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, since the first call already cleared target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views no
    // longer reference the activity.
    mivaFenView.setOnClickListener(null);
    mivaFenView = null;
    savedFilesView.setOnClickListener(null);
    savedFilesView = null;
  }
}
