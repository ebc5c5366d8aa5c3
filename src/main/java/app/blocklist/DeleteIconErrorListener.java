/*
 * Handles a failed delete request by enabling the delete button again, so the user can retry; it
 * formats a tagged error string but shows nothing.
 */
package app.blocklist;

import android.widget.ImageButton;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class DeleteIconErrorListener implements Response.ErrorListener {

    public final ImageButton deleteButton;

    public DeleteIconErrorListener(CustomIconAdapter act, ImageButton deleteButton) {
        this.deleteButton = deleteButton;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format(
                "[%s][%s] %s",
                "my_app_custom_icon_delete",
                "ERROR",
                error.getMessage()
        );
        deleteButton.setEnabled(true);
    }

}
