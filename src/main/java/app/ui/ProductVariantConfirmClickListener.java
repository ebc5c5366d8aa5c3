package app.ui;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.util.DialogUtils;
import app.util2.NetworkUtil;

/**
 * Asks for confirmation before the variant action in the yes button runs.
 */
public class ProductVariantConfirmClickListener implements View.OnClickListener {
    public final VariantUpdateDialog owner;

    public ProductVariantConfirmClickListener(VariantUpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Connectivity and login are checked before the dialog opens, so yes is offered only when
        // a request could be sent.
        if (NetworkUtil.isNetworkConnected(owner.getActivity())) {
            if (owner.session.isLoggedIn()) {
                androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(owner.getActivity());
                builder.a.d = owner.getString(R.string.my_list_product_variant_confirmation_title);
                builder.a.f = owner.getString(R.string.my_list_product_variant_confirmation_message);
                builder.d(owner.getString(R.string.yes), new ConfirmVariantDeleteOnClick(owner));
                // Cancel has no listener, so it only closes the dialog.
                builder.b(owner.getString(R.string.cancel), null);
                DialogUtils.show(builder.a(), owner.getContext());
            } else {
                Toast.makeText(owner.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(owner.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
