/*
 * Runs as the attach step of a completer-backed future. Under session.a it records the surfaces on
 * session.k and stores the completer in session.i, then asks camera.a to create the capture
 * session from config, and returns a label that names the session.
 */
package app.task;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.List;

/**
 * Stores the surfaces and the open completer on the session, then asks the camera to create the capture session.
 */
public final class OpenSessionResolver
implements p0.b_2.c_2 {
    public final r2_2 session;
    public final List surfaces;
    public final u.w_2 camera;
    public final v.g_2 config;

    @Override
    public final Object e(p0.b_2.a_2 completer) throws CameraAccessExceptionCompat, DeferrableSurface.SurfaceClosedException {
        r2_2 session = this.session;
        List surfaces = this.surfaces;
        u.w_2 camera = this.camera;
        v.g_2 config = this.config;
        synchronized (session.a) {
            // Java monitors are reentrant, so taking session.a again inside itself does not block.
            synchronized (session.a) {
                session.u();
                androidx.camera.core.impl.a_2.b(surfaces);
                session.k = surfaces;
            }
            // Throws with this message if a completer is already stored, so each session takes
            // only one open completer.
            b4.d_2.i(session.i == null, "The openCaptureSessionCompleter can only set once!");
            session.i = completer;
            camera.a.a(config);
            return "openCaptureSession[session=" + session + "]";
        }
    }

    public OpenSessionResolver(r2_2 session, List surfaces, u.w_2 camera, v.g_2 config) {
        this.session = session;
        this.surfaces = surfaces;
        this.camera = camera;
        this.config = config;
    }
}
