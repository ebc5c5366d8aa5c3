/*
 * After a failed welcome update, re-enables the menu item when one was given, and always the
 * holder's submit button, so the user can save again.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WelcomeErrorListener implements Response.ErrorListener {

    public final MyAppWelcomeFragment owner;
    public final MenuItem menuItem;

    public WelcomeErrorListener(MyAppWelcomeFragment fragment, MenuItem item) {
        owner = fragment;
        menuItem = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_my_app_welcome", "ERROR", error.getMessage());

        // The save button and the flag save without a menu item.
        if (menuItem != null) menuItem.setEnabled(true);
        // owner.holder must be set by the time the error arrives.
        owner.holder.submitButton.setEnabled(true);
    }

}
