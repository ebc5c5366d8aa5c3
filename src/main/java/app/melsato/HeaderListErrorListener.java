/*
 * Passes a failed header-list request to AppUtils.showVolleyError with the fragment's context and
 * the view_list_header_ppob tag, which is also the tag used to queue the request.
 */
package app.melsato;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class HeaderListErrorListener implements Response.ErrorListener {
    private final PpobHeaderFragment fragment;

    public HeaderListErrorListener(PpobHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Context context = this.fragment.getContext();
        String tag = "view_list_header_ppob";
        AppUtils.showVolleyError(context, error, tag);
    }
}
