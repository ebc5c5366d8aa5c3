package app.network;

import java.io.IOException;

import app.network.h_2;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/**
 * Decorator for a {@link ResponseHandler} that records the elapsed time, the status code and further
 * details of the response on the metric builder before delegating to the wrapped handler.
 */
public class MetricsResponseHandler<T> implements ResponseHandler<T> {

    /**
     * Runs after the metrics below are recorded, so an exception from it cannot leave them unset.
     */
    public final ResponseHandler<? extends T> delegate;

    public final ob.e timer;

    public final ib.b_2 metricBuilder;

    public MetricsResponseHandler(ResponseHandler<? extends T> responseHandler, ob.e timer, ib.b_2 metricBuilder) {
        this.delegate = responseHandler;
        this.timer = timer;
        this.metricBuilder = metricBuilder;
    }

    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        // The time is read when the response arrives and before the delegate parses the body, so
        // body handling is not counted.
        this.metricBuilder.t(this.timer.a());
        this.metricBuilder.e(response.getStatusLine().getStatusCode());
        Long l = h_2.a(response);
        // The size and the content type are optional and are set only when the helper finds them.
        if (l != null) {
            this.metricBuilder.o(l.longValue());
        }
        String str = h_2.b(response);
        if (str != null) {
            this.metricBuilder.k(str);
        }
        // All values are set before delegating, so an exception from the delegate cannot skip
        // them.
        this.metricBuilder.b();
        return this.delegate.handleResponse(response);
    }
}
