/*
 * Handles the server reply to a plugin trial activation. On "success": true with a non-null
 * "data", that text is shown as a short toast and the host activity is finished. On false, the
 * "message" field is shown instead and the screen stays open.
 */
package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginActivateTrialListener implements Response.Listener
{
    public final ShowPluginFragment host;

    public PluginActivateTrialListener(ShowPluginFragment host)
    {
        this.host = host;
    }

    @Override public void onResponse(Object response)
    {
        String strResponse = (String) response;
        String action = "plugin_activate_trial";
        String.format("[%s][%s] %s", action, "RESPONSE", strResponse);

        try
        {
            JSONObject jsonResponse = new JSONObject(strResponse);
            boolean success = jsonResponse.getBoolean("success");

            if (success)
            {
                // Success with a null or missing "data" changes nothing visible, and the screen
                // stays open.
                if (!jsonResponse.isNull("data"))
                {
                    String message = jsonResponse.getString("data");
                    String.format("[%s][%s] %s", action, "ERROR", message);
                    Toast.makeText(this.host.getContext(), message, Toast.LENGTH_SHORT).show();
                    // Finishing closes the whole activity, not just this fragment. getActivity()
                    // must be non-null here, or this call fails.
                    this.host.getActivity().finish();
                }
            }
            else
            {
                String message = jsonResponse.getString("message");
                String.format("[%s][%s] %s", action, "ERROR", message);
                Toast.makeText(this.host.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
