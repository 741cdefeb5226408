package d.d.b.b.a.y;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): told once the SDK's
 * initialisation has finished.
 */
public interface c_2 {

    void a(b_2 initializationStatus);
}
