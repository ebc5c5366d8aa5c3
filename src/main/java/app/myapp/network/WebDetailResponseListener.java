/*
 * Handles a successful reply to the web order detail request for MyAppWebDetailActivity. When
 * error is false and order_web is present, it stores the order in itemHolder, and it adds a
 * payment fragment only when the order status is 1. A server error shows error_msg in a toast, and
 * malformed JSON is only printed. Unlike the layout listeners, a missing order never finishes the
 * activity.
 */
package app.myapp.network;

import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppWebDetailActivity;

import app.model.OrderRejection;
import app.myapp3.MyAppWebPaymentFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class WebDetailResponseListener implements Response.Listener {
    public final MyAppWebDetailActivity activity;

    public WebDetailResponseListener(MyAppWebDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the String body of a StringRequest and runs before the try.
        String r = (String) response;
        int flag = MyAppWebDetailActivity.DEFAULT_FLAG;
        String.format("[%s][%s] %s", "view_order", "RESPONSE", r);

        try {
            JSONObject jsonResponse = new JSONObject(r);
            boolean hasError = jsonResponse.getBoolean("error");
            if (!hasError) {
                // A missing or null order_web leaves itemHolder as it was and the screen
                // untouched.
                if(!jsonResponse.isNull("order_web")){
                    JSONObject orderObj = jsonResponse.getJSONObject("order_web");
                    activity.itemHolder = new OrderRejection(orderObj, 0);

                    // Only status 1 shows the payment fragment; any other status just stores the
                    // order.
                    if(activity.itemHolder.orderStatus == 1){
                        MyAppWebPaymentFragment fragment = new MyAppWebPaymentFragment();
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // add places the payment fragment on top of whatever the container holds,
                        // without removing it.
                        fragmentTransaction.add(R.id.container, fragment);
                        // Committing this way does not throw if the state is already saved, but
                        // the change can be lost if the activity is restored.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            } else {
                // A missing error_msg throws and is caught below, so no toast is shown.
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "view_order", "ERROR", errorMsg);
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
