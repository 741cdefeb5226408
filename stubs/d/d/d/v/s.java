package d.d.d.v;

import android.os.Bundle;

/**
 * Part of the stand-in for Firebase Cloud Messaging (a push server that can't be had here; the
 * names are one shrunken build's): the notification params of a message's Bundle.
 */
public class s {

    /** The Bundle keys that carry the notification's title and body. */
    public static final String TITLE = "gcm.n.title";
    public static final String BODY = "gcm.n.body";

    /** The message's Bundle. */
    public final Bundle a;

    public s(Bundle bundle) {
        a = bundle;
    }

    /** Whether the bundle carries a notification: a title or a body. */
    public static boolean l(Bundle bundle) {
        return bundle.containsKey(TITLE) || bundle.containsKey(BODY);
    }
}
