package app.partner;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class ProfileErrorListener implements Response.ErrorListener {

    public final PartnerFormFragment fragment;

    public ProfileErrorListener(@NonNull PartnerFormFragment newFragment) {
        this.fragment = newFragment;
    }

    /**
     * Volley calls this on network or HTTP failure. The server's message is shown only when
     * networkResponse and its data are non-null.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(fragment.getContext(), error, "partner_view");
    }
}
