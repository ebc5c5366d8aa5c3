/*
 * Handles a failed profile-photo upload. It closes the fragment's progress dialog if it is still
 * visible and re-enables the menu item so the upload can be retried.
 */
package app.account;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveProfilePhotoErrorListener implements Response.ErrorListener {

    public final AccountProfileFragment fragment;

    public final MenuItem menuItem;

    public SaveProfilePhotoErrorListener(AccountProfileFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        // The isShowing check means dismiss is called only on a visible dialog.
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        String.format("[%s][%s] %s", "save_account_profile_photo", "ERROR", volleyError.getMessage());
        // Re-enabling the item undoes the disabled state so the user can send the upload again.
        menuItem.setEnabled(true);
    }

}
