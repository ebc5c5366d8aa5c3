/*
 * Click handler that closes its AppSettingDialog when the bound view is tapped; it touches no
 * other state.
 */
package app.ui;

import android.view.View;

public class AppSettingDismissListener implements View.OnClickListener {
    public final AppSettingDialog fragment;

    public AppSettingDismissListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
