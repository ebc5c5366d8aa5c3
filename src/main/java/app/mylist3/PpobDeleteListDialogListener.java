/*
 * When the dialog's button is pressed, disables the given menu item and sends an authenticated
 * DELETE for the fragment's myList through AppController. The request is kept in the fragment's
 * updateRequest field, and the menu item goes to both the success and the error listener.
 */
package app.mylist3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.MenuItem;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class PpobDeleteListDialogListener implements DialogInterface.OnClickListener {

    public final MyListPpobFragment fragment;

    public final MenuItem menuItem;

    public PpobDeleteListDialogListener(MyListPpobFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.menuItem = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Disabling before queuing keeps a second tap from sending another delete while this one
        // is pending.
        menuItem.setEnabled(false);

        // The URL is the list endpoint, a slash, then myList.uniqueId. For example, "a1" ends the
        // path in "mylist/a1".
        fragment.updateRequest = new PpobAuthenticatedVolleyRequest(fragment, Request.Method.DELETE, String.format("%s/%s", "https://app.example/api/mylist", fragment.myList.uniqueId), new PpobDeleteListResponseListener(fragment, menuItem), new MenuItemErrorListener(fragment, menuItem));
        AppController.getInstance().addRequest(fragment.updateRequest, "delete_list");
    }
}
