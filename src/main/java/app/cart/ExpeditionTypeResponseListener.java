/*
 * Turns the courier cost reply into ShippingOption choices for an ExpeditionTypeFragment. Each
 * courier entry holds a code and a costs array, and each cost becomes one option whose price and
 * delivery estimate come from the first element of its cost array. The options are rendered as
 * labels in the fragment's list, with a click listener that applies the choice. A missing
 * expedition_type ends the host activity with RESULT_OK, and a server error is toasted.
 */
package app.cart;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ShippingOption;

public class ExpeditionTypeResponseListener implements Response.Listener {
    public final ExpeditionTypeFragment fragment;

    public ExpeditionTypeResponseListener(@NonNull ExpeditionTypeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "view_expedition_type", "RESPONSE", res);

        try {
            JSONObject json = new JSONObject(res);
            boolean error = json.getBoolean("error");

            if (!error) {
                if (!json.isNull("expedition_type")) {
                    JSONArray parents = json.getJSONArray("expedition_type");
                    // A fresh list replaces any earlier one each time a reply arrives.
                    fragment.expeditionList = new ArrayList<>();
                    String code;

                    int size = parents.length();
                    for (int i = 0; i < size; i++) {
                        // This per-courier try means a malformed courier entry is skipped while
                        // the others still load.
                        try {
                        code = parents.getJSONObject(i).getString("code").toUpperCase();
                        JSONArray items = parents.getJSONObject(i).getJSONArray("costs");

                        int size2 = items.length();
                        for (int j = 0; j < size2; j++) {
                            // This per-cost try means one malformed cost drops only its own
                            // option.
                            try {
                            ShippingOption option = new ShippingOption();

                            option.serviceCode = items.getJSONObject(j).getString("service");
                            // The label prefix is the upper-cased courier code, so code "jne" with
                            // service "REG" gives "JNE REG".
                            option.courierName = code + " " + items.getJSONObject(j).getString("service");

                            // Only the first entry of cost is read and any others are ignored; an
                            // empty array throws, which drops this option.
                            JSONObject priceNode = items.getJSONObject(j).getJSONArray("cost").getJSONObject(0);
                            option.price = priceNode.getInt("value");
                            option.etd = priceNode.getString("etd");

                            fragment.expeditionList.add(option);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Labels line up with expeditionList by index, which
                    // ExpeditionTypeItemClickListener relies on.
                    size = fragment.expeditionList.size();
                    fragment.expeditionLabels = new String[size];
                    for (int i = 0; i < size; i++) {
                        // Each label is formatted with the seller cart's currency as an argument.
                        fragment.expeditionLabels[i] = fragment.expeditionList.get(i).formatLabel(fragment.getContext(), fragment.cartSeller.currency);
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(), R.layout.list_cart_expedition, fragment.expeditionLabels);
                    fragment.viewHolder.list.setAdapter(adapter);
                    // The click listener receives this listener and reaches the fragment and its
                    // list through it.
                    fragment.viewHolder.list.setOnItemClickListener(new ExpeditionTypeItemClickListener(this));
                } else {
                    // When expedition_type is absent or null, the host activity is closed with
                    // RESULT_OK instead of showing a list.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMessage = json.getString("error_msg");
                String.format("[%s][%s] %s", "view_expedition_type", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A bad top-level field stops the whole parse. Options already added stay in expeditionList, but
            // no adapter is set.
            e.printStackTrace();
        }
    }
}
