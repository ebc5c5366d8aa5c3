/*
 * Loads a link component for editing. A successful reply is wrapped in a ScreenComponent, stored
 * on the owner, and used to fill the form through populateForm. A reply without a component closes
 * the activity with RESULT_OK, and a server error shows error_msg in a toast.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;

public class ViewComponentLinkResponseListener implements Response.Listener {
    public final MyComponentLinkFormFragment owner;

    public ViewComponentLinkResponseListener(MyComponentLinkFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "view_my_component_link", "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            boolean error = jObj.getBoolean("error");
            if (!error) {
                JSONObject component;

                if (!jObj.isNull("component")) {
                    component = jObj.getJSONObject("component");
                    // The component is assigned before populateForm, which receives only the
                    // owner.
                    owner.component = new ScreenComponent(component, 2);
                    MyComponentLinkFormFragment.populateForm(owner);
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                String message = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_component_link", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Parse failures are only printed, and the form is then left unfilled.
            e.printStackTrace();
        }
    }
}
