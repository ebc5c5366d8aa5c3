/*
 * When saving the text component's background fails, closes the fragment's progress dialog through
 * its static helper and re-enables the menu item it was given, so the save can be started again.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class TextSaveBackgroundErrorListener implements Response.ErrorListener {

    public final MyComponentTextFragment owner;
    public final MenuItem menuItem;

    public TextSaveBackgroundErrorListener(MyComponentTextFragment fragment, MenuItem item) {
        owner = fragment;
        menuItem = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MyComponentTextFragment.dismissProgressDialog(owner);
        String.format("[%s][%s] %s", "save_my_component_background", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}
