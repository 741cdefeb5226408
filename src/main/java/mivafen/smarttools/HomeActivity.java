/*
 * Home screen whose four buttons, wired by ButterKnife to onViewClicked, open the length
 * converter, bubble level, laser level and smart measure screens. A ClickCounter shared by all
 * four buttons makes every third tap show an interstitial first, if one is loaded, and open the
 * screen when the ad finishes. The two camera features store their name in selectedFeature and go
 * through requestCameraPermission, whose grant callback picks the screen by that name. onCreate
 * also initializes the interstitial manager and builds and requests a native ad.
 */
package mivafen.smarttools;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import d.d.b.b.a.u;
import d.d.b.b.a.x.d_2;
import d.d.b.b.g.a.bb;
import d.d.b.b.g.a.ck2;
import d.d.b.b.g.a.ej2;
import d.d.b.b.g.a.mm2;
import d.d.b.b.g.a.nm2;
import d.d.b.b.g.a.p5;
import d.d.b.b.g.a.qk2;
import d.d.b.b.g.a.rj2;
import d.d.b.b.g.a.x2;
import d.d.b.b.g.a.xi2;
import d.d.b.b.g.a.xj2;

import app.core.HomeAdListener;
import app.core.HomeNativeAdBinder;
import app.ads2.AdCallback;
import app.ads2.InterstitialManager;
import app.core.camera.ClickCounter;
import app.camera.PermissionHelper;

import mivafen.smarttools.Activity.FirstScreen;
import mivafen.smarttools.Activity.MivaFenMain;
import mivafen.smarttools.Activity.LengthConverter;
import mivafen.smarttools.Activity.SmartMeasureActivity;

public class HomeActivity extends AppCompatActivity  {

    public final PermissionHelper permissionHelper = new PermissionHelper();
    /**
     * Passed with every camera permission request made here.
     */
    public static final int requestCode = 0;
    
    public Context context = this;
    public String selectedFeature;


    @BindView(R.id.fl_adplaceholder)
    public FrameLayout flAdplaceholder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView: the binding looks up the buttons and ad frame in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        // Initialized before any tap so that onViewClicked can check its interstitial.
        InterstitialManager.getInstance().initialize(this);
        d.d.b.b.b.a_2.p(this, "context cannot be null");
        rj2 clientFactory = ck2.j.b;
        bb adapterCreator = d.b.a.a.a_2.H(clientFactory);
        qk2 builder = (qk2) new xj2(clientFactory, this, "YOUR_NATIVE_AD_UNIT_ID", adapterCreator).b(this, false);

        // Load native ads.
        HomeNativeAdBinder nativeAdBinder = new HomeNativeAdBinder(this);
        // Each builder step has its own try, so a RemoteException in one step is logged and the
        // remaining steps still run.
        try {
            builder.S4(new p5(nativeAdBinder));
        } catch (RemoteException e) {
            d.d.b.b.b.a_2.G2("Failed to add google native ad listener", e);
        }

        u videoOptions = d.b.a.a.a_2.F();

        d_2.a_2 adOptionsBuilder = new d_2.a_2();
        adOptionsBuilder.e = videoOptions;
        d_2 adOptions = adOptionsBuilder.a();

        try {
            builder.n3(new x2(adOptions));
        } catch (RemoteException e) {
            d.d.b.b.b.a_2.G2("Failed to specify native ad options", e);
        }

