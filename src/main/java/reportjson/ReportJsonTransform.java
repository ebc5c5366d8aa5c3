package reportjson;

import android.util.JsonReader;

import java.io.IOException;

import jsonencoding.JsonDataEncoder;

/**
 * Turns stored reports to JSON and back.
 */
public final class ReportJsonTransform {
    public static final JsonDataEncoder ENCODER = new JsonDataEncoder();

    /**
     * Reads one JSON object into a report part.
     */
    public interface JsonObjectParser {
        Object readFrom(JsonReader jsonReader) throws IOException;
    }
}
