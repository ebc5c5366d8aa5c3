/*
 * Opens a menu-editing dialog over the preview on click, handing it the fragment's current layout
 * model so its edits act on that same object.
 */
package app.builder.handlers;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.EditMenuDialog;

public class AddMenuDialogClickListener implements View.OnClickListener {

    public final MyWebLayoutPreviewFragment fragment;

    public AddMenuDialogClickListener(MyWebLayoutPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a loaded layout, or while the fragment is detached from its activity, there is
        // no model to edit and no fragment manager to show the dialog, so the click does nothing.
        if (fragment.layout == null || fragment.getActivity() == null) return;

        EditMenuDialog dialogFragment = new EditMenuDialog();
        dialogFragment.menuData = fragment.layout;
        dialogFragment.menuType = 1;
        dialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "add_menu_dialog");
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        dialogFragment.setCancelable(true);
    }
}
