package logging;

import java.io.IOException;

import app.model2.c_2;
import app.model2.d_2;
import app.model2.e;

public final class LogRequestEncoder
        implements d_2 {

    public final static LogRequestEncoder INSTANCE =
            new LogRequestEncoder();

    public final static c_2 LOG_REQUEST_KEY =
            c_2.a("logRequest");

    /**
     * Writes the batch's list under the logRequest key. obj is the batch and obj2 the output
     * context.
     */
    @Override
    public final void a(
            Object obj,
            Object obj2) throws IOException {
        ((e)obj2).f(LOG_REQUEST_KEY,
                ((AboutPresenter)obj).getLogRequests());
    }
}
