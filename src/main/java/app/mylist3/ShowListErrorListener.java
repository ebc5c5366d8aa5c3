/*
 * On a failed list load, it refreshes the reload button and resets the page counter to 1, so the
 * next load starts from the first page. It then sets the reload button visible after the refresh
 * call.
 */
package app.mylist3;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ShowListErrorListener implements Response.ErrorListener {
    public final MyListPlaceFragment owner;

    public ShowListErrorListener(MyListPlaceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "show_list", "ERROR", error.getMessage());

        MyListPlaceFragment.updateReloadButton(owner);

        owner.page = 1;
        owner.views.reloadButton.setVisibility(View.VISIBLE);
    }
}
