package app.task;

import android.hardware.camera2.TotalCaptureResult;

import java.util.Objects;

/**
 * Checks a capture result against the given mode, updates the session when it matches,
 * and passes the result on to the session's handler.
 */
public final class CaptureResultMapper implements d0.a_2 {
    public final o0_2.c_2 session;
    public final int mask;

    @Override
    public final n9.a_2 apply(Object obj) {
        o0_2.c_2 session = this.session;
        int mask = this.mask;
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        Objects.requireNonNull(session);
        // session.f changes only when the result matches the mask; otherwise it keeps its value.
        if (o0_2.a(mask, totalCaptureResult)) {
            session.f = o0_2.c_2.j;
        }
        // Every result reaches the session's handler, matched or not.
        return session.h.b(totalCaptureResult);
    }

    public CaptureResultMapper(o0_2.c_2 session, int mask) {
        this.session = session;
        this.mask = mask;
    }
}
