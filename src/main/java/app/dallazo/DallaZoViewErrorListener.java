package app.dallazo;

import com.android.volley.VolleyError;

import com.android.volley.Response;

// Listener error view_my_app_api - hanya membaca body error.
public class DallaZoViewErrorListener implements Response.ErrorListener {

    // Fragment diterima tanpa disimpan.
    public DallaZoViewErrorListener(ApiFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The body is decoded but not used. No message is shown and the fields keep their current
        // values.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }

}
