/*
 * When a button of the confirmation dialog is clicked, this builds a PUT ChangeListStatusRequest
 * to the visible endpoint followed by the item's uniqueId. It stores the request in
 * fragment.activeRequest and queues it under the tag change_visibility.
 */
package app.mylist3;

import com.android.volley.Request;
import android.content.DialogInterface;

import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.ShopItem;

public class VisibilityClickListener implements DialogInterface.OnClickListener {
    public final MyListFormFragment fragment;
    public final ShopItem myList;

    public VisibilityClickListener(MyListFormFragment fragment, ShopItem myList) {
        this.fragment = fragment;
        this.myList = myList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyListFormFragment myListFormFragment = fragment;
        ShopItem myListItem = myList;
        // The which argument is not checked, so any button given this listener sends the request.
        // Storing it in activeRequest keeps it reachable from the fragment.
        myListFormFragment.activeRequest = new ChangeListStatusRequest(myListFormFragment, Request.Method.PUT,
                String.format("%s/%s", "https://app.builder.example/api/mylist/visible", myListItem.uniqueId),
                new ChangeVisibilityResponseListener(myListFormFragment, myListItem),
                new ErrorLogListener(myListFormFragment), myListItem);
        AppController.getInstance().addRequest(myListFormFragment.activeRequest, "change_visibility");
    }
}
