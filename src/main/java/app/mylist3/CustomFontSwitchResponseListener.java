/*
 * Handles the server's text reply to a change_status request started from a place fragment. It
 * parses the reply as JSON, re-enables the switch that started the request, and shows the reply's
 * message in a toast. If the reply can't be parsed, the switch is still re-enabled, so it is never
 * left disabled.
 */
package app.mylist3;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomFontSwitchResponseListener implements Response.Listener<String> {
    public final CustomFontSwitch switchView;
    public final MyListPlaceFragment owner;

    public CustomFontSwitchResponseListener(MyListPlaceFragment owner, CustomFontSwitch switchView) {
        this.owner = owner;
        this.switchView = switchView;
    }

    @Override
    public void onResponse(String responseData) {
        String.format("[%s][%s] %s", "change_status", "RESPONSE", responseData);
        try {
            JSONObject responseJson = new JSONObject(responseData);
            // getBoolean throws if success is missing or not a boolean, which jumps to the catch
            // below.
            boolean statusSuccess = responseJson.getBoolean("success");

            // Any reply re-enables the switch; the server's message is shown in either case.
            switchView.setEnabled(true);
            if(statusSuccess) {
                String message = responseJson.getString("message");

                Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
            } else {
                // optString does not throw when message is missing, unlike getString on the
                // success path, where a missing message goes to the catch.
                Toast.makeText(owner.getContext(), responseJson.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // The switch is re-enabled here too, because the catch skips the line above that does
            // it.
            switchView.setEnabled(true);
            e.printStackTrace();
        }
    }
}
