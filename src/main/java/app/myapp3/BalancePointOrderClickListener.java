/*
 * Click handler that opens the balance point order creation screen for the app currently selected
 * in the point order list fragment.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointOrderCreateActivity;

public class BalancePointOrderClickListener implements View.OnClickListener {
    public final PointOrderListFragment fragment;

    public BalancePointOrderClickListener(PointOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getContext(), MyAppBalancePointOrderCreateActivity.class);
        // The app id travels as an intent extra so the new screen knows which app to order for.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", this.fragment.selectedAppId);
        this.fragment.startActivityForResult(intent, 320);
    }
}
