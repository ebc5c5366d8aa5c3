/*
 * Handles the reply to a list delete started from MyListCourierFragment. A true success field sets
 * RESULT_OK and finishes the host activity. A false one shows error_msg in a toast and re-enables
 * the menu item that sent the request.
 */
package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CourierDeleteListResponseListener implements Response.Listener {
    public final MyListCourierFragment fragment;
    public final MenuItem item;

    public CourierDeleteListResponseListener(MyListCourierFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(Object response) {
        String output = (String) response;
        String requestName = "delete_list";
        String formatted = String.format("[%s][%s] %s", requestName, "RESPONSE", output);
        try {
            JSONObject obj = new JSONObject(output);
            // getBoolean throws JSONException when success is missing or not convertible to a
            // boolean, and that lands in the catch below.
            boolean status = obj.getBoolean("success");
            if (status) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String msg = obj.getString("error_msg");
                String formattedLog = String.format("[%s][%s] %s", requestName, "ERROR", msg);
                Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            // Re-enabling the item lets the user try again after a reply that could not be parsed.
            item.setEnabled(true);
        }
    }
}
