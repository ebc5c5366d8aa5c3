/*
 * Runs one of three short calls chosen by kind: 0 calls c() on the session's h, 1 passes the
 * target's b field to u.e.a, and any other kind hands a new k6.n_2 that wraps the owner to w() on
 * the owner's d field.
 */
package app.task;

/**
 * Runnable that runs one of several small tasks, picked by {@code kind}.
 */
public final class DeferredRunnable
implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                o0_2.c_2 session = (o0_2.c_2) this.target;
                session.h.c();
                break;
            }
            case 1: {
                u.e.a(((u.f0_2.a_2) this.target).b);
                break;
            }
            default: {
                j6.n_2 owner = (j6.n_2) this.target;
                owner.d.w(new k6.n_2(owner));
                break;
            }
        }
    }
}
