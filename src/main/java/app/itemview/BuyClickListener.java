/*
 * Handles the buy button of ProductViewFragment. A product without variants goes straight to the
 * cart. A product with variants opens a ProductVariantSheet instead. Both of the sheet's buttons
 * add the chosen variant and differ only in the stayAfterAdd value they leave on the fragment: 0
 * for buy and 1 for cart.
 */
package app.itemview;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.ProductVariantSheet;

public class BuyClickListener implements View.OnClickListener {

    public final ProductViewFragment fragment;

    public BuyClickListener(ProductViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Without an appViewUid the click does nothing at all.
        if(fragment.product.appViewUid != null) {

            // With no activity there is no fragment manager to show the sheet, so a variant
            // product falls back to the plain add below.
            if (fragment.product.useVariant && fragment.getActivity() != null) {

                View.OnClickListener buyListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Disabling the pressed button stops a double tap from adding the variant
                        // twice.
                        v.setEnabled(false);
                        ProductViewFragment.addCartVariant(fragment);

                        fragment.stayAfterAdd = 0;

                    }
                };

                View.OnClickListener cartListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        v.setEnabled(false);
                        ProductViewFragment.addCartVariant(fragment);

                        fragment.stayAfterAdd = 1;

                    }
                };

                // A new sheet is built on every click and stored in variantSheet, replacing any
                // earlier reference.
                fragment.variantSheet = new ProductVariantSheet();

                fragment.variantSheet.bind(fragment.product, buyListener, cartListener, 0, 1);
                fragment.variantSheet.show(fragment.getActivity().getSupportFragmentManager(), "product_variant");
                fragment.variantSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
                fragment.variantSheet.setCancelable(true);

            } else {

                ProductViewFragment.addToCart(fragment);
                fragment.stayAfterAdd = 0;

            }
        }

    }
}
