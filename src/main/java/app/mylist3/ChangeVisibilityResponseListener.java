/*
 * Handles the server reply to a visibility change for one ShopItem: the raw string is parsed as
 * JSON, and on success any server message is shown, the item's status is flipped and the header
 * warning updated; on failure the error_msg text is toasted.
 */
package app.mylist3;

import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

import app.mylist.api.MyListBaseActivity;
import app.model.ShopItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeVisibilityResponseListener implements Response.Listener {

    public final MyListFormFragment fragment;
    public final ShopItem state;

    public ChangeVisibilityResponseListener(MyListFormFragment fragment, ShopItem state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void onResponse(Object response) {
        // show raw response
        String raw = (String)response;
        String.format("[%s][%s] %s", "change_visibility", "RESPONSE",raw);

        // parse json
        try {
            JSONObject result = new JSONObject(raw);
            // A missing or JSON-null success key counts as failure instead of throwing.
            boolean success = (result.isNull("success")) ? false : result.getBoolean("success");

            if (success) {
                // get api message if any
                if (!result.isNull("message")) {
                    // show message
                    String message = result.getString("message");
                    Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                }

                // update list visibility
                this.state.status = (this.state.status == 1) ? -1 : 1;

                // Status was just flipped: 1 becomes -1 and any other value, such as 0 or -1,
                // becomes 1. The activity must be a MyListBaseActivity or the cast throws; the
                // warning shows only with a non-zero layout id and a status other than 1.
                if (((MyListBaseActivity) this.fragment.getActivity()).getLayoutId() != 0 && this.state.status != 1) {
                    this.fragment.headerViews.warningText.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.headerViews.warningText.setVisibility(View.GONE);
                }

            } else {
                // error
                String message = result.getString("error_msg");
                String.format("[%s][%s] %s", "change_visibility", "ERROR",message);

                // show message
                Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON, or a failure reply without error_msg, ends here with no toast and no
            // status change.
            e.printStackTrace();
        }
    }
}
