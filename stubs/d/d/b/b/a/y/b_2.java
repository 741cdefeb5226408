package d.d.b.b.a.y;

import java.util.Map;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the SDK's initialisation
 * status, a the status of each adapter by its class name.
 */
public interface b_2 {

    Map<String, a_2> a();
}
