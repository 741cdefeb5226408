package mivafen.smarttools;

import b.o.d_2;
import b.o.e_2;
import b.o.i;
import b.o.n;

/**
 * Routes lifecycle events to AppOpenManager. Only ON_START reaches it.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(i owner, e_2.a_2 event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        // Any-event dispatches are ignored; only the specific ON_START call is forwarded.
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (hasLogger) {
                // Skip the call if onStart was already dispatched.
                Integer calls = logger.a.get("onStart");
                // Bit 1 of the per-method mask marks onStart as done for this logger. With the
                // same logger a second ON_START is dropped.
                int mask = calls != null ? calls : 0;
                boolean wasCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            this.owner.onStart();
        }
    }
}
