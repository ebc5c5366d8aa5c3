/*
 * Handles the digital payment list reply. On success with data, the header object becomes
 * fragment.product and the details array becomes fragment.items. The items are shown through a
 * DigitalPaymentAdapter in a grid of fragment.column columns. A non-empty list is revealed and the
 * submit button is wired to DigitalPaymentNextClickListener, while a false success shows the
 * server's message as a long toast.
 */
package app.melsato;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import app.billing.PaymentProduct;
import app.melsato.ui.DigitalPaymentAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DigitalPaymentResponseListener implements Response.Listener<String> {
    public final DigitalPaymentFragment fragment;

    public DigitalPaymentResponseListener(DigitalPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Build log message
        String logMessage = String.format("[%s][%s] %s", "view_list_digital_payment", "RESPONSE", response);

        try {
            // Extract json result
            JSONObject result = new JSONObject(response);
            // A missing or non-boolean success throws JSONException and ends in the catch below.
            if (result.getBoolean("success")) {
                // Get data
                if (!result.isNull("data")) {
                    JSONObject data = result.getJSONObject("data");
                    JSONObject header = data.getJSONObject("header");
                    // Both keys are read before any field changes, so a reply missing either
                    // leaves product and items untouched.
                    JSONArray details = data.getJSONArray("details");

                    // Parsing data
                    this.fragment.product = new PaymentProduct(header);
                    this.fragment.items = PaymentProduct.parseList(details);

                    // Set DigitalPaymentAdapter
                    DigitalPaymentAdapter adapter = new DigitalPaymentAdapter(this.fragment.getActivity(), this.fragment.items, this.fragment);
                    this.fragment.binding.listView.setAdapter(adapter);

                    // Count column
                    GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.getContext(), this.fragment.column);
                    // GridLayoutManager throws for fewer than one column, so column must be at
                    // least 1.
                    this.fragment.binding.listView.setLayoutManager(layoutManager);

                    // Set default layout
                    if (fragment.items.size() > 0) {
                        // Runs only for a non-empty list; an empty one leaves the list, the footer
                        // and the submit button as they were, and the button gets no listener
                        // here.
                        fragment.binding.listLayout.setVisibility(View.VISIBLE);
                        fragment.binding.footerText.setVisibility(View.INVISIBLE);
                        fragment.binding.submitButton.setOnClickListener(new DigitalPaymentNextClickListener(fragment));
                    }
                }
            } else {
                // Failed, get error message.
                String message = result.getString("message");

                // Build log message
                logMessage = String.format("[%s][%s] %s", "view_list_digital_payment", "ERROR", message);

                // Show toast message.
                Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Only printed, so the user sees no message when the reply cannot be parsed.
            e.printStackTrace();
        }
    }
}
