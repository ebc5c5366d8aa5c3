/*
 * Opens the menu editor as a cancellable bottom sheet over the preview fragment's app, with menu
 * type 0 and the fragment's own app object assigned directly.
 */
package app.myapp.layout;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.EditMenuDialog;

public class PreviewAddMenuClickListener implements View.OnClickListener {
    public final MyAppPreviewFragment fragment;

    public PreviewAddMenuClickListener(MyAppPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No dialog opens before the app data has loaded or when the fragment has no activity,
        // because the editor needs both the model and a fragment manager.
        if (fragment.appData == null || fragment.getActivity() == null) {
            return;
        }

        EditMenuDialog addMenuDialog = new EditMenuDialog();
        addMenuDialog.menuData = fragment.appData;

        addMenuDialog.menuType = 0;
        addMenuDialog.show(
                fragment.getActivity().getSupportFragmentManager(),
                "add_menu_dialog"
        );

        addMenuDialog.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.BottomSheetDialogTheme
        );

        addMenuDialog.setCancelable(true);
    }
}
