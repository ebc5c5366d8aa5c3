package app.melsato;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Receives check-number failures. The fragment argument is not kept, and nothing is shown to the
 * user.
 */
public class CheckNumberErrorListener implements Response.ErrorListener {

    public CheckNumberErrorListener(CheckNumberFragment fragment) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_check_number", "ERROR", error.getMessage());
    }

}
