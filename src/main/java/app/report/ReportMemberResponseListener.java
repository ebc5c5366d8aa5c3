/*
 * Turns the member report reply into the list shown by ReportMemberFragment. When the error flag
 * is false, it reads premium_flag and the apps array from the report node, replaces fragment.apps
 * with a new list and sets a MemberListAdapter on appList. When the flag is true, it only reads
 * error_msg. A body that is not valid JSON is printed and leaves the list as it was.
 */
package app.report;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import app.report2.MemberListAdapter;

public class ReportMemberResponseListener implements Response.Listener {
    private final ReportMemberFragment fragment;

    public ReportMemberResponseListener(ReportMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "load_report_member", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            boolean error = jsonResponse.getBoolean("error");

            // Check report string node
            if (!error) {
                JSONObject node = jsonResponse.getJSONObject("report");
                fragment.premiumFlag = node.getInt("premium_flag");

                // Prepare list data
                JSONArray appArray = node.getJSONArray("apps");
                ArrayList<AppConfigModel> list = new ArrayList<>();
                // A malformed entry is skipped on its own: an array of three apps with one bad
                // entry yields a list of two.
                for (int i = 0; i < appArray.length(); i++) {
                    try {
                        list.add(new AppConfigModel(appArray.getJSONObject(i), 8));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // fragment.apps is replaced rather than added to, so each reply shows only its own
                // apps.
                fragment.apps = list;

                MemberListAdapter adapter = new MemberListAdapter(
                        fragment.getActivity(), R.layout.list_report_member, fragment.apps, fragment.premiumFlag
                );

                fragment.views.appList.setAdapter(adapter);
            } else {
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "load_report_member", "ERROR", errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
