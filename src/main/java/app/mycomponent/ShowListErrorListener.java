package app.mycomponent;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a show_list failure, this updates the reload button, resets paging to page 1 and shows the
 * retry view.
 */
public class ShowListErrorListener implements Response.ErrorListener {

    public final MyComponentListFragment4 owner;

    public ShowListErrorListener(MyComponentListFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The log line is formatted but not written.
        String tag = MyComponentListFragment4.TAG;
        String.format("[%s][%s] %s", "show_list", "ERROR", error.getMessage());

        MyComponentListFragment4.updateReloadButton(owner);

        owner.page = 1;

        owner.views.reloadButton.setVisibility(View.VISIBLE);
    }

}
