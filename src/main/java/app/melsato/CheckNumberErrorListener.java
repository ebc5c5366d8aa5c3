package app.melsato;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * Receives check-number failures and shows the server's message, as the data-plan lookup does.
 */
public class CheckNumberErrorListener implements Response.ErrorListener {
    public final CheckNumberFragment fragment;

    public CheckNumberErrorListener(CheckNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(this.fragment.getContext(), error, "view_check_number");
    }

}
