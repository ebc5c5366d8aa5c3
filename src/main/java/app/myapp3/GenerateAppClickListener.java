/*
 * Handles the dashboard's generate-app button by opening one of two bottom sheets, both given the
 * same theme and made cancelable. If the dashboard's app data already has an industry category, a
 * generation dialog opens with the activity's selected app as its plan and the dashboard fragment
 * as its billing helper. Otherwise the industry picker opens first, with the fragment as its
 * spinner adapter. Both branches cast the host activity to MainAct and read its selectedApp.
 */
package app.myapp3;

import androidx.fragment.app.DialogFragment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import invoice.GenerateAppDialog;
import app.ui.IndustryFragment;
import app.util2.AppUtils;

public class GenerateAppClickListener implements View.OnClickListener {
    public final MyAppDashboardFragment fragment;

    public GenerateAppClickListener(MyAppDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When no activity is attached, neither branch runs and the click is ignored.
        if (fragment.getActivity() != null &&
                fragment.appData.industryCategory != null) {

            // A rate prompt is shown in addition to the generation dialog when the selected app's
            // apkFlag is 1; it does not replace that dialog.
            if (((MainAct) fragment.getActivity()).selectedApp != null &&
                    ((MainAct) fragment.getActivity()).selectedApp.apkFlag == 1) {
                AppUtils.showRateDialog(fragment.getContext());
            }

            GenerateAppDialog dialog = new GenerateAppDialog();
            dialog.billingHelper = fragment;
            dialog.selectedPlan = ((MainAct) fragment.getActivity()).selectedApp;
            dialog.isMember = ((MainAct) fragment.getActivity()).selectedApp.premium;
            dialog.show(((AppCompatActivity) fragment.getActivity()).
                    getSupportFragmentManager(), "generate_app_dialog");
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            dialog.setCancelable(true);
        } else if (fragment.getActivity() != null) {
            // no industry chosen yet: ask for it first
            IndustryFragment bottomSheet = new IndustryFragment();
            bottomSheet.mode = 0;
            // The picker gets the activity's current category and selected app, and hasCategory is
            // taken from that app's premium flag.
            bottomSheet.selectedCategory = ((MainAct) fragment.getActivity()).selectedCategory;
            bottomSheet.category = ((MainAct) fragment.getActivity()).selectedApp;
            bottomSheet.hasCategory = ((MainAct) fragment.getActivity()).selectedApp.premium;
            bottomSheet.spinnerAdapter = fragment;
            bottomSheet.show(fragment.getActivity().getSupportFragmentManager(), "input_industry_dialog");
            bottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            bottomSheet.setCancelable(true);
        }
    }
}
