/*
 * Parses the games detail reply into GamesDetailFragment. When the success flag is false, it
 * toasts the server message. Otherwise, when data is present, it builds the selected product from
 * data.header and the list from data.details, then shows the list in a grid with fragment.column
 * columns. It also copies the fragment's inputType and typeId onto the product, binds it, and
 * wires the submit button. A missing key or malformed JSON ends in a printed stack trace, with
 * nothing shown.
 */
package app.melsato;

import com.android.volley.Response;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.PaymentProduct;
import app.melsato.ui.GamesDetailAdapter;

public class GamesDetailResponseListener implements Response.Listener {
    private final GamesDetailFragment fragment;

    public GamesDetailResponseListener(GamesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;

        String.format("[%s][%s] %s",
                "view_list_games_detail",
                "RESPONSE",
                json);
        try {
            JSONObject jObj = new JSONObject(json);
            // error holds the value of success, so true means the call succeeded; a missing key
            // throws and is caught below.
            boolean error = jObj.getBoolean("success");

            // Check the success flag
            if (!error) {
                String message = jObj.getString("message");
                String.format("[%s][%s] %s",
                        "view_list_games_detail",
                        "ERROR",
                        message);

                // Then display the error
                Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
            } else {
                // A successful reply whose data is null or absent leaves the screen unchanged.
                if (!jObj.isNull("data")) {
                    // Fetch Detail
                    JSONObject data = jObj.getJSONObject("data");
                    JSONObject header = data.getJSONObject("header");
                    JSONArray items = data.getJSONArray("details");

                    this.fragment.selectedProduct = new PaymentProduct(header);
                    // Stored on the fragment before the adapter receives the same list object.
                    this.fragment.productList = PaymentProduct.parseList(items);

                    // Adapter for recycler view
                    GamesDetailAdapter adapter = new GamesDetailAdapter(this.fragment.getContext(), this.fragment.productList, this.fragment);
                    this.fragment.binding.deviceListView.setAdapter(adapter);

                    // Manage grid view
                    GridLayoutManager mLayoutManager = new GridLayoutManager(this.fragment.getContext(), this.fragment.column);
                    this.fragment.binding.deviceListView.setLayoutManager(mLayoutManager);

                    // Assigned before setItem so the bound layout sees the copied values.
                    this.fragment.selectedProduct.inputValue = this.fragment.inputType;
                    this.fragment.selectedProduct.typeIdValue = this.fragment.typeId;
                    this.fragment.binding.setItem(this.fragment.selectedProduct);

                    // Attached only after selectedProduct has been set, so the continue handler
                    // finds a product.
                    this.fragment.binding.submitButton.setOnClickListener(new GamesContinueClickListener(this.fragment));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
