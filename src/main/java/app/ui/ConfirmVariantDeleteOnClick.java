/*
 * Confirms a variant delete by building a POST request to the variant delete endpoint and handing
 * it to the app's shared request queue under the delete tag. The reply goes to
 * VariantDeleteResponseListener and a failure to ProductVariantDeleteErrorListener, both bound to
 * the same dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ConfirmVariantDeleteOnClick implements DialogInterface.OnClickListener {

    private final VariantUpdateDialog fragment;

    public ConfirmVariantDeleteOnClick(VariantUpdateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String url = "https://www.appmaker.example/api/v3/mylistproductvariant/delete.php";
        // The request is kept on the dialog's pendingRequest field as well as being queued.
        fragment.pendingRequest = new ListParamsRequest(fragment, Request.Method.POST, url,
                new VariantDeleteResponseListener(fragment),
                new ProductVariantDeleteErrorListener(fragment));
        AppController.getInstance().addRequest(fragment.pendingRequest, "my_list_product_variant_delete");
    }
}
