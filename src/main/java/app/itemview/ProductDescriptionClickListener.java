/*
 * Shows the product's content in a new cancellable description bottom sheet on every click.
 */
package app.itemview;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.DescriptionSheet;

public class ProductDescriptionClickListener implements View.OnClickListener {

    public final ProductViewFragment fragment;

    public ProductDescriptionClickListener(ProductViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        DescriptionSheet descriptionSheet = new DescriptionSheet();
        descriptionSheet.layoutId = R.layout.dialog_description;
        descriptionSheet.message = fragment.product.content;
        // Shown under the tag "description", which PlaceDescriptionClickListener also uses.
        // getActivity() must be non-null, so the fragment must still be attached when the click
        // arrives.
        descriptionSheet.show(fragment.getActivity().getSupportFragmentManager(), "description");
        descriptionSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        descriptionSheet.setCancelable(true);

    }

}
