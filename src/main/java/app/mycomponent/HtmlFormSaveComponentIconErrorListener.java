/*
 * Handles a failed icon save for the HTML form fragment. It closes the fragment's progress dialog
 * if it is showing, then re-enables the menu item that started the save so the user can try again.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class HtmlFormSaveComponentIconErrorListener implements Response.ErrorListener {

    public final MyComponentHtmlFormFragment fragment;
    public final MenuItem menuItem;

    public HtmlFormSaveComponentIconErrorListener(MyComponentHtmlFormFragment fragment, MenuItem menuItem){
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(this.fragment.progressDialog.isShowing()) this.fragment.progressDialog.dismiss();

        String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", error.getMessage());

        menuItem.setEnabled(true);
    }
}
