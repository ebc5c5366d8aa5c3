/*
 * Dialog button handler that, once pressed, disables the menu item and queues an authorized DELETE
 * for the service list identified by its uniqueId. The request is stored on the fragment's request
 * field before being queued under the "delete_list" tag. Its response and error listeners both get
 * the same fragment and menu item.
 */
package app.mylist3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.MenuItem;

import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Objects;

public class ServiceDeleteListConfirmListener implements DialogInterface.OnClickListener {
    public final MyListServiceFragment fragment;
    public final MenuItem menuItem;

    public ServiceDeleteListConfirmListener(MyListServiceFragment myListServiceFragment, MenuItem menuItem) {
        this.fragment = myListServiceFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MyListServiceFragment myListServiceFragment = this.fragment;
        MenuItem menuItem = this.menuItem;
        Objects.requireNonNull(myListServiceFragment);
        // Disabling before the request is built keeps the item from being tapped again while this
        // delete is being queued.
        menuItem.setEnabled(false);
        // The URL is the list base path, a slash, then the uniqueId; uniqueId "abc" gives the base
        // followed by "/abc".
        String format = String.format("%s/%s", new Object[]{"https://backend.example/api/mylist", myListServiceFragment.myList.uniqueId});
        // Which dialog button was pressed (i) is not checked; any click on this listener sends the
        // delete.
        ServiceAuthorizedJsonRequest deleteRequest = new ServiceAuthorizedJsonRequest(myListServiceFragment, Request.Method.DELETE, format, new ServiceDeleteListResponseListener(myListServiceFragment, menuItem), new ServiceDeleteListErrorListener(myListServiceFragment, menuItem));
        myListServiceFragment.request = deleteRequest;
        // The fragment's request field is passed, so it is the same object just assigned.
        AppController.getInstance().addRequest(myListServiceFragment.request, "delete_list");
    }
}
