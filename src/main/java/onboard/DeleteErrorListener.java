package onboard;

import com.android.volley.VolleyError;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class DeleteErrorListener implements Response.ErrorListener {

    public DeleteErrorListener(OnboardAdapter adapter) { }

    /* Api Request Listeners */

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse errorRes = error.networkResponse;
        if (errorRes != null && errorRes.data != null) {
            String msg = new String(errorRes.data);
            int  DEFAULT_CODE = OnboardAdapter.viewTypeItem;
        }
    }

}
