/*
 * Dialog button handler that, once the user confirms, builds a DELETE request for the owner's
 * componentId. It stores the request on owner.loadRequest and queues it through the shared
 * AppController under the name delete_location.
 */
package app.mycomponent;

import android.content.DialogInterface;

import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Objects;
import com.android.volley.Request;

public class DeleteLocationConfirmListener implements DialogInterface.OnClickListener {
    public final MyMapFormFragment owner;

    public DeleteLocationConfirmListener(MyMapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyMapFormFragment owner = this.owner;
        // This fails fast with a NullPointerException if the listener was built without an owner.
        Objects.requireNonNull(owner);
        // Method 3 is an HTTP DELETE
        owner.loadRequest = new DeleteLocationRequest(owner, Request.Method.DELETE, String.format("%s/%s", "https://builder.example/api/mycomponent-maps", owner.componentId), new LocationDeleteResponseListener(owner), new LocationErrorListener(owner));
        // Replies go to the delete response listener and error listener built above, both bound to
        // the same owner.
        AppController.getInstance().addRequest(owner.loadRequest, "delete_location");
    }
}
