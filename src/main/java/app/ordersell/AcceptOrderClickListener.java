/*
 * Handles a click on the order detail screen's action button by sending a POST request for the
 * order through the shared AppController queue, with SellAcceptOrderListener and
 * SellAcceptOrderErrorListener taking the reply. Without a network or a logged-in session it only
 * shows a short toast and sends nothing.
 */
package app.ordersell;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util.ToastHelper;
import app.util2.AppUtils;

public class AcceptOrderClickListener implements View.OnClickListener {
    public final OrderSellDetailFragment fragment;
    public AcceptOrderClickListener(OrderSellDetailFragment fragment){this.fragment = fragment;}
    @Override
    public void onClick(View v){
        String tag_json_obj = "sell_accept_order";
        if(AppUtils.isNetworkConnected(fragment.getActivity())){
            if (fragment.session.isLoggedIn()) {
                // The button is disabled before the request is queued, so a second tap while it is
                // in flight cannot queue another one.
                fragment.toolbarViews.actionButton.setEnabled(false);
                fragment.orderRequest = new ViewFormRequest(fragment, Request.Method.POST, "https://www.app.example/api/v3/ordersell/accept_order.php",
                        new SellAcceptOrderListener(fragment), new SellAcceptOrderErrorListener(fragment));
                AppController.getInstance().addRequest(fragment.orderRequest,tag_json_obj);
            } else {
                ToastHelper.showToast(fragment, R.string.not_login_error, Toast.LENGTH_SHORT);
            }
        }else{
            ToastHelper.showToast(fragment, R.string.no_connection_error, Toast.LENGTH_SHORT);
        }
    }
}
