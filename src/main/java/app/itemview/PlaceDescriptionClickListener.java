/*
 * Shows the place item's content text in a cancelable bottom sheet when the view is tapped.
 */
package app.itemview;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.DescriptionSheet;

public class PlaceDescriptionClickListener implements View.OnClickListener {

    public final ItemViewPlaceFragment fragment;

    public PlaceDescriptionClickListener(ItemViewPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DescriptionSheet sheet = new DescriptionSheet();
        sheet.layoutId = R.layout.dialog_description;
        // The message is taken from the item at tap time.
        sheet.message = fragment.item.content;
        // The tag "description" names the sheet in the activity's fragment manager.
        sheet.show(fragment.getActivity().getSupportFragmentManager(), "description");
        sheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        sheet.setCancelable(true);
    }
}
