/*
 * Click handler for the cart action on the item detail screen. With a connection, logged-in users
 * go to the cart screen with the product's view and app view uids, and guests go to the login
 * screen.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.cart.CartPPOBAct;

import app.util2.AppUtils;

public class CartClickListener2 implements View.OnClickListener {

    public final ItemDetailFragment2 fragment;

    public CartClickListener2(ItemDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Products without an appViewUid ignore the click without any message.
        if(fragment.product.appViewUid != null) {

            if(AppUtils.isNetworkConnected(fragment.getActivity())) {

                if(fragment.sessionManager.isLoggedIn()) {

                    Intent intent = new Intent(fragment.getContext(), CartPPOBAct.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", fragment.product.viewUid);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.product.appViewUid);
                    fragment.startActivity(intent);

                } else {

                    // Guests are only sent to login; this handler does not open the cart
                    // afterwards.
                    Intent intent = new Intent(fragment.getContext(), LoginAct.class);
                    fragment.startActivity(intent);

                }

            } else {
                // Reached only when there is no network; the session is not checked in that case.
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }

        }

    }
}
