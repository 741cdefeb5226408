/*
 * Screen that lists recorded videos from a SmartTools folder on external storage and holds an
 * inline VideoView with play, seek and volume controls. onCreate builds one MediaItem per file and
 * hands the list to a VideoAdapter. It then starts VideoInfoTask, which fills in thumbnails and
 * durations off the main thread and refreshes the adapter after each one. Play, close and
 * orientation-switch clicks arrive in onViewClicked through the ButterKnife binding. While
 * playback runs, a Handler loop on message what 1 keeps the time labels and progress bar in step;
 * onConfigurationChanged resizes the player and toggles the volume controls and fullscreen flags.
 */
package mivafen.smarttools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.ads2.AdCallback;
import app.ads2.InterstitialManager;
import app.core.MediaItem;
import app.core.NewestFirstComparator;
import app.core.OldestFirstComparator;
import app.core.PlayerGestureListener;
import app.core.SavedFilesAdListener;
import app.core.SavedFilesSeekListener;
import app.core.VideoAdapter;
import app.core.VolumeSeekListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SavedFilesActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Set by onConfigurationChanged and read by the switch button to pick the opposite
     * orientation.
     */
    public boolean isFullscreen = false;//全屏显示

    public boolean isPrepared = false;//准备完成

    /**
     * Read once from the display metrics in onCreate and not updated on rotation.
     */
    public int screenWidth, screenHeight;

    public Unbinder unbinder;

    public AdView adView;

    public AudioManager audioManager;

    public int progressIntervalMs = 5;

    public float gestureStartX;
    public float gestureStartY;
    public float gestureStartValue;

    @BindView(R.id.rc_laserlevelvideos)
    public RecyclerView rcLaserlevelvideos;
    @BindView(R.id.tv_vol_name)
    public TextView mTvVolName;
    @BindView(R.id.v_line)
    public View mVLine;
    @BindView(R.id.rl_videolayout)
    public RelativeLayout mRlVideolayout;
    @BindView(R.id.vv_videoView)
    public VideoView mVvVideoView;
    @BindView(R.id.sb_progress_seekbar)
    public SeekBar mSbProgressSeekbar;
    @BindView(R.id.bt_start_pause)
    public ImageView mBtStartPause;
    @BindView(R.id.tv_time_current)
    public TextView mTvTimeCurrent;
    @BindView(R.id.tv_time_total)
    public TextView mTvTimeTotal;
    @BindView(R.id.sb_vol_seekbar)
    public SeekBar mSbVolSeekbar;
    @BindView(R.id.operation_bg)
    public ImageView mOperationBg;
    @BindView(R.id.operation_percent)
    public View mOperationPercent;
    @BindView(R.id.fl_content)
    public LinearLayout mFlContent;
    @BindView(R.id.tv_nofiles)
    public TextView tvNofiles;

    public Context context = this;
    public LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter and filled in place; the background task writes icon and duration
     * into these same items.
     */
    public ArrayList<MediaItem> videoFiles = new ArrayList<>();
    public VideoAdapter videoAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_files);
        adView = findViewById(R.id.savedfiles_adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        // Load ads into banner
        adView.loadAd(adRequest);
        adView.setAdListener(new SavedFilesAdListener(SavedFilesActivity.this));
        // Binding has to happen before any @BindView field is used below, such as the video view
        // and the seek bars.
        unbinder = ButterKnife.bind(this);


        // Initialised here so the close button can later ask whether an interstitial is loaded.
        InterstitialManager.getInstance().initialize(this);


        File sdcard = Environment.getExternalStorageDirectory();
        File folder = new File(sdcard,"/SmartTools/");
        // When the folder is missing, videoFiles stays empty and no background task starts.
        if (folder.isDirectory()) {
            // listFiles returns null when the directory cannot be listed; only in that case is the
            // toast shown.
            if(folder.listFiles()!=null) {
                File[] listFile = folder.listFiles();
                // Sorted before the loop walks the array. The newest-first sort decides the order,
                // so inserting at index 0 below puts the oldest at the top.
                Arrays.sort(listFile, new OldestFirstComparator(SavedFilesActivity.this));

                Log.i("sorted","----------------------------------------");
                // Logs each file's modification time after the first sort, for inspection only.
                for (int i = 0; i < listFile.length; i++) {
                    Date lastModDate = new Date(listFile[i].lastModified());
                    Log.i("Pre sorted","File last modified @ : "
                            + lastModDate.toString());
                }

                // With zero or one file there is nothing to reorder, so the second sort is
                // skipped.
                if(listFile.length>1)
                Arrays.sort(listFile, new NewestFirstComparator(SavedFilesActivity.this));
                for (File savedFile : listFile) {


                    final MediaItem item = new MediaItem();


                    item.uri = Uri.parse(savedFile.getAbsolutePath());
                    item.name = savedFile.getName();
                    // Formats hour:minute:second and then day/month/year, keeping a trailing space
                    // in the text.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy ");
                    String date = dateFormat.format(savedFile.lastModified());
                    item.date = date;

                    long length = savedFile.length();
                    // Integer division truncates before rounding, so the value has at most two
                    // decimals and is never rounded up: 1,572,864 bytes gives 157,286,400 / 1024 /
                    // 1024 = 150, then 1.5MB. Files under 10,486 bytes show 0.0MB.
                    double size = Math.round(length * 100L / 1024L / 1024L) / 100.0;
                    item.size = size+"MB";

                    item.placeholderResId = R.drawable.camera_flash_auto;

                    // A long length meets the 0.5 bound from one byte up, so only empty files are
                    // left out.
                    if (savedFile.length() >= 0.5) {
                        videoFiles.add(0, item);
                    }


                }
            }
            else  Toast.makeText(context, "No Recorded Videos Found.Please Start Recording", Toast.LENGTH_LONG).show();


           // Also runs when the listing was null; with an empty list its loop ends at once.
           new VideoInfoTask().execute();
        }
        mVvVideoView.setOnTouchListener(this);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        videoAdapter = new VideoAdapter(context, videoFiles);
        rcLaserlevelvideos.setLayoutManager(layoutManager);
        rcLaserlevelvideos.setAdapter(videoAdapter);
        // Checked once here; nothing else in this class changes this visibility later.
        if(videoAdapter.getItemCount()==0)
            tvNofiles.setVisibility(View.VISIBLE);
        else tvNofiles.setVisibility(View.GONE);



        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        //获取最大音量
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The seek bar's range equals the music stream's volume steps, so each progress position
        // maps to one volume level.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //获取当前音量
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        mSbVolSeekbar.setMax(maxVolume);
        mSbVolSeekbar.setProgress(currentVolume);

        mSbVolSeekbar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        mSbProgressSeekbar.setOnSeekBarChangeListener(new SavedFilesSeekListener(this));
        mVvVideoView.setOnTouchListener(new PlayerGestureListener(this));


    }
    /**
     * Runs on a worker thread against the shared list; each finished item calls publishProgress,
     * and onProgressUpdate then runs on the main thread to refresh the adapter.
     */
    public class VideoInfoTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {

            for (int i = 0; i < videoFiles.size(); i++) {
                // The thumbnail is stored before the player is created, so an item keeps its icon
                // even when its duration step fails.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoFiles.get(i).uri.toString(), MediaStore.Images.Thumbnails.MINI_KIND);
                videoFiles.get(i).icon = bitmap;
                // let's get the duration of the video

                MediaPlayer mp = MediaPlayer.create(context, videoFiles.get(i).uri);
                Log.e("video uri",videoFiles.get(i).uri.toString());

                // MediaPlayer.create returns null when it cannot open the file; the
                // NullPointerException that follows lands in the catch, so that item gets no
                // duration and no refresh of its own.
                try {
                    // gives duration in miliseconds; the player is needed for nothing else
                    int duration = mp.getDuration();
                    mp.release();
                    // convert millisecond to minutes and seconds
                    String durationText = String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));

                    // Example: 125,000 ms gives 2 minutes and 125 - 120 = 5 seconds, so the text
                    // is "2:05".
                    videoFiles.get(i).duration = durationText;
                    publishProgress();


                } catch (Exception e) {
                    Log.e("error3", e.toString());

                }


            }

            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {

            // No position comes with the progress call, so the whole list is redrawn.
            videoAdapter.notifyDataSetChanged();
            super.onProgressUpdate();
        }


    }

    /**
     * unbinder.unbind() nulls every bound field, so the video view is suspended before it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVvVideoView != null) {
            mVvVideoView.suspend();
        }
        // A second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //当屏幕方向改变时
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Orientation is read from the current resources rather than from newConfig. Landscape
            // fills the parent and shows the volume controls.
            setVideoSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTvVolName.setVisibility(View.VISIBLE);
            mVLine.setVisibility(View.VISIBLE);
            mSbVolSeekbar.setVisibility(View.VISIBLE);
            isFullscreen = true;

            //隐藏系统栏 布局内容延伸到系统栏所占的区域
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {
            // Portrait keeps full width and takes its height from that call with 240; the volume
            // controls are hidden.
            setVideoSize(ViewGroup.LayoutParams.MATCH_PARENT, d.d.b.c.a_2.l(this, 240.0F));
            mTvVolName.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
            mSbVolSeekbar.setVisibility(View.GONE);
            isFullscreen = false;


            //显示系统栏 停止延展
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    //需要先改变大小再动态加全屏
    public final void setVideoSize(int width, int height) {
        // Applies the same size to the video view and to its container; calling setLayoutParams
        // makes each view lay out again with the new values.
        ViewGroup.LayoutParams videoParams = mVvVideoView.getLayoutParams();
        videoParams.width = width;
        videoParams.height = height;
        mVvVideoView.setLayoutParams(videoParams);

        ViewGroup.LayoutParams layoutParams = mRlVideolayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mRlVideolayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the progress loop so no position polling runs while the screen is paused; the play
        // button starts it again.
        progressHandler.removeMessages(1);
    }

    @OnClick({R.id.iv_close_videoview, R.id.bt_start_pause, R.id.bt_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_close_videoview:
                // When an interstitial is ready, hiding the player waits until the ad is finished;
                // otherwise it happens at once.
                if (InterstitialManager.getInstance().interstitial.isLoaded()) {
                    InterstitialManager.getInstance().show(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            if (mVvVideoView.isPlaying()) {
                                mVvVideoView.pause();
                            }
                            mRlVideolayout.setVisibility(View.GONE);
                        }
                    });
                } else {
                    if (mVvVideoView.isPlaying()) {
                        mVvVideoView.pause();
                    }
                    mRlVideolayout.setVisibility(View.GONE);
                }

                break;
            case R.id.bt_start_pause:
                if (mVvVideoView.isPlaying()) {
                    // The icon shows the action the next tap will take: play while paused, pause
                    // while playing.
                    mBtStartPause.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                    mVvVideoView.pause();
                    progressHandler.removeMessages(1);
                } else {
                    mBtStartPause.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                    mVvVideoView.start();
                    // Starts the polling loop in progressHandler; the pause branch above removes
                    // its pending message.
                    progressHandler.sendEmptyMessage(1);
                }

                break;
            case R.id.bt_switch:
                // Requests the opposite orientation; the layout change itself happens in
                // onConfigurationChanged.
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //判断用户授权情况
        if (requestCode == 1) {
            // An empty result array, as from an interrupted request, counts as denial. A grant
            // starts the screen again, so that it lists the folder it could not read before.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            } else {
                recreate();
            }
        }
    }

    /**
     * Message what 1 drives a self-repeating update: each one reposts itself 500 ms later until
     * removeMessages(1) runs in onPause or on a pause tap.
     */
    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                int position = mVvVideoView.getCurrentPosition();
                int duration = mVvVideoView.getDuration();

                showTime(mTvTimeCurrent, position);
                showTime(mTvTimeTotal, duration);

                // The seek bar's max is the duration in milliseconds, so its progress is the play
                // position in the same unit.
                mSbProgressSeekbar.setMax(duration);
                mSbProgressSeekbar.setProgress(position);

                progressHandler.sendEmptyMessageDelayed(1, 500);

            }

        }
    };

    public void showTime(TextView textView, int milliseconds) {
        // Example: 3,725,000 ms is 3725 s, giving 1 hour, 125 / 60 = 2 minutes and 5 seconds,
        // shown as "01:02:05"; under an hour the hours are dropped, so 65,000 ms shows "01:05".
        int seconds = milliseconds / 1000;
        int HH = seconds / 3600;
        int MM = (seconds % 3600) / 60;
        int SS = seconds % 60;
        String timeStr;
        if (HH != 0) {
            timeStr = String.format("%02d:%02d:%02d", HH, MM, SS);
        } else {
            timeStr = String.format("%02d:%02d", MM, SS);
        }
        textView.setText(timeStr);
    }


    public boolean isFirstLoad = true;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            Toast.makeText(context, "Action Down", Toast.LENGTH_SHORT).show();
        }

        // Every touch is consumed, whatever its action; only a down event shows the toast.
        return true;

    }
}
