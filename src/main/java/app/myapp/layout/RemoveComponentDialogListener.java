/*
 * On confirmation, sends a DELETE for the component at the given position of the menu fragment's
 * app and removes it from the local list right away, without waiting for the server's reply.
 */
package app.myapp.layout;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class RemoveComponentDialogListener implements DialogInterface.OnClickListener {
    public final MyAppMenuFragment owner;
    public final int position;

    public RemoveComponentDialogListener(MyAppMenuFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is read before removal. The position must be a valid index into the current list,
        // and removal shifts every later component down by one.
        String uniqueId = owner.app.components.get(position).uniqueId;

        owner.request = new HeadersRequest(
                owner,
                Request.Method.DELETE,
                String.format("%s/%s", "https://app.example/api/mycomponent", uniqueId),
                new MenuRemoveComponentResponseListener(owner),
                new MenuRemoveComponentErrorListener(owner)
        );

        owner.app.components.remove(position);
        owner.resetSwapState();

        AppController.getInstance().addRequest(owner.request, "remove_component");
    }
}
