/*
 * Handles the server reply to saving a button-link component for MyComponentLinkFragment. The
 * owner's progress dialog is dismissed first, then the reply string is parsed as JSON. When its
 * "error" flag is false, the hosting activity finishes with RESULT_OK and an intent carrying the
 * component id, category "3" and the button-link title. Otherwise the save menu item is re-enabled
 * so the user can retry.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonLinkSaveListener implements Response.Listener {

    /**
     * The owner fragment supplies the progress dialog, the string resources and the activity that
     * is finished on success.
     */
    public final MyComponentLinkFragment owner;

    public final String componentId;
    public final MenuItem saveItem;

    public ButtonLinkSaveListener(MyComponentLinkFragment owner,
                                        String componentId,
                                        MenuItem saveItem) {
        this.owner = owner;
        this.componentId = componentId;
        this.saveItem = saveItem;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the request to deliver its body as a String, as a Volley StringRequest
        // does.
        String strResponse = (String) response;
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }

        String requestName = "save_my_component_icon";
        String.format("[%s][%s] %s",
                requestName,
                "RESPONSE",
                strResponse);

        try {
            JSONObject object = new JSONObject(strResponse);
            boolean error = object.getBoolean("error");
            if (!error) {
                Intent intent = new Intent();
                intent.putExtra(
                        "com.welvevex.buataplikasiandroid.selected_component_id",
                        componentId);
                intent.putExtra(
                        "com.welvevex.buataplikasiandroid.selected_component_category",
                        Integer.toString(3));
                intent.putExtra(
                        "com.welvevex.buataplikasiandroid.selected_title_segment",
                        owner.getString(R.string.segment_button_link));
                owner.getActivity().setResult(Activity.RESULT_OK, intent);
                owner.getActivity().finish();
            } else {
                String errorMessage = object.getString("error_msg");
                String.format("[%s][%s] %s",
                        requestName,
                        "ERROR",
                        errorMessage);
                // The activity stays open and the item becomes usable again, so the user can
                // submit once more.
                saveItem.setEnabled(true);
            }
        } catch (JSONException e) {
            // A body that is not JSON, or that lacks a boolean "error" key, is handled like a
            // server error.
            e.printStackTrace();
            saveItem.setEnabled(true);
        }
    }

}
