/*
 * Feeds the outcome of a call to an ib.b_2 builder made from the given manager, then calls the
 * wrapped dj.e with the same arguments. On a response, the response, the builder, the start time
 * and a timer.a() reading go to FirebasePerfOkHttpClient.a. On a failure, the request's URL and
 * method, the start time and a timer reading are put on the builder, which is then passed to
 * h_2.c.
 */
package app.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import dj.a0_2;
import dj.r_2;
import dj.w_2;
import dj.x_2;

import java.io.IOException;

import app.network.h_2;

/**
 * Wraps a call callback and records the request's timing and outcome before passing the result on.
 */
public class MetricsCall implements dj.e {

    public final dj.e delegate;

    public final ib.b_2 metricBuilder;

    public final long startTime;

    public final ob.e timer;

    public MetricsCall(dj.e callback, nb.g_2 manager, ob.e timer, long startTime) {
        this.delegate = callback;
        this.metricBuilder = new ib.b_2(manager);
        this.startTime = startTime;
        this.timer = timer;
    }

    @Override
    public void a(dj.d_2 call, a0_2 response) {
        long responseTime = this.timer.a();
        FirebasePerfOkHttpClient.a(response, this.metricBuilder, this.startTime, responseTime);
        this.delegate.a(call, response);
    }

    @Override
    public void b(dj.d_2 call, IOException exception) {
        // The cast requires a w_2 call; request, URL and method are each null-checked, so whatever
        // is present is still recorded.
        x_2 request = ((w_2) call).r;
        if (request != null) {
            r_2 url = request.a;
            if (url != null) {
                this.metricBuilder.A(url.s().toString());
            }
            String method = request.b;
            if (method != null) {
                this.metricBuilder.d(method);
            }
        }
        this.metricBuilder.i(this.startTime);
        this.metricBuilder.t(this.timer.a());
        h_2.c(this.metricBuilder);
        this.delegate.b(call, exception);
    }
}
