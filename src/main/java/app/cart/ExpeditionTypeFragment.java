/*
 * Screen for choosing an expedition type for the seller order held by the hosting CartAct. On
 * creation it sets the toolbar title and, when a network is available, sends an
 * ExpeditionTypeRequest whose listeners receive this fragment; without a network it only shows a
 * toast. The request is kept in a field so onStop can cancel it. The view holder caches the list
 * and the activity's toolbar title.
 */
package app.cart;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CartAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.OrderInfo;
import app.model.ShippingOption;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class ExpeditionTypeFragment extends Fragment {

    public static final String TAG = ExpeditionTypeFragment.class.getSimpleName();

    public View rootView;
    public ExpeditionTypeViewHolder viewHolder;
    /**
     * Taken from CartAct's cartModel. ExpeditionTypeRequest reads its courier, weight, origin and
     * destination fields, so it must be set before the request is sent.
     */
    public OrderInfo cartSeller;
    /**
     * AppPrefs supplying the token and language. It is created only on the connected path, just
     * before the request that reads it.
     */
    public AppPrefs progressDialog;
    public String[] expeditionLabels;
    public ArrayList<ShippingOption> expeditionList;
    public int selectedIndex = -1;

    public StringRequest request;

    public ExpeditionTypeFragment() {

        // Registers for options-menu callbacks. onCreateOptionsMenu below adds no items, so this
        // screen puts nothing into the toolbar menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.fragment_cart_expedition_type, container, false);
        this.viewHolder = new ExpeditionTypeViewHolder(this.rootView, getActivity());
        this.rootView.setTag(this.viewHolder);

        if (getActivity() instanceof CartAct) {

            this.cartSeller = ((CartAct) getActivity()).cartModel;
        }

        this.viewHolder.toolbarTitle.setText(getString(R.string.cart_select_expedition_type));

        if (AppUtils.isNetworkConnected(getActivity())) {

            // Must be assigned before the request is queued, since ExpeditionTypeRequest.getParams
            // dereferences it.
            this.progressDialog = new AppPrefs(getActivity());

            this.request = new ExpeditionTypeRequest(ExpeditionTypeFragment.this, com.android.volley.Request.Method.POST,
                    "https://www.shopbuilder.example/api/v3/rajaongkir/get_expedition_type.php",
                    new ExpeditionTypeResponseListener(ExpeditionTypeFragment.this),
                    new ExpeditionTypeErrorListener(ExpeditionTypeFragment.this));

            AppController.getInstance().addRequest(this.request,
                    "view_expedition_type");

        } else {

            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    @Override
    public void onStop() {
        // request stays null when there was no network, hence the check. Cancelling stops the
        // listeners from being called after the screen stops.
        if (this.request != null) {
            this.request.cancel();
        }
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // do nothing
    }

    public static class ExpeditionTypeViewHolder {

        public final TextView toolbarTitle;
        public final ListView list;

        public ExpeditionTypeViewHolder(View view, Activity activity) {

            // The toolbar title lives in the activity layout, so it is found through the activity
            // instead of through the inflated view.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.list = view.findViewById(R.id.list);
        }
    }
}
