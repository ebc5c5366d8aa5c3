package app.myapp.layout;

import android.view.MenuItem;

import com.android.volley.VolleyError;

public class SaveImageErrorListener2 implements r2.l_2.a_2 {

    public final MenuItem menuItem;

    public SaveImageErrorListener2(MyAppPreviewFragment fragment,
                                   MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The menu item is enabled again so the save can be retried after a failure.
        this.menuItem.setEnabled(true);

        r2.i_2 response = error.n;

        if (response != null && response.b != null) {
            new String(response.b);
        }
    }
}
