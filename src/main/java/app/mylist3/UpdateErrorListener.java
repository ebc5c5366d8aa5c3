package app.mylist3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

public class UpdateErrorListener implements r2.l_2.a_2 {
    public final MenuItem menuItem;

    public UpdateErrorListener(MyListPlaceFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Enables the save item again so the user can retry after a failed request.
        menuItem.setEnabled(true);

        if (error.n != null && error.n.b != null) {
            new String(error.n.b);
        }
    }
}
