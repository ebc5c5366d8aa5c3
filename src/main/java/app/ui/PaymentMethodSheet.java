/*
 * Bottom sheet that fetches the owner's payment methods and shows them in one list. onCreateView
 * sends a GET through AuthJsonRequest, with PaymentMethodResponseListener and
 * PaymentMethodErrorListener as its callbacks. The static setAdapterForType picks one of three
 * adapters by type, and each adapter receives a different caller field: methodCallback,
 * paymentMeta or destination. The caller sets type and the matching field, plus uniqueId for type
 * 0, before showing the sheet. The request is cancelled in onStop.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import adapter.PaymentMethodAdapter;
import app.adapter4.PaymentAdapter;
import app.checkout.CheckoutDomainFragment;
import app.membership2.MembershipPaymentSelectionFragment;
import app.model.ProductDetail;
import app.myapp3.MyAppPluginCheckoutFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class PaymentMethodSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public static final String TAG = PaymentMethodSheet.class.getSimpleName();

    public AppPrefs session;

    public PaymentMethodViews views;

    /**
     * Handed to whichever adapter setAdapterForType builds; it is not filled in this file.
     */
    public ArrayList<ProductDetail> methods;

    public MembershipPaymentSelectionFragment methodCallback;
    /**
     * Chooses both the query string and the adapter. Values 0, 1 and 2 each select an adapter; any
     * other value gets no adapter.
     */
    public int type;

    public CheckoutDomainFragment paymentMeta;

    public String uniqueId;
    public MyAppPluginCheckoutFragment destination;

    public StringRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.dialog_payment_method_selection, container, false);

        views = new PaymentMethodViews(mainView);

        mainView.setTag(views);

        // A fresh AppPrefs is created from the context each time the view is created.
        session = new AppPrefs(getContext());

        // Check connection
        if (AppUtils.isNetworkConnected(getActivity())) {

            if (session.isLoggedIn()) {

                String url = "https://app.appmaker.example/api/v2/owner/payment/method-lists";
                // Only type 0 adds query parameters. For example, uniqueId "abc" gives
                // "...method-lists?unique_id=abc&type=0", and a null uniqueId is formatted as
                // "null". Types 1 and 2 use the bare URL.
                if (type == 0) {
                    url = String.format("%s?%s=%s&%s=%s",
                            "https://app.appmaker.example/api/v2/owner/payment/method-lists",
                            "unique_id",
                            uniqueId,
                            "type",
                            type);
                }

                request = new AuthJsonRequest(
                        this,
                        Request.Method.GET,
                        url,
                        new PaymentMethodResponseListener(this),
                        new PaymentMethodErrorListener(this));
                // Queued on the app-wide request queue under the "list_payment_method" tag.
                AppController.getInstance().addRequest(request, "list_payment_method");

            } else {
                Toast.makeText(
                        getContext(),
                        R.string.not_login_error,
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(
                    getContext(),
                    R.string.no_connection_error,
                    Toast.LENGTH_SHORT)
                    .show();
        }

        return mainView;
    }

    @Override
    public void onStop() {

        // The request is null here when the user was offline or logged out, since no request was
        // made. Cancelling stops Volley from delivering a late response to the listeners.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    public static void setAdapterForType(final PaymentMethodSheet fragment) {
        if (fragment.type == 0) {
            PaymentMethodAdapter adapter = new PaymentMethodAdapter(
                    fragment.getActivity(),
                    fragment.methods,
                    fragment,
                    fragment.methodCallback);
            fragment.views.methodList.setAdapter(adapter);
        } else if (fragment.type == 1) {
            PaymentAdapter adapter = new PaymentAdapter(
                    fragment.getActivity(),
                    fragment.methods,
                    fragment,
                    fragment.paymentMeta);
            fragment.views.methodList.setAdapter(adapter);
        } else if (fragment.type == 2) {
            // Uses the fully qualified name because PaymentMethodAdapter from another package is
            // already imported.
            app.myapp.ui.PaymentMethodAdapter adapter = new app.myapp.ui.PaymentMethodAdapter(
                    fragment.getActivity(),
                    fragment.methods,
                    fragment,
                    fragment.destination);
            fragment.views.methodList.setAdapter(adapter);
        }

        // The layout manager is attached on every call, even when type matched no adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
        fragment.views.methodList.setLayoutManager(layoutManager);
    }

    public static class PaymentMethodViews {

        public final RecyclerView methodList;

        public PaymentMethodViews(final View view) {
            methodList = view.findViewById(R.id.list_payment);
        }
    }
}
