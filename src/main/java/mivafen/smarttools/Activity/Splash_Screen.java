/*
 * Shows a full-screen splash with a progress bar while it starts the mobile ads SDK and
 * InterstitialManager, then after 3 seconds moves to FirstScreen, first showing an interstitial if
 * one has loaded. The SDK setup runs inline while holding the lock on adsManager.b and takes one
 * of three paths depending on the flags d_5 and e.
 */
package mivafen.smarttools.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import app.ads2.AdCallback;
import app.ads2.InterstitialManager;

import d.d.b.b.a.y.a_2;
import d.d.b.b.a.y.b_2;
import d.d.b.b.a.y.c_2;
import d.d.b.b.g.a.bb;
import d.d.b.b.g.a.ck2;
import d.d.b.b.g.a.l0;
import d.d.b.b.g.a.nk;
import d.d.b.b.g.a.nl2;
import d.d.b.b.g.a.qm2;
import d.d.b.b.g.a.sm2;
import d.d.b.b.g.a.tm2;
import d.d.b.b.g.a.ua;
import d.d.b.b.g.a.vm2;
import d.d.b.b.g.a.y;

import java.util.Map;

import mivafen.smarttools.R;

public class Splash_Screen extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

//        Full Screen code
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash__screen);

        // The callback logs one line for each entry of the status map, filled into the format
        // string's labels.
        c_2 initListener = new c_2() {
            @Override
            public void a(b_2 initializationStatus) {
                Map<String, a_2> statusMap = initializationStatus.a();
                for (String adapterClass : statusMap.keySet()) {
                    a_2 status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.W(), status.X()));
                }
            }
        };

        // Mobile ads SDK initialization
        qm2 adsManager = qm2.e();
        // If d_5 is already set, the listener is only added to list a; if e is set, it is called
        // at once with a(); otherwise this call sets d_5, adds the listener and runs the setup
        // below.
        synchronized (adsManager.b) {
            if (adsManager.d_5) {
                qm2.e().a.add(initListener);
            } else if (adsManager.e) {
                initListener.a(adsManager.a());
            } else {
                adsManager.d_5 = true;
                qm2.e().a.add(initListener);
                try {
                    if (ua.b == null) {
                        ua.b = new ua();
                    }
                    ua.b.a(this, null);
                    adsManager.d(this);
                    adsManager.c.D0(adsManager.new a_2(null));
                    adsManager.c.y4(new bb());
                    adsManager.c.initialize();
                    nl2 adsProvider = adsManager.c;
                    tm2 initTask = new tm2(adsManager, this);
                    adsProvider.h6(null, new d.d.b.b.e.b_2<>(initTask));
                    l0.a(this);
                    y<Boolean> initFlag = l0.R2;
                    // When this condition holds, the message is logged and sm2 is posted to nk.b
                    // together with the listener.
                    if (!ck2.j.f.a(initFlag) && !adsManager.b().endsWith("0")) {
                        d.d.b.b.b.a_2.S2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.h = new vm2(adsManager);
                        nk.b.post(new sm2(adsManager, initListener));
                    }
                } catch (RemoteException e) {
                    d.d.b.b.b.a_2.G2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

//        Interstitial Ad Code full screen
        InterstitialManager.getInstance().initialize(this);

        ProgressBar bar=findViewById(R.id.progressBar);
        bar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        // Handler() binds to the looper of the thread running onCreate, the main thread, and the
        // delay is 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With an ad loaded, FirstScreen starts only from onAdFinished; otherwise it
                // starts immediately.
                if(InterstitialManager.getInstance().interstitial.isLoaded())
                {
                    InterstitialManager.getInstance().show(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            Intent intent = new Intent(Splash_Screen.this, FirstScreen.class);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    Intent intent = new Intent(Splash_Screen.this, FirstScreen.class);
                    startActivity(intent);
                }
                // finish() runs in both branches right after show() or startActivity returns, so
                // the splash does not stay on the back stack.
                finish();
            }
        },3000);
    }
}
