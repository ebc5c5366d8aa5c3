/*
 * Handles the reply to the template change request. A true "success" with a "data" object applies
 * that record to the app with mode 3, refreshes the pager and dismisses progress; success with
 * null or absent data closes the activity with RESULT_OK. A false flag dismisses progress and
 * toasts "error_msg", and unparseable JSON dismisses progress and toasts a generic server-error
 * string.
 */
package app.myapp.layout;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateChangeListener implements Response.Listener {

    public final MyAppLayoutEditFragment fragment;

    public TemplateChangeListener(MyAppLayoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String stringResponse = (String) response;
        String.format("[%s][%s] %s", "change_template", "RESPONSE", stringResponse);

        try {
            JSONObject root = new JSONObject(stringResponse);
            // This reply uses a "success" flag, unlike the "error" flag read by the other
            // listeners here; a missing flag throws and goes to the catch block.
            if (root.getBoolean("success")) {
                if (!root.isNull("data")) {
                    JSONObject data = root.getJSONObject("data");
                    fragment.app.applyRecord(data, 3);
                    fragment.refreshPager();
                    MyAppLayoutEditFragment.dismissProgress(fragment);
                } else {
                    // no data returned: close the screen with a success result
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                MyAppLayoutEditFragment.dismissProgress(fragment);

                String errMsg = root.getString("error_msg");
                String.format("[%s][%s] %s", "change_template", "ERROR", errMsg);
                Toast.makeText(
                        fragment.getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyAppLayoutEditFragment.dismissProgress(fragment);
            Toast.makeText(
                    fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }
}
