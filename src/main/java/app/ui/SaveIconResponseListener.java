package app.ui;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveIconResponseListener implements Response.Listener {

    public final CtaButtonCreateDialog fragment;

    public SaveIconResponseListener(CtaButtonCreateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object rawResponse) {
        // The response must be a String, or this cast throws.
        String response = (String) rawResponse;
        String.format("[%s][%s] %s", "save_icon_recommendation", "RESPONSE", response);
        try {
            JSONObject objeto = new JSONObject(response);
            boolean success = objeto.getBoolean("success");
            // A missing "success" key throws JSONException, and nothing else happens. On success
            // the result is set and the dialog dismissed (while its activity is still attached)
            // before the attachment request runs.
            if (success) {
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    fragment.dismiss();
                }

                fragment.attachmentRequest.finishWithResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
