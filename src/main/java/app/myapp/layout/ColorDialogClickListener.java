/*
 * Opens a cancellable bottom-sheet style colour editor over the preview fragment's current app.
 * The dialog is given the fragment's own app object, not a copy.
 */
package app.myapp.layout;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.EditColorDialogFragment;

public class ColorDialogClickListener implements View.OnClickListener {
    public final MyAppPreviewFragment fragment;

    public ColorDialogClickListener(MyAppPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens before the app data has loaded or while the fragment is detached, because
        // the dialog needs both the model and the activity's fragment manager.
        if (fragment.appData == null || fragment.getActivity() == null) {
            return;
        }

        EditColorDialogFragment colorEditDialog = new EditColorDialogFragment();
        colorEditDialog.product = fragment.appData;

        colorEditDialog.show(
                fragment.getActivity().getSupportFragmentManager(),
                "color_dialog"
        );
        colorEditDialog.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.BottomSheetDialogTheme
        );
        colorEditDialog.setCancelable(true);
    }
}
