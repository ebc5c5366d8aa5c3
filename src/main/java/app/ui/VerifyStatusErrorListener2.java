package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VerifyStatusErrorListener2 implements Response.ErrorListener {

    public VerifyStatusErrorListener2(GuidelineDialogFragment fragment) {

    }

    /**
     * Only decodes the error body with the platform default charset. The fragment is ignored and
     * no UI changes.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            byte[] data = response.data;
            if (data != null) {
                String dataInString = new String(data);
                String.format("[%s][%s] %s", "verifyStatus", "ERROR", dataInString);
            }
        }
    }
}
