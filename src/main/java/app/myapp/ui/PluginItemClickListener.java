/*
 * Opens the screen for one plugin. A plugin without a pluginDate opens MyAppShowPluginActivity,
 * and one with a date opens MyAppPluginDetailActivity. Both get the plugin's uniqueName and the
 * adapter's selectedAppViewId as extras.
 */
package app.myapp.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppPluginDetailActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppShowPluginActivity;

import app.model.Product;

public class PluginItemClickListener implements View.OnClickListener {

    public final MyAppPluginAdapter adapter;
    public final Product plugin;

    public PluginItemClickListener(MyAppPluginAdapter adapter, Product plugin) {

        this.adapter = adapter;
        this.plugin = plugin;
    }

    @Override
    public void onClick(View v) {

        Intent intent;

        // This uses the same null test as the adapter's date display, so rows showing a price open
        // one screen and rows showing a date open the other.
        if (plugin.pluginDate == null) {

            intent = new Intent(adapter.context, MyAppShowPluginActivity.class);
        }

        else {

            intent = new Intent(adapter.context, MyAppPluginDetailActivity.class);
        }

        intent.putExtra("com.welvevex.buataplikasiandroid.unique_name", plugin.uniqueName);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", adapter.selectedAppViewId);
        // Started through the adapter's fragment with request code 116, so that fragment receives
        // the result.
        adapter.listener.startActivityForResult(intent, 116);
    }
}
