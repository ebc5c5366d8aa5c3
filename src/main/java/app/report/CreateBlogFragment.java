/*
 * Error callback for the balance report request. When the failed response carries a JSON body with
 * a non-null data object, it rebuilds the fragment's app config from data.app and reads
 * data.message. It then switches the fragment to its empty state with a count of "0" and calls
 * setupAdapter so the title is redrawn. A failure with no response or no body changes only the
 * loading flag.
 */
package app.report;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateBlogFragment implements Response.ErrorListener {
    public final ReportBalanceDetailFragment fragment;

    public CreateBlogFragment(ReportBalanceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loading = true;
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            byte[] data = response.data;
            if (data != null) {
                String res = new String(data);
                try {
                    JSONObject resObj = new JSONObject(res);
                    if (!resObj.isNull("data")) {
                        JSONObject dataObject = resObj.getJSONObject("data");
                        fragment.app = new AppConfigModel(dataObject.getJSONObject("app"), 20);

                        // getString throws if message is absent; by then fragment.app has already
                        // been replaced, but the views are left as they were.
                        String message = dataObject.getString("message");
                        String.format("[%s][%s] %s", "load_report_balance_detail", "ERROR", message);
                        fragment.binding.loadingFirstView.setVisibility(View.GONE);
                        fragment.binding.noBalanceText.setVisibility(View.VISIBLE);
                        fragment.totalCount = "0";
                        fragment.setupAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
