/*
 * Handles the server reply to saving a background. It hides the owner's progress indicator and
 * parses the reply string as JSON. When the error flag is false, it passes the stored position and
 * file name to the owner's selection handler. When the flag is true, it reads the server's
 * error_msg and selects nothing.
 */
package app.mycomponent;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundSaveResponseListener implements Response.Listener {

    public final MyComponentCtaMenuFormFragment owner;
    public final int position;
    public final String fileName;

    public BackgroundSaveResponseListener(MyComponentCtaMenuFormFragment owner, int position, String fileName) {
        this.owner    = owner;
        this.position = position;
        this.fileName = fileName;
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands the body over as an Object, and this cast means the listener only fits
        // string requests.
        String res = (String) response;
        // Hidden before parsing, so the indicator goes away even when the reply is not valid JSON.
        MyComponentCtaMenuFormFragment.hideProgress(owner);
        String momentsLogFormat = "[%s][%s] %s";
        String action = "save_my_component_background";
        String status = "RESPONSE";
        String logMsg = String.format(momentsLogFormat, action, status, res);
        try {
            JSONObject jsonObject = new JSONObject(res);
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                MyComponentCtaMenuFormFragment.handleSelection(owner, position, fileName);
            }
            else {
                String errorMsg = jsonObject.getString("error_msg");
                action = "save_my_component_background";
                status = "ERROR";
                logMsg = String.format(momentsLogFormat, action, status, errorMsg);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
