/*
 * Runnable that calls b() on the use case's z_3 only when both A and z_3 are non-null; in every
 * other case it does nothing.
 */
package app.runtime;

public final class StopRunnable implements Runnable {
    public final androidx.camera.core.h_2 useCase;

    public StopRunnable(androidx.camera.core.h_2 useCase) {
        this.useCase = useCase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.camera.core.h_2 useCase = this.useCase;
        if (useCase.A != null) {
            // z_3 is read once into a local, so the null check and the call use the same
            // reference.
            androidx.camera.core.q_2 pending = useCase.z_3;
            if (pending != null) {
                pending.b();
            }
        }
    }
}
