/*
 * Handles the Volley reply for the balance screen by parsing the body as JSON. When "error" is
 * false, it either stores the returned app model on the fragment and binds its balance switch, or,
 * with no "app" object, closes the activity with RESULT_OK. When "error" is true, it shows
 * "error_msg" in a toast, and a JSON parse failure only prints a stack trace.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceResponseListener implements Response.Listener {

    public final MyAppBalanceFragment fragment;

    public BalanceResponseListener(MyAppBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a String body, as a StringRequest delivers; any other type throws
        // ClassCastException, which the JSONException catch below does not handle.
        String content = (String) response;
        String.format("[%s][%s] %s", "view_my_app_balance", "RESPONSE", content);

        try {
            JSONObject json = new JSONObject(content);

            if (!json.getBoolean("error")) {
                if (!json.isNull("app")) {
                    JSONObject app = json.getJSONObject("app");
                    fragment.selectedApp = new AppConfigModel(app, 19);

                    MyAppBalanceFragment.bindBalanceSwitch(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String message = json.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_balance", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
