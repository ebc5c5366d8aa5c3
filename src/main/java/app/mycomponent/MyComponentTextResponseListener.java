/*
 * Handles the JSON text returned when a text component is loaded. A true "success" flag with data
 * builds a ScreenComponent, rebuilds the options menu and fills the fragment's views. A true flag
 * without data ends the activity with RESULT_OK, and a false flag shows the server's error_msg as
 * a toast.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;

public class MyComponentTextResponseListener implements Response.Listener {

    public final MyComponentTextFragment fragment;

    public MyComponentTextResponseListener(MyComponentTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Assumes the response body arrives as a String.
        String output = (String) response;

        String message = String
            .format("[%s][%s] %s",
                "view_my_component_text",
                "RESPONSE",
                output);

        try {
            // Convert string to json object
            JSONObject obj = new JSONObject(output);

            // Get request status
            boolean error = obj.getBoolean("success");

            // Despite its name, error holds the success flag, so true is the success path.
            if (error) {
                // isNull is true both for a missing key and for a JSON null.
                if (!obj.isNull("data")) {
                    JSONObject data = obj.getJSONObject("data");
                    fragment.component = new ScreenComponent(data, 1);
                    fragment.getActivity().invalidateOptionsMenu();
                    MyComponentTextFragment.populateViews(fragment);
                } else {
                    // Finish activity if data not obtained
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMessage = obj.getString("error_msg");
                message = String
                    .format("[%s][%s] %s",
                        "view_my_component_text",
                        "ERROR",
                        errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage,
                    Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Parse failures, including a missing success or error_msg key, are only printed, and
            // the user sees nothing.
            e.printStackTrace();
        }
    }
}
