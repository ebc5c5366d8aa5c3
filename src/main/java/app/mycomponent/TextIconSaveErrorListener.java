/*
 * On a failed icon save from the text component form, closes the progress dialog through the
 * fragment's static helper. It then re-enables the menu item so another save can be tried.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class TextIconSaveErrorListener implements Response.ErrorListener {
    public final MyComponentTextFragment host;
    public final MenuItem menuItem;

    public TextIconSaveErrorListener(MyComponentTextFragment myComponentTextFragment, MenuItem menuItem) {
        this.host = myComponentTextFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MyComponentTextFragment.dismissProgressDialog(host);

        String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", error.getMessage());

        menuItem.setEnabled(true);
    }
}
