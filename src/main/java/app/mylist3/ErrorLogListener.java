/*
 * Volley error handler for the list form. It returns early when the error has no network response
 * or no body. Otherwise it decodes the body bytes into a String using the platform default
 * charset.
 */
package app.mylist3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorLogListener implements Response.ErrorListener {

    public ErrorLogListener(MyListFormFragment store) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if ((response == null) || (response.data == null)) {
            return;
        }

        String content = new String(response.data);
    }
}
