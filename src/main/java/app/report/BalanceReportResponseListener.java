/*
 * Reads one page of the balance report from a JSON reply into the fragment: app config, paging
 * values and members, then rebuilds the adapter and visibility. A successful reply with null data
 * finishes the host activity with RESULT_OK instead. A failed or unparseable reply only refreshes
 * visibility.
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

/**
 * Adds one page of members with their balance to ReportBalanceDetailFragment.apps and takes the
 * paging values from the server.
 */
public class BalanceReportResponseListener implements Response.Listener<String> {
    private final ReportBalanceDetailFragment fragment;

    public BalanceReportResponseListener(ReportBalanceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "load_report_balance_detail", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            if (jsonResponse.getBoolean("success")) {
                // Set on every successful reply, including the null-data branch that finishes the
                // activity.
                this.fragment.loading = true;

                if (!jsonResponse.isNull("data")) {
                    JSONObject data = jsonResponse.getJSONObject("data");
                    JSONObject report = data.getJSONObject("members");
                    // The total is kept as the string the server sent; it is not parsed.
                    this.fragment.totalCount = report.getString("total");
                    this.fragment.app = new AppConfigModel(data.getJSONObject("app"), 20);
                    this.fragment.page = report.getInt("current_page");
                    this.fragment.lastPage = report.getInt("last_page");

                    JSONArray itemList = report.getJSONArray("data");
                    // This is the fragment's own list, not a copy, so each page is added after the
                    // rows already there; nothing here clears it.
                    ArrayList<UserProfile> tempList = this.fragment.apps;
                    for (int i = 0; i < itemList.length(); i++) {
                        // A malformed member is skipped on its own, and the rest of the page still
                        // loads.
                        try {
                            tempList.add(new UserProfile(itemList.getJSONObject(i), 7));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    this.fragment.setupAdapter();
                    ReportBalanceDetailFragment.updateVisibility(this.fragment);
                } else {
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                }
            } else {
                // A missing "message" throws JSONException; the catch below then still updates
                // visibility.
                String errorMsg = jsonResponse.getString("message");
                String.format("[%s][%s] %s", "load_report_balance_detail", "ERROR", errorMsg);
                ReportBalanceDetailFragment.updateVisibility(this.fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ReportBalanceDetailFragment.updateVisibility(this.fragment);
        }
    }
}
