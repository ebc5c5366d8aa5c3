/*
 * Opens the layout editing bottom sheet on click, handing it the fragment's current layout model
 * and a fixed forceMode.
 */
package app.builder.handlers;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.EditLayoutSheet;

public class LayoutDialogClickListener implements View.OnClickListener {

    public final MyWebLayoutPreviewFragment fragment;

    public LayoutDialogClickListener(MyWebLayoutPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A loaded layout and an attached activity are both required; otherwise the click is
        // ignored, because there is nothing to edit and no fragment manager.
        if (fragment.layout == null || fragment.getActivity() == null) return;

        EditLayoutSheet sheet = new EditLayoutSheet();
        sheet.layout = fragment.layout;
        sheet.forceMode = 1;
        sheet.show(fragment.getActivity().getSupportFragmentManager(), "layout_dialog");
        sheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        sheet.setCancelable(true);
    }
}
