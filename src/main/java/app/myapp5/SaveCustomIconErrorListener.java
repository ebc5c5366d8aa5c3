/*
 * Handles a failed upload of one custom icon: it re-enables the save menu item, sets that icon's
 * entry in the fragment's uploadStatus array to false, then calls fragment.finishIfDone.
 */
package app.myapp5;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class SaveCustomIconErrorListener
  implements Response.ErrorListener {

    //region Fields

    public final CustomIconFragment fragment;
    /**
     * Position of this icon in fragment.uploadStatus; it must be a valid index or the write throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int iconIndex;
    public final MenuItem saveItem;

    //endregion

    //region Constructor

    public SaveCustomIconErrorListener(CustomIconFragment fragment,
                                MenuItem saveItem,
                                int iconIndex) {
        this.fragment = fragment;
        this.saveItem = saveItem;
        this.iconIndex = iconIndex;
    }

    //endregion

    //region Listener Implementation

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format(
          "[%s][%s] %s",
          "save_my_app_custom_icon_image",
          "ERROR", error.getMessage());
        saveItem.setEnabled(true);

        // Update upload status.
        fragment.uploadStatus[iconIndex] = false;

        // Check whether all icons have been uploaded.
        fragment.finishIfDone();
    }

    //endregion

}
