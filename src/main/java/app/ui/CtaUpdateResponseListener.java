/*
 * Handles the server reply to saving a CTA button from CtaButtonFormDialog. On success with data,
 * the returned view_uid becomes the dialog's ownerUid and one follow-up is chosen. The choices are
 * uploading a picked image, saving the searched icon through a new POST request, or refreshing the
 * listener's CTA web view and closing. Failure paths re-enable the save button so the user can try
 * again.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class CtaUpdateResponseListener implements Response.Listener<String> {

    public final CtaButtonFormDialog fragment;
    public CtaUpdateResponseListener(CtaButtonFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "my_component_cta_update", "RESPONSE",
                response);
        try {
            JSONObject resp = new JSONObject(response);
            if (resp.getBoolean("success")) {
                if (!resp.isNull("data")) {
                    JSONObject obj = resp.getJSONObject("data");
                    // Stored before branching, so whichever follow-up runs finds it on the dialog.
                    fragment.ownerUid = obj.getString("view_uid");
                    // A picked image takes priority over a search query; the dialog only closes
                    // here when both are null.
                    if(fragment.imageUri != null) {
                        CtaButtonFormDialog.startUpload(fragment);
                    } else if(fragment.searchQuery != null) {
                        fragment.request = new CtaEditIconSaveRequest(fragment, Request.Method.POST, "https://builder.example/api/v2/owner/component/cta/upload",
                                new IconRecommendationResponseListener(fragment),
                                new SaveIconErrorListener(fragment));
                        AppController.getInstance().addRequest(fragment.request, "save_icon_recommendation");
                    } else {
                        fragment.listener.loadMode = 1;
                        fragment.listener.fetchCtaWebView();
                        fragment.dismiss();
                    }
                }

            } else {
                // When success is false, the server's error_msg text is shown as a short toast.
                String error = resp.getString("error_msg");
                String.format("[%s][%s] %s", "my_component_cta_update", "ERROR",
                        error);
                Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
                fragment.binding.saveButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached on malformed JSON or a missing success or error_msg key; save is re-enabled
            // so the button does not stay locked.
            fragment.binding.saveButton.setEnabled(true);
        }
    }
}
