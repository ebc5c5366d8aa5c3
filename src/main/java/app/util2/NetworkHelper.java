package app.util2;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.io.InputStream;

import app.session.AppPrefs;

public class NetworkHelper {

    public static void loginWithToken(Activity activity, AppPrefs prefs, Request request, String method,
                                      boolean finishOnSuccess) {
        // only request when a network connection is available
        if (AppUtils.isNetworkConnected(activity)) {
            LoginTokenRequest tokenRequest = new LoginTokenRequest(
                    Request.Method.POST,
                    "https://app.example/api/loginToken",
                    new LoginTokenResponseListener(method, prefs, finishOnSuccess, activity),
                    new LoginTokenErrorListener(method, finishOnSuccess, activity),
                    prefs);

            String tag = "load_bearer_token";
            AppController.getInstance().addRequest(tokenRequest, tag);
        }
    }

    public static void writeMultipartPart(DataOutputStream dos, String lineEnd, String twoHyphen,
                                          String name, String value) {
        // function to write multipart/form-data value to http dataoutputstream
        try {
            // open name header
            dos.writeBytes(twoHyphen);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + lineEnd);
            dos.writeBytes(lineEnd);

            // write value
            dos.write(value.getBytes(StandardCharsets.UTF_8));

            // finish name header
            dos.writeBytes(lineEnd);

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads an upload's source to its end, or until more than limit bytes are read, so that the
     * size of the bytes returned says whether it passes the limit. InputStream.available() can't
     * tell this: a content stream may report 0.
     */
    public static ByteArrayOutputStream readUpTo(InputStream in, int limit) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read = in.read(buffer); read != -1 && bytes.size() <= limit; read = in.read(buffer)) {
            bytes.write(buffer, 0, read);
        }
        return bytes;
    }

    /** Closes an upload's stream or connection part, if there is one, ignoring a failed close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
