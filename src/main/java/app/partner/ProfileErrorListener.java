package app.partner;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileErrorListener implements Response.ErrorListener {

    public ProfileErrorListener(@NonNull PartnerFormFragment newFragment) {

    }

    /**
     * Volley calls this on network or HTTP failure. The body is read only when both
     * networkResponse and its data are non-null.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                new String(error.networkResponse.data);
            }
        }
    }
}
