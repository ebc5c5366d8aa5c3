package app.itemview;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.ProductVariantSheet;

public class VariantLayoutClickListener implements View.OnClickListener {

    public final ProductViewFragment fragment;

    public VariantLayoutClickListener(ProductViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Every click replaces the fragment's variantSheet with a new variant sheet. Both buttons
        // disable themselves to block repeat taps and call addCartVariant. They differ only in
        // setting stayAfterAdd to 0 or 1.
        fragment.variantSheet = new ProductVariantSheet();
        fragment.variantSheet.bind(fragment.product, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                ProductViewFragment.addCartVariant(fragment);
                fragment.stayAfterAdd = 0;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                ProductViewFragment.addCartVariant(fragment);
                fragment.stayAfterAdd = 1;
            }
        }, 1, 1);
        fragment.variantSheet.show(fragment.getActivity().getSupportFragmentManager(), "product_variant");
        fragment.variantSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        fragment.variantSheet.setCancelable(true);
    }
}
