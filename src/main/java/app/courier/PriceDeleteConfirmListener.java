/*
 * Runs when the user confirms a delete. It builds a POST delete request wired to the delete
 * response and error listeners, then queues it through AppController. The request is stored on the
 * fragment so that the fragment's onStop can cancel it.
 */
package app.courier;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class PriceDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final PriceFormFragment fragment;
    public final MenuItem menuItem;

    public PriceDeleteConfirmListener(PriceFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The menu item stays disabled here. Only the response listener, the error listener or the
        // fragment's onStop re-enables it.
        fragment.request = new PriceDeleteRequest(
                fragment,
                Request.Method.POST,
                "https://www.builder.example/api/v3/mylistcourrierprice/delete.php",
                new PriceDeleteResponse(fragment, menuItem),
                new PriceDeleteErrorListener(fragment, menuItem)
        );
        // The tag passed with the request is the same string used in the delete log lines.
        AppController.getInstance().addRequest(fragment.request, "my_list_courrier_price_delete");
    }

}
