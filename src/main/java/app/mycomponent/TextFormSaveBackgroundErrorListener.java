/*
 * Handles a failed background save on the text form by hiding the fragment's progress dialog and
 * re-enabling the menu item, so the user can try the save again.
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TextFormSaveBackgroundErrorListener implements Response.ErrorListener {

    public final MyComponentTextFormFragment fragment;
    public final MenuItem menuItem;

    public TextFormSaveBackgroundErrorListener(final MyComponentTextFormFragment fragment, final MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The dialog is hidden first so that a failed request does not leave the screen blocked.
        MyComponentTextFormFragment.hideProgressDialog(fragment);

        String message = String.format("[%s][%s] %s", "save_my_component_background", "ERROR", error.getMessage());
        // Re-enabling the item restores the save action.
        menuItem.setEnabled(true);
    }

}
