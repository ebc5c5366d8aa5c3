/*
 * Handles the reply to the template change request for MyAppPreviewFragment. A success reply with
 * data is applied to the fragment's appData and the components are refreshed. Success without data
 * ends the activity with RESULT_OK, a failure reply toasts its error_msg, and a reply that cannot
 * be parsed toasts a generic server error. Progress is dismissed on every path except the one that
 * finishes the activity.
 */
package app.myapp.layout;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewChangeTemplateResponseListener implements Response.Listener {

    public final MyAppPreviewFragment fragment;

    public PreviewChangeTemplateResponseListener(MyAppPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The raw listener type delivers Object; the cast requires the delivered response to be a
        // String.
        String responseString = (String) response;

        String.format("[%s][%s] %s", "change_template", "RESPONSE", responseString);
        // A malformed body or a missing success key in this block lands in the JSONException
        // handler, which also dismisses progress.
        try {
            //decode the response
            JSONObject jResponse = new JSONObject(responseString);
            //check for success
            if (jResponse.getBoolean("success")) {
                //check for template data
                if (!jResponse.isNull("data")) {
                    //parse app data
                    JSONObject aData = jResponse.getJSONObject("data");
                    // Components are refreshed only after appData holds the new record, and
                    // progress closes last.
                    this.fragment.appData.applyRecord(aData, 3);

                    //refresh components
                    this.fragment.refreshComponents();

                    //dismiss progress
                    MyAppPreviewFragment.dismissProgress(this.fragment);
                } else {
                    //notify activity
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    // Success without a data object finishes the activity and reports RESULT_OK to
                    // its caller.
                    this.fragment.getActivity().finish();
                }
            } else {
                //dismiss progress
                MyAppPreviewFragment.dismissProgress(this.fragment);

                //show error
                String resError = jResponse.getString("error_msg");
                String.format("[%s][%s] %s", "change_template", "ERROR", resError);
                // error_msg must be present; without it getString throws, and the JSONException is
                // caught below.
                Toast.makeText(this.fragment.getContext(), resError, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            //log error
            e.printStackTrace();

            //dismiss progress
            MyAppPreviewFragment.dismissProgress(this.fragment);

            //show error
            Toast.makeText(this.fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }

}
