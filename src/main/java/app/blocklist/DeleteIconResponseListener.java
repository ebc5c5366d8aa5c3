/*
 * Applies the server's answer to a delete request to the row's views and to the adapter's arrays.
 * The reply must be JSON with a boolean error flag and, on failure, an error_msg string.
 */
package app.blocklist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteIconResponseListener implements Response.Listener {
    public final CustomIconAdapter adapter;
    public final int position;
    public final ImageButton deleteButton;
    public final ImageView iconView;
    public final TextView nameView;

    public DeleteIconResponseListener(CustomIconAdapter adapter, int position, ImageButton deleteButton, ImageView iconView, TextView nameView) {
        this.adapter = adapter;
        this.position = position;
        this.deleteButton = deleteButton;
        this.iconView = iconView;
        this.nameView = nameView;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format(
                "[%s][%s] %s",
                "my_app_custom_icon_delete",
                "RESPONSE",
                res
        );
        try {
            JSONObject json = new JSONObject(res);
            // A false error flag means success: both slot entries are nulled so a later bind draws
            // the empty state, and the captured views are updated at once without notifying the
            // adapter.
            if (!json.getBoolean("error")) {
                adapter.paths[position] = null;
                adapter.uris[position] = null;
                deleteButton.setVisibility(View.GONE);
                deleteButton.setEnabled(true);
                // Resource id 0 clears the drawable, and CENTER_INSIDE replaces the FIT_XY that
                // was set when an image was bound.
                iconView.setImageResource(0);
                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                nameView.setVisibility(View.VISIBLE);
            } else {
                // The server refused: its message is shown and the button is enabled again so the
                // user can retry, while the slot keeps its image.
                String err_msg = json.getString("error_msg");
                String.format(
                        "[%s][%s] %s",
                        "my_app_custom_icon_delete",
                        "ERROR",
                        err_msg
                );
                Toast.makeText(adapter.context, err_msg, Toast.LENGTH_SHORT).show();
                deleteButton.setEnabled(true);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing error key lands here; the button is enabled again and
            // the row is left unchanged.
            e.printStackTrace();
            deleteButton.setEnabled(true);
        }
    }
}
