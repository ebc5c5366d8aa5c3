package app.myapp3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

/**
 * Re-enables the save menu item after any network error so the user can retry.
 */
public class SliderErrorListener implements r2.l_2.a_2 {
    public final MenuItem menuItem;

    public SliderErrorListener(MyAppSliderFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_my_app_slider", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}
