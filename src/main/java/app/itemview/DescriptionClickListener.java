/*
 * Shows the product's content text in a bottom sheet built from the description layout, which the
 * user can dismiss. The sheet is attached to the activity's fragment manager under the tag
 * "description".
 */
package app.itemview;

import android.view.View;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.DescriptionSheet;

public class DescriptionClickListener implements View.OnClickListener {
    public final AppDetailFragment fragment;

    public DescriptionClickListener(AppDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DescriptionSheet dialog = new DescriptionSheet();
        String description = fragment.product.content;
        // layoutId and message are set on the sheet before show so they are in place when it
        // builds its view.
        dialog.layoutId = R.layout.dialog_description;
        dialog.message = description;
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "description");
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        dialog.setCancelable(true);
    }
}
