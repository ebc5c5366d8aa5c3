/*
 * Handles the reply to a status update made from a switch. It re-enables the switch and shows a
 * short toast with either the server's message or its error_msg. Unparseable JSON only re-enables
 * the switch, with no toast.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStatusResponseListener implements Response.Listener {

    public final CustomFontSwitch fontSwitch;
    public final MyComponentListItemsFragment owner;

    public UpdateStatusResponseListener(MyComponentListItemsFragment owner, CustomFontSwitch fontSwitch) {
        this.owner       = owner;
        this.fontSwitch  = fontSwitch;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String momentsLogFormat = "[%s][%s] %s";
        String action = "update_status";
        String status = "RESPONSE";
        String message = String.format(momentsLogFormat, action, status, res);

        try {
            JSONObject jsonObject = new JSONObject(res);
            // A missing success key throws here, before the switch is re-enabled, so the catch
            // re-enables it instead.
            boolean success = jsonObject.getBoolean("success");
            // When "success" is false the server's error_msg is shown.
            fontSwitch.setEnabled(true);
            if (success) {
                // A success reply without a message key throws and ends in the catch, with no
                // toast shown.
                String data     = jsonObject.getString("message");
                fontSwitch.setEnabled(true);
                // The toast uses the owner fragment's context as read when the reply arrives.
                Toast.makeText(owner.getContext(), data, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(owner.getContext(), jsonObject.getString("error_msg"), Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            fontSwitch.setEnabled(true);
            e.printStackTrace();
        }
    }
}
