/*
 * Handles a paged discussion response for AccountDiscussionFragment. On success it copies the page
 * counters from the "data" object into the fragment, appends each entry of the nested "data" array
 * as a UserReview to the fragment's existing list, and refreshes the list's visibility. The
 * load-more button is refreshed after a page, after a server error and after a JSON failure, so
 * the loading state ends in each of those cases.
 */
package app.account;

import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import app.model.UserReview;

public class DiscussionResponseListener implements Response.Listener
{
    public final AccountDiscussionFragment discussionFragment;

    public DiscussionResponseListener(AccountDiscussionFragment fragment)
    {
        this.discussionFragment = fragment;
    }

    @Override
    public void onResponse(Object response)
    {
        String strResponse = (String) response;

        // Show Response
        String requestName = "view_account_discussion";
        String respMessage = String.format("[%s][%s] %s", requestName, "RESPONSE", strResponse);

        try
        {
            JSONObject jsonRoot = new JSONObject(strResponse);
            boolean success = jsonRoot.getBoolean("success");

            // Check for success node in json
            if (success)
            {
                if (!jsonRoot.isNull("data"))
                {
                    JSONObject objData = jsonRoot.getJSONObject("data");

                    // Get Pagination Data
                    discussionFragment.page = objData.getInt("current_page");
                    discussionFragment.totalPages = objData.getInt("last_page");

                    if (!objData.isNull("data"))
                    {
                        // Parse Data
                        JSONArray jsonData = jsonRoot.getJSONObject("data").getJSONArray("data");
                        // Rows are appended to the fragment's existing list, so rows from earlier
                        // pages stay.
                        ArrayList<UserReview> outList = discussionFragment.discussions;

                        // Parse all Discussions
                        for (int i = 0; i < jsonData.length(); i++) {
                            // An entry that throws is skipped, and the rest of the page still
                            // loads.
                            try {
                                JSONObject obj = jsonData.getJSONObject(i);
                                UserReview item = new UserReview(obj, 1);
                                outList.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Refresh ListView Visibility
                        AccountDiscussionFragment.refreshListVisibility(discussionFragment);
                    }

                    // Refresh Load More Button Visibility
                    AccountDiscussionFragment.updateLoadMoreVisibility(discussionFragment);
                }
            }
            else {
                // If "message" is missing, getString throws and the catch still refreshes the
                // button.
                String message = jsonRoot.getString("message");
                respMessage = String.format("[%s][%s] %s", requestName, "ERROR", message);

                // Show Error
                Toast.makeText(discussionFragment.getActivity(), message, Toast.LENGTH_SHORT).show();

                // Refresh Load More Button Visibility
                AccountDiscussionFragment.updateLoadMoreVisibility(discussionFragment);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();

            // Refresh Load More Button Visibility
            AccountDiscussionFragment.updateLoadMoreVisibility(discussionFragment);
        }
    }
}
