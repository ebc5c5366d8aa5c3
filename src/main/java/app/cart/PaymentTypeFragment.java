/*
 * Screen listing payment types for whichever cart activity hosts it. It binds to the cart model of
 * a CartAct, CartServiceAct or CartPPOBAct host and titles the toolbar. When online it posts a
 * PaymentTypeRequest whose response and error listeners take over; when offline it only shows a
 * toast. The pending request is cancelled in onStop.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CartAct;
import com.welvevex.buataplikasiandroid.act.cart.CartPPOBAct;
import com.welvevex.buataplikasiandroid.act.cart.CartServiceAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.CodeValue;
import app.model.OrderInfo;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.android.volley.toolbox.StringRequest;

public class PaymentTypeFragment extends Fragment {
    public View rootView;
    public Views views;
    /**
     * This is created only on the online path, right before the request that receives this
     * fragment is built.
     */
    public AppPrefs loader;

    public StringRequest request;
    public ArrayList<CodeValue> paymentTypes;
    /**
     * This stays null when the host is none of the three cart activities.
     */
    public OrderInfo cart;
    /**
     * It starts at -1, and nothing in this class changes it.
     */
    public int selectedIndex = -1;
    public PaymentTypeFragment(){
        setHasOptionsMenu(true);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cart_payment_type,container,false);
        views = new Views(rootView,getActivity());
        rootView.setTag((views));

        // The host types are checked in this order, and the first match supplies its cartModel, so
        // this fragment works on the same object the host holds.
        if(getActivity() instanceof CartAct) {cart = ((CartAct)getActivity()).cartModel;}
        else if(getActivity() instanceof CartServiceAct) {cart = ((CartServiceAct)getActivity()).cartModel;}
        else if(getActivity() instanceof CartPPOBAct) {cart = ((CartPPOBAct)getActivity()).cartModel;}
        views.title.setText(getString(R.string.cart_select_payment_type));
        if (AppUtils.isNetworkConnected(getActivity())) {
            loader = new AppPrefs(getActivity());
            request = new PaymentTypeRequest(this, com.android.volley.Request.Method.POST, "https://www.appbuilder.example/api/v3/cart/payment_type.php",
                    new PaymentTypeResponseListener(this),
                    new PaymentTypeErrorListener(this));
            AppController.getInstance().addRequest(request, "view_payment_type");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Cancelling here keeps Volley from delivering a reply after the screen has stopped.
            request.cancel();
        }
        super.onStop();
    }

    /**
     * This adds no items, although the constructor turns on the options menu callback.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

    }

    public static class Views {
        public final TextView title;
        public final ListView list;
        public Views(View view, Activity activity){
            // The title is found on the activity's toolbar, while the list comes from this
            // fragment's own layout.
            title= (TextView)activity.findViewById(R.id.toolbar_title);
            list = (ListView) view.findViewById(R.id.list);
        }
    }
}
