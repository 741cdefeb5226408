package d.d.b.b.g.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the parameters of an ad
 * request being built, d the test devices.
 */
public class mm2 {

    public final Set<String> d = new HashSet<>();
}
