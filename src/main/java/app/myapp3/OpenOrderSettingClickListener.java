/*
 * Opens the order settings screen for the app selected in SelectedAppSettingFragment and passes
 * its selectedAppId as an intent extra.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingOrderActivity;

public class OpenOrderSettingClickListener implements View.OnClickListener {

    public final SelectedAppSettingFragment fragment;

    public OpenOrderSettingClickListener(SelectedAppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent mainIntent = new Intent(fragment.getContext(), MyAppSettingOrderActivity.class);
        // The launch goes through fragment.fragment rather than SelectedAppSettingFragment, so the
        // result for request code 103 returns to that object's onActivityResult.
        mainIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.selectedAppId);

        // Start the next Activity
        fragment.fragment.startActivityForResult(mainIntent, 103);
    }
}
