/*
 * Handles the reply to creating a CTA component, following the body's success flag. On success the
 * returned view_uid is stored in the dialog's description, and then one of three things follows:
 * an image upload, an icon save request, or closing the activity with RESULT_OK. On failure or a
 * parse error the save button is re-enabled so the user can retry.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.helper.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentCtaCreateResponseListener implements Response.Listener {
    public final CtaButtonCreateDialog owner;

    public ComponentCtaCreateResponseListener(CtaButtonCreateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;

        String.format("[%s][%s] %s", "my_component_cta_create", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            boolean success = jsonResponse.getBoolean("success");

            if (success) {
                if (!jsonResponse.isNull("data")) {
                    JSONObject data = jsonResponse.getJSONObject("data");
                    this.owner.description = data.getString("view_uid");

                    // imageUri takes priority over label. When both are set only startUpload runs,
                    // and the icon save request is sent only when no image was chosen but a label
                    // exists.
                    if (this.owner.imageUri != null) {
                        CtaButtonCreateDialog.startUpload(this.owner);
                    } else if (this.owner.label != null) {
                        // The request is kept in recommendationRequest and queued under the tag
                        // save_icon_recommendation.
                        this.owner.recommendationRequest = new CtaCreateIconSaveRequest(owner, Request.Method.POST, "https://app.appbuilder.example/api/v2/owner/component/cta/upload", new SaveIconResponseListener(owner), new CtaCreateSaveIconErrorListener(owner));
                        AppController.getInstance().addRequest(owner.recommendationRequest, "save_icon_recommendation");
                    } else {
                        // With neither an image nor a label there is nothing more to send, so the
                        // result is reported and the activity closed.
                        owner.getActivity().setResult(Activity.RESULT_OK);
                        this.owner.getActivity().finish();
                    }
                }
            } else {
                // getString throws JSONException if error_msg is missing, which sends control to
                // the catch, where the button is still re-enabled.
                String errorMsg = jsonResponse.getString("error_msg");

                String.format("[%s][%s] %s", "my_component_cta_create", "ERROR", errorMsg);

                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                owner.viewHolder.saveButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.viewHolder.saveButton.setEnabled(true);
        }
    }
}
