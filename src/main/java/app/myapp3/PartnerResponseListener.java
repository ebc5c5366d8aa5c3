/*
 * Handles the partner-config reply. On success with data it builds the app model, rebinds the
 * form, and applies the header from "appmeta" when present. Success with null data ends the
 * activity with RESULT_OK, and a failure toasts the server's error text. Parse errors print the
 * trace and show a generic server-error toast.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import app.model.AppConfigModel;
import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerResponseListener implements Response.Listener {
    public final MyAppPartnerFormFragment fragment;

    public PartnerResponseListener(MyAppPartnerFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responBody = (String) response;

        String.format("[%s][%s] %s", "view_my_app_partner", "RESPONSE", responBody);

        try {
            JSONObject responObj = new JSONObject(responBody);
            boolean success = responObj.getBoolean("success");

            if (success) {
                if (!responObj.isNull("data")) {
                    JSONObject dataObj = responObj.getJSONObject("data");
                    // The new model is stored on the fragment before bindViews runs, so the
                    // binding works from this reply.
                    fragment.app = new AppConfigModel(dataObj, 33);

                    MyAppPartnerFormFragment.bindViews(fragment);

                    // The header is applied after bindViews and only when "appmeta" is present and
                    // not null.
                    if (!dataObj.isNull("appmeta")) {
                        JSONObject appMetaObj = dataObj.getJSONObject("appmeta");

                        MyAppPartnerFormFragment.applyHeader(fragment, appMetaObj);
                    }
                } else {
                    // getActivity is not checked here, so the fragment must still be attached when
                    // the reply arrives.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // A failure must carry "error_msg". If it is missing, the JSONException is printed
                // and a generic toast appears.
                final String message = responObj.getString("error_msg");

                String.format("[%s][%s] %s", "view_my_app_partner", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }
}
