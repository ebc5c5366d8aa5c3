/*
 * Handles a page of partner results for PartnerSuspendForm. On success with data, it stores the
 * total, the app config and the paging numbers, appends the page's profiles to fragment.apps, then
 * rebuilds the adapter and updates visibility. Success with null data ends the activity with
 * RESULT_OK. An unsuccessful reply, or a body that is not valid JSON, only calls updateVisibility.
 */
package app.report;

import android.app.Activity;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import app.model.UserProfile;

public class PartnerDetailResponseListener implements Response.Listener {
    private final PartnerSuspendForm fragment;

    public PartnerDetailResponseListener(PartnerSuspendForm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "load_report_partner_detail", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            boolean success = jsonResponse.getBoolean("success");

            // Check status report
            if (success) {
                // loading goes back to true once a page has arrived; PartnerLoadMoreClickListener
                // clears it before asking for the next page.
                this.fragment.loading = true;

                if (!jsonResponse.isNull("data")) {
                    JSONObject data = jsonResponse.getJSONObject("data");
                    JSONObject report = data.getJSONObject("partners");
                    this.fragment.totalCount = report.getString("total");
                    this.fragment.app = new AppConfigModel(data.getJSONObject("app"), 26);

                    // page and lastPage come from the server, so a reply with current_page 2 and
                    // last_page 5 sets page to 2 and lastPage to 5, whatever page was requested.
                    this.fragment.page = report.getInt("current_page");
                    this.fragment.lastPage = report.getInt("last_page");

                    JSONArray itemList = report.getJSONArray("data");
                    // tempList is fragment.apps itself, so each page's rows are added after those
                    // already loaded. A single malformed entry is skipped without dropping the
                    // rest.
                    ArrayList<UserProfile> tempList = this.fragment.apps;

                    for (int i = 0; i < itemList.length(); i++) {
                        try {
                            tempList.add(new UserProfile(itemList.getJSONObject(i), 8));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    this.fragment.setupAdapter();
                    PartnerSuspendForm.updateVisibility(this.fragment);
                } else {
                    // Empty response
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                }
            } else {
                // Error message
                String errorMsg = jsonResponse.getString("message");
                String.format("[%s][%s] %s", "load_report_partner_detail", "ERROR", errorMsg);
                PartnerSuspendForm.updateVisibility(this.fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            PartnerSuspendForm.updateVisibility(this.fragment);
        }
    }
}
