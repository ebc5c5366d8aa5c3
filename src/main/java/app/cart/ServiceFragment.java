/*
 * Booking form for a service order inside a CartServiceAct. onCreateView reads the selected list
 * and app view ids from the host intent and wires the date, time, checkout and payment type
 * controls to their listeners. On the first creation it builds a new OrderInfo and hands it to the
 * host as cartModel. needsInit keeps that cart across view re-creation until onDestroy resets it.
 * onResume shows the cart's orderStatus in the payment field, and onStop cancels any pending
 * request.
 */
package app.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CartServiceAct;

import java.util.Calendar;

import app.model.OrderInfo;
import app.session.AppPrefs;
import com.android.volley.toolbox.StringRequest;

public class ServiceFragment extends Fragment {
    public View rootView;
    public Views views;
    public AppPrefs loader;
    /**
     * This is true until the first onCreateView builds the cart, and onDestroy sets it back to
     * true.
     */
    public Boolean needsInit;
    public String listViewId;
    public String appViewId;

    public StringRequest request;
    public Calendar calendar = Calendar.getInstance();
    /**
     * A value of -1 means no time has been set, and ServiceCheckoutRequest sends these values as
     * they are.
     */
    public int hour = -1;
    public int minute = -1;
    public OrderInfo cart;

    public ServiceFragment(){
        needsInit = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cart_service,container,false);
        views = new Views(rootView,getActivity());
        rootView.setTag((views));
        Intent intent = getActivity().getIntent();
        listViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");
        appViewId=intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        loader = new AppPrefs(getContext());

        views.title.setText(getString(R.string.cart_service_view_title));
        // One DateSetListener instance is handed to the picker opener, which uses it to receive
        // the chosen date.
        final DateSetListener date = new DateSetListener(this);
        views.date.setOnClickListener(new DatePickerOpenListener(this,date));
        views.time.setOnClickListener(new CheckoutTimeListener(this));
        views.checkoutButton.setOnClickListener(new CheckoutSubmitListener(this));
        views.paymentTypeButton.setOnClickListener(new CheckoutFragmentClickListener(this));
        // This runs only on the first view creation, so a view rebuilt on return from the back
        // stack keeps the same cart and its choices.
        if (needsInit) {
            needsInit = false;
            cart = new OrderInfo();
            // A new cart starts with itemCount -1, which ServiceCheckoutRequest sends as
            // payment_type.
            cart.itemCount = -1;
            cart.supplierViewUid = appViewId;
            // Outside a CartServiceAct the cart stays private to this fragment.
            if(getActivity() instanceof CartServiceAct){((CartServiceAct)getActivity()).cartModel = cart;}
        }




        return rootView;
    }

    /**
     * Because needsInit is reset here, a later onCreateView on this instance builds a new cart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        needsInit=true;}

    @Override
    public void onResume() {
        super.onResume();
        // The payment field is refreshed from orderStatus on every resume, such as a return from
        // the payment type screen; a null status leaves the field unchanged.
        if(cart!= null && cart.orderStatus != null) views.payment.setText(cart.orderStatus);

    }

    @Override
    public void onStop() {
        // Cancelling the pending request, if any, keeps Volley from delivering a reply after the
        // screen stops.
        if (request != null) {request.cancel();}
        super.onStop();
    }


    public static class Views {
        public final TextView title;
        public final TextInputLayout dateLayout, timeLayout;
        public final EditText date, time, phone, note;
        public final Button checkoutButton;
        public final AppCompatEditText payment;
        public final Button paymentTypeButton;
        public Views(View view, Activity activity){
            // The title comes from the activity's toolbar, while the form fields come from this
            // fragment's layout.
            title= (TextView)activity.findViewById(R.id.toolbar_title);
            dateLayout = (TextInputLayout)view.findViewById(R.id.date_layout);
            timeLayout = (TextInputLayout) view.findViewById(R.id.time_layout);
            date = (EditText) view.findViewById(R.id.date);
            time = (EditText) view.findViewById(R.id.time);
            phone = (EditText)view.findViewById(R.id.phone);
            note = (EditText) view.findViewById(R.id.note);
            checkoutButton = (Button) view.findViewById(R.id.button_checkout);
            TextInputLayout paymentTypeLayout = (TextInputLayout) view.findViewById(R.id.input_payment_type_layout);
            payment = (AppCompatEditText) view.findViewById(R.id.payment);
            paymentTypeButton= (Button)view.findViewById(R.id.cart_payment_type_button);

        }
    }
}
