package d.d.b.b.g.a;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): a flag and its default
 * value a.
 */
public class y<T> {

    public final T a;

    public y(T defaultValue) {
        this.a = defaultValue;
    }
}
