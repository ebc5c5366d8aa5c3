/*
 * Applies the server's balance-point settings reply to its owner fragment. A true success flag
 * with a data object builds a new AppConfigModel into owner.app and updates the checkbox. Success
 * without data closes the host activity with RESULT_OK. A false flag shows error_msg in a short
 * toast.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class BalancePointResponseListener implements Response.Listener {
    public final BalancePointFragment owner;

    public BalancePointResponseListener(BalancePointFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        String TAG = BalancePointFragment.TAG;

        String.format("[%s][%s] %s", "view_my_app_balance_point", "RESPONSE", strResponse);
        try {
            JSONObject jsonObject = new JSONObject(strResponse);
            boolean success = jsonObject.getBoolean("success");

            if (success) {
                if (!jsonObject.isNull("data")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    owner.app = new AppConfigModel(dataObject, 33);
                    // The box is ticked only when customerPointsFlag is exactly 1; 0, 2 or any
                    // other value leaves it unchecked.
                    owner.views.checkBox.setChecked(owner.app.customerPointsFlag == 1);
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_balance_point", "ERROR", errorMessage);
                Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed reply, or a missing success, data or error_msg key, is only printed. No
            // toast is shown and the checkbox keeps its previous state.
            e.printStackTrace();
        }
    }
}
