/*
 * Opens the icon recommendation bottom sheet from the create-app screen, stores it in the
 * fragment's bottomSheet field and sets that fragment as the sheet's api.
 */
package app.myapp3;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.IconRecommendationSheet;

public class IconPickerClickListener implements View.OnClickListener {

    public final MyAppCreateFragment fragment;

    public IconPickerClickListener(final MyAppCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // clear focus from name input
        fragment.views.appName.clearFocus();
        // show icon chooser
        fragment.bottomSheet = new IconRecommendationSheet();
        fragment.bottomSheet.api = fragment;
        // The hosting activity must be an AppCompatActivity; otherwise this cast throws
        // ClassCastException.
        fragment.bottomSheet.show(((AppCompatActivity) fragment.getActivity()).getSupportFragmentManager(),
                "dialog_icon");
        fragment.bottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.BottomSheetDialogTheme);
        fragment.bottomSheet.setCancelable(true);
    }

}
