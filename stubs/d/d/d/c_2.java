package d.d.d;

/**
 * Part of the stand-in for Firebase Cloud Messaging (a push server that can't be had here; the
 * names are one shrunken build's): a Firebase app.
 */
public class c_2 {

    private static final c_2 DEFAULT = new c_2();

    /** The default app. */
    public static c_2 b() {
        return DEFAULT;
    }
}
