/*
 * Parses one page of the driver report into the fragment. When success is true and data is
 * present, it sets total, rebuilds the app config from data.app, copies the paging fields from
 * data.drivers, appends each entry as a UserProfile, and then rebinds and refreshes the empty
 * state. When success is true and data is null, the activity finishes with RESULT_OK. A false
 * success or a JSON error only refreshes the empty state.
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

public class DriverReportResponseListener implements Response.Listener {
    public final DriverReportFragment fragment;

    public DriverReportResponseListener(DriverReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responseObject) {
        final String response = (String) responseObject;
        String.format("[%s][%s] %s",
                "load_report_driver_detail", "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            // true means success, despite the variable name.
            boolean error = jObj.getBoolean("success");

            if (error) {
                // loaded is marked before parsing, so it stays true even if parsing later fails.
                fragment.loaded = true;

                if (!jObj.isNull("data")) {
                    final JSONObject report = jObj.getJSONObject("data");
                    final JSONObject driverList = report.getJSONObject("drivers");
                    fragment.total = driverList.getString("total");
                    // This runs after total is set. If data.app is missing, total is already
                    // updated but currentPage and lastPage keep their old values, and control goes
                    // to the catch.
                    fragment.app = new AppConfigModel(
                            report.getJSONObject("app"), 15);
                    fragment.currentPage = driverList.getInt("current_page");
                    fragment.lastPage = driverList.getInt("last_page");
                    final JSONArray dataList = driverList.getJSONArray("data");
                    // Profiles are appended, so the list builds up across pages until it is
                    // cleared elsewhere.
                    final ArrayList<UserProfile> list = fragment.members;

                    for (int i = 0; i < dataList.length(); i++) {
                        try {
                            final UserProfile profile = new UserProfile(
                                    dataList.getJSONObject(i), 3);
                            list.add(profile);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // bindList runs first so updateEmptyState sees the new members and total.
                    fragment.bindList();
                    DriverReportFragment.updateEmptyState(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // Request failed. Get the error message
                String errorMsg = jObj.getString("message");
                String.format("[%s][%s] %s",
                        "load_report_driver_detail", "ERROR", errorMsg);
                DriverReportFragment.updateEmptyState(fragment);
            }
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
            DriverReportFragment.updateEmptyState(fragment);
        }
    }
}
