package app.myapp5;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

/**
 * Save failure for app settings. It re-enables the item and still calls dismissAndFinish, as the
 * success path does.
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

        this.menuItem.setEnabled(true);
        MyAppSettingFragment.dismissAndFinish(this.fragment);
    }
}
