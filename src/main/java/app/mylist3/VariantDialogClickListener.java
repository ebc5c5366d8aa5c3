/*
 * Click handler that opens a VariantDialog for the parent service fragment's list item. It passes
 * the item's uniqueId as variantName, its useQuantity as variantType, a fixed mode of 1, and the
 * parent fragment itself as variantData.
 */
package app.mylist3;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.model.ShopItem;
import app.ui.VariantDialog;

import com.welvevex.buataplikasiandroid.R;

public class VariantDialogClickListener implements View.OnClickListener {
    public final MyListServiceFragment parent;

    public VariantDialogClickListener(MyListServiceFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        VariantDialog dialog = new VariantDialog();
        ShopItem myList = parent.myList;
        String uniqueId = myList.uniqueId;
        int useQuantity = myList.useQuantity;
        dialog.layoutRes = R.layout.dialog_my_list_product_variant_form;
        dialog.variantName = uniqueId;
        dialog.variantMode = 1;
        dialog.variantType = useQuantity;
        dialog.variantData = parent;
        // Shown through the activity's support fragment manager under the tag "250", with the
        // no-title style and slide animation set right after.
        dialog.show(parent.getActivity().getSupportFragmentManager(), String.valueOf(250));
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
    }
}
