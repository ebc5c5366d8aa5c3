/*
 * Handles a failed status-change request on the place fragment. It re-enables the switch the user
 * toggled. When the server returned a JSON body with a non-null message field, that message is
 * shown in a long toast.
 */
package app.mylist3;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusErrorListener implements Response.ErrorListener {

    private final MyListPlaceFragment owner;
    private final CustomFontSwitch fontSwitch;

    public StatusErrorListener(MyListPlaceFragment fragment, CustomFontSwitch fontSwitch) {
        owner = fragment;
        this.fontSwitch = fontSwitch;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Enabled before the body is inspected, so the switch becomes usable again even when no
        // response data arrived.
        fontSwitch.setEnabled(true);

        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {

            String json = new String(response.data);

            try {
                JSONObject jObj = new JSONObject(json);
                // A body whose message is missing or null shows nothing.
                if (!jObj.isNull("message")) {

                    String message = jObj.getString("message");
                    String.format("[%s][%s] %s", "change_status", "ERROR", message);
                    Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                // A body that is not valid JSON only logs a stack trace; the switch is already
                // enabled above.
                fontSwitch.setEnabled(true);
                e.printStackTrace();
            }
        }
    }
}
