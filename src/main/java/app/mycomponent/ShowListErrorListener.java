/*
 * When loading a list page fails, updates the reload button, resets owner.page to 1 and shows the
 * reload button.
 */
package app.mycomponent;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ShowListErrorListener implements Response.ErrorListener {

    public final MyComponentListItemsFragment owner;

    public ShowListErrorListener(MyComponentListItemsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The log line is formatted but not written.
        String.format("[%s][%s] %s", "show_list", "ERROR", error.getMessage());

        MyComponentListItemsFragment.updateReloadButton(owner);

        owner.page = 1;

        // Set after updateReloadButton, so the button ends up visible whatever that call did.
        owner.views.reloadButton.setVisibility(View.VISIBLE);
    }

}
