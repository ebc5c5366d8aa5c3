/*
 * Screen for choosing a shipping courier for the cart held by a CartAct host. On creation it
 * inflates the list layout and titles the toolbar. When online it posts an ExpeditionRequest whose
 * listeners fill the screen; when offline it only shows a toast. The request is kept in a field so
 * onStop can cancel it. A route and price returned as an activity result are written into the
 * cart's shipping entry, and then the host's back handling is triggered.
 */
package app.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CartAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.OrderInfo;
import app.model.ShippingOption;
import app.model.ShippingRoute;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.android.volley.toolbox.StringRequest;

public class ExpeditionFragment extends Fragment {
    public View rootView;
    public Views views;
    /**
     * This is created only on the online path, just before the request is built, because
     * ExpeditionRequest reads the token and language from it.
     */
    public AppPrefs loader;

    public StringRequest request;
    public String[] expeditionLabels;
    public ArrayList<ShippingOption> expeditionOptions;
    /**
     * This stays null unless the host is a CartAct, yet ExpeditionRequest and onActivityResult
     * both dereference it.
     */
    public OrderInfo cart;
    public int selectedIndex = -1;


    public ExpeditionFragment(){
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data){
        super.onActivityResult(reqCode,resCode,data);
        // Only results with request code 141 and RESULT_OK are handled; any other result,
        // including a cancel, is ignored.
        if (reqCode == 141 && resCode == Activity.RESULT_OK){
            ShippingRoute route = new ShippingRoute();
            route.originLat = data.getStringExtra("origin_lat");
            route.originLng = data.getStringExtra("origin_lng");
            route.originAddress = data.getStringExtra("origin_address");
            route.destinationLat = data.getStringExtra("destination_lat");
            route.destinationLng = data.getStringExtra("destination_lng");
            route.destinationAddress = data.getStringExtra("destination_address");
            int courierType = data.getIntExtra("courrier_type", -1);
            route.services=data.getStringExtra("services");
            // The price arrives as a long that defaults to 0 when missing and is narrowed to int:
            // 25000 stays 25000, but a value above Integer.MAX_VALUE would wrap.
            long price = data.getLongExtra("price", 0);
            cart.shipping.price = (int) price;
            cart.shipping.service = route;
            // The screen is left through the host's back handling, after the cart already holds
            // the route and price.
            getActivity().onBackPressed();

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cart_expedition,container,false);
        views = new Views(rootView,getActivity());
        rootView.setTag((views));
        if(getActivity() instanceof CartAct) {cart = ((CartAct)getActivity()).cartModel;}
        views.title.setText(getString(R.string.cart_select_expedition));
        if (AppUtils.isNetworkConnected(getActivity())) {
            loader = new AppPrefs(getActivity());
            request = new ExpeditionRequest(this, com.android.volley.Request.Method.POST, "https://www.appbuilder.example/api/v3/rajaongkir/get_expedition_courrier.php",
                    new ExpeditionResponseListener(this),
                    new ExpeditionErrorListener(this));
            AppController.getInstance().addRequest(request, "view_expedition");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    @Override
    public void onStop() {
        // Cancelling keeps Volley from delivering a late reply to listeners that use this
        // fragment's views.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

    }

    public static class Views {
        public final TextView title;
        public final ListView list;
        public Views(View view, Activity activity){
            // The title is looked up on the activity because it belongs to the toolbar, not to
            // this fragment's layout.
            title= (TextView)activity.findViewById(R.id.toolbar_title);
            list = (ListView) view.findViewById(R.id.list);
        }
    }
}
