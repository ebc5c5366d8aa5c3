/*
 * Toggles the download fragment's disclaimer section: a click collapses it when it is visible and
 * expands it otherwise, then relabels the button to offer the opposite action.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class DisclaimerToggleClickListener implements View.OnClickListener {

    public final MyAppDownloadFragment fragment;

    public DisclaimerToggleClickListener(MyAppDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, such as GONE or INVISIBLE, counts as hidden and leads to
        // an expand.
        if (fragment.views.disclaimerContent.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(fragment.views.disclaimerContent);
            fragment.views.disclaimerButton.setText(fragment.getString(R.string.fragment_my_app_download_disclaimer_button_show));
        } else {
            AppUtils.expand(fragment.views.disclaimerContent);
            fragment.views.disclaimerButton.setText(fragment.getString(R.string.fragment_my_app_download_disclaimer_button_hide));
        }
    }
}
