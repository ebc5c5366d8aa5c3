/*
 * Shows a failed popup-info request's server message as a long toast when the error body is JSON
 * with a non-null message; errors without a body, or with a non-JSON body, show nothing.
 */
package app.request;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupInfoErrorListener implements Response.ErrorListener
{
    public final MainAct activity;

    public PopupInfoErrorListener(MainAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        if (error.networkResponse != null && error.networkResponse.data != null)
        {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            final String errorStr = new String(error.networkResponse.data);

            try
            {
                final JSONObject errorObj = new JSONObject(errorStr);
                if (!errorObj.isNull("message"))
                {
                    String errorMessage = errorObj.getString("message");
                    String.format("[%s][%s] %s", "popup_info", "ERROR", errorMessage);
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
