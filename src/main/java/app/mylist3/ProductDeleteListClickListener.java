/*
 * Runs when the user confirms a delete in a dialog. It disables the menu item, builds a DELETE
 * request for the product's unique id and queues it with AppController under the delete_list tag.
 */
package app.mylist3;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ProductDeleteListClickListener implements DialogInterface.OnClickListener {

    private final MyListProductUpdateFragment owner;
    private final MenuItem menuItem;

    public ProductDeleteListClickListener(MyListProductUpdateFragment fragment, MenuItem menuItem) {
        owner = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Disabled first so repeated taps cannot queue several deletes;
        // DeleteListHostResponseListener enables it again when the delete fails.
        menuItem.setEnabled(false);

        String tag_string_req = "delete_list";
        // The product's unique id is appended after a slash to the fixed list endpoint.
        String uri = String.format("%s/%s", "https://app.builder.example/api/mylist", owner.product.uniqueId);

        // The request is kept on owner.request, replacing any earlier one.
        owner.request = new AuthorizedRequest(owner, Request.Method.DELETE, uri,
                new DeleteListHostResponseListener(owner, menuItem),
                new MenuItemResettingErrorListener(owner, menuItem));

        // Adding request to request queue
        AppController.getInstance().addRequest(owner.request, tag_string_req);
    }
}
