/*
 * Shared codec object whose behavior depends on kind for one of its roles. readFrom ignores kind
 * and parses a JSON object into a PayloadFile, requiring both a filename and Base64 contents.
 * apply returns null for kind 0; any other kind wraps the given throwable in a
 * SynchronizationException about opening the database. Two shared instances exist: fileCodec with
 * kind 0 and dbErrorMapper with kind 2.
 */
package app.runtime;

import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import eventstore.EventStore;
import function.Mapper;
import jsonencoding.JsonDataEncoder;
import reportjson.ReportJsonTransform;
import reportmodel.PayloadFile;
import sync.SyncGuard;

public final class PayloadCodec implements Mapper, EventStore.StoreFunction, ReportJsonTransform.JsonObjectParser {

    public static final PayloadCodec fileCodec = new PayloadCodec(0);
    public static final PayloadCodec dbErrorMapper = new PayloadCodec(2);
    public final int kind;

    public PayloadCodec(int i) {
        this.kind = i;
    }

    @Override
    public Object readFrom(JsonReader jsonReader) throws IOException {
        JsonDataEncoder encoder = ReportJsonTransform.ENCODER;
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        // Keys other than "filename" and "contents" are skipped, and a repeated key keeps its last
        // value.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            if (nextName.equals("filename")) {
                filename = jsonReader.nextString();
                Objects.requireNonNull(filename, "Null filename");
            } else if (!nextName.equals("contents")) {
                jsonReader.skipValue();
            } else {
                // Flag 2 is Base64.NO_WRAP, so the text is decoded as one unbroken line.
                contents = Base64.decode(jsonReader.nextString(), 2);
                Objects.requireNonNull(contents, "Null contents");
            }
        }
        jsonReader.endObject();
        // Missing names build up in order: if both are absent, the message reads "Missing required
        // properties: filename contents".
        String missing = "";
        if (filename == null) {
            missing = " filename";
        }
        if (contents == null) {
            missing = missing + " contents";
        }
        if (missing.isEmpty()) {
            // The PayloadFile's third argument is always null here.
            return new PayloadFile(filename, contents, null);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }

    @Override
    public final Object apply(final Object obj) {
        switch (this.kind) {
            // Kind 0 returns null, whatever it is given.
            case 0:
                List list = (List) obj;
                androidx.camera.core.ImageCapture.Defaults defaults = androidx.camera.core.ImageCapture.DEFAULT_CONFIG;
                return null;
            default:
                SyncGuard syncGuard = EventStore.syncGuard;
                // obj must be a Throwable, or the cast throws ClassCastException before the
                // SynchronizationException is built.
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
        }
    }
}
