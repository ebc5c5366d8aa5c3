/*
 * Receives a failed voucher delete; when the server sent a response body it is decoded into a
 * string, and failures without a body, such as timeouts, are passed over.
 */
package app.discount;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DiscountDeleteErrorListener implements Response.ErrorListener
{
    public DiscountDeleteErrorListener(DiscountAdapter holder) {}

    @Override
    public void onErrorResponse(VolleyError error)
    {
        if (error.networkResponse != null && error.networkResponse.data != null)
        {
            final String errorStr = new String(error.networkResponse.data);
        }
    }
}
