/*
 * Opens the settings screen for a tapped search result. The item's type selects one of eight
 * settings activities, numbered 0 through 7, and the intent is stored in the adapter's
 * launchIntent. The item's selectedView and the adapter's appId are then added as extras, and the
 * activity is started from the adapter's context.
 */
package app.myapp.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppBalanceSettingActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppDriverSettingActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppPartnerSettingActivity;
import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingInterfaceAppActivity;
import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingInterfaceProductActivity;
import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingInterfaceUserActivity;
import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingOrderActivity;
import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingSecurityActivity;

import app.model.SearchItem;

public class SettingItemClickListener implements View.OnClickListener {
    public final SearchItem item;
    public final SearchResultAdapter adapter;

    public SettingItemClickListener(final SearchResultAdapter adapter, final SearchItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The types map as follows: 0 order, 1 security, 2 app interface, 3 user interface, 4
        // product interface, 5 balance, 6 driver, 7 partner settings.
        if (this.item.type == 0) {
            this.adapter.launchIntent = new Intent(this.adapter.context, MyAppSettingOrderActivity.class);
        } else if (this.item.type == 1) {
            this.adapter.launchIntent = new Intent(this.adapter.context, MyAppSettingSecurityActivity.class);
        } else if (this.item.type == 2) {
            this.adapter.launchIntent = new Intent(this.adapter.context, MyAppSettingInterfaceAppActivity.class);
        } else if (this.item.type == 3) {
            this.adapter.launchIntent = new Intent(this.adapter.context, MyAppSettingInterfaceUserActivity.class);
        } else if (this.item.type == 4) {
            this.adapter.launchIntent = new Intent(this.adapter.context, MyAppSettingInterfaceProductActivity.class);
        } else if (this.item.type == 5) {
            this.adapter.launchIntent = new Intent(this.adapter.context, MyAppBalanceSettingActivity.class);
        } else if (this.item.type == 6) {
            this.adapter.launchIntent = new Intent(this.adapter.context, MyAppDriverSettingActivity.class);
        } else if (this.item.type == 7) {
            this.adapter.launchIntent = new Intent(this.adapter.context, MyAppPartnerSettingActivity.class);
        }
        // Both extras are added whatever the type, so each settings screen receives the same two
        // keys.
        this.adapter.launchIntent.putExtra("com.welvevex.buataplikasiandroid.selected_view", this.item.selectedView);
        this.adapter.launchIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", this.adapter.appId);
        // Started from the adapter's context, the same one used to build the intent.
        this.adapter.context.startActivity(this.adapter.launchIntent);
    }

}
