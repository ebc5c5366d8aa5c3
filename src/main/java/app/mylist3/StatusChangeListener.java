/*
 * Handles the Volley reply to a status change on the place fragment and parses the body as JSON.
 */
package app.mylist3;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener for the status switch. It enables the switch again and shows the server's
 * "message", if any, as a toast.
 */
public class StatusChangeListener implements Response.Listener<String> {

    private final MyListPlaceFragment owner;
    private final CustomFontSwitch fontSwitch;

    public StatusChangeListener(MyListPlaceFragment fragment, CustomFontSwitch fontSwitch) {
        owner = fragment;
        this.fontSwitch = fontSwitch;
    }

    @Override
    public void onResponse(String response) {
        // Enabled before parsing, so the switch is usable again even when the body is not valid
        // JSON.
        fontSwitch.setEnabled(true);
        String.format("[%s][%s] %s", "change_status", "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            // A missing or null "message" shows no toast. "success" is never read, so success and
            // failure replies are handled alike.
            if (!jObj.isNull("message")) {
                Toast.makeText(owner.getContext(), jObj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
