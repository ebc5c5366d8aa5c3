package app.myapp3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

/**
 * Re-enables menuItem on any request error. The fragment argument is not stored.
 */
public class SaveIconErrorListener2 implements r2.l_2.a_2 {
    public final MenuItem menuItem;

    public SaveIconErrorListener2(RewardFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs before the body check, so the item is re-enabled even when there is no body.
        menuItem.setEnabled(true);
        if (error.n != null && error.n.b != null) {
            new String(error.n.b);
            String TAG = RewardFormFragment.TAG;
        }
    }
}
