package app.melsato;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import app.billing.PaymentProduct;
import app.melsato.ui.PrepaidAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrepaidListResponseListener implements Response.Listener<String> {
    public final PrepaidFragment fragment;

    public PrepaidListResponseListener(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Expects {success, data:{header, details[]}} or {success:false, message}. Malformed JSON or a
     * missing key is printed and shown to the user as a toast message.
     */
    @Override
    public void onResponse(String response) {
        // Build log message
        String logMessage = String.format("[%s][%s] %s", "view_list_prepaid", "RESPONSE", response);

        try {
            // Extract json result
            JSONObject result = new JSONObject(response);
            if (result.getBoolean("success")) {
                // Get data
                if (!result.isNull("data")) {
                    // When success is true but data is null, the screen is also left as it is.
                    JSONObject data = result.getJSONObject("data");
                    JSONObject header = data.getJSONObject("header");
                    JSONArray details = data.getJSONArray("details");

                    // Parsing data
                    this.fragment.selectedProduct = new PaymentProduct(header);
                    this.fragment.products = PaymentProduct.parseList(details);

                    // Set PrepaidAdapter
                    PrepaidAdapter adapter = new PrepaidAdapter(this.fragment.getActivity(), this.fragment.products, this.fragment);
                    this.fragment.binding.listView.setAdapter(adapter);

                    // Count column
                    GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.getContext(), this.fragment.column);
                    this.fragment.binding.listView.setLayoutManager(layoutManager);

                    // Set default layout
                    PrepaidFragment.updateListVisibility(this.fragment);
                }
            } else {
                // Failed, get error message.
                String message = result.getString("message");

                // Build log message
                logMessage = String.format("[%s][%s] %s", "view_list_prepaid", "ERROR", message);

                // Show toast message.
                Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Show toast message.
            Toast.makeText(this.fragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
        }
    }
}
