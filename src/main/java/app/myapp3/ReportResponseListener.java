/*
 * Parses the report list response and installs a new adapter on the report fragment's list. The
 * JSON success flag decides the path. On success, each entry of the data array becomes an
 * ActionResult, and the list is stored in fragment.reports before the adapter is built from it,
 * together with the fragment's request and loader. On failure, a short toast is shown.
 */
package app.myapp3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ActionResult;
import app.report2.MyAppReportAdapter;
import com.android.volley.Response;

public class ReportResponseListener implements Response.Listener {
    public final MyAppReportFragment fragment;

    public ReportResponseListener(MyAppReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on the queued request delivering its body as a String.
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "view_my_app_report",
                "RESPONSE", responseStr);

        try {
            JSONObject jObj = new JSONObject(responseStr);
            // getBoolean throws JSONException when success is missing, and the outer catch only
            // logs it without showing a toast.
            if (jObj.getBoolean("success")) {
                JSONArray reports = jObj.getJSONArray("data");
                ArrayList<ActionResult> reportList = new ArrayList<>();
                // Each entry is parsed separately, and one that fails is logged and skipped. The
                // list can therefore be shorter than the array: 5 entries with one bad gives 4
                // reports.
                for (int i = 0; i < reports.length(); i++) {
                    try {
                        ActionResult report = new ActionResult(reports.getJSONObject(i));
                        reportList.add(report);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Assigned before the adapter is built, because the adapter is given
                // fragment.reports.
                fragment.reports = reportList;

                MyAppReportAdapter adapter = new MyAppReportAdapter(fragment.
                        getContext(), R.layout.list_my_app_report, fragment.reports, fragment,
                        fragment.request, fragment.loader);
                fragment.header.list.setAdapter(adapter);
            } else {
                // Error message.
                String.format("[%s][%s] %s", "view_my_app_report",
                        "ERROR", "error");
                Toast.makeText(fragment.getContext(), "error", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the list keeps whatever adapter it had before.
            e.printStackTrace();
        }
    }
}
