/*
 * Parses the complaint-list reply and updates the complaint fragment's paging fields, list and
 * load-more control. If the success flag is false, the server's message is shown in a toast. Every
 * path ends in updateLoadMoreVisibility except a successful reply whose "data" is null, which
 * changes nothing.
 */
package app.account;

import com.android.volley.Response;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.OrderReview;
import account.AccountComplainFragment;

/**
 * Handles one page of the complaint list: takes paging from "data", appends the items to
 * fragment.complains and refreshes the list.
 */
public class ComplainListResponseListener implements Response.Listener {

    public final AccountComplainFragment fragment;

    public ComplainListResponseListener(AccountComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes the body as a String, so the cast holds while this listener is paired with
        // a string request.
        String responseString = (String) response;

        String.format("[%s][%s] %s", "view_account_complain", "RESPONSE", responseString);
        try {
            JSONObject serverResponse = new JSONObject(responseString);

            // getBoolean throws JSONException when "success" is missing or not boolean-like, and
            // that goes to the outer catch.
            if(serverResponse.getBoolean("success")) {
                if (!serverResponse.isNull("data")) {
                    JSONObject tempData = serverResponse.getJSONObject("data");
                    // For example, a reply with current_page 2 and last_page 5 leaves page 2 and
                    // lastPage 5 on the fragment for the load-more check.
                    fragment.page = tempData.getInt("current_page");
                    fragment.lastPage = tempData.getInt("last_page");
                    if (!tempData.isNull("data")) {
                        // Items are appended to the existing complains list, so earlier pages stay
                        // in it.
                        JSONArray items = serverResponse.getJSONObject("data").getJSONArray("data");

                        ArrayList<OrderReview> reviews = fragment.complains;
                        for (int i = 0; i < items.length(); i++) {
                            try {
                                // Each item is parsed on its own. A malformed item is skipped with
                                // its trace printed, and the rest of the page is still added.
                                reviews.add(new OrderReview(items.getJSONObject(i), 0));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The list view is refreshed once, after the whole page is added.
                        AccountComplainFragment.updateComplainList(fragment);
                    }
                    AccountComplainFragment.updateLoadMoreVisibility(fragment);
                }
            }
            else {
                // If "message" is absent, getString throws, which skips the toast and goes to the
                // catch below.
                String errorMessage = serverResponse.getString("message");
                String.format("[%s][%s] %s", "view_account_complain", "ERROR", errorMessage);
                Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                AccountComplainFragment.updateLoadMoreVisibility(fragment);
            }
        } catch (JSONException e) {
            // Malformed JSON still refreshes the load-more control, although page may already have
            // changed if the failure came after it was set.
            e.printStackTrace();
            AccountComplainFragment.updateLoadMoreVisibility(fragment);
        }
    }
}
