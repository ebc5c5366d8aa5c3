package app.myapp5;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * Save failure for app settings. It hides the progress, shows the server's message and re-enables
 * the item, so the screen stays open for another try.
 */
public class AppSaveErrorListener implements Response.ErrorListener
{
    public final MyAppSettingFragment fragment;
    public final MenuItem menuItem;

    public AppSaveErrorListener(final MyAppSettingFragment fragment, final MenuItem item)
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

        if (this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }
        AppUtils.showVolleyError(this.fragment.getContext(), error, "save_my_app_image");
        this.menuItem.setEnabled(true);
    }
}
