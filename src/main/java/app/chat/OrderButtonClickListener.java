/*
 * Click handler for an order-number button in ConversationAdapter rows. It disables the button,
 * checks network, login and that the activity is still alive, then queues a POST open-order
 * request whose response and error listeners re-enable the button. If the network or login check
 * fails, a toast is shown and the button is re-enabled. A finishing activity only re-enables it.
 */
package app.chat;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class OrderButtonClickListener implements View.OnClickListener  {

    public final ConversationAdapter adapter;
    public final String orderNo;

    public OrderButtonClickListener(ConversationAdapter adapter, String orderNo) {
        this.adapter = adapter;
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(View v) {
        // Disabling before any check blocks double taps while a request is pending.
        v.setEnabled(false);

        final String orderNo = this.orderNo;
        final Button button = (Button) v;

        if (AppUtils.isNetworkConnected((Activity) adapter.context)) {
            if (!adapter.session.isLoggedIn()) {
                Toast.makeText(adapter.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
                button.setEnabled(true);
            } else {
                if (!((Activity) adapter.context).isFinishing()) {
                    // Stored in adapter.request, replacing any earlier request, and queued under
                    // the tag open_order.
                    adapter.request = new OrderRequest(adapter, com.android.volley.Request.Method.POST, "https://www.app-backend.example/api/v3/basic/open_order.php", new OrderResponseListener(adapter, button), new OrderErrorListener(adapter, button), orderNo);
                    AppController.getInstance().addRequest(adapter.request, "open_order");
                } else {
                    button.setEnabled(true);
                }
            }
        } else {
            Toast.makeText(adapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            button.setEnabled(true);
        }
    }
}
