/*
 * Handles the reply to a price-region PUT: a JSON object whose boolean success field decides
 * between finishing the activity with RESULT_OK and showing the message field in a long toast.
 */
package app.courier;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceRegionUpdateResponseListener implements Response.Listener {
    public final PriceRegionUpdateFormFragment fragment;

    public PriceRegionUpdateResponseListener(PriceRegionUpdateFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        String.format("[%s][%s] %s", "update_price_region", "RESPONSE", data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean isSuccess = jsonObject.getBoolean("success");

            if (isSuccess) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String message = jsonObject.getString("message");
                String.format("[%s][%s] %s", "update_price_region", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
