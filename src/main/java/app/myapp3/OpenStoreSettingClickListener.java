/*
 * Opens the store settings screen for the selected app and passes its id as an extra. The activity
 * is started through fragment.fragment with request code 103, so the result is delivered to that
 * fragment.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingStoreActivity;

public class OpenStoreSettingClickListener implements View.OnClickListener {
    public final SelectedAppSettingFragment fragment;

    public OpenStoreSettingClickListener(SelectedAppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent settingStore = new Intent(fragment.getContext(), MyAppSettingStoreActivity.class);
        settingStore.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.selectedAppId);
        fragment.fragment.startActivityForResult(settingStore, 103);
    }
}
