package app.task;

/**
 * Stores the release completer on the session; it may only be set once.
 */
public final class ReleaseCompleterResolver
implements p0.b_2.c_2 {
    public final q1_2 owner;

    @Override
    public final Object e(p0.b_2.a_2 completer) {
        q1_2 owner = this.owner;
        synchronized (owner.a) {
            // The check and the store share the session lock, so two concurrent calls cannot both
            // see null.
            b4.d_2.i(owner.n == null, "Release completer expected to be null");
            owner.n = completer;
            return "Release[session=" + owner + "]";
        }
    }

    public ReleaseCompleterResolver(q1_2 owner) {
        this.owner = owner;
    }
}
