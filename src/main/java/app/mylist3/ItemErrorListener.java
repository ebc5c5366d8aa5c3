package app.mylist3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

public class ItemErrorListener implements r2.l_2.a_2 {

    public final MenuItem item;


    public ItemErrorListener(MyListLinkFragment collection, MenuItem orderItem) {
        item = orderItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Enabled again first, so the user can retry even when the error has no response body.
        item.setEnabled(true);
        r2.i_2 response = error.n;
        if ((response == null) || (response.b == null)) {
            return;
        }

        String content = new String(response.b);
        String tag = MyListLinkFragment.TAG;
    }
}
