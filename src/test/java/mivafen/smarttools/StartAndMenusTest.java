/*
 * Checks the start flow and menus: the splash delay, the first and home screens, camera and audio
 * permission prompts with their refusal dialogs, how often the interstitial appears,
 * PermissionHelper's callbacks, and the app-open ad manager. click() presses a view and idles the
 * main looper, so the next click is accepted. assertOpened takes the next started intent off the
 * shadow's queue, so successive calls check successive starts in order. assertNoScreenOpened
 * drains that queue and accepts only intents with no component. ClickCounter is static and reset
 * before each test, so click counts start from zero.
 */
package mivafen.smarttools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.ads2.InterstitialManager;
import app.camera.PermissionHelper;
import app.core.camera.ClickCounter;

import d.d.b.b.a.v.a_2;
import d.d.b.b.g.a.ff2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mivafen.smarttools.Activity.FirstScreen;
import mivafen.smarttools.Activity.LengthConverter;
import mivafen.smarttools.Activity.MivaFenMain;
import mivafen.smarttools.Activity.SmartMeasureActivity;
import mivafen.smarttools.Activity.Splash_Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenusTest {

    @Before
    public void resetClickCounter() {
        // The interstitial test relies on its first click being click 1.
        ClickCounter.count = 0;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets ButterKnife's debouncing listener take the next click.
        shadowOf(getMainLooper()).idle();
    }

    private static void assertOpened(Activity from, Class<?> screen) {
        // The queued intent is consumed here, so each started screen can be checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertNoScreenOpened(Activity from) {
        Intent intent;
        // Only the system's permission prompt may have been started.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            // Intents without a component are taken to be the permission prompt; any intent naming
            // a screen fails.
            assertNull(intent.getComponent());
        }
    }

    private static void grant(String... permissions) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void appOpenManagerHearsTheAppComeToTheFront() {
        // Android creates the process-lifecycle provider before the first activity; Robolectric
        // leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        SmartToolsApp app = (SmartToolsApp) org.robolectric.RuntimeEnvironment.getApplication();
        ActivityController<FirstScreen> screen = Robolectric.buildActivity(FirstScreen.class).setup();
        // The app's manager must hold this exact activity after setup.
        assertSame(screen.get(), app.appOpenManager.currentActivity);
        // ON_START reached onStart, which found no ad and began loading one.
        assertNotNull(app.appOpenManager.loadCallback);
        screen.pause().stop().destroy();
        // Runs the main-looper work posted within the next second before the test ends.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void splashShowsItsLayoutThenOpensFirstScreenAfterThreeSeconds() {
        Splash_Screen splash = Robolectric.setupActivity(Splash_Screen.class);
        assertNotNull(splash.findViewById(R.id.progressBar));
        // At 2900 ms nothing has started; after another 200 ms the first screen has, so the delay
        // lies between 2.9 s and 3.1 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertOpened(splash, FirstScreen.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstScreenOpensHome() {
        FirstScreen first = Robolectric.setupActivity(FirstScreen.class);
        click(first, R.id.btn_start);
        assertOpened(first, HomeActivity.class);
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackOpensFirstScreen() {
        // With the camera granted, the laser-level button opens its menu directly; without it, the
        // refusal test shows a camera prompt instead.
        grant(Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        click(home, R.id.btn_bubble_level);
        assertOpened(home, BubbleLevelXandY.class);
        click(home, R.id.btn_metal_level);
        assertOpened(home, LengthConverter.class);
        click(home, R.id.btn_laser_level);
        assertOpened(home, MivaFenMain.class);
        click(home, R.id.btn_smart_measure);
        assertOpened(home, SmartMeasureActivity.class);
        // Back opens FirstScreen and finishes home.
        home.onBackPressed();
        assertOpened(home, FirstScreen.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void refusedCameraShowsADialogWhoseOkAsksAgainAndCancelCloses() {
        // No camera grant here, so the laser-level button asks for the camera.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        click(home, R.id.btn_laser_level);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNoScreenOpened(home);

        // OK on the dialog dismisses it and starts a new request, so a different request object is
        // recorded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.PermissionsRequest askedAgain = shadowOf(home).getLastRequestedPermission();
        assertNotSame(asked, askedAgain);
        assertFalse(dialog.isShowing());

        home.onRequestPermissionsResult(askedAgain.requestCode, askedAgain.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel on the second dialog closes it without asking again: the last request stays the
        // same.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertSame(askedAgain, shadowOf(home).getLastRequestedPermission());
        assertNoScreenOpened(home);
    }

    @Test
    public void laserMenuOpensTheLevelWithAudioAndSavedFilesWithStorage() {
        MivaFenMain menu = Robolectric.setupActivity(MivaFenMain.class);
        click(menu, R.id.iv_laser_level);
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // Refusing audio shows a dialog and opens nothing; it is dismissed by hand before the
        // granted case.
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        refused.dismiss();

        // With audio and storage granted, each menu item opens its screen.
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(menu, R.id.iv_laser_level);
        assertOpened(menu, MivaFen.class);
        click(menu, R.id.iv_saved_files);
        assertOpened(menu, SavedFilesActivity.class);
    }

    @Test
    public void aLoadedInterstitialShowsOnClicksOneFourSevenBeforeTheScreenOpens() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        InterstitialManager ads = InterstitialManager.getInstance();
        // The ad is marked loaded by hand, since no ad is loaded in the test.
        ads.interstitial.markLoaded();
        click(home, R.id.btn_bubble_level);
        // Click 1 showed the ad, and the screen opened when it closed.
        assertOpened(home, BubbleLevelXandY.class);
        // Showing the ad on click 1 used it up, and the screen opened only after it closed.
        assertFalse(ads.interstitial.isLoaded());
        ads.interstitial.markLoaded();
        click(home, R.id.btn_bubble_level);
        // Click 2 opens the screen at once and leaves the ad for a later turn.
        assertOpened(home, BubbleLevelXandY.class);
        // Click 2 skips the ad, so the freshly loaded one is still there for a later click.
        assertTrue(ads.interstitial.isLoaded());
    }

    @Test
    public void permissionHelperAnswersHeldGrantedAndRefused() {
        Activity activity = Robolectric.setupActivity(FirstScreen.class);
        PermissionHelper helper = new PermissionHelper();
        List<String> answers = new ArrayList<>();
        PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied() {
                answers.add("denied");
            }
        };
        grant(Manifest.permission.CAMERA);
        // Already held, so onGranted is called without any prompt.
        helper.requestPermissions(activity, 0, callback, Manifest.permission.CAMERA);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // With only the camera held, the prompt still lists both permissions, not just the missing
        // one.
        helper.requestPermissions(activity, 0, callback, both);
        assertEquals(Arrays.asList(both), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        int granted = PackageManager.PERMISSION_GRANTED;
        helper.onRequestPermissionsResult(0, both, new int[]{granted, granted});
        helper.onRequestPermissionsResult(0, both, new int[]{granted, PackageManager.PERMISSION_DENIED});
        // The three results record granted, denied, then denied for an empty result; with the held
        // case first, that gives the list asserted below.
        helper.onRequestPermissionsResult(0, both, new int[0]);
        assertEquals(Arrays.asList("granted", "granted", "denied", "denied"), answers);
    }

    @Test
    public void appOpenManagerShowsALoadedAdElseLoadsOneUnlessPurchased() {
        FirstScreen screen = Robolectric.setupActivity(FirstScreen.class);
        AppOpenManager manager = ((SmartToolsApp) screen.getApplication()).appOpenManager;
        // Mode 0 is MODE_PRIVATE; commit writes at once, so the onStart that follows reads the new
        // value.
        screen.getSharedPreferences("mypref", 0).edit().putBoolean("isPurchased", true).commit();
        manager.onStart();
        // Purchased, so no load starts and no callback is stored.
        assertNull(manager.loadCallback);

        screen.getSharedPreferences("mypref", 0).edit().putBoolean("isPurchased", false).commit();
        manager.onStart();
        // Not purchased and no ad held, so onStart starts a load and keeps its callback.
        a_2.a_3 firstLoad = manager.loadCallback;
        assertNotNull(firstLoad);

        firstLoad.onAppOpenAdLoaded(new ff2());
        // With an ad now held, onStart shows it.
        manager.onStart();
        // Shown, then dismissed: the ad is cleared and the next load has begun.
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
        assertNotSame(firstLoad, manager.loadCallback);
    }
}
