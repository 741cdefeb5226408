package d.d.b.b.g.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import d.d.b.b.a.y.b_2;
import d.d.b.b.a.y.c_2;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the SDK's settings
 * manager, e() the one instance. Under the lock b: a the waiting init listeners, d_5 set once init
 * has begun, e once it has finished, c the settings service, h the status given when init is
 * unavailable.
 */
public class qm2 {

    public static qm2 instance;

    public final Object b = new Object();
    public final List<c_2> a = new ArrayList<>();
    public boolean d_5;
    public boolean e;
    public nl2 c;
    public b_2 h;

    public static qm2 e() {
        synchronized (qm2.class) {
            if (instance == null) {
                instance = new qm2();
            }
            return instance;
        }
    }

    /**
     * The status of a finished init: h.
     */
    public b_2 a() {
        return h;
    }

    /**
     * The SDK's version.
     */
    public String b() {
        return "stand-in-1";
    }

    /**
     * Gets the settings service, once.
     */
    public void d(Context context) {
        if (c == null) {
            c = new nl2();
        }
    }

    /**
     * Told by the service when init has finished; the stand-in's service tells nothing.
     */
    public class a_2 {

        public a_2(Object unused) {
        }
    }
}
