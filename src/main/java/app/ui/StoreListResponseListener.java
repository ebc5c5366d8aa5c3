/*
 * Volley success handler for the store list request. It parses the body as JSON and, when success
 * is true and data is present, turns each array element into a Listing and stores the list on the
 * bottom sheet. If the sheet still has an activity, the RecyclerView then gets a new adapter and a
 * vertical layout manager. When success is false, the server's message is shown in a long toast.
 */
package app.ui;

import com.android.volley.Response;
import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter2.StoreListAdapter;
import app.model.Listing;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreListResponseListener implements Response.Listener {

    public final StoreListBottomSheet fragment;

    public StoreListResponseListener(StoreListBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because the listener is paired with a string request, whose results are
        // strings.
        String responseBody = (String) response;

        String messageFormat = "[%s][%s] %s";
        String responseTag = "RESPONSE";
        String errorTag = "ERROR";
        String requestTag = "view_list_store";

        String message = String.format(messageFormat, requestTag, responseTag, responseBody);
        try {
            JSONObject responseObject = new JSONObject(responseBody);
            boolean success = responseObject.getBoolean("success");

            if(success) {
                // isNull is true for both a missing key and a JSON null, and either one leaves
                // fragment.stores and the list view untouched.
                if (!responseObject.isNull("data")) {
                    JSONArray localeArray = responseObject.getJSONArray("data");
                    ArrayList<Listing> stores = new ArrayList<>();
                    for (int i = 0; i < localeArray.length(); i++) {
                        // A malformed element is skipped with its stack trace printed, so one bad
                        // store does not drop the rest; an empty array yields an empty list.
                        try {
                            JSONObject storeObject = localeArray.getJSONObject(i);
                            stores.add(new Listing(storeObject, 1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // stores is set even when the sheet has no activity, so the parsed data is
                    // kept for later use.
                    fragment.stores = stores;

                    // Without an activity the sheet is detached, so no adapter or layout manager
                    // is created.
                    if(fragment.getActivity() != null) {
                        StoreListAdapter adapter = new StoreListAdapter(fragment.getActivity(), fragment.stores, fragment);
                        fragment.views.storeList.setAdapter(adapter);

                        Context context = fragment.getContext();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                        fragment.views.storeList.setLayoutManager(layoutManager);
                    }
                }
            }
            else {
                // getString throws when message is missing. That case falls into the outer catch,
                // so no toast is shown.
                String errorMessage = responseObject.getString("message");

                message = String.format(messageFormat, requestTag, errorTag, errorMessage);

                Context context = fragment.getContext();
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
