package d.d.b.b.g.a;

import d.d.b.b.a.y.c_2;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): tells an init listener the
 * manager's status h.
 */
public class sm2 implements Runnable {

    public final qm2 a;
    public final c_2 b;

    public sm2(qm2 manager, c_2 listener) {
        this.a = manager;
        this.b = listener;
    }

    @Override
    public void run() {
        b.a(a.h);
    }
}
