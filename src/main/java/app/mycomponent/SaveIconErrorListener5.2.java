package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class SaveIconErrorListener5 implements Response.ErrorListener {
    public final MyComponentLinkFragment fragment;
    public final MenuItem menuItem;

    public SaveIconErrorListener5(MyComponentLinkFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismisses the progress dialog only if it is showing, then re-enables the save item so
        // the user can retry.
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", error.getMessage());

        menuItem.setEnabled(true);
    }
}
