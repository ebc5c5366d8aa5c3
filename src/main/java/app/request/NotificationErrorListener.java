/*
 * Handles a failed notification load by reading the message from a JSON error body when the server
 * sent one; nothing is shown to the user, and the activity passed to the constructor is not kept.
 */
package app.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.main.NotificationAct;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationErrorListener implements Response.ErrorListener
{
    public NotificationErrorListener(NotificationAct context) {}

    @Override
    public void onErrorResponse(VolleyError error)
    {
        if (error.networkResponse != null && error.networkResponse.data != null)
        {
            final String errorStr = new String(error.networkResponse.data);

            try
            {
                // A body that is not JSON throws here and is only printed by the catch.
                final JSONObject errorObj = new JSONObject(errorStr);
                if (!errorObj.isNull("message"))
                {
                    String errorMessage = errorObj.getString("message");
                    String.format("[%s][%s] %s", "view_notification", "ERROR", errorMessage);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
