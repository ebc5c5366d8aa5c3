/*
 * Opens the user-interface settings screen with the selected app id as an extra, for a result with
 * request code 103.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingInterfaceUserActivity;

public class InterfaceUserSettingClickListener implements View.OnClickListener {
    public final SelectedAppSettingFragment fragment;

    public InterfaceUserSettingClickListener(SelectedAppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(),
                MyAppSettingInterfaceUserActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.selectedAppId);
        // The launch goes through the object held in fragment.fragment rather than this fragment,
        // so that object receives the result.
        fragment.fragment.startActivityForResult(intent,
                103);
    }
}
