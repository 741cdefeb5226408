/*
 * Exercises the saved-recordings screen against a real SmartTools folder in Robolectric's external
 * storage. setUp grants storage access and makes the async thumbnail and duration task run inline,
 * so its results are ready when assertions run. write() creates files of a chosen length without
 * writing content, and open() starts the screen and drains the main looper so posted list work has
 * finished. The tests cover list order, size and duration labels, the empty state, playback
 * controls, the orientation switch, volume from the bar and from swipes, and the storage
 * permission flow.
 */
package mivafen.smarttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedFilesActivityTest {

    private File folder;

    @Before
    public void setUp() {
        // Granted for every test; the permission test denies it again before starting the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The folder is not created here; the empty-state test needs it to be missing at first,
        // and write() creates it on demand.
        folder = new File(Environment.getExternalStorageDirectory(), "SmartTools");
        // The thumbnail and duration task runs at once, so a test sees its results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private File write(String name, long bytes) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength fixes the size without writing bytes, and only that size drives the size
            // label and the non-empty filter.
            raf.setLength(bytes);
        }
        return file;
    }

    private SavedFilesActivity open() {
        SavedFilesActivity activity = Robolectric.setupActivity(SavedFilesActivity.class);
        // Work the activity posted during setup only runs once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void pressRight(View view) {
        // Calling onKeyDown directly counts as user input, unlike setProgress; a D-pad step on a
        // seek bar moves by its key increment, by default a twentieth of its range.
        view.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    @Test
    public void listsEachNonEmptyFileOnceOldestFirst() throws Exception {
        // 3_670_016 is 3.5 × 1_048_576 and shows as 3.5MB; 2048 bytes is about 0.002 MB and shows
        // as 0.0MB; the empty file must not be listed.
        File big = write("big.mp4", 3_670_016);
        write("one.mp4", 1_048_576);
        write("small.mp4", 2048);
        write("empty.mp4", 0);
        // Ages follow the folder's own listing, its last file the newest: a sort inside the loop
        // then listed the first file twice and dropped the newest.
        List<String> expected = new ArrayList<>();
        // Each file in listing order gets a time one minute later than the one before, so expected
        // holds the non-empty files oldest first.
        long time = 1_600_000_000_000L;
        for (File file : folder.listFiles()) {
            file.setLastModified(time += 60_000);
            if (file.length() > 0) {
                expected.add(file.getName());
            }
        }
        // Only big.mp4 gets media info: a 65 000 ms duration, shown in the list as 1:05, and no
        // preparation delay; the other rows expect an empty duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(big.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(65_000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every player created, so the checks below can see each one's
        // final state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        SavedFilesActivity activity = open();
        // The player that read the duration is released again.
        assertTrue(players.stream().anyMatch(player -> player.getState() == ShadowMediaPlayer.State.END));
        assertFalse(players.stream().anyMatch(player -> player.getState() == ShadowMediaPlayer.State.PREPARED));

        assertEquals(View.GONE, activity.tvNofiles.getVisibility());
        List<String> names = new ArrayList<>();
        // Rows are read from the recycler's children, which assumes all three rows are laid out at
        // once.
        for (int i = 0; i < activity.rcLaserlevelvideos.getChildCount(); i++) {
            View row = activity.rcLaserlevelvideos.getChildAt(i);
            String name = text(row, R.id.tv_item_name);
            names.add(name);
            String size = name.equals("big.mp4") ? "3.5MB" : name.equals("one.mp4") ? "1.0MB" : "0.0MB";
            assertEquals(size, text(row, R.id.tv_item_size));
            assertEquals(name.equals("big.mp4") ? "1:05" : "", text(row, R.id.tv_item_duration));
        }
        assertEquals(expected, names);
    }

    @Test
    public void missingOrEmptyFolderShowsNoFiles() {
        // Two separate screens: the first opens before the folder exists, the second after it has
        // been created empty.
        assertEquals(View.VISIBLE, open().tvNofiles.getVisibility());
        folder.mkdirs();
        assertEquals(View.VISIBLE, open().tvNofiles.getVisibility());
    }

    @Test
    public void tapPlaysTheRecordingAndTheControlsFollow() throws Exception {
        File clip = write("clip.mp4", 4096);
        SavedFilesActivity activity = open();
        // The duration is set before the tap, so it is in place when playback starts; the total
        // label shows it as 01:05, with two-digit minutes unlike the list's 1:05.
        shadowOf(activity.mVvVideoView).setDuration(65_000);

        // The only row, for clip.mp4.
        activity.rcLaserlevelvideos.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.mRlVideolayout.getVisibility());
        assertEquals(clip.getAbsolutePath(), shadowOf(activity.mVvVideoView).getVideoURIString());
        assertTrue(activity.mVvVideoView.isPlaying());
        assertEquals("01:05", activity.mTvTimeTotal.getText().toString());

        // A user's move of the progress bar (a twentieth of 65 s) seeks the video.
        pressRight(activity.mSbProgressSeekbar);
        // One twentieth of 65 000 ms is 3250 ms.
        assertEquals(3250, activity.mVvVideoView.getCurrentPosition());
        // The current-time label is expected only after the clock moves on 500 ms; 3250 ms shows
        // as 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("00:03", activity.mTvTimeCurrent.getText().toString());

        activity.mBtStartPause.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mVvVideoView.isPlaying());
        // The pause icon is checked through the resource the drawable was created from.
        assertEquals(R.drawable.ic_play_circle_outline_black_24dp,
                shadowOf(activity.mBtStartPause.getDrawable()).getCreatedFromResId());
        activity.mBtStartPause.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mVvVideoView.isPlaying());

        // Closing must both stop playback and hide the video layout.
        activity.findViewById(R.id.iv_close_videoview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mVvVideoView.isPlaying());
        assertEquals(View.GONE, activity.mRlVideolayout.getVisibility());
    }

    @Test
    public void switchTurnsTheScreenAndTheLayoutFollows() {
        ActivityController<SavedFilesActivity> controller = Robolectric.buildActivity(SavedFilesActivity.class).setup();
        SavedFilesActivity activity = controller.get();

        // ButterKnife's click listeners take the next click only after the main looper runs.
        activity.findViewById(R.id.bt_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric doesn't rotate on a requested orientation, so the test changes the
        // qualifiers and delivers the configuration change itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.VISIBLE, activity.mSbVolSeekbar.getVisibility());
        // In landscape the video layout is expected to fill its parent's height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.mRlVideolayout.getLayoutParams().height);

        activity.findViewById(R.id.bt_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.GONE, activity.mSbVolSeekbar.getVisibility());
        float density = activity.getResources().getDisplayMetrics().density;
        // In portrait the video height is 240 dp: 240 px at density 1.0, 480 px at 2.0.
        assertEquals(Math.round(240 * density), activity.mVvVideoView.getLayoutParams().height);
    }

    @Test
    public void volumeBarAndVerticalSwipeSetTheMusicVolume() throws Exception {
        write("clip.mp4", 4096);
        SavedFilesActivity activity = open();
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Setting the bar from code does not touch the volume (checked below), so the stream and
        // the bar are both set to 5.
        activity.mSbVolSeekbar.setProgress(5);

        pressRight(activity.mSbVolSeekbar);
        // One key step on the volume bar moves 5 to 6.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A change that the code makes, not the user, leaves the volume alone.
        activity.mSbVolSeekbar.setProgress(0);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        activity.rcLaserlevelvideos.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View video = activity.mVvVideoView;
        // Swipe distances are measured as fractions of this height, so the view must be laid out
        // and playing first.
        int height = video.getHeight();
        assertTrue(height > 0);
        long now = SystemClock.uptimeMillis();
        // The finger goes down at the bottom edge, y = height.
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, height, 0));
        // Up by a third of the view's height: a third of the range louder.
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, height * 2 / 3f, 0));
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // With a maximum of 15, for example, the expected volume is round(6 + 5) = 11.
        assertEquals(Math.round(6 + max / 3f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, activity.mOperationBg.getVisibility());
        assertEquals(View.VISIBLE, activity.mOperationPercent.getVisibility());
        // A swipe past the top stops at the maximum.
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, -height, 0));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Lifting the finger hides the volume overlay again.
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, -height, 0));
        assertEquals(View.GONE, activity.mOperationBg.getVisibility());
        assertEquals(View.GONE, activity.mOperationPercent.getVisibility());
    }

    /**
     * Before the grant the folder can't be read (here its file comes only after the screen opened);
     * granting lists it, refusing closes the screen.
     */
    @Test
    public void grantingStorageListsTheFolderAndRefusingClosesTheScreen() throws Exception {
        // Overrides the grant from setUp, so the screen starts without storage access.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        ActivityController<SavedFilesActivity> controller = Robolectric.buildActivity(SavedFilesActivity.class).setup();
        SavedFilesActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.tvNofiles.getVisibility());
        // Request code 1 is the code the result below is delivered with.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The file appears only after the screen opened, so seeing it listed proves the grant
        // triggered a fresh read of the folder.
        write("clip.mp4", 4096);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is read from the controller again before the checks.
        activity = controller.get();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.tvNofiles.getVisibility());
        // A later refusal for the same code closes the screen.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }
}
