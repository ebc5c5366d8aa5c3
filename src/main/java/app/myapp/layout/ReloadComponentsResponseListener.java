/*
 * Handles the component reload response for the choose-layout screen. On success it replaces the
 * layout's components with the parsed list and refreshes the pager; on failure it shows the
 * server's message.
 */
package app.myapp.layout;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;

public class ReloadComponentsResponseListener implements Response.Listener<String> {

    public final ChooseLayoutFragment fragment;
    /**
     * Chosen by the caller; values 0 through 3 refresh the pager, and any other value only stores
     * the components.
     */
    public final int reloadType;

    public ReloadComponentsResponseListener(ChooseLayoutFragment fragment, int reloadType) {
        this.fragment = fragment;
        this.reloadType = reloadType;
    }

    @Override
    public void onResponse(String responseString) {
        String apiName = "reload_component";
        String.format("[%s][%s] %s",apiName,"RESPONSE",responseString);
        try {
            JSONObject jObj = new JSONObject(responseString);
            // The server reports failure through error, so an error of true means the reload
            // failed.
            boolean success = !jObj.getBoolean("error");
            if (success) {
                // parsing the response successful
                if (!jObj.isNull("components")) {
                    fragment.appLayout.components = ScreenComponent.parseBasicComponents(
                            jObj.getJSONArray("components")
                    );
                }

                if (reloadType == 0){
                    fragment.refreshPager();

                } else if (reloadType == 1){
                    fragment.refreshPager();

                } else if (reloadType == 2) {
                    fragment.refreshPager();

                } else if (reloadType == 3) {
                    fragment.refreshPager();

                }
            } else {
                // If error_msg is missing, the JSON exception is caught and no toast is shown.
                String errMessage = jObj.getString("error_msg");
                String.format("[%s][%s] %s",apiName,"ERROR",errMessage);
                Toast.makeText(fragment.getActivity(), errMessage, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
