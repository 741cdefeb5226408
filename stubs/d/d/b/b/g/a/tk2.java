package d.d.b.b.g.a;

import android.os.RemoteException;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the app-open ad manager.
 * The stand-in has no ad, so F2 loads nothing and the load callback is never told.
 */
public class tk2 {

    public void x3(lj2 orientation) throws RemoteException {
    }

    public void q3(df2 loadCallback) throws RemoteException {
    }

    public void F2(ej2 request) throws RemoteException {
    }
}
