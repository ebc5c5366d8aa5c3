package app.myapp5;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProductSettingErrorListener
  implements Response.ErrorListener {

    //region Constructor

    public ProductSettingErrorListener(ProductSettingFragment fragment) {}

    //endregion

    //region Listener Implementation

    @Override
    public void onErrorResponse(VolleyError error) {
        // Read the error body, if any.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The fragment is not kept, so after a failed load its settings stay null and the
            // dialog click does nothing.
            new String(error.networkResponse.data);
        }
    }

    //endregion

}
