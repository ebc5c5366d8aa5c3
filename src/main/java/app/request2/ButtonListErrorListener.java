/*
 * Error listener for the CTA button list request. It formats a message tagged view_my_cta and
 * ERROR from the error's message and shows nothing to the user.
 */
package app.request2;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.mycomponentcta.MyComponentCTAButtonListUpdateActivity;

import com.android.volley.Response;

public class ButtonListErrorListener implements Response.ErrorListener {
    public ButtonListErrorListener(MyComponentCTAButtonListUpdateActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String msg = String.format("[%s][%s] %s",
                "view_my_cta", "ERROR",  error.getMessage());
    }
}
