/*
 * Handles a successful complete-detail response: when success is true and data is non-null, it
 * builds a DomainPurchase from data into the fragment's order, redraws through bindDetails, and
 * sets the activity result to RESULT_OK.
 */
package app.checkout;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.DomainPurchase;

public class CompleteDetailSuccessListener implements Response.Listener {
    public final CompletePaymentFragment fragment;

    public CompleteDetailSuccessListener(CompletePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        String format = String.format("[%s][%s] %s", "view_complete_detail", "RESPONSE", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing success key makes getBoolean throw; the catch swallows this and leaves
            // order and the activity result unchanged.
            if (jsonObject.getBoolean("success") && !jsonObject.isNull("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                this.fragment.order = new DomainPurchase(data, 3);
                CompletePaymentFragment.bindDetails(this.fragment);
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
