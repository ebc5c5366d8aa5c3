/*
 * Runnable that clears the use case's z_3 field and then, only when a() returns non-null, calls E
 * with c() and g, followed by l().
 */
package app.runtime;

public final class ResetRunnable implements Runnable {
    public final androidx.camera.core.t_2 useCase;

    public ResetRunnable(androidx.camera.core.t_2 useCase) {
        this.useCase = useCase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.camera.core.t_2 useCase = this.useCase;
        // z_3 is cleared before the check, so it ends up null even when a() returns null.
        useCase.z_3 = null;
        if (useCase.a() != null) {
            useCase.E(useCase.c(), useCase.g);
            useCase.l();
        }
    }
}
