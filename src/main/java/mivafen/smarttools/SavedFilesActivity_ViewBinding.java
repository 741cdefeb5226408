/*
 * Connects SavedFilesActivity to its inflated views: the constructor looks up each required id
 * under the source view, checks its type and writes it into the activity's fields. The play/pause,
 * switch and close views get debouncing click listeners that all forward to onViewClicked, which
 * tells them apart by view id. unbind reverses this by clearing the activity's fields and
 * detaching the three listeners, and it may run only once. The controller bar, right layout,
 * switch button and close image are looked up and type-checked but kept only in locals.
 */
package mivafen.smarttools;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.Objects;

/**
 * Contains all bindings for SavedFilesActivity
 */
public class SavedFilesActivity_ViewBinding implements Unbinder {

    /**
     * Lookups run in a fixed order; a missing id or a wrong view type throws during construction,
     * before the later fields are set.
     */
    public SavedFilesActivity_ViewBinding(SavedFilesActivity target, View source) {
        this.target = target;

        target.mTvVolName = Utils.castView(Utils.findRequiredView(source, R.id.tv_vol_name, "field 'mTvVolName'"), R.id.tv_vol_name, "field 'mTvVolName'", TextView.class);
        // Kept as a plain View, so no cast is needed.
        target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
        target.mRlVideolayout = Utils.castView(Utils.findRequiredView(source, R.id.rl_videolayout, "field 'mRlVideolayout'"), R.id.rl_videolayout, "field 'mRlVideolayout'", RelativeLayout.class);
        target.mVvVideoView = Utils.castView(Utils.findRequiredView(source, R.id.vv_videoView, "field 'mVvVideoView'"), R.id.vv_videoView, "field 'mVvVideoView'", VideoView.class);
        target.mSbProgressSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.sb_progress_seekbar, "field 'mSbProgressSeekbar'"), R.id.sb_progress_seekbar, "field 'mSbProgressSeekbar'", SeekBar.class);
        // The description names both the field and the click method, and it appears in the error
        // if the id is missing.
        View playPause = Utils.findRequiredView(source, R.id.bt_start_pause, "field 'mBtStartPause' and method 'onViewClicked'");
        target.mBtStartPause = Utils.castView(playPause, R.id.bt_start_pause, "field 'mBtStartPause'", ImageView.class);
        // The click views are kept in fields so unbind() can detach their listeners.
        playPauseView = playPause;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so rapid taps call onViewClicked once.
        playPauseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTimeCurrent = Utils.castView(Utils.findRequiredView(source, R.id.tv_time_current, "field 'mTvTimeCurrent'"), R.id.tv_time_current, "field 'mTvTimeCurrent'", TextView.class);
        target.mTvTimeTotal = Utils.castView(Utils.findRequiredView(source, R.id.tv_time_total, "field 'mTvTimeTotal'"), R.id.tv_time_total, "field 'mTvTimeTotal'", TextView.class);
        target.mSbVolSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.sb_vol_seekbar, "field 'mSbVolSeekbar'"), R.id.sb_vol_seekbar, "field 'mSbVolSeekbar'", SeekBar.class);
        View switchSource = Utils.findRequiredView(source, R.id.bt_switch, "field 'mBtSwitch' and method 'onViewClicked'");
        // Checked as a Button but not stored; only its view is kept, for the listener.
        Button switchButton = Utils.castView(switchSource, R.id.bt_switch, "field 'mBtSwitch'", Button.class);
        switchView = switchSource;
        switchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Both layouts must exist and be LinearLayouts, although neither is stored on the
        // activity.
        LinearLayout controllerBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.ll_controllerBar_layout, "field 'mLlControllerBarLayout'"), R.id.ll_controllerBar_layout, "field 'mLlControllerBarLayout'", LinearLayout.class);
        LinearLayout rightLayout = Utils.castView(Utils.findRequiredView(source, R.id.ll_right_layout, "field 'mLlRightLayout'"), R.id.ll_right_layout, "field 'mLlRightLayout'", LinearLayout.class);
        target.mOperationBg = Utils.castView(Utils.findRequiredView(source, R.id.operation_bg, "field 'mOperationBg'"), R.id.operation_bg, "field 'mOperationBg'", ImageView.class);
        target.mOperationPercent = Utils.findRequiredView(source, R.id.operation_percent, "field 'mOperationPercent'");
        target.mFlContent = Utils.castView(Utils.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'", LinearLayout.class);
        target.rcLaserlevelvideos = Utils.castView(Utils.findRequiredView(source, R.id.rc_laserlevelvideos, "field 'rcLaserlevelvideos'"), R.id.rc_laserlevelvideos, "field 'rcLaserlevelvideos'", RecyclerView.class);
        View closeSource = Utils.findRequiredView(source, R.id.iv_close_videoview, "field 'ivCloseVideoview', method 'onViewClicked', and method 'onViewClicked'");
        // Type-checked but not stored; the activity sees the close image only through
        // onViewClicked.
        ImageView ivCloseVideoview = Utils.castView(closeSource, R.id.iv_close_videoview, "field 'ivCloseVideoview'", ImageView.class);
        closeView = closeSource;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                Objects.requireNonNull(target);

                target.onViewClicked(clickedView);
            }
        });
        target.tvNofiles = Utils.castView(Utils.findRequiredView(source, R.id.tv_nofiles, "field 'tvNofiles'"), R.id.tv_nofiles, "field 'tvNofiles'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's views are released.
        SavedFilesActivity target = this.target;
        // A second call finds the field already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // From here on the activity's bound fields are null, so its code must not touch them after
        // unbind has run.
        target.mTvVolName = null;
        target.mVLine = null;
        target.mRlVideolayout = null;
        target.mVvVideoView = null;
        target.mSbProgressSeekbar = null;
        target.mBtStartPause = null;
        target.mTvTimeCurrent = null;
        target.mTvTimeTotal = null;
        target.mSbVolSeekbar = null;
        target.mOperationBg = null;
        target.mOperationPercent = null;
        target.mFlContent = null;
        target.rcLaserlevelvideos = null;
        target.tvNofiles = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        switchView.setOnClickListener(null);
        switchView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }

    /**
     * Held until unbind; a null value here is what marks the binding as cleared.
     */
    public SavedFilesActivity target;
    public View playPauseView;
    public View switchView;
    public View closeView;
}
