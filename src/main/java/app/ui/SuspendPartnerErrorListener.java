package app.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SuspendPartnerErrorListener implements r2.l_2.a_2 {

    public final SuspendPartnerDialog fragment;

    public SuspendPartnerErrorListener(SuspendPartnerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both fields are checked so an error without a body is ignored instead of throwing.
        if (error.n != null && error.n.b != null) {
            // The byte array is decoded with the platform default charset.
            String body = new String(error.n.b);
            String TAG = SuspendPartnerDialog.TAG;
            try {
                JSONObject json = new JSONObject(body);
                // A toast shows only for a JSON body with a non-null message; other bodies show
                // nothing.
                if (!json.isNull("message")) {
                    String errorMessage = json.getString("message");
                    String.format("[%s][%s] %s", "save_suspend_partner", "ERROR", errorMessage);
                    Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
