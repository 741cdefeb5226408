package d.d.b.b.g.a;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the SDK's shared parts, j
 * the one instance: f reads the flags, b makes the remote clients.
 */
public class ck2 {

    public static final ck2 j = new ck2();

    public final a_2 f = new a_2();
    public final rj2 b = new rj2();

    /**
     * Reads a flag; the stand-in has no remote flags, so each flag has its default value.
     */
    public static class a_2 {

        public <T> T a(y<T> flag) {
            return flag.a;
        }
    }
}
