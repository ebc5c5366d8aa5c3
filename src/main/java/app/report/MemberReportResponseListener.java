/*
 * Applies one member report page to MemberReportDetailFragment. A success reply with data sets
 * total, app, current page and last page from data.members. It appends each parsed UserProfile to
 * the existing list, then calls showMembers and updateEmptyState. A success reply with null data
 * finishes the hosting activity with RESULT_OK. A false success flag or unparseable JSON only
 * refreshes the empty state.
 */
package app.report;

import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import app.model.UserProfile;

import com.android.volley.Response;

public class MemberReportResponseListener implements Response.Listener {

    public final MemberReportDetailFragment fragment;

    public MemberReportResponseListener(MemberReportDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responseData) {
        String responseText = (String) responseData;
        String.format("[%s][%s] %s", "load_report_member_detail", "RESPONSE", responseText);

        try {
            JSONObject postData = new JSONObject(responseText);

            if(postData.getBoolean("success")) {
                // loaded is set only here; the failure paths leave it unchanged.
                this.fragment.loaded = true;

                if(!postData.isNull("data")) {
                    JSONObject data = postData.getJSONObject("data");

                    JSONObject members = data.getJSONObject("members");
                    this.fragment.total = members.getString("total");
                    this.fragment.app = new AppConfigModel(data.getJSONObject("app"), 8);
                    // Server page numbers overwrite the local ones, so the next page tap builds on
                    // current_page from the reply.
                    this.fragment.currentPage = members.getInt("current_page");
                    this.fragment.lastPage= members.getInt("last_page");
                    JSONArray postOrders = members.getJSONArray("data");

                    // Rows go into the fragment's own list, so pages accumulate: 20 rows on page 1
                    // plus 20 on page 2 leaves 40. A new search must empty the list first.
                    ArrayList<UserProfile> m = this.fragment.members;
                    for(int i = 0; i < postOrders.length(); ++i) {
                        try {
                            // A malformed row is skipped without stopping the rest of the page.
                            m.add(new UserProfile(postOrders.getJSONObject(i), 2));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    this.fragment.showMembers();

                    MemberReportDetailFragment.updateEmptyState(this.fragment);
                }
                else {
                    // A success reply without data closes the activity and reports RESULT_OK to
                    // whatever started it.
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                }
            }
            else {
                // A missing "message" throws into the catch below, which also refreshes the empty
                // state.
                String.format("[%s][%s] %s", "load_report_member_detail", "ERROR", postData.getString("message"));
                MemberReportDetailFragment.updateEmptyState(this.fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MemberReportDetailFragment.updateEmptyState(this.fragment);
        }
    }
}
