/*
 * ButterKnife binding for HomeActivity. The constructor looks up each required view in the
 * inflated layout and checks its type. It then routes the four button clicks to
 * target.onViewClicked and stores flAdplaceholder on the target. unbind detaches the click
 * listeners and drops the references. A missing view or a wrong type makes the lookup throw, so
 * the layout and these ids must stay in step.
 */
package mivafen.smarttools;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

public class HomeActivity_ViewBinding implements Unbinder {
    public HomeActivity target;
    /**
     * The four view fields are kept so that unbind can remove each click listener.
     */
    public View viewBubbleLevel;
    public View viewMivaFen;
    public View viewSmartMeasure;
    public View viewMetalLevel;

    
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_bubble_level, "field 'btnBubbleLevel' and method 'onViewClicked'");
        LinearLayout btnBubbleLevel = Utils.castView(view, R.id.btn_bubble_level, "field 'btnBubbleLevel'", LinearLayout.class);

        viewBubbleLevel = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The laser-level button is held in viewMivaFen.
        view = Utils.findRequiredView(source, R.id.btn_laser_level, "field 'btnMivaFen' and method 'onViewClicked'");
        LinearLayout btnMivaFen = Utils.castView(view, R.id.btn_laser_level, "field 'btnMivaFen'", LinearLayout.class);

        viewMivaFen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_smart_measure, "field 'btnSmartMeasure' and method 'onViewClicked'");
        LinearLayout btnSmartMeasure = Utils.castView(view, R.id.btn_smart_measure, "field 'btnSmartMeasure'", LinearLayout.class);

        viewSmartMeasure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_metal_level, "field 'btnMetalLevel' and method 'onViewClicked'");
        LinearLayout btnMetalLevel = Utils.castView(view, R.id.btn_metal_level, "field 'btnMetalLevel'", LinearLayout.class);

        viewMetalLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The lookup and cast throw if the layout lacks native_ad_container or it is not a
        // NativeAdLayout; the same holds for l below.
        NativeAdLayout nativeAdContainer = Utils.castView(Utils.findRequiredView(source, R.id.native_ad_container, "field 'nativeAdContainer'"), R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);

        // The only HomeActivity field this binding fills.
        target.flAdplaceholder = Utils.castView(Utils.findRequiredView(source, R.id.fl_adplaceholder, "field 'flAdplaceholder'"), R.id.fl_adplaceholder, "field 'flAdplaceholder'", FrameLayout.class);

        LinearLayout l = Utils.castView(Utils.findRequiredView(source, R.id.l, "field 'l'"), R.id.l, "field 'l'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Removing the listeners stops the buttons from calling back into the activity after
        // unbinding.
        viewBubbleLevel.setOnClickListener(null);
        viewBubbleLevel = null;
        viewMivaFen.setOnClickListener(null);
        viewMivaFen = null;
        viewSmartMeasure.setOnClickListener(null);
        viewSmartMeasure = null;
        viewMetalLevel.setOnClickListener(null);
        viewMetalLevel = null;

    }
}
