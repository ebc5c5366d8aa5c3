/*
 * Handles the report generation reply. On success it shows the server's message field, and on
 * failure its error_msg field, both as long toasts. The button given at construction is enabled
 * again after any reply this listener receives.
 */
package app.myapp3;

import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateReportResponseListener implements Response.Listener {
    public final MyAppReportFragment owner;
    public final View button;

    public GenerateReportResponseListener(MyAppReportFragment myAppReportFragment, View view) {
        this.owner = myAppReportFragment;
        this.button = view;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        String.format("[%s][%s] %s", "generate_report_users", "RESPONSE", str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.getBoolean("success")) {
                String string = jsonObject.getString("message");
                Toast.makeText(this.owner.getContext(), string, Toast.LENGTH_LONG).show();
            } else {
                String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "generate_report_users", "ERROR", errorMessage);
                Toast.makeText(this.owner.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so a malformed or incomplete reply still re-enables the
        // button. Volley sends network failures to the error listener, not here.
        this.button.setEnabled(true);
    }
}
