/*
 * When a list create request fails, enables the menu item again so the user can retry, then
 * formats an error line from the Volley error message.
 */
package app.mylist3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CreateListErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    /**
     * The fragment argument is not stored; only the menu item is kept.
     */
    public CreateListErrorListener(MyListCtaFragment fragment, MenuItem item) {
        this.menuItem = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        menuItem.setEnabled(true);
        String.format("[%s][%s] %s", "create_my_list_cta", "ERROR", error.getMessage());
    }
}
