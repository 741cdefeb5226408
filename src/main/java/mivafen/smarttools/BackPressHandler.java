package mivafen.smarttools;

/**
 * Called by BubbleLevelXandY before its back goes to HomeActivity; it has no work of its own.
 */
public class BackPressHandler {

    public static void handle() {
    }
}
