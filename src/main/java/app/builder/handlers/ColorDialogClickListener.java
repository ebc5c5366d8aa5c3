/*
 * Opens the color editor dialog on click and passes it the fragment's current layout model, so the
 * dialog works on that same object.
 */
package app.builder.handlers;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.EditColorDialogFragment;

public class ColorDialogClickListener implements View.OnClickListener {

    public final MyWebLayoutPreviewFragment fragment;

    public ColorDialogClickListener(MyWebLayoutPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until a layout is loaded and the fragment is attached, since the dialog
        // needs both the model and the activity's fragment manager.
        if (fragment.layout == null || fragment.getActivity() == null) return;

        EditColorDialogFragment dialogFragment = new EditColorDialogFragment();
        dialogFragment.product = fragment.layout;
        dialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "color_dialog");
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        dialogFragment.setCancelable(true);
    }
}
