/*
 * Firebase object encoder that writes a batched log request as one field, logRequest, holding its
 * list of log requests. The shared INSTANCE holds no state.
 */
package logging;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogRequestEncoder
        implements ObjectEncoder {

    public final static LogRequestEncoder INSTANCE =
            new LogRequestEncoder();

    public final static FieldDescriptor LOG_REQUEST_KEY =
            FieldDescriptor.of("logRequest");

    /**
     * obj must be a library BatchedLogRequest and obj2 an ObjectEncoderContext, or the casts throw
     * ClassCastException. The whole list is handed to the context as one value.
     */
    @Override
    public final void encode(
            Object obj,
            Object obj2) throws IOException {
        ((ObjectEncoderContext)obj2).add(LOG_REQUEST_KEY,
                ((com.google.android.datatransport.cct.internal.BatchedLogRequest)obj).getLogRequests());
    }
}
