/*
 * Shows the server's error message for the plugin screen as a long toast. The message is read from
 * the "message" field of the failed response's JSON body.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginErrorListener implements Response.ErrorListener
{
    public final PluginDetailFragment host;

    public PluginErrorListener(final PluginDetailFragment host)
    {
        this.host = host;
    }

    @Override public void onErrorResponse(VolleyError error)
    {
        // Errors without a response body, such as timeouts, show nothing.
        if ((error.networkResponse != null) && (error.networkResponse.data != null))
        {
            String strResponse = new String(error.networkResponse.data);
            String action = "view_show_plugin";

            try
            {
                // A body that is not JSON, such as an HTML error page, throws here and is only
                // printed.
                JSONObject jsonError = new JSONObject(strResponse);

                if (!jsonError.isNull("message"))
                {
                    String message = jsonError.getString("message");
                    String.format("[%s][%s] %s", action, "ERROR", message);
                    Toast.makeText(this.host.getContext(), message, Toast.LENGTH_LONG).show();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
