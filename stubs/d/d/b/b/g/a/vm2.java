package d.d.b.b.g.a;

import java.util.Collections;
import java.util.Map;

import d.d.b.b.a.y.a_2;
import d.d.b.b.a.y.b_2;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the init status of a
 * manager whose init is unavailable: no adapters.
 */
public class vm2 implements b_2 {

    public vm2(qm2 manager) {
    }

    @Override
    public Map<String, a_2> a() {
        return Collections.emptyMap();
    }
}
