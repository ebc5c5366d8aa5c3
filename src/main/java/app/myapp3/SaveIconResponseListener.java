/*
 * Handles the server reply after an app icon is saved during app creation. It dismisses the
 * progress display and parses the JSON reply. On success it either continues the creation flow
 * with the template change for the activity's current step, or returns timeStamp to the caller as
 * the selected app id. On a server error or an unparsable reply it re-enables the save button so
 * the user can retry.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveIconResponseListener implements Response.Listener {
    public final MyAppCreateFragment owner;
    /**
     * Used as the app id in both success paths: passed to changeTemplate or returned in the result
     * intent.
     */
    public final String timeStamp;

    public SaveIconResponseListener(MyAppCreateFragment owner, String timeStamp) {
        this.owner = owner;
        this.timeStamp = timeStamp;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;

        // Dismissed before parsing, so the progress display closes on every reply, including bad
        // JSON.
        MyAppCreateFragment.dismissProgress(owner);
        String.format("[%s][%s] %s", "save_my_app_icon", "RESPONSE", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-boolean "error" key throws JSONException and lands in the catch,
            // which re-enables the save button.
            if (!jsonObject.getBoolean("error")) {
                // Inside MyAppCreateActivity with a step of 0 or more, the flow moves on to the
                // template change for that step. Otherwise, while still attached, the id is returned
                // as RESULT_OK and the activity finishes.
                if (owner.getActivity() != null && owner.getActivity() instanceof MyAppCreateActivity &&
                        ((MyAppCreateActivity) owner.getActivity()).step > -1) {
                    int step = ((MyAppCreateActivity) owner.getActivity()).step;
                    MyAppCreateFragment.changeTemplate(owner, timeStamp, step);
                } else if (owner.getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", timeStamp);
                    owner.getActivity().setResult(Activity.RESULT_OK, intent);
                    owner.getActivity().finish();
                }
            } else {
                // A missing error_msg also throws and reaches the same catch.
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_app_icon", "ERROR", errorMsg);
                owner.views.saveButton.setEnabled(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            owner.views.saveButton.setEnabled(true);
        }
    }
}
