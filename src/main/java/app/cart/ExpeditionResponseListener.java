/*
 * Turns the expedition service's JSON reply into the ExpeditionFragment's list. Each entry of
 * "expedition" yields a label in expeditionLabels and a ShippingOption at the same index in
 * expeditionOptions. ExpeditionItemClickListener relies on that shared index to map a tapped row
 * back to its option. A null "expedition" ends the activity with RESULT_OK, and an error reply
 * shows error_msg in a toast. JSON failures are only printed.
 */
package app.cart;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ShippingOption;

public class ExpeditionResponseListener implements Response.Listener {
    public final ExpeditionFragment fragment;

    public ExpeditionResponseListener(ExpeditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String str = "[%s][%s] %s";
        Object[] objArr = new Object[3];
        objArr[0] = "view_expedition";
        objArr[1] = "RESPONSE";
        objArr[2] = response;
        String.format(str, objArr);
        try {
            JSONObject responseObject = new JSONObject(response);
            if (!responseObject.getBoolean("error")) {
                // isNull is true both when the key is absent and when it holds JSON null, so
                // either case closes the screen.
                if (responseObject.isNull("expedition")) {
                    this.fragment.getActivity().setResult(android.app.Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                    return;
                }
                JSONArray expeditionArray = responseObject.getJSONArray("expedition");
                int expeditionCount = expeditionArray.length();
                // Both arrays are replaced on every response, keeping their indexes aligned with
                // the new list.
                this.fragment.expeditionLabels = new String[expeditionCount];
                this.fragment.expeditionOptions = new ArrayList();
                for (int i = 0; i < expeditionCount; i++) {
                    String viewUid;
                    this.fragment.expeditionLabels[i] = expeditionArray.getJSONObject(i).getString("expedition_name");
                    ShippingOption shippingOption = new ShippingOption();
                    shippingOption.courierName = expeditionArray.getJSONObject(i).getString("expedition_name");
                    // The "type" value is stored in the position field; the click handling treats
                    // 1 as needing a courier service and 2 as ready to use.
                    shippingOption.position = expeditionArray.getJSONObject(i).getInt("type");
                    // view_uid is optional; when it is absent or null, serviceDescription stays
                    // null, and ItemViewAct would receive a null extra for a type 1 option.
                    if (expeditionArray.getJSONObject(i).isNull("view_uid")) {
                        viewUid = null;
                    } else {
                        viewUid = expeditionArray.getJSONObject(i).getString("view_uid");
                    }
                    shippingOption.serviceDescription = viewUid;
                    // A missing or null cost counts as 0.
                    shippingOption.price = expeditionArray.getJSONObject(i).isNull("cost") ? 0 : expeditionArray.getJSONObject(i).getInt("cost");
                    this.fragment.expeditionOptions.add(shippingOption);
                }
                // A plain ArrayAdapter shows the labels, so row i displays expeditionLabels[i].
                ArrayAdapter<String> adapter = new ArrayAdapter(this.fragment.getActivity(), R.layout.list_cart_expedition, this.fragment.expeditionLabels);
                this.fragment.views.list.setAdapter(adapter);
                this.fragment.views.list.setOnItemClickListener(new ExpeditionItemClickListener(this));
                // A single expedition is selected right away
                if(expeditionCount == 1) {
                    this.fragment.selectedIndex = 0;
                    this.fragment.cart.invoiceNo = this.fragment.expeditionLabels[0];
                    this.fragment.cart.shipping = null;
                    this.fragment.cart.trackingNo = null;
                    ShippingOption shippingOption = this.fragment.expeditionOptions.get(0);
                    if (shippingOption.position == 2) {
                        this.fragment.cart.shipping = shippingOption;
                    }
                    if (shippingOption.position == 1) {
                        this.fragment.cart.shipping = shippingOption;
                        shippingOption.serviceCode = this.fragment.expeditionLabels[this.fragment.selectedIndex];
                        this.fragment.cart.trackingNo = this.fragment.expeditionLabels[this.fragment.selectedIndex];
                        Intent intent = new Intent(this.fragment.getContext(), ItemViewAct.class).putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", shippingOption.serviceDescription).putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_flag", 1);
                        if (this.fragment.cart.parentViewUid != null) {
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_parent_id", this.fragment.cart.parentViewUid);
                        }
                        this.fragment.startActivityForResult(intent, 141);
                    }
                }
                return;
            }
            // Reached only when "error" is true; error_msg is shown as a short toast.
            String errorMessage = responseObject.getString("error_msg");
            String.format("[%s][%s] %s", new Object[]{"view_expedition", "ERROR", errorMessage});
            Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
