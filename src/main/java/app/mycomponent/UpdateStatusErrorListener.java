/*
 * Error callback for a list item's status update: it first re-enables the switch it was given,
 * then parses the server's error body as JSON and shows its "message" in a long toast. A missing
 * body, a null message or JSON that does not parse leave only the switch re-enabled.
 */
package app.mycomponent;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStatusErrorListener implements Response.ErrorListener {

    public final MyComponentListItemsFragment owner;
    public final CustomFontSwitch switchView;

    public UpdateStatusErrorListener(MyComponentListItemsFragment fragment, CustomFontSwitch switchEnable) {
        owner = fragment;
        switchView = switchEnable;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This runs before any parsing, so the switch is usable again even when there is no
        // response body.
        switchView.setEnabled(true);
        NetworkResponse errorRes = error.networkResponse;

        if (errorRes != null && errorRes.data != null) {
            // The body is decoded with the platform default charset.
            String jsonError = new String(errorRes.data);

            try {
                JSONObject errorObj = new JSONObject(jsonError);

                if (!errorObj.isNull("message")) {
                    String errorMessage = errorObj.getString("message");
                    String.format("[%s][%s] %s", "update_status", "ERROR", errorMessage);
                    Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                switchView.setEnabled(true);
                e.printStackTrace();
            }

        }
    }
}
