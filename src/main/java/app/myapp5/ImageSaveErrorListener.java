/*
 * Handles a failed image upload on the store-settings screen. It re-enables the menu item, marks
 * the header upload as no longer running, and then passes the fragment to finishIfDone.
 */
package app.myapp5;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class ImageSaveErrorListener implements Response.ErrorListener
{
    public final MyAppStoreSettingFragment fragment;
    public final MenuItem menuItem;

    public ImageSaveErrorListener(final MyAppStoreSettingFragment fragment, final MenuItem item)
    {
        this.fragment = fragment;
        this.menuItem = item;
    }

    @Override
    @SuppressWarnings("ALL")
    public void onErrorResponse(VolleyError error)
    {
        String errorMsg = error.getMessage();

        String.format("[%s][%s] %s", "save_my_app_image", "ERROR", errorMsg);

        // hide the progress dialog
        this.menuItem.setEnabled(true);

        // uploadingHeader is cleared before finishIfDone runs, so that call sees this upload as no
        // longer in progress.
        this.fragment.uploadingHeader = false;
        MyAppStoreSettingFragment.finishIfDone(this.fragment);
    }
}
