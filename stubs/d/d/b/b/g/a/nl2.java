package d.d.b.b.g.a;

import android.os.RemoteException;

import d.d.b.b.e.b_2;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the SDK's remote settings
 * service. The stand-in has no service, so each call is dropped.
 */
public class nl2 {

    public void D0(qm2.a_2 callback) throws RemoteException {
    }

    public void y4(bb adapterCreator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
    }

    public void h6(String appId, b_2<?> initTask) throws RemoteException {
    }
}
