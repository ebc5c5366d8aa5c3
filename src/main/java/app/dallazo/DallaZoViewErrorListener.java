package app.dallazo;

import com.android.volley.VolleyError;

import r2.l_2;

// Listener error view_my_app_api - hanya membaca body error.
public class DallaZoViewErrorListener implements l_2.a_2 {

    // Fragment diterima tanpa disimpan.
    public DallaZoViewErrorListener(ApiFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The body is decoded but not used. No message is shown and the fields keep their current
        // values.
        if (error.n != null && error.n.b != null) {
            new String(error.n.b);
        }
    }

}
