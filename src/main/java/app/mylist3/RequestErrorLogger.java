/*
 * Handles a failed request without changing any state or showing anything; the fragment argument
 * is accepted but not stored.
 */
package app.mylist3;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class RequestErrorLogger implements Response.ErrorListener {
    public RequestErrorLogger(MyListFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }
}
