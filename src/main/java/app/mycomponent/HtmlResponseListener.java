/*
 * Handles the response that loads an HTML component. On success with a component object, it stores
 * the component on the owner, rebuilds the options menu and shows it. Success without one closes
 * the activity with RESULT_OK, and a server error is shown as a toast.
 */
package app.mycomponent;

import android.app.Activity;
import android.widget.Toast;

import app.model.ScreenComponent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HtmlResponseListener implements Response.Listener<String> {
    public final MyComponentHtmlFormFragment owner;

    public HtmlResponseListener(MyComponentHtmlFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String result) {
        String.format("[%s][%s] %s", "view_my_component_html", "RESPONSE", result);

        // The fragment may have been detached while the request ran, and every later branch needs
        // the activity or its context.
        if (owner.getActivity() == null) {
            return;
        }

        try {
            JSONObject response = new JSONObject(result);

            // Success here means the error flag is false; a missing flag throws and ends in the
            // catch below.
            if (!response.getBoolean("error")) {
                if (!response.isNull("component")) {
                    JSONObject component = response.getJSONObject("component");

                    owner.component = new ScreenComponent(component, 9);

                    owner.getActivity().invalidateOptionsMenu();

                    MyComponentHtmlFormFragment.showComponent(owner);
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                String errorMessage = response.getString("error_msg");

                String.format("[%s][%s] %s", "view_my_component_html", "ERROR", errorMessage);

                Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key is only printed; the screen is left as it was.
            e.printStackTrace();
        }
    }
}
