package d.d.d.v;

import android.os.Bundle;

import java.util.Map;

/**
 * Part of the stand-in for Firebase Cloud Messaging (a push server that can't be had here; the
 * names are one shrunken build's): a message from the push server, built from a Bundle.
 */
public class t {

    /** The message's Bundle. */
    public Bundle b;
    /** Its data, once read from b. */
    public Map<String, String> c;
    /** Its notification, once read from b. */
    public b_2 d_5;

    public t(Bundle bundle) {
        b = bundle;
    }

    /** A message's notification: a its title, b its body. */
    public static class b_2 {

        public final String a;
        public final String b;

        /** Reads title and body from the params; the second argument is unused. */
        public b_2(s params, Object unused) {
            a = params.a.getString(s.TITLE);
            b = params.a.getString(s.BODY);
        }
    }
}
