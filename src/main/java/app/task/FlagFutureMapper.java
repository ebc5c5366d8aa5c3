package app.task;

import java.util.Objects;

/**
 * Maps a boolean result to a future: when true, registers a waiter on the session and returns its future,
 * otherwise returns an immediate null future.
 */
public final class FlagFutureMapper implements d0.a_2 {
    public final o0_2.c_2 session;

    @Override
    public final n9.a_2 apply(Object object) {
        o0_2.c_2 session = this.session;
        Boolean flag = (Boolean) object;
        Objects.requireNonNull(session);
        n9.a_2 future;
        // Unboxing throws NullPointerException if the incoming result is null.
        if (flag) {
            long timeout = session.f;
            k6.n_2 checker = new k6.n_2(session);
            o0_2.e waiter = new o0_2.e(timeout, checker);
            // The waiter is added to the session's list before its future is returned.
            session.c.b.a.add(waiter);
            future = waiter.b;
        } else {
            // When the flag is false nothing is registered.
            future = d0.g_2.e(null);
        }
        return future;
    }

    public FlagFutureMapper(o0_2.c_2 session) {
        this.session = session;
    }
}
