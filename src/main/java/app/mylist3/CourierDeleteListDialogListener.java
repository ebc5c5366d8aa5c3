/*
 * Confirms deletion of the courier list shown by the fragment: it disables the menu item, sends an
 * authenticated DELETE for the list, and hands the item to both result listeners.
 */
package app.mylist3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.MenuItem;

import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Objects;

public class CourierDeleteListDialogListener implements DialogInterface.OnClickListener {
    public final MyListCourierFragment owner;
    public final MenuItem menuItem;

    public CourierDeleteListDialogListener(MyListCourierFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MyListCourierFragment owner = this.owner;
        MenuItem menuItem = this.menuItem;
        Objects.requireNonNull(owner);
        // Disabling the item first keeps another delete from being sent while this one is pending;
        // the error listener receives the same item.
        menuItem.setEnabled(false);
        // The URL is the base path, "/", then the list's uniqueId, e.g. ".../api/mylist/abc". The
        // request is kept on owner.request.
        owner.request = new AuthenticatedRequest(owner, Request.Method.DELETE,
                String.format("%s/%s", "https://app.builder.example/api/mylist", owner.myList.uniqueId),
                new CourierDeleteListResponseListener(owner, menuItem),
                new EnableOnErrorListener(owner, menuItem));
        // "delete_list" is the tag the request is queued under.
        AppController.getInstance().addRequest(owner.request, "delete_list");
    }
}
