/*
 * Handles a failed component save from ComponentFormFragment. It hides the owner's progress
 * indicator through ComponentFormFragment.hideProgress and re-enables the save menu item so the
 * user can try again.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class SaveComponentErrorListener implements Response.ErrorListener {

    public final ComponentFormFragment owner;
    public final MenuItem saveItem;

    public SaveComponentErrorListener(ComponentFormFragment owner, MenuItem saveItem) {
        this.owner = owner;
        this.saveItem = saveItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ComponentFormFragment.hideProgress(owner);

        String requestName = "save_my_component_background";
        String.format("[%s][%s] %s",
                requestName,
                "ERROR",
                error.getMessage());

        saveItem.setEnabled(true);
    }

}
