/*
 * Handles the reply to the custom form's save-icon request. It closes the progress dialog and
 * parses the reply as JSON. When the error flag is false it sets RESULT_OK and finishes the
 * activity. An error flag or a reply that cannot be parsed re-enables the menu item so the user
 * can retry.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomFormSaveIconResponseListener implements Response.Listener {

    public final MyComponentCustomFormFragment owner;
    public final MenuItem item;

    public CustomFormSaveIconResponseListener(MyComponentCustomFormFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        // The dialog is dismissed before parsing, so it closes whether the reply succeeds, reports
        // an error or fails to parse.
        if (owner.progressDialog.isShowing()) owner.progressDialog.dismiss();
        String format = "[%s][%s] %s";
        String.format(format, "save_my_component_icon", "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            // getBoolean throws JSONException when "error" is missing or not boolean-like, which
            // lands in the catch below and re-enables the item.
            if (!jObj.getBoolean("error")) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.getActivity().finish();
            } else {
                String errorMsg = jObj.getString("error_msg");
                format = "[%s][%s] %s";
                String.format(format, "save_my_component_icon", "ERROR", errorMsg);
                item.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            item.setEnabled(true);
        }
    }

}
