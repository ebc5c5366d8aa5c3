/*
 * Sends an authenticated HTTP DELETE for the price region shown in PriceRegionUpdateFormFragment
 * once the user confirms the dialog. The request is stored on the fragment, whose onStop cancels
 * it, and queued under the delete_price_region tag.
 */
package app.courier;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class PriceRegionDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final PriceRegionUpdateFormFragment fragment;
    public final MenuItem menuItem;

    public PriceRegionDeleteConfirmListener(PriceRegionUpdateFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The id becomes the last path segment; for example id 42 is appended as /42 after the
        // base path.
        String url = String.format("%s/%s", "https://app.appbuilder.example/api/price-region", Integer.valueOf(fragment.priceRegionId));
        fragment.request = new PriceRegionDeleteRequest(fragment, Request.Method.DELETE, url, new PriceRegionDeleteResponseListener(fragment, menuItem), new PriceRegionDeleteErrorListener(fragment, menuItem));
        AppController.getInstance().addRequest(fragment.request, "delete_price_region");
    }
}
