/*
 * Update-button handler that opens WelbeMexOrderUpdateActivity for one points order, passing the
 * app id and the order id. It launches through the host fragment, so the result with request code
 * 271 goes to that fragment's onActivityResult.
 */
package app.myapp.ui;

import android.content.Intent;
import android.view.View;

import app.model.CourierOption;

import com.welvevex.buataplikasiandroid.act.welbemex.WelbeMexOrderUpdateActivity;

public class WelbeMexOrderClickListener implements View.OnClickListener {

    public final WelbeMexOrderAdapter adapter;

    public final CourierOption order;

    public WelbeMexOrderClickListener(WelbeMexOrderAdapter adapter, CourierOption order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WelbeMexOrderUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", adapter.app.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_points_order_id", order.uniqueId);
        adapter.host.startActivityForResult(intent, 271);
    }
}
