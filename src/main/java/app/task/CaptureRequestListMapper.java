/*
 * Turns a list of capture configs into issued requests and one combined future. Each config is
 * copied into a builder, which may get a different template and an extra AE mode option, and a
 * future is added for it. After the loop, all built configs are issued in one call on session.c.
 * The incoming TotalCaptureResult is cast but not otherwise used.
 */
package app.task;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Builds the capture requests for the given configs, issues them on the session and
 * returns a future over all of their results.
 */
public final class CaptureRequestListMapper implements d0.a_2 {
    public final o0_2.c_2 session;
    public final List configs;
    public final int templateType;

    @Override
    public final n9.a_2 apply(Object object) {
        o0_2.c_2 session = this.session;
        List list = this.configs;
        int templateType = this.templateType;
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) object;
        Objects.requireNonNull(session);
        ArrayList futures = new ArrayList();
        ArrayList<a0.b0_2> configsToIssue = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            a0.b0_2 config = (a0.b0_2) iterator.next();
            a0.b0_2.a_2 builder = new a0.b0_2.a_2(config);
            // Template choice: 4 when session.a is 3 and session.e is false; otherwise 2 when the
            // config's own template c is -1; else -1, which keeps c. E.g. a config with c=1 on a
            // session with a=1 keeps 1.
            int templateOverride = session.a == 3 && !session.e ? 4 : (config.c == -1 ? 2 : -1);
            if (templateOverride != -1) {
                builder.c = templateOverride;
            }
            x.i_2 quirk = session.d;
            // The AE mode option is added only when both quirk flags are true and templateType is
            // 0, and it is added as OPTIONAL.
            boolean overrideAeMode = quirk.b && templateType == 0 && quirk.a;
            if (overrideAeMode) {
                a0.b1_2 options = a0.b1_2.A();
                CaptureRequest.Key key = CaptureRequest.CONTROL_AE_MODE;
                Integer aeMode = 3;
                a0.f0_2.a_2<Integer> option = s.a_2.x;
                String string = jg.g0_2.c(key, a0.s0_2.o("camera2.captureRequest.option."));
                a0.b_2 optionKey = new a0.b_2<>(string, Object.class, key);
                options.C(optionKey, a0.f0_2.c_2.OPTIONAL, aeMode);
                builder.c(new s.a_2(a0.f1_2.z(options)));
            }
            // One future is added per config, so the combined future covers every config in list
            // order.
            futures.add(p0.b_2.a(new t0_2(session, builder)));
            configsToIssue.add(builder.d());
        }
        // All requests go out in a single call after the loop.
        session.c.r(configsToIssue);
        return d0.g_2.b(futures);
    }

    public CaptureRequestListMapper(o0_2.c_2 session, List configs, int templateType) {
        this.session = session;
        this.configs = configs;
        this.templateType = templateType;
    }
}
