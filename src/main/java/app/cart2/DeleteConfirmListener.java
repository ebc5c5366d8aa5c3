/*
 * Handles the Yes button of the delete dialog by dropping the row locally and then queuing the
 * server delete.
 */
package app.cart2;

import android.content.DialogInterface;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final CartItemAdapter adapter;
    public final String uniqueId;
    public final int position;

    public DeleteConfirmListener(CartItemAdapter adapter, String uniqueId, int position) {
        this.adapter = adapter;
        this.uniqueId = uniqueId;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stored on the adapter, which keeps the most recent delete request.
        this.adapter.deleteRequest = new DeleteCartRequest(adapter, com.android.volley.Request.Method.POST,
                "https://www.shop-backend.example/api/v3/cart/delete.php",
                new DeleteResponseListener(adapter),
                new DeleteErrorListener(adapter), uniqueId);
        // Removed before the request runs, so the row disappears without waiting for the server;
        // position is the index captured when the dialog opened.
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        AppController.getInstance().addRequest(
                adapter.deleteRequest, "delete_cart");
    }
}
