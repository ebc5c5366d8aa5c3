/*
 * Handles the reply to the component reload request for the menu fragment. On success, a non-null
 * "components" array replaces the app's component list, and the mode given at construction picks
 * the follow-up: mode 0 only resets the swap state, while modes 1, 2 and 3 also dismiss the
 * builder dialog and open the editor on the last component. An error reply shows "error_msg" in a
 * toast; unparseable JSON is only printed.
 */
package app.myapp.layout;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;

public class MenuReloadComponentResponseListener implements Response.Listener {

    public final MyAppMenuFragment fragment;
    /**
     * Only 0 to 3 have follow-ups; any other value still updates the components but does nothing
     * else.
     */
    public final int mode;

    public MenuReloadComponentResponseListener(MyAppMenuFragment fragment,
                                            int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        String stringResponse = (String) response;
        String.format("[%s][%s] %s", "reload_component", "RESPONSE", stringResponse);

        MyAppMenuFragment frag = this.fragment;

        try {
            JSONObject root = new JSONObject(stringResponse);
            if ( !root.getBoolean("error")) {
                // A null or missing "components" keeps the previous list, so modes 1 to 3 then
                // open the last entry of that old list.
                if ( !root.isNull("components")) {
                    frag.app.components = ScreenComponent
                            .parseBasicComponents(root.getJSONArray("components"));
                }

                if ( this.mode == 0 ) {
                    frag.resetSwapState();
                } else if ( this.mode == 1 ) {
                    frag.builder.dismiss();
                    frag.resetSwapState();
                    // Index of the last component; an empty list passes -1 to openComponentEditor.
                    frag.openComponentEditor(frag.app.components.size() - 1);
                } else if ( this.mode == 2 ) {
                    frag.builder.dismiss();
                    frag.resetSwapState();
                    frag.openComponentEditor(frag.app.components.size() - 1);
                } else if ( this.mode == 3 ) {
                    frag.builder.dismiss();
                    frag.resetSwapState();
                    frag.openComponentEditor(frag.app.components.size() - 1);
                }
            } else {
                String errMsg = root.getString("error_msg");
                String.format("[%s][%s] %s", "reload_component", "ERROR", errMsg);
                Toast.makeText(frag.getActivity(), errMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
