/*
 * Click handler that starts the product setting activity with the selected app id as an extra.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingInterfaceProductActivity;

/**
 * Opens the product interface setting screen for the selected app.
 */
public class OpenProductSettingClickListener implements View.OnClickListener {
    public final SelectedAppSettingFragment fragment;

    public OpenProductSettingClickListener(SelectedAppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent settingProduct = new Intent(fragment.getContext(), MyAppSettingInterfaceProductActivity.class);
        settingProduct.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.selectedAppId);
        // The launch goes through fragment.fragment, so that fragment's result handler must check
        // request code 103 to see the setting screen return.
        fragment.fragment.startActivityForResult(settingProduct, 103);
    }
}
