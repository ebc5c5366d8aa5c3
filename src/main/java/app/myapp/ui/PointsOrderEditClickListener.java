/*
 * Opens the points order update screen for one reward. It passes the adapter's title as the
 * selected app extra, along with the order's unique id, and starts the screen for a result with
 * request code 321 through the adapter's callback.
 */
package app.myapp.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointOrderUpdateActivity;

import app.model.PointsReward;

public class PointsOrderEditClickListener implements View.OnClickListener {

    public final BalancePointCategoryAdapter holder;
    public final PointsReward order;

    public PointsOrderEditClickListener(final BalancePointCategoryAdapter holder, final PointsReward order) {
        super();
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(holder.context, MyAppBalancePointOrderUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", holder.title);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_points_order_id", order.uniqueId);
        holder.callback.startActivityForResult(intent, 321);
    }
}
