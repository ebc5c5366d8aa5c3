/*
 * Runs when a dialog button wired to it is pressed and queues a POST OrderDeleteRequest for the
 * form fragment's current order.
 */
package welbemex;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class OrderDeleteClickListener implements DialogInterface.OnClickListener {
    public final WelbeMexOrderFormFragment fragment;
    public final MenuItem item;

    public OrderDeleteClickListener(WelbeMexOrderFormFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The request is stored on the fragment so the fragment can track it. Both listeners
        // receive the menu item, and the button index i is ignored.
        fragment.request = new OrderDeleteRequest(fragment, Request.Method.POST,
                "https://www.builder.example/api/v3/mydriverpoints/order_delete.php",
                new OrderDeleteResponseListener(fragment, this.item),
                new OrderDeleteErrorListener(fragment, this.item));
        AppController.getInstance().addRequest(fragment.request, "driver_points_order_delete");
    }
}
