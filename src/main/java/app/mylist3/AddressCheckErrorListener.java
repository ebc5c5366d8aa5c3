/*
 * Error callback for Volley requests: it reads the error's message and formats it with the
 * check_address and ERROR tags.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddressCheckErrorListener implements Response.ErrorListener {
    public AddressCheckErrorListener(MyListProductFragment owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final String message = error.getMessage();
        String.format("[%s][%s] %s", "check_address", "ERROR", message);
    }
}
