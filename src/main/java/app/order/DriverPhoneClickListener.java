package app.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the assigned driver's phone number. The order and its driver must be
 * loaded.
 */
public class DriverPhoneClickListener implements View.OnClickListener {

    public final OrderDetailFragment fragment;

    public DriverPhoneClickListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL does not place the call. The user must confirm it in the dialer.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + fragment.order.driver.phone));
        fragment.startActivity(intent);
    }
}
