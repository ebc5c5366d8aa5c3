/*
 * Handles the server's reply to a delete request from the place list screen. A JSON body with
 * "success" true ends the activity with RESULT_OK. Otherwise the "error_msg" text is toasted and
 * the menu item is enabled again, and a body that fails to parse also re-enables it. Nothing
 * happens if the fragment has already left its activity.
 */
package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class PlaceDeleteListResponseListener implements Response.Listener {

    public final MyListPlaceFragment fragment;
    public final MenuItem menuItem;

    public PlaceDeleteListResponseListener(MyListPlaceFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", "delete_list", "RESPONSE", responseString);
        // A reply that arrives after the fragment is detached is dropped, and the menu item stays
        // disabled.
        if(fragment.getActivity() != null) {
            try {
                JSONObject responseJson = new JSONObject(responseString);
                boolean success = responseJson.getBoolean("success");
                if(success) {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                } else {
                    String errorMessage = responseJson.getString("error_msg");
                    String.format("[%s][%s] %s", "delete_list", "ERROR", errorMessage);
                    Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    menuItem.setEnabled(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                menuItem.setEnabled(true);
            }
        }
    }
}
