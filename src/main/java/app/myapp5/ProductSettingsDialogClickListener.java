/*
 * Opens the product settings bottom sheet when clicked, handing it the fragment's loaded settings
 * and the fragment itself; nothing happens while settings is null.
 */
package app.myapp5;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.ProductSettingsDialog;

public class ProductSettingsDialogClickListener
  implements View.OnClickListener {

    //region Fields

    public final ProductSettingFragment fragment;

    //endregion

    //region Constructor

    public ProductSettingsDialogClickListener(ProductSettingFragment fragment) {
        this.fragment = fragment;
    }

    //endregion

    //region Listener Implementation

    @Override
    public void onClick(View v) {
        if (fragment.settings != null) {
            ProductSettingsDialog dialog = new ProductSettingsDialog();
            // The dialog receives a reference to the fragment's own settings object, not a copy,
            // and the fragment is passed in as its session.
            dialog.settings = fragment.settings;
            dialog.session = fragment;
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "product_settings_dialog");
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            dialog.setCancelable(true);
        }
    }

    //endregion

}
