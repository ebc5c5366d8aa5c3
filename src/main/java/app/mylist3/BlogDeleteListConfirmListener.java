/*
 * Dialog button handler that sends a DELETE request for the list being edited. The response goes
 * to BlogDeleteListResponseListener and failures to BlogDeleteMenuItemErrorListener, and both
 * receive the same menu item so they can switch it back on.
 */
package app.mylist3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.MenuItem;

import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Objects;

public class BlogDeleteListConfirmListener implements DialogInterface.OnClickListener {
    public final MenuItem menuItem;
    public final MyListBlogUpdateFragment owner;

    public BlogDeleteListConfirmListener(MyListBlogUpdateFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    /**
     * The which argument is not read, so this runs for whichever dialog button it is attached to.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyListBlogUpdateFragment owner = this.owner;
        MenuItem menuItem = this.menuItem;
        Objects.requireNonNull(owner);
        // Disabling the menu item blocks a second delete while this one is in flight.
        menuItem.setEnabled(false);
        // The list's uniqueId becomes the last path segment, and the
        // request is kept in owner.request.
        owner.request = new TokenAuthRequest(owner, Request.Method.DELETE, String.format("%s/%s", new Object[]{"https://service.example/api/mylist", owner.listData.uniqueId}), new BlogDeleteListResponseListener(owner, menuItem), new BlogDeleteMenuItemErrorListener(owner, menuItem));
        AppController.getInstance().addRequest(owner.request, "delete_list");
    }
}
