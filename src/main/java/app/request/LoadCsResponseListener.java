/*
 * Handles the customer-service lookup reply by copying the contact's phone, view id, email and
 * show-message flag onto MainAct's cs fields. A success reply without data or cs changes nothing.
 * A failure reply shows its message as a long toast.
 */
package app.request;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadCsResponseListener implements Response.Listener
{
    public final MainAct activity;

    public LoadCsResponseListener(MainAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        final String responseStr = (String)response;
        String.format("[%s][%s] %s", "load_cs", "RESPONSE", responseStr);

        try
        {
            final JSONObject respObj = new JSONObject(responseStr);
            // A missing success key, or a failure reply without a message, throws and ends in the
            // catch below with nothing shown.
            if (respObj.getBoolean("success"))
            {
                if (!respObj.isNull("data"))
                {
                    final JSONObject data = respObj.getJSONObject("data");
                    if (!data.isNull("cs"))
                    {
                        JSONObject cs = data.getJSONObject("cs");
                        // phone, view_uid and email are required: if one is missing, the exception
                        // stops the copy, so fields already assigned keep their new values and the
                        // later ones keep their old ones.
                        activity.csPhone = cs.getString("phone");
                        activity.csViewUid = cs.getString("view_uid");
                        activity.csEmail = cs.getString("email");
                        // A null or absent show_message_all counts as 0.
                        activity.csShowMessageAll = !cs.isNull("show_message_all") ? cs.getInt("show_message_all") : 0;
                    }
                }
            }
            else
            {
                String errorMessage = respObj.getString("message");
                String.format("[%s][%s] %s", "load_cs", "ERROR", errorMessage);
                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
