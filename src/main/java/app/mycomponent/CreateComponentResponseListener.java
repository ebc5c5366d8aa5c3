/*
 * Handles the reply to creating a PPOB component. An error-free reply either closes the form with
 * RESULT_OK or, when a component came back and the icon source is 0, starts the icon upload for
 * that component. An error reply shows the server message in a toast, and both an error reply and
 * unparseable JSON re-enable the menu item so the user can submit again.
 */
package app.mycomponent;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CreateComponentResponseListener implements Response.Listener {
    public final MyComponentPpobFormFragment   fragment;
    public final MenuItem                      menuItem;

    public CreateComponentResponseListener(MyComponentPpobFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, and JSON parsing starts from that text.
        String  responseJson = (String) response;
        String  logMessage   = String.format("[%s][%s] %s", "create_my_component_ppob", "RESPONSE", responseJson);
        try {
            JSONObject  jsonObject      = new JSONObject(responseJson);

            // This reply is read through an error flag rather than success; if the key is missing,
            // getBoolean throws and control goes to the catch.
            boolean     error           = jsonObject.getBoolean("error");

            if (!error) {
                // A null or absent component means there is no component to upload an icon for, so
                // the form closes at once.
                if (jsonObject.isNull("component")) {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                } else {
                    JSONObject  component = jsonObject.getJSONObject("component");
                    // Both getString calls throw if the key is missing, which sends control to the
                    // catch and re-enables the menu item.
                    String      viewUid   = component.getString("view_uid");
                    String      name      = component.getString("name");

                    // Only icon source 0 leads to the upload step, which receives the menu item,
                    // view uid and name; any other source finishes straight away.
                    if (fragment.iconSource == 0) {
                        MyComponentPpobFormFragment.uploadIcon(fragment, menuItem, viewUid, name);
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                }
            } else {
                // A missing error_msg makes getString throw, and the catch still re-enables the
                // menu item.
                String responseMessage = jsonObject.getString("error_msg");
                String errorMessage = String.format("[%s][%s] %s", "create_my_component_ppob", "ERROR", responseMessage);
                // The toast shows the raw server message, without the tag prefix.
                Toast.makeText(fragment.getContext(), responseMessage, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The menu item is re-enabled on a parse failure too, so the form is not left unable
            // to submit.
            menuItem.setEnabled(true);
        }
    }
}
