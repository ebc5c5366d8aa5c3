/*
 * Handles the change-template reply. If "success" is true and "data" is present, the record is
 * applied to the fragment's layout with code 3 and the pager is refreshed. If "success" is true
 * and there is no data, the hosting activity finishes with RESULT_OK. A false "success" shows the
 * server's error text, and an unparsable reply shows a generic error toast.
 */
package app.myapp.layout;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTemplateResponseListener implements Response.Listener {

    public final ChooseLayoutFragment fragment;

    public ChangeTemplateResponseListener(ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "change_template", "RESPONSE", res);
        try {
            JSONObject jObj = new JSONObject(res);
            // True here means the server reported success.
            boolean error = jObj.getBoolean("success");
            if (error) {
                if (!jObj.isNull("data")) {
                    JSONObject data = jObj.getJSONObject("data");
                    // The pager is refreshed after applyRecord, so its pages are built from the
                    // updated layout; the progress is dismissed last.
                    fragment.appLayout.applyRecord(data, 3);
                    fragment.refreshPager();
                    ChooseLayoutFragment.dismissProgress(fragment);
                } else {
                    // This path closes the screen instead of refreshing it and does not dismiss
                    // the progress.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }

            } else {
                // Progress is dismissed before "error_msg" is read, so a reply without that key
                // still leaves no spinner. A JSONException is printed, the progress dismissed and
                // server_response_error shown.
                ChooseLayoutFragment.dismissProgress(fragment);
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "change_template", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(),
                        errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Also reached when "success" is missing or is not a boolean, because getBoolean
            // throws in that case.
            e.printStackTrace();
            ChooseLayoutFragment.dismissProgress(fragment);
            Toast.makeText(fragment.getContext(),
                    R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }

}
