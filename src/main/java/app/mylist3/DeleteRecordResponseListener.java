/*
 * Handles the result of the list-delete request. Success true marks the hosting activity RESULT_OK
 * and finishes it. Otherwise the server's error_msg is shown in a toast and the delete menu item
 * is re-enabled so the user can retry.
 */
package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Menangani respons penghapusan mylist
 */
public class DeleteRecordResponseListener implements Response.Listener {
    public final MyListCtaUpdateFragment owner;
    public final MenuItem menuItem;

    public DeleteRecordResponseListener(MyListCtaUpdateFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        String.format("[%s][%s] %s", "delete_list", "RESPONSE", result);

        try {
            JSONObject responseObj = new JSONObject(result);

            if (responseObj.getBoolean("success")) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.getActivity().finish();
            } else {
                String errorMsg = responseObj.getString("error_msg");
                String.format("[%s][%s] %s", "delete_list", "ERROR", errorMsg);

                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            // A body that is not JSON, or that lacks success or error_msg, lands here. The menu
            // item is re-enabled so it does not stay disabled.
            e.printStackTrace();

            menuItem.setEnabled(true);
        }
    }
}
