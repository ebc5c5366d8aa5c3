/*
 * Starts the app interface setting activity for the fragment's selected app ID when a view is
 * clicked.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingInterfaceAppActivity;

public class OpenAppSettingClickListener implements View.OnClickListener {
    public final SelectedAppSettingFragment fragment;

    public OpenAppSettingClickListener(SelectedAppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MyAppSettingInterfaceAppActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.selectedAppId);
        // Launched through fragment.fragment with request code 103, so the result arrives in that
        // fragment's onActivityResult under that code.
        fragment.fragment.startActivityForResult(intent, 103);
    }
}
