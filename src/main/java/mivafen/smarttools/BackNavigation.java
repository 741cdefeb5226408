package mivafen.smarttools;

/**
 * Called by MetalLevel before its back goes to HomeActivity; it has no work of its own.
 */
public class BackNavigation {

    public static void prepare() {
    }
}
