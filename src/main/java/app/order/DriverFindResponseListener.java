/*
 * Checks the driver-search reply for a server-side error. When "error" is true, it toasts
 * error_msg; when it is false, nothing more happens. Unparseable JSON or missing keys show the
 * generic server_response_error toast instead.
 */
package app.order;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

// used to control the server response.
public class DriverFindResponseListener implements Response.Listener<String>
{

    public final DriverFindFragment fragment;

    public DriverFindResponseListener(DriverFindFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response)
    {
        String jsonResponse = response;
        String requestTag = "driver_find";
        String msg = "RESPONSE";

        String.format("[%s][%s] %s", requestTag, msg, jsonResponse);

        try
        {

            JSONObject jObj = new JSONObject(jsonResponse);

            // getBoolean throws when "error" is missing or not boolean-like, and the catch then
            // shows a message.
            boolean hasError = jObj.getBoolean("error");
            // A successful reply is not read any further; no data from it reaches the fragment.
            if (hasError)
            {
                // A missing error_msg throws JSONException, so the generic toast is shown instead.
                String errorMsg = jObj.getString("error_msg");
                String errorTag = "ERROR";
                String.format("[%s][%s] %s", requestTag, errorTag, errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        { e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }

}
