package app.myapp4;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.TemplateDownloadFragment;

/**
 * Opens the template download sheet of the mass import screen.
 */
public class BulkImportClickListener implements View.OnClickListener {
    public final MassImportFragment fragment;

    public BulkImportClickListener(MassImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without an attached activity there is no fragment manager, so the tap does nothing.
        if (fragment.getActivity() != null) {
            TemplateDownloadFragment dialog = new TemplateDownloadFragment();
            dialog.layoutId = R.layout.dialog_mass_import_template;
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "mass_import_template");
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
        }
    }
}
