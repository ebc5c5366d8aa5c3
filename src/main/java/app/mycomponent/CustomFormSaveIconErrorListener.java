/*
 * Error callback for the custom form's icon save that hides the owner's progress dialog if it is
 * showing and re-enables the menu item that started the save.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class CustomFormSaveIconErrorListener implements Response.ErrorListener {
    public final MyComponentCustomFormFragment owner;
    public final MenuItem item;

    public CustomFormSaveIconErrorListener(MyComponentCustomFormFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The isShowing check leaves an already dismissed dialog alone.
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }

        String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", error.getMessage());
        item.setEnabled(true);
    }
}
