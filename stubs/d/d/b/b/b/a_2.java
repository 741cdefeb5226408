package d.d.b.b.b;

import android.util.Log;

/**
 * Part of the Google Mobile Ads stand-in (the ad service is not served): the SDK's checks and
 * logging. p hands its argument back, and refuses a null one with the message.
 */
public class a_2 {

    public static final String TAG = "Ads";

    public static <T> T p(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void A2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void G2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void N2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void S2(String message) {
        Log.i(TAG, message);
    }

    public static void U2(String message) {
        Log.w(TAG, message);
    }
}
