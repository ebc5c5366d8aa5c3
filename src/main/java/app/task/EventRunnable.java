/*
 * Runs one of two jobs chosen by kind: 0 passes secondary to c() on the target, and any other kind
 * sends one event for the given application id as a custom app event.
 */
package app.task;

import java.util.List;

/**
 * Runnable with two arguments that either forwards a value to a callback or reports a custom app event.
 */
public final class EventRunnable
implements Runnable {
    public final int kind;
    public final Object target;
    public final Object secondary;

    public EventRunnable(Object target, Object secondary, int kind) {
        this.kind = kind;
        this.target = target;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((a0.g_2) this.target).c((g9.e) this.secondary);
                break;
            }
            default: {
                String string = (String) this.target;
                l4.d_2 event = (l4.d_2) this.secondary;
                v4.b_2 handler = v4.b_2.a;
                // Both arguments throw at once if null, before any work is done.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(string, "$applicationId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "$event");
                // Wraps the single event in an immutable one-element list, which is passed under
                // the CUSTOM_APP_EVENTS type for this application id.
                List list = java.util.Collections.singletonList(event);
                v4.c_2.b(v4.c_2.a_2.CUSTOM_APP_EVENTS, string, list);
            }
        }
    }
}
