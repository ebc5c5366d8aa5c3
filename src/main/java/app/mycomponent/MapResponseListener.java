/*
 * Handles the response that loads a map component. A successful reply with data becomes the
 * owner's component, and its visibility is copied into owner.picker. The options menu is then
 * rebuilt and the component shown. A successful reply without data closes the activity with
 * RESULT_OK.
 */
package app.mycomponent;

import android.app.Activity;
import android.widget.Toast;

import app.model.ScreenComponent;
import com.welvevex.buataplikasiandroid.R;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MapResponseListener implements Response.Listener<String> {
    public final MyComponentMapFormFragment owner;

    public MapResponseListener(MyComponentMapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String result) {
        String.format("[%s][%s] %s", "view_my_component_map", "RESPONSE", result);

        try {
            JSONObject response = new JSONObject(result);

            // Success is read from the success flag; a missing flag throws a JSONException and
            // lands in the parse-error branch below.
            if (response.getBoolean("success")) {
                if (!response.isNull("data")) {
                    JSONObject data = response.getJSONObject("data");

                    owner.component = new ScreenComponent(data, 3);

                    // Copies the loaded component's visibility into the owner's picker field
                    // before the component is shown.
                    owner.picker = owner.component.visibility;

                    owner.getActivity().invalidateOptionsMenu();

                    MyComponentMapFormFragment.showComponent(owner);
                } else {
                    // A successful reply with no data is treated as finished: the host returns
                    // RESULT_OK to its caller and closes.
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                String errorMessage = response.getString("error_msg");

                String.format("[%s][%s] %s", "view_my_component_map", "ERROR", errorMessage);

                // Failure shows error_msg as a toast and keeps the screen open. Malformed JSON
                // prints a stack trace and shows a toast.
                Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(owner.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }
}
