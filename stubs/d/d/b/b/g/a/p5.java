package d.d.b.b.g.a;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): hands a loaded native ad
 * to its listener.
 */
public class p5 {

    public p5(a_2 listener) {
    }

    /**
     * Gets loaded native ads; the stand-in loads none, so it is told nothing.
     */
    public interface a_2 {
    }
}
