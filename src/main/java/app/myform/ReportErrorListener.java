/*
 * Volley error callback for the form report. When the error carries a JSON body with a non-null
 * message, it shows the no-list view and hides the list and the search box. In every case it then
 * calls bindReport on the owner.
 */
package app.myform;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportErrorListener implements Response.ErrorListener {
    public final MyAppFormReportFragment owner;

    public ReportErrorListener(MyAppFormReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null){
            final String respBody = new String(response.data);
            try{
                // A body that is not JSON only prints a trace; the views keep their visibility and
                // bindReport still runs.
                final JSONObject res = new JSONObject(respBody);
                // Without a message, no visibility is changed here.
                if (!res.isNull("message")) {
                    String.format("[%s][%s] %s", "view_report", "ERROR", res.getString("message"));

                    owner.views.noList.setVisibility(View.VISIBLE);
                    owner.views.list.setVisibility(View.GONE);
                    owner.views.searchView.setVisibility(View.GONE);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        MyAppFormReportFragment.bindReport(owner);
    }
}
