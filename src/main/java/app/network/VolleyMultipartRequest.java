/*
 * Builds a multipart/form-data body in memory for Volley and hands the raw NetworkResponse to its
 * listener. getBody writes each text field from getParams, then each DataPart from getByteData;
 * every part opens with "--" plus the boundary and each line ends in CRLF, and the body closes
 * with the boundary followed by "--". getBodyContentType announces the same boundary field, so
 * header and body always agree. Subclasses supply fields and files by overriding getParams and
 * getByteData.
 */
package app.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A multipart/form-data request: getParams gives the text fields and getByteData the file parts.
 * The raw response is handed to the listener unparsed.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    public final String twoHyphens = "--";
    public final String lineEnd = "\r\n";
    /**
     * Set once per instance from the current time in milliseconds, giving "apiclient-" followed by
     * that count.
     */
    public final String boundary = "apiclient-" + System.currentTimeMillis();

    public final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    dos.writeBytes(twoHyphens + boundary + lineEnd);
                    // Encoded as UTF-8 so non-ASCII field names survive; writeBytes would keep
                    // only the low byte of each char.
                    dos.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + lineEnd).getBytes("UTF-8"));
                    dos.writeBytes(lineEnd);
                    // Values must be non-null: a null value throws NullPointerException, which the
                    // IOException catch below does not handle.
                    dos.write(entry.getValue().getBytes("UTF-8"));
                    dos.writeBytes(lineEnd);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    dos.writeBytes(twoHyphens + boundary + lineEnd);
                    dos.write(("Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.fileName + "\"" + lineEnd).getBytes("UTF-8"));
                    // The Content-Type line is written only for a non-null, non-blank type;
                    // otherwise the part goes without one.
                    if (part.type != null && !part.type.trim().isEmpty()) {
                        dos.writeBytes("Content-Type: " + part.type + lineEnd);
                    }
                    dos.writeBytes(lineEnd);
                    dos.write(part.content);
                    dos.writeBytes(lineEnd);
                }
            }
            // For a boundary B the body ends with "--B--" and CRLF.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, in which case Volley gets a null body.
        return null;
    }

    /**
     * The file parts, by form field name. None by default.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is wrapped unchanged, so the listener must decode the bytes itself.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Volley calls this on the main thread by default.
        listener.onResponse(response);
    }

    /**
     * One file part: its file name, bytes and content type.
     */
    public static class DataPart {
        public final String fileName;
        public final byte[] content;
        /**
         * May be null or blank, which leaves out the part's Content-Type line.
         */
        public final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }
    }
}
