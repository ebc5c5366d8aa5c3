/*
 * Handles the reset-password reply: the body is parsed as JSON, and its error flag chooses whether
 * the message field or the error_msg field is shown as a short toast.
 */
package app.report2;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordResponseListener implements Response.Listener {

    public final ReportMemberAdapter client;

    public ResetPasswordResponseListener(ReportMemberAdapter client) {
        this.client = client;
    }

    @Override
    public void onResponse(Object result) {
        // The cast relies on the StringRequest delivering the body as a String.
        String response = (String) result;
        String message;

        String.format("[%s][%s] %s", "reset_password", "RESPONSE", response);

        // A body that is not JSON, or that lacks error or the chosen message field, throws
        // JSONException; the trace is printed and no toast is shown.
        try {
            JSONObject jObj = new JSONObject(response);
            boolean error = jObj.getBoolean("error");

            if (!error) {
                message = jObj.getString("message");
                Toast.makeText(client.context, message, Toast.LENGTH_SHORT).show();
            } else {
                message = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "reset_password", "ERROR", message);
                Toast.makeText(client.context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
