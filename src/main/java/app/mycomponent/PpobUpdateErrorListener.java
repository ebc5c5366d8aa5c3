/*
 * On a failed PPOB update, shows the Volley error through AppUtils under the
 * update_my_component_ppob tag. It then re-enables the menu item that started the update so it can
 * be pressed again.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class PpobUpdateErrorListener implements Response.ErrorListener {
    public final PpobComponentFormFragment fragment;
    public final MenuItem menuItem;
    public PpobUpdateErrorListener(PpobComponentFormFragment ppobComponentFormFragment, MenuItem menuItem) {
        this.fragment = ppobComponentFormFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(fragment.getContext(), error, "update_my_component_ppob");

        menuItem.setEnabled(true);
    }
}
