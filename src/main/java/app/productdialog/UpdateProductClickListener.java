/*
 * Click handler that sends an update request for the product dialog's item. It checks for a
 * network connection, then for a logged-in session, and only then builds a ProductVariantRequest
 * for the item's view uid and adds it to the app's shared request queue. A failed check shows a
 * short toast instead.
 */
package app.productdialog;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.runtime.MultiCallback;
import app.runtime.ResponseCallback;

import app.util2.AppUtils;

// File: app/productdialog/UpdateProductClickListener.java

public final class UpdateProductClickListener implements View.OnClickListener {
    public final ProductSetDialog fragment;

    public UpdateProductClickListener(ProductSetDialog productSetDialog) {
        fragment = productSetDialog;
    }

    @Override
    public final void onClick(View view) {
        ProductSetDialog dialog = fragment;
        String viewUid = dialog.item.viewUid;
        if (AppUtils.isNetworkConnected(dialog.getActivity())) {
            if (dialog.getPrefManager().isLoggedIn()) {
                // The uid becomes the final path segment, so a uid of abc makes the URL end in
                // /abc. A null uid is formatted as "null".
                String url = String.format("%s/%s", "https://app.service.example/api/v2/owner/mylist", viewUid);
                ResponseCallback responseCallback = new ResponseCallback("update_product", dialog);
                MultiCallback errorCallback = new MultiCallback("update_product", dialog);
                // The request is kept on the dialog and queued under the same update_product tag
                // that both callbacks receive.
                dialog.request = new ProductVariantRequest(dialog, url, responseCallback, errorCallback);
                AppController.getInstance().addToRequestQueue(dialog.request, "update_product");
            } else {
                Toast.makeText(dialog.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(dialog.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
