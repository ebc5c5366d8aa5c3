/*
 * Loads one PPOB component's details. A successful reply with a component object is wrapped in a
 * ScreenComponent, stored in componentDetail and bound to the form. A successful reply without a
 * component ends the activity with RESULT_OK, and a server error shows error_msg in a toast. JSON
 * failures are only printed.
 */
package app.mycomponent;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;
import com.android.volley.Response;

public class PpobViewComponentResponseListener implements Response.Listener {
    public final PpobComponentFormFragment fragment;

    public PpobViewComponentResponseListener(PpobComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        final String jsonResponse = (String) response;
        String.format("[%s][%s] %s", "view_my_component_ppob", "RESPONSE", jsonResponse);

        try {
            final JSONObject jsonObject = new JSONObject(jsonResponse);
            final boolean isError = jsonObject.getBoolean("error");
            if (!isError) {
                if (!jsonObject.isNull("component")) {
                    final JSONObject data = jsonObject.getJSONObject("component");
                    // componentDetail must be assigned before bindComponent runs, because
                    // bindComponent is given only the fragment.
                    final ScreenComponent item = new ScreenComponent(data, 11);
                    fragment.componentDetail = item;

                    PpobComponentFormFragment.bindComponent(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                final String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_component_ppob", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException ex) {
            // A missing error or error_msg key, or a malformed body, ends here without any message
            // to the user.
            ex.printStackTrace();
        }
    }
}
