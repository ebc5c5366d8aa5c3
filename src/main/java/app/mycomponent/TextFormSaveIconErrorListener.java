/*
 * Handles a failed icon save from MyComponentTextFormFragment. It closes the progress dialog
 * through the fragment's static helper, formats a tagged error line from the Volley message, and
 * re-enables the menu item that started the save.
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class TextFormSaveIconErrorListener implements Response.ErrorListener {

    public final MyComponentTextFormFragment fragment;
    public final MenuItem menuItem;

    public TextFormSaveIconErrorListener(MyComponentTextFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String logEntry;

        MyComponentTextFormFragment.hideProgressDialog(fragment);

        logEntry = String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", error.getMessage());

        menuItem.setEnabled(true);
    }
}
