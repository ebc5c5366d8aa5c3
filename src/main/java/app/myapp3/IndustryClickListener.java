/*
 * Handles a click on the dashboard element. Once the dashboard's appData has an APK file, it logs
 * the click and opens the download screen for the app selected in MainAct. Otherwise it shows the
 * industry dialog, filled from MainAct's selected category and app. Both paths cast the host
 * activity to MainAct, so the fragment must be hosted there.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.IndustryFragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppDownloadActivity;

import app.analytics.AnalyticsLogger;

public class IndustryClickListener implements View.OnClickListener {

    public final MyAppDashboardFragment fragment;

    public IndustryClickListener(@NonNull final MyAppDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.appData.apkFile != null) {
            AnalyticsLogger.logClick(
                    fragment.analytics,
                    fragment.getResources().getResourceEntryName(v.getId()),
                    MyAppDashboardFragment.TAG
            );

            final Intent intent = new Intent(fragment.getContext(), MyAppDownloadActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", ((MainAct)fragment.getActivity()).selectedApp.uniqueId);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_codename", ((MainAct)fragment.getActivity()).selectedApp.codename);
            // Started from the object held in fragment.fragment with request code 106, so the
            // result comes back to that object.
            fragment.fragment.startActivityForResult(intent, 106);
        } else {
            if (fragment.getActivity() != null) {

                final IndustryFragment industryDialog = new IndustryFragment();
                industryDialog.mode = 1;
                industryDialog.selectedCategory = ((MainAct)fragment.getActivity()).selectedCategory;
                industryDialog.category = ((MainAct)fragment.getActivity()).selectedApp;
                industryDialog.hasCategory = ((MainAct)fragment.getActivity()).selectedApp.premium;
                // The dashboard fragment is handed in as spinnerAdapter, and its activity supplies
                // the fragment manager used to show the dialog.
                industryDialog.spinnerAdapter = fragment;
                industryDialog.show(
                        industryDialog.spinnerAdapter.getActivity().getSupportFragmentManager(),
                        "input_industry_dialog"
                );
                industryDialog.setStyle(
                        1,
                        R.style.BottomSheetDialogTheme
                );
                industryDialog.setCancelable(true);

            }
        }
    }

}
