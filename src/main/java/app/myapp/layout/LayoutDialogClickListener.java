/*
 * Opens the layout editor as a cancellable bottom sheet over the preview fragment's app, with
 * force mode 0. The sheet is given the fragment's own app object, not a copy.
 */
package app.myapp.layout;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.EditLayoutSheet;

public class LayoutDialogClickListener implements View.OnClickListener {
    public final MyAppPreviewFragment fragment;

    public LayoutDialogClickListener(MyAppPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped until the app data is loaded, and while the fragment has no activity, because
        // the sheet needs the model and the activity's fragment manager.
        if (fragment.appData == null || fragment.getActivity() == null) {
            return;
        }

        EditLayoutSheet layoutEditDialog = new EditLayoutSheet();
        layoutEditDialog.layout = fragment.appData;

        layoutEditDialog.forceMode = 0;
        layoutEditDialog.show(
                fragment.getActivity().getSupportFragmentManager(),
                "layout_dialog"
        );
        layoutEditDialog.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.BottomSheetDialogTheme
        );
        layoutEditDialog.setCancelable(true);
    }
}
