/*
 * Handles the confirm button of a delete dialog by queuing an authenticated DELETE for the
 * fragment's current discount id. The response and error listeners both receive the menu item so
 * they can re-enable it.
 */
package discount;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Objects;

public class DeleteClickListener implements DialogInterface.OnClickListener {
    private final DiscountEditFormFragment fragment;
    private final MenuItem menuItem;

    public DeleteClickListener(DiscountEditFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DiscountEditFormFragment fragment = this.fragment;
        MenuItem menuItem = this.menuItem;
        // Throws NullPointerException before any request is built if no fragment was supplied.
        Objects.requireNonNull(fragment);
        // The URL is the base path plus the id, so id 42 gives .../api/mydiscount/42. The request
        // is stored on the fragment.
        fragment.request = new DiscountDeleteRequest(fragment, Request.Method.DELETE,
                String.format("%s/%s", "https://app.shop.example/api/mydiscount", fragment.discountId),
                new DiscountDeleteResponseListener(fragment, menuItem),
                new DiscountDeleteErrorListener(fragment, menuItem));
        // The request is queued under the tag "discount_delete".
        AppController.getInstance().addToRequestQueue(fragment.request, "discount_delete");
    }
}
