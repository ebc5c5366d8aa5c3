/*
 * Click handler for an IndustryFragment: when a category is set it opens a GenerateAppDialog
 * bottom sheet with that category, the fragment's spinnerAdapter and hasCategory, and in every
 * case it then dismisses the fragment.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;
import invoice.GenerateAppDialog;

public class OpenBottomSheetClickListener implements View.OnClickListener {

    public final IndustryFragment fragment;

    public OpenBottomSheetClickListener(IndustryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            // An apkFlag of 1 also shows the rate dialog before the sheet opens; any other value
            // skips it.
            if (fragment.category != null &&
                    fragment.category.apkFlag == 1)
                AppUtils.showRateDialog(fragment.getContext());
            if (fragment.category != null) {
                GenerateAppDialog dialog = new GenerateAppDialog();
                dialog.selectedPlan = fragment.category;
                dialog.billingHelper = fragment.spinnerAdapter;
                dialog.isMember = fragment.hasCategory;
                // The cast requires the hosting activity to be an AppCompatActivity.
                dialog.show(((AppCompatActivity) fragment.getActivity()).getSupportFragmentManager(),
                        "tes ya");
                dialog.setStyle(1, R.style.BottomSheetDialogTheme);
                dialog.setCancelable(true);
            }
        }
        // Reached even with no activity or no category, so the click always closes the fragment.
        fragment.dismiss();
    }
}
