package d.d.b.b.g.a;

import android.os.RemoteException;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): builds a native ad loader
 * (V3). The stand-in has no ad, so what it is given goes unused.
 */
public class qk2 {

    public void S4(p5 listener) throws RemoteException {
    }

    public void n3(x2 options) throws RemoteException {
    }

    public void y0(xi2 adListener) throws RemoteException {
    }

    public a_2 V3() throws RemoteException {
        return new a_2();
    }

    /**
     * A native ad loader. W0 would load; the stand-in has no ad, so it loads nothing.
     */
    public static class a_2 {

        public void W0(ej2 request) throws RemoteException {
        }
    }
}
