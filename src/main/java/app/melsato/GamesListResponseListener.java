/*
 * Fills the game grid from a list response. On success with data, the details array becomes the
 * fragment's product list. When the fragment still has an activity, that list is shown in a grid
 * and the submit button gets its style and GamesItemClickListener. A missing header or details
 * array, or any other parse failure, leaves the screen unchanged.
 */
package app.melsato;

import com.android.volley.Response;
import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.PaymentProduct;
import app.melsato.ui.GamesAdapter;
import app.theme.LayoutColors;

public class GamesListResponseListener implements Response.Listener {
    public final GamesFragment fragment;

    public GamesListResponseListener(GamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String dataResponse = (String) response;
        String message = String.format("[%s][%s] %s", "view_list_games", "RESPONSE", dataResponse);

        try {
            JSONObject jsonObject = new JSONObject(dataResponse);
            boolean success = jsonObject.getBoolean("success");

            if (success && !jsonObject.isNull("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                // Both header and details are read before productList is assigned, so a missing
                // one changes nothing.
                JSONObject headerObject = data.getJSONObject("header");
                JSONArray detailArray = data.getJSONArray("details");

                PaymentProduct paymentProduct = new PaymentProduct(headerObject);
                this.fragment.productList = PaymentProduct.parseList(detailArray);

                // The product list is stored even if the fragment has lost its activity, but the
                // views are touched only while it has one.
                if (this.fragment.getActivity() != null) {
                    GamesAdapter gamesAdapter = new GamesAdapter(this.fragment.getActivity(), this.fragment.productList, this.fragment);
                    this.fragment.binding.listView.setAdapter(gamesAdapter);

                    // spanCount comes from the "column" argument. GridLayoutManager rejects a
                    // count below 1, and a missing argument reads as 0.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this.fragment.getContext(), this.fragment.spanCount);
                    this.fragment.binding.listView.setLayoutManager(gridLayoutManager);

                    LayoutColors.applyRoundedBackground(this.fragment.getContext(), this.fragment.binding.submitButton, 10);
                    // The submit button is wired only after a successful load.
                    this.fragment.binding.submitButton.setOnClickListener(new GamesItemClickListener(this.fragment));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
