/*
 * Volley hands over the raw body string, which is parsed as JSON. A true "success" with a "data"
 * object builds the host's componentDetail and shows its name. A null "data" ends the host
 * activity with RESULT_OK.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;

/**
 * Loads the custom component for editing, or finishes the screen when the server returns no data.
 */
public class CustomEditorViewResponseListener implements Response.Listener {

    public final MyComponentCustomEditorFragment host;

    public CustomEditorViewResponseListener(MyComponentCustomEditorFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String momentsLogFormat = "[%s][%s] %s";
        String action = "view_my_component_custom";
        String status = "RESPONSE";
        String logMsg = String.format(momentsLogFormat, action, status, res);
        try {
            JSONObject jsonObject = new JSONObject(res);
            // getBoolean throws if "success" is missing or not a boolean, and control goes to the
            // catch below.
            boolean success = jsonObject.getBoolean("success");
            // When "success" is false nothing changes and the screen stays open.
            if (success) {
                // isNull is true both for a missing key and for an explicit JSON null, and either
                // one closes the screen.
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    host.componentDetail = new ScreenComponent(data, 13);
                    host.views.componentName.setText(host.componentDetail.name);
                }
                else {
                    // The result is set before finish so the caller receives RESULT_OK.
                    host.getActivity().setResult(Activity.RESULT_OK);
                    host.getActivity().finish();
                }
            }
        }
        catch (JSONException e) {
            // Malformed JSON only prints the stack trace, and the screen is left unchanged.
            e.printStackTrace();
        }
    }
}
