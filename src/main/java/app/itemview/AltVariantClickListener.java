package app.itemview;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.ProductVariantSheet;

public class AltVariantClickListener implements View.OnClickListener {

    public final ProductViewFragment fragment;

    public AltVariantClickListener(ProductViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if(fragment.product.appViewUid != null) {

            if (fragment.product.useVariant && fragment.getActivity() != null) {

                View.OnClickListener buyListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        v.setEnabled(false);
                        ProductViewFragment.addCartVariant(fragment);

                        fragment.sliderHeightRatio = 0;

                    }
                };

                View.OnClickListener addListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        v.setEnabled(false);
                        ProductViewFragment.addCartVariant(fragment);

                        fragment.sliderHeightRatio = 1;

                    }
                };

                fragment.cartListener = new ProductVariantSheet();

                fragment.cartListener.bind(fragment.product, buyListener, addListener, 1, 0);
                fragment.cartListener.show(fragment.getActivity().getSupportFragmentManager(), "product_variant");
                fragment.cartListener.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
                fragment.cartListener.setCancelable(true);

            } else {

                ProductViewFragment.addToCart(fragment);
                fragment.sliderHeightRatio = 1;

            }

        }

    }
}
