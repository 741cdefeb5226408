package d.d.b.b.g.a;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): a built ad request.
 */
public class nm2 {

    public nm2(mm2 builder) {
    }
}
