/*
 * Routes a tap on a shopping notification to a screen chosen by notificationType and, for the
 * remaining types, by attrStatus. Each branch passes the item's attrLink and starts the screen for
 * a result with request code 153. The adapter's context must be an Activity, since it is cast to
 * one in every branch.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppPluginOrderActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderCheckPaymentActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;
import com.welvevex.buataplikasiandroid.act.web.CompletePaymentActivity;

import app.model.NotificationItem;

public class OrderStatusClickListener implements View.OnClickListener {

    public final ShoppingNotificationAdapter adapter;
    public final NotificationItem order;

    public OrderStatusClickListener(ShoppingNotificationAdapter adapter, NotificationItem order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Types 2 and 4 both open MembershipPaymentSelectionActivity, type 3 opens
        // CompletePaymentActivity and type 5 opens MyAppPluginOrderActivity. All four put attrLink
        // under the selected_unique_id key.
        if (order.notificationType == 2) {
            //payment membership
            Intent intent = new Intent(adapter.context, MembershipPaymentSelectionActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", order.attrLink);
            ((Activity) adapter.context).startActivityForResult(intent, 153);

        } else if (order.notificationType == 3) {
            Intent intent = new Intent(adapter.context, CompletePaymentActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", order.attrLink);
            ((Activity) adapter.context).startActivityForResult(intent, 153);

        } else if (order.notificationType == 4) {
            Intent intent = new Intent(adapter.context, MembershipPaymentSelectionActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", order.attrLink);
            ((Activity) adapter.context).startActivityForResult(intent, 153);

        } else if (order.notificationType == 5) {
            Intent intent = new Intent(adapter.context, MyAppPluginOrderActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", order.attrLink);
            ((Activity) adapter.context).startActivityForResult(intent, 153);

        } else {
            // Every other type puts attrLink under selected_order_id instead. attrStatus 1 opens
            // OrderCheckPaymentActivity, and any other status opens OrderDetailActivity.
            if (order.attrStatus == 1) {
                Intent intent = new Intent(adapter.context, OrderCheckPaymentActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", order.attrLink);
                ((Activity) adapter.context).startActivityForResult(intent, 153);

            } else if (order.attrStatus == 2) {
                Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", order.attrLink);
                ((Activity) adapter.context).startActivityForResult(intent, 153);

            } else {
                // An item of type 1 with attrStatus 7 lands here and gets the same screen and
                // extra as status 2.
                Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", order.attrLink);
                ((Activity) adapter.context).startActivityForResult(intent, 153);
            }
        }
    }
}
