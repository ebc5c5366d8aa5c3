/*
 * Applies the subscription reply to the app settings screen. When "success" is true and "data" is
 * an object, its silver_flag decides whether the API option's lock icon is hidden or shown with
 * silver text, and the API row gets a click listener built from the same flag. Success without
 * data sets the result to OK and finishes the activity. A false success toasts "error_msg", and
 * JSON errors are printed.
 */
package app.myapp3;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import com.android.volley.Response;

public class SubscriptionResponseListener implements Response.Listener {
    public final SelectedAppSettingFragment fragment;

    public SubscriptionResponseListener(SelectedAppSettingFragment theFragment) { fragment = theFragment; }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        String requestType = "view_subscription";

        String.format("[%s][%s] %s", requestType, "RESPONSE", json);

        try {
            JSONObject responseObject = new JSONObject(json);
            boolean error = responseObject.getBoolean("success");

            if (error) {
                if (!responseObject.isNull("data")) {
                    JSONObject data = responseObject.getJSONObject("data");
                    // getInt throws when silver_flag is missing or not numeric, and then none of
                    // the UI changes are made.
                    int silverFlag = data.getInt("silver_flag");

                    // Only the value 1 hides the lock; 0, 2 or any other value shows it.
                    if (silverFlag == 1) {
                        fragment.views.apiLock.setVisibility(View.GONE);
                    }
                    else {
                        fragment.views.apiLock.setVisibility(View.VISIBLE);
                        // The text color is changed only on this branch, so a later reply with 1
                        // hides the lock but keeps any silver color set by an earlier reply.
                        fragment.views.apiText.setTextColor(ContextCompat.getColor(fragment.context, R.color.colorSilver));
                    }

                    // The click listener receives this response listener and the flag, so what a
                    // tap does follows the same value that set the lock.
                    fragment.views.apiLayout.setOnClickListener(new OpenApiOrMembershipListener(this, silverFlag));
                }
                else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            }
            else {
                String errorMsg = responseObject.getString("error_msg");
                String.format("[%s][%s] %s", requestType, "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
