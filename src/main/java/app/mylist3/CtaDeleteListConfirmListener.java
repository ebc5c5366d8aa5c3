/*
 * Dialog button handler that confirms deleting the list item. It disables the menu item and queues
 * a DELETE request on the app's shared request queue under the tag delete_list, keeping the
 * request in the owner's pendingRequest field.
 */
package app.mylist3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.MenuItem;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class CtaDeleteListConfirmListener implements DialogInterface.OnClickListener {
    public final MyListCtaUpdateFragment owner;
    public final MenuItem menuItem;

    public CtaDeleteListConfirmListener(MyListCtaUpdateFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Disabling the item first blocks repeat taps while the delete is in flight. The response
        // listener turns it back on when the delete fails.
        menuItem.setEnabled(false);
        // The URL ends with the item's uniqueId.
        owner.pendingRequest = new DeleteListRequest(owner, Request.Method.DELETE,
                String.format("%s/%s", "https://service.example/api/mylist", owner.mylistData.uniqueId),
                new DeleteRecordResponseListener(owner, menuItem),
                new CtaDeleteMenuItemErrorListener(owner, menuItem));
        AppController.getInstance().addToRequestQueue(owner.pendingRequest, "delete_list");
    }
}
