package app.myapp5;

import com.android.volley.VolleyError;

public class ProductSettingErrorListener
  implements r2.l_2.a_2 {

    //region Constructor

    public ProductSettingErrorListener(ProductSettingFragment fragment) {}

    //endregion

    //region Listener Implementation

    @Override
    public void onErrorResponse(VolleyError error) {
        // Read the error body, if any.
        if (error.n != null && error.n.b != null) {
            // The fragment is not kept, so after a failed load its settings stay null and the
            // dialog click does nothing.
            new String(error.n.b);
        }
    }

    //endregion

}
