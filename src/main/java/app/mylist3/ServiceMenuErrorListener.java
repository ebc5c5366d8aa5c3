package app.mylist3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

public class ServiceMenuErrorListener implements r2.l_2.a_2 {

    public final MenuItem item;

    /**
     * The fragment argument is not kept; only the menu item is held.
     */
    public ServiceMenuErrorListener(MyListWidgetFragment2 fragment, MenuItem item) {
        this.item = item;
    }

    /**
     * Runs on any request failure and re-enables the item first, whether or not a response body
     * exists.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // error handling
        this.item.setEnabled(true);

        r2.i_2 response = error.n;

        // Either the response or its body may be null.
        if (null != response && null != response.b) {
            String raw = new String(response.b);
            String tag = MyListWidgetFragment2.TAG;
        }
    }
}
