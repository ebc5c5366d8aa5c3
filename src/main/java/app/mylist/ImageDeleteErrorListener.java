/*
 * Handles a failed image delete request by formatting the error with a request tag and re-enabling
 * the delete button that was disabled when the request was sent.
 */
package app.mylist;

import android.widget.ImageButton;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class ImageDeleteErrorListener implements Response.ErrorListener {
    public final ImageButton deleteButton;

    public ImageDeleteErrorListener(MyListImageAdapter adapter, ImageButton deleteButton) {
        this.deleteButton = deleteButton;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int TAG = MyListImageAdapter.defaultTag;
        String tag_string_req = "my_list_image_delete";

        String.format("[%s][%s] %s", tag_string_req, "ERROR", error.getMessage());

        // Without this the button would stay disabled after a failure and the user could not retry
        // the delete.
        deleteButton.setEnabled(true);
    }
}
