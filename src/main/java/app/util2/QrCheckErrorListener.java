package app.util2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QrCheckErrorListener implements Response.ErrorListener {

    public QrCheckErrorListener(String method) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "check_qr_code", "ERROR", error.getMessage());
    }
}
