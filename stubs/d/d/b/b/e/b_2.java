package d.d.b.b.e;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): wraps an object that is
 * handed to the SDK.
 */
public class b_2<T> {

    public final T a;

    public b_2(T value) {
        this.a = value;
    }
}