        HomeAdListener adListener = new HomeAdListener(this);
        try {
            builder.y0(new xi2(adListener));
        } catch (RemoteException e) {
            d.d.b.b.b.a_2.G2("Failed to set AdListener.", e);
        }
        d.d.b.b.a.e_2 adLoader;
        try {
            adLoader = new d.d.b.b.a.e_2(this, builder.V3());
        } catch (RemoteException e) {
            d.d.b.b.b.a_2.A2("Failed to build AdLoader.", e);
            // Without a loader there is nothing to load.
            return;
        }
        mm2 requestBuilder = new mm2();
        nm2 request = d.b.a.a.a_2.c(requestBuilder.d, "YOUR_TEST_DEVICE_ID", requestBuilder);
        try {
            // A failed load is only logged, and onCreate ends normally.
            adLoader.b.W0(ej2.a(adLoader.a, request));
        } catch (RemoteException e) {
            d.d.b.b.b.a_2.A2("Failed to load ad.", e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens FirstScreen and finishes the home screen.
        Intent intent = new Intent(getApplicationContext(), FirstScreen.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result goes to the helper, whatever its code.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.btn_metal_level, R.id.btn_bubble_level, R.id.btn_laser_level, R.id.btn_smart_measure})
    public void onViewClicked(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.btn_metal_level:
                // The counter is incremented before the test, so the taps that bring it to 1, 4, 7
                // and so on qualify. If no interstitial is loaded, the screen opens at once and
                // the counter still moves on, so the next ad chance comes three taps later.
                if(++ClickCounter.count%3==1) {
                    if(InterstitialManager.getInstance().interstitial.isLoaded()) {
                        // When the ad is shown, the screen starts in onAdFinished, and the return
                        // skips the direct start below.
                        InterstitialManager.getInstance().show(new AdCallback() {
                            @Override
                            public void onAdFinished() {
                                Intent intent = new Intent(getApplicationContext(), LengthConverter.class);
                                startActivity(intent);
                            }
                        });
                        return;
                    } else {
                        intent = new Intent(getApplicationContext(), LengthConverter.class);
                    }
                } else {
                    intent = new Intent(getApplicationContext(), LengthConverter.class);
                }
                startActivity(intent);

                break;
            case R.id.btn_bubble_level:
                if(++ClickCounter.count%3==1) {
                    if(InterstitialManager.getInstance().interstitial.isLoaded()) {
                        InterstitialManager.getInstance().show(new AdCallback() {
                            @Override
                            public void onAdFinished() {
                                Intent intent = new Intent(getApplicationContext(), BubbleLevelXandY.class);
                                startActivity(intent);
                            }
                        });
                        return;
                    } else {
                        intent = new Intent(getApplicationContext(), BubbleLevelXandY.class);
                    }
                } else {
                    intent = new Intent(getApplicationContext(), BubbleLevelXandY.class);
                }
                startActivity(intent);
                break;
            case R.id.btn_laser_level:
                // The increment is evaluated before the && check, so the counter advances on every
                // tap. A qualifying tap with no loaded ad falls through to the direct path.
                if(++ClickCounter.count%3==1 && InterstitialManager.getInstance().interstitial.isLoaded()) {
                    InterstitialManager.getInstance().show(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            // selectedFeature must be set before requestCameraPermission, because
                            // the grant callback reads it to choose the screen.
                            selectedFeature = "Laser Level";
                            requestCameraPermission();
                        }
                    });
                    return;
                }
                selectedFeature = "Laser Level";
                requestCameraPermission();
                break;
            case R.id.btn_smart_measure:
                if(++ClickCounter.count%3==1 && InterstitialManager.getInstance().interstitial.isLoaded()) {
                    InterstitialManager.getInstance().show(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            selectedFeature = "Smart Measure";
                            requestCameraPermission();
                        }
                    });
                    return;
                }
                selectedFeature = "Smart Measure";
                requestCameraPermission();

                break;
        }
    }

    /**
     * On grant, a feature name other than the two known ones opens nothing. On denial, a dialog
     * explains the need: OK asks again and Cancel only closes it.
     */
    public final void requestCameraPermission() {

        permissionHelper.requestPermissions(HomeActivity.this, requestCode, new PermissionHelper.PermissionCallback() {

            @Override
            public void onGranted() {
                if (selectedFeature.equalsIgnoreCase("Laser Level")) {
                    Intent intent = new Intent(getApplicationContext(), MivaFenMain.class);
                    startActivity(intent);
                } else if (selectedFeature.equalsIgnoreCase("Smart Measure")) {
                    Intent intent = new Intent(getApplicationContext(), SmartMeasureActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onDenied() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.app_name) + " Requires Camera Permission");
                builder.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestCameraPermission();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Not cancelable, so the user has to choose OK or Cancel.
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }, Manifest.permission.CAMERA);
    }
}
