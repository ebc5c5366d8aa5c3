/*
 * Error callback for the slider image upload that closes the progress dialog if it is still shown
 * and re-enables the menu item so the save can be retried.
 */
package app.slider;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SliderImageUploadErrorListener implements Response.ErrorListener {
    public final SliderFragment fragment;
    public final MenuItem menuItem;

    public SliderImageUploadErrorListener(SliderFragment sliderFragment, MenuItem _menuItem) {
        fragment = sliderFragment;
        menuItem = _menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        // The isShowing check keeps dismiss from running on a dialog that is already closed.
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        String.format("[%s][%s] %s", "save_my_slider_image", "ERROR", e.getMessage());
        menuItem.setEnabled(true);
    }
}
