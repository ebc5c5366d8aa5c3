/*
 * Opens the security settings screen for the app selected in SelectedAppSettingFragment, passing
 * its id as an extra. The activity is started through that fragment's own fragment field with
 * request code 103, so that inner fragment's onActivityResult receives the result.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingSecurityActivity;

public class OpenSecuritySettingsClickListener implements View.OnClickListener {
    public final SelectedAppSettingFragment fragment;

    public OpenSecuritySettingsClickListener(SelectedAppSettingFragment settingFragment) {
        fragment = settingFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MyAppSettingSecurityActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.selectedAppId);
        fragment.fragment.startActivityForResult(intent, 103);
    }
}
