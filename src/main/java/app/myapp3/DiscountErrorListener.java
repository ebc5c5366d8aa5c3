/*
 * Shows the server's error message for the discount screen as a long toast. The body of the failed
 * Volley response is read as JSON, and its "message" field is what gets shown.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountErrorListener implements Response.ErrorListener
{
    public final MyAppDiscountFragment fragment;

    public DiscountErrorListener(MyAppDiscountFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onErrorResponse(VolleyError error)
    {
        // Errors that carry no response body, such as a timeout or no connection, produce no
        // toast.
        if ((error.networkResponse != null) && (error.networkResponse.data != null))
        {
            // The body bytes are decoded with the platform default charset.
            String strResponse = new String(error.networkResponse.data);
            String action = "view_my_app_discount";

            try
            {
                JSONObject jsonError = new JSONObject(strResponse);

                // A missing or null "message" shows nothing. A body that is not JSON is only
                // printed by the catch.
                if (!jsonError.isNull("message"))
                {
                    String message = jsonError.getString("message");
                    String.format("[%s][%s] %s", action, "ERROR", message);
                    Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
