package app.dallazo;

import android.view.MenuItem;

import com.android.volley.VolleyError;

import r2.l_2;

// Listener error update_my_app_api - aktifkan kembali menuItem.
public class DallaZoUpdateErrorListener implements l_2.a_2 {

    public final MenuItem menuItem;

    // Fragment diterima tanpa disimpan.
    public DallaZoUpdateErrorListener(
            ApiFragment fragment,
            MenuItem menuItem
    ) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No message is shown. Re-enabling the save item lets the user retry.
        String.format("[%s][%s] %s", "update_my_app_api", "ERROR", error.getMessage());

        menuItem.setEnabled(true);
    }

}
