/*
 * Handles a failed app-icon upload for MyAppFormFragment by hiding the fragment's progress dialog
 * if it is showing and re-enabling the menu item that started the save. Both the fragment and the
 * item are fixed at construction.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UploadAppIconErrorListener implements Response.ErrorListener {

    public final MyAppFormFragment fragment;

    public final MenuItem item;


    public UploadAppIconErrorListener(MyAppFormFragment fragment, MenuItem item) {

        this.fragment = fragment;
        this.item = item;
    }


    @Override
    public void onErrorResponse(VolleyError error) {

        // hide progress dialog
        if (this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }

        String.format("[%s][%s] %s",
                "save_my_app_icon",
                "ERROR", error.getMessage());

        // Re-enabled last, after the dialog is gone, so the user can retry the save.
        this.item.setEnabled(true);
    }
}
