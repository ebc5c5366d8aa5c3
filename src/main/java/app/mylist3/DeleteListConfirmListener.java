/*
 * Runs when the user confirms deleting a list. It disables the menu item, then queues an
 * authorized DELETE for the list's uniqueId. The place-delete response and error listeners receive
 * that same item.
 */
package app.mylist3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.MenuItem;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteListConfirmListener implements DialogInterface.OnClickListener {
    public final MyListPlaceFragment fragment;
    public final MenuItem menuItem;

    public DeleteListConfirmListener(MyListPlaceFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Disabled before the request is queued, so further taps cannot start a second delete
        // while this one runs.
        menuItem.setEnabled(false);
        String url = String.format("%s/%s", "https://backend.example/api/mylist", fragment.myList.uniqueId);
        // Stored on the fragment, which keeps a reference to the in-flight request.
        fragment.request = new AuthorizedJsonRequest(fragment, Request.Method.DELETE, url,
                new PlaceDeleteListResponseListener(fragment, menuItem), new PlaceDeleteErrorListener(fragment, menuItem));
        // Queued under the tag "delete_list".
        AppController.getInstance().addRequest(fragment.request, "delete_list");
    }
}
