package app.myapp.layout;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.ui.EditColorDialogFragment;

public class ColorDialogClickListener implements View.OnClickListener {
    public final MyAppPreviewFragment fragment;

    public ColorDialogClickListener(MyAppPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignored while detached (no activity) or before appData is loaded.
        if (fragment.appData == null || fragment.getActivity() == null) {
            return;
        }

        EditColorDialogFragment colorEditDialog = new EditColorDialogFragment();
        // The dialog receives this same appData object as product, not a copy.
        colorEditDialog.product = fragment.appData;

        colorEditDialog.show(
                fragment.getActivity().getSupportFragmentManager(),
                "color_dialog"
        );
        colorEditDialog.setStyle(
                1,
                R.style.BottomSheetDialogTheme
        );
        colorEditDialog.setCancelable(true);
    }
}
