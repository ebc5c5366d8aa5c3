/*
 * Click handler that, when the device is online and the user is logged in, asks for confirmation
 * in an AlertDialog and runs ConfirmVariantDeleteOnClick only if the user picks yes. Otherwise it
 * shows a toast for the missing connection or login.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.util.DialogUtils;
import app.util2.AppUtils;

public class ProductVariantConfirmClickListener implements View.OnClickListener {
    public final VariantUpdateDialog owner;

    public ProductVariantConfirmClickListener(VariantUpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkConnected(owner.getActivity())) {
            if (owner.session.isLoggedIn()) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(owner.getActivity());
                builder.setTitle(owner.getString(R.string.my_list_product_variant_confirmation_title));
                builder.setMessage(owner.getString(R.string.my_list_product_variant_confirmation_message));
                // No request is sent here; the confirmed action lives in
                // ConfirmVariantDeleteOnClick. Cancel passes a null listener, which only closes
                // the alert.
                builder.setPositiveButton(owner.getString(R.string.yes), new ConfirmVariantDeleteOnClick(owner));
                builder.setNegativeButton(owner.getString(R.string.cancel), null);
                // DialogUtils.show displays the built alert using the owner's context.
                DialogUtils.show(builder.create(), owner.getContext());
            } else {
                Toast.makeText(owner.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(owner.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
