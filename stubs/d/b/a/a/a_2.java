package d.b.a.a;

import java.util.Set;

import d.d.b.b.a.u;
import d.d.b.b.g.a.bb;
import d.d.b.b.g.a.mm2;
import d.d.b.b.g.a.nm2;
import d.d.b.b.g.a.rj2;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): helpers the native ad load
 * goes through.
 */
public class a_2 {

    public static bb H(rj2 clientFactory) {
        return new bb();
    }

    public static u F() {
        return new u();
    }

    /**
     * Adds the test device to the builder's set and builds the request.
     */
    public static nm2 c(Set<String> testDevices, String deviceId, mm2 builder) {
        testDevices.add(deviceId);
        return new nm2(builder);
    }
}
