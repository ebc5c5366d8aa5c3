/*
 * Handles a failed icon save on MyComponentFormFragment by hiding the fragment's progress
 * indicator and re-enabling the menu item that started the save, so the user can try again. No
 * message is shown to the user.
 */
package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FormSaveIconErrorListener implements Response.ErrorListener {

    public final MyComponentFormFragment owner;
    public final MenuItem menuItem;

    public FormSaveIconErrorListener(MyComponentFormFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MyComponentFormFragment.hideProgress(this.owner);

        Object[] messageArgs;
        messageArgs = new Object[]{"save_my_component_icon", "ERROR",
                error.getMessage()};
        String.format("[%s][%s] %s", messageArgs);
        this.menuItem.setEnabled(true);
    }
}
