/*
 * Asks the user in a dialog to confirm receipt of the order. On yes it sends a POST request
 * through SellDetailRequest, with SellReceiveResponseListener and SellReceiveErrorListener taking
 * the reply. Choosing cancel only closes the dialog.
 */
package app.ordersell;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util.ToastHelper;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

public class ReceiveConfirmClickListener implements View.OnClickListener {
    public final OrderSellDetailFragment fragment;
    public ReceiveConfirmClickListener(OrderSellDetailFragment fragment){this.fragment = fragment;}
    @Override
    public void onClick(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.contextHolder);
        builder.setTitle((fragment.getString(R.string.order_sell_detail_receive_confirm_title)));
        builder.setMessage((fragment.getString(R.string.order_sell_detail_receive_confirm_message)));
        builder.setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String tag_json_obj = "receive";
                // Disabled before the checks so a second tap cannot send twice; each branch below
                // that sends nothing turns the button back on.
                fragment.toolbarViews.receiveButton.setEnabled(false);
                if(AppUtils.isNetworkConnected(fragment.getActivity())){
                    if (fragment.session.isLoggedIn()) {
                        if (fragment.session.isLoggedIn()) {
                            fragment.orderRequest = new SellDetailRequest(fragment, Request.Method.POST, "https://www.app.example/api/v3/ordersell/receive.php",
                                    new SellReceiveResponseListener(fragment), new SellReceiveErrorListener(fragment));
                            AppController.getInstance().addRequest(fragment.orderRequest, tag_json_obj);
                        }else {
                            ToastHelper.showToast(fragment, R.string.not_login_error, Toast.LENGTH_SHORT);
                            fragment.toolbarViews.receiveButton.setEnabled(true);
                        }
                    } else {
                        ToastHelper.showToast(fragment, R.string.not_login_error, Toast.LENGTH_SHORT);
                        fragment.toolbarViews.receiveButton.setEnabled(true);
                    }
                }else{
                    ToastHelper.showToast(fragment, R.string.no_connection_error, Toast.LENGTH_SHORT);
                    fragment.toolbarViews.receiveButton.setEnabled(true);
                }
            }
        });
        // A null listener makes the cancel button only dismiss the dialog.
        builder.setNegativeButton(fragment.getString(R.string.cancel), null);
        AlertDialog confirmDialog = builder.create();
        // Attached before show() so the listener runs as the dialog appears.
        confirmDialog.setOnShowListener( new DialogButtonColorListener(confirmDialog, fragment.getContext()) );
        confirmDialog.show();
    }
}
