/*
 * Handles the save-icon-recommendation response for CtaButtonFormDialog. When success is true, it
 * marks the activity result as OK, sets the listener's loadMode to 1, reloads the CTA web view and
 * closes the dialog.
 */
package app.ui;

import com.android.volley.Response;
import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class IconRecommendationResponseListener implements Response.Listener {
    public final CtaButtonFormDialog owner;

    public IconRecommendationResponseListener(CtaButtonFormDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object object) {
        final String response = (String) object;
        String.format("[%s][%s] %s", "save_icon_recommendation", "RESPONSE", response);

        try {
            final JSONObject jsonObject = new JSONObject(response);
            final boolean status = jsonObject.getBoolean("success");

            // A false flag or malformed JSON leaves the dialog open and shows no message.
            if(status) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.listener.loadMode = 1;
                owner.listener.fetchCtaWebView();
                owner.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
