package app.myapp3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

public class SaveLayoutErrorListener implements r2.l_2.a_2 {
    public final MenuItem menuItem;

    public SaveLayoutErrorListener(
            MyAppLayoutFragment2 owner,
            MenuItem item
    ) {
        this.menuItem = item;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String.format("[%s][%s] %s", 
                "save_my_app_layout", "ERROR", volleyError.getMessage());
        // Enables the save item again so the user can retry after a failure.
        this.menuItem.setEnabled(true);
    }
}
