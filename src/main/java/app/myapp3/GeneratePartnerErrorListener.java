/*
 * Error listener for generating an app partner. It formats a tagged message from the error text
 * and keeps no reference to the fragment.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GeneratePartnerErrorListener implements Response.ErrorListener {

    public GeneratePartnerErrorListener(MyAppPartnerFormFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "generate_app_partner", "ERROR", error.getMessage());

    }
}
