/*
 * Turns a successful header-list reply into a vertical RecyclerView. It parses data.header into
 * PaymentProduct items, stores them on the fragment, and hands them to a HeaderAdapter together
 * with the activity, the component view uid and data.phone. Replies with a false flag or null data
 * change nothing, and JSON errors are printed.
 */
package app.melsato;

import com.android.volley.Response;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.PaymentProduct;
import app.melsato.ui.HeaderAdapter;

public class HeaderListResponseListener implements Response.Listener {
    private final PpobHeaderFragment fragment;

    public HeaderListResponseListener(PpobHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;

        String.format("[%s][%s] %s",
                "view_list_header_ppob",
                "RESPONSE",
                json);
        try {
            JSONObject jObj = new JSONObject(json);
            // error holds the success flag; the list is shown only when it is true and data is
            // non-null.
            boolean error = jObj.getBoolean("success");
            if (error && !jObj.isNull("data")) {
                JSONObject data = jObj.getJSONObject("data");
                // phone is required: getString throws when it is absent, so no list is shown.
                String phone = data.getString("phone");
                JSONArray header = data.getJSONArray("header");

                // Kept on the fragment, and the same list object is passed to the adapter below.
                this.fragment.headerItems = PaymentProduct.parseList(header);
                Context context = this.fragment.getContext();
                ArrayList<PaymentProduct> components = this.fragment.headerItems;
                FragmentActivity activity = this.fragment.getActivity();
                String viewUid = this.fragment.componentViewUid;
                HeaderAdapter adapter = new HeaderAdapter(context, components, activity, viewUid, phone);
                this.fragment.binding.recyclerView.setAdapter(adapter);

                // Vertical list
                Context listContext = this.fragment.getContext();
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(listContext, LinearLayoutManager.VERTICAL, false);
                this.fragment.binding.recyclerView.setLayoutManager(mLayoutManager);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
