/*
 * Opens the address editing screen for the driver shown in the form. It passes driver.viewUid
 * under the key that DriverAddressFragment reads into driverId, and it starts the activity without
 * asking for a result.
 */
package app.driver;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.driver.DriverAddressUpdateActivity;

public class EditAddressClickListener implements View.OnClickListener {
    public final DriverFormFragment fragment;

    public EditAddressClickListener(DriverFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(fragment.getContext(), DriverAddressUpdateActivity.class);
        // fragment.driver must be loaded before this click, or reading viewUid throws.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_user_view_id", fragment.driver.viewUid);

        fragment.getActivity().startActivity(intent);
    }
}
