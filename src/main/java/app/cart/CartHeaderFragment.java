/*
 * Shows the sellers in the cart taken from the hosting CartHeaderAct, one list row per OrderInfo
 * through SupplierAdapter, or an empty-cart message when there are none. The view holder caches
 * the views once per onCreateView, and the checkout button hands control to
 * CheckoutButtonListener. Network work for this screen goes through the request field, which
 * onStop cancels so that no reply reaches the views after the screen stops.
 */
package app.cart;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CartHeaderAct;

import app.cart2.SupplierAdapter;
import app.model.OrderInfo;
import app.session.AppPrefs;

import java.util.ArrayList;

public class CartHeaderFragment extends Fragment {

    public static final String TAG = CartHeaderFragment.class.getSimpleName();

    public View rootView;
    /**
     * Holds the AppPrefs that supplies the user token and language, which CartRequest reads when
     * building its body.
     */
    public AppPrefs progressDialog;
    public ArrayList<OrderInfo> cartHeaders;
    public CartHeaderViewHolder viewHolder;
    public SupplierAdapter adapter;

    public StringRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.fragment_cart_header, container, false);
        this.viewHolder = new CartHeaderViewHolder(this.rootView, getActivity());
        this.rootView.setTag(this.viewHolder);

        this.progressDialog = new AppPrefs(getContext());

        this.viewHolder.toolbarTitle.setText(getString(R.string.cart_header_view_title));

        // The list is the activity's own ArrayList reference, so the adapter and the response
        // listeners index the very same entries.
        if (getActivity() instanceof CartHeaderAct) {

            this.cartHeaders = ((CartHeaderAct) getActivity()).items;
        }

        // With zero sellers the list layout is hidden and the no-cart text is shown instead; with
        // one or more the adapter is attached and the opposite views are toggled.
        if (this.cartHeaders.size() > 0) {

            this.adapter = new SupplierAdapter(getContext(), R.layout.list_cart_header, this.cartHeaders, this.request);
            this.viewHolder.listView.setAdapter(this.adapter);

            this.viewHolder.emptyCartText.setVisibility(View.GONE);
            this.viewHolder.cartLayout.setVisibility(View.VISIBLE);

        } else {

            this.viewHolder.emptyCartText.setVisibility(View.VISIBLE);
            this.viewHolder.cartLayout.setVisibility(View.GONE);
        }

        this.viewHolder.checkoutButton.setOnClickListener(new CheckoutButtonListener(this));

        return rootView;
    }

    @Override
    public void onStop() {

        // Volley does not deliver a cancelled request's reply, so the listeners never touch this
        // fragment's views after it stops.
        if (this.request != null) {

            this.request.cancel();
        }

        super.onStop();
    }

    public static class CartHeaderViewHolder {

        public final TextView toolbarTitle;
        public final ListView listView;
        public final Button checkoutButton;
        public final RelativeLayout cartLayout;
        public final TextView emptyCartText;

        public CartHeaderViewHolder(View view, Activity activity) {

            // The toolbar title belongs to the activity layout, so it is looked up on the activity
            // rather than on the fragment's inflated view.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.listView = view.findViewById(R.id.list_cart);
            this.checkoutButton = view.findViewById(R.id.button_checkout);
            this.cartLayout = view.findViewById(R.id.cart_layout);
            this.emptyCartText = view.findViewById(R.id.no_cart);
        }
    }
}
