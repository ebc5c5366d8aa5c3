/*
 * Opens RegionPickerDialog when the bill screen's value layout is tapped. It gives the dialog the
 * fragment's product list and sets the fragment as its target. For INP it also passes the header
 * product's name as the search hint.
 */
package app.melsato;

import android.view.View;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import invoice.RegionPickerDialog;

public class RegionPickerClickListener implements View.OnClickListener {

    public final BillFragment fragment;

    public RegionPickerClickListener(BillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (this.fragment.getActivity() != null) {

            RegionPickerDialog dialog = new RegionPickerDialog();

            // Only PD and INP fill in the dialog's fields. Any other code shows the dialog with
            // those fields unset.
            if (this.fragment.code.equals("PD")) {

                dialog.regions = this.fragment.productList;
                dialog.targetDialog = this.fragment;
                dialog.searchHint = null;

            } else if (this.fragment.code.equals("INP")) {

                ArrayList<PaymentProduct> products = this.fragment.productList;
                String productName = this.fragment.product.name;

                dialog.regions = products;
                dialog.targetDialog = this.fragment;
                dialog.searchHint = productName;
            }

            dialog.show(this.fragment.getActivity().getSupportFragmentManager(), "dialog_region");
            // show only commits a transaction that runs later, so the style and cancelable flag
            // set right after it are in place before the dialog is created.
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            dialog.setCancelable(true);
        }

    }

}
