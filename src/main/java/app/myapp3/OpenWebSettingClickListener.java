/*
 * Opens the web setting creation screen for the app selected in the owning settings fragment,
 * passing its id, codename and demo web value as intent extras. The activity is started through
 * owner.fragment with request code 103, so that object receives the result.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingCreateWebActivity;

public class OpenWebSettingClickListener implements View.OnClickListener {

    public final SelectedAppSettingFragment owner;

    public OpenWebSettingClickListener(@NonNull final SelectedAppSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(owner.getContext(), MyAppSettingCreateWebActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", owner.selectedAppId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_codename", owner.selectedAppCodename);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_demo_web", owner.selectedAppDemoWeb);
        owner.fragment.startActivityForResult(intent, 103);
    }

}
