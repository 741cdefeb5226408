/*
 * Home screen with two entries: one opens the MivaFen activity once audio permission is granted,
 * the other opens SavedFilesActivity once storage permission is granted. onCreate loads a native
 * ad and a banner ad, each with a listener that receives this activity. A click goes to
 * onViewClicked, which raises the shared ClickCounter, may show an interstitial from
 * InterstitialManager first, and then calls the matching permission request. Requests run through
 * permissionHelper, and their results come back via onRequestPermissionsResult. A denial shows a
 * dialog that cannot be cancelled and whose OK button asks again.
 */
package mivafen.smarttools.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.ads.MainNativeAdListener;
import app.ads.MainAdListener2;
import app.ads2.AdCallback;
import app.ads2.InterstitialManager;
import app.camera.PermissionHelper;
import app.core.camera.ClickCounter;

import mivafen.smarttools.MivaFen;
import mivafen.smarttools.R;
import mivafen.smarttools.SavedFilesActivity;

public class MivaFenMain extends AppCompatActivity {

    public AdView adView;
    /**
     * Keeps the activity reachable for the dialog builders, where "this" inside an anonymous
     * callback would be the callback object.
     */
    public Context context = this;
    @BindView(R.id.fl_adplaceholder)
    public FrameLayout flAdplaceholder;
    public LinearLayout llContainer;


    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    /**
     * The same request code is used for both permissions and is handed to the helper with each
     * request.
     */
    public static final int requestCode = 0;
    /**
     * One helper instance both starts requests and receives the forwarded results, so a result
     * reaches the same object that issued the request.
     */
    public final PermissionHelper permissionHelper = new PermissionHelper();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must also contain R.id.adView, which is looked up below with findViewById
        // rather than through ButterKnife.
        setContentView(R.layout.activity_laser_level_main);
        ButterKnife.bind(this);
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        MainNativeAdListener adListener = new MainNativeAdListener(this);
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new MainAdListener2(this));
    }

    /**
     * The native ad holds this screen through its listener until it is destroyed.
     */
    @Override
    public void onDestroy() {
        nativeAd.destroy();
        super.onDestroy();
    }


    //for permission result
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The requestCode parameter shadows the static field; the helper gets whatever code the
        // system reports.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    //button click; every third click shows an interstitial first when one is loaded
    @OnClick({R.id.iv_laser_level, R.id.iv_saved_files})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_laser_level:
                // ClickCounter.count is static, so both buttons (and any other code using it)
                // share one count; counts 1, 4, 7 and so on qualify for an interstitial.
                ClickCounter.count = ClickCounter.count + 1;
                // With no interstitial loaded, the permission request runs immediately; otherwise
                // it runs from onAdFinished, after the ad.
                if (ClickCounter.count % 3 == 1 && InterstitialManager.getInstance().interstitial.isLoaded()) {
                    InterstitialManager.getInstance().show(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            requestAudioPermission();
                        }
                    });
                } else {
                    requestAudioPermission();
                }
                break;


            // Same flow as above but for storage permission; the shared counter advances here too.
            case R.id.iv_saved_files:
                ClickCounter.count = ClickCounter.count + 1;
                if (ClickCounter.count % 3 == 1 && InterstitialManager.getInstance().interstitial.isLoaded()) {
                    InterstitialManager.getInstance().show(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            requestStoragePermission();
                        }
                    });
                } else {
                    requestStoragePermission();
                }
                break;
        }
    }


    //request for permission
    public final void requestAudioPermission() {
        // The granted path opens MivaFen; the denied path explains why the permission is needed
        // and offers a retry.
        permissionHelper.requestPermissions(this, requestCode, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                startActivity(new Intent(getApplicationContext(), MivaFen.class));
            }

            @Override
            public void onDenied() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.app_name) + " Requires Audio Permission");
                builder.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // OK asks again, which can bring this dialog back after another denial;
                        // Cancel only dismisses it and leaves the user on this screen.
                        requestAudioPermission();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Because the dialog cannot be cancelled, back or outside taps don't close it; the
                // user must press a button.
                builder.setCancelable(false);
                builder.create().show();
            }
        }, Manifest.permission.RECORD_AUDIO);

    }


    /**
     * Mirrors requestAudioPermission for WRITE_EXTERNAL_STORAGE, opening SavedFilesActivity when
     * the permission is granted.
     */
    public final void requestStoragePermission() {
        permissionHelper.requestPermissions(this, requestCode, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                startActivity(new Intent(getApplicationContext(), SavedFilesActivity.class));
            }

            @Override
            public void onDenied() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.app_name) + " Requires Storage Permission");
                builder.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestStoragePermission();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }


}
