/*
 * Shows a bill form. On its first view it builds a product-details GET from the fragment arguments
 * and queues it with detail and error listeners. A view built again after the product has loaded
 * is bound to that product instead. The submit button, text watcher and delete icon are wired on
 * every view creation. One request field holds whichever call is current, details or inquiry:
 * onStop cancels it, and onStart resends it with matching listeners if it got no response.
 */
package app.melsato;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import app.binding.PpobBillDetailBinding;
import app.session.AppPrefs;
import app.theme.LayoutColors;
import app.util2.AppUtils;

/**
 * Bill form. It loads product details, then submits the customer number for inquiry.
 */
public class BillFragment extends Fragment {
    public static final String TAG = BillFragment.class.getSimpleName();

    /**
     * Holds either the details request or an inquiry request, and onStart tells them apart by
     * runtime type to pick the listeners.
     */
    public StringRequest request;
    public AppPrefs session;
    public PpobBillDetailBinding binding;
    public ArrayList<PaymentProduct> productList;
    /**
     * product is what a rebuilt view binds to. selectedProduct supplies the inquiry's product code
     * for codes other than PD and INP.
     */
    public PaymentProduct selectedProduct, product;
    /**
     * Used as the confirmation screen's product code for PD and INP. It must be non-null for
     * BillResponseListener to navigate.
     */
    public String ppobCode;

    public String viewUid, code, label, name;
    public int category;
    public int inputValue;
    /**
     * Instance fields outlive the view, so this flag and the product check below keep a rebuilt
     * view from sending the details request again.
     */
    public boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_ppob_bill,
                container, false);
        // Arguments are read again on every view creation, so these fields always match what was
        // passed in.
        Bundle arguments = getArguments();

        if (arguments != null) {
            this.name = arguments.getString("name");
            this.viewUid = arguments.getString("view_uid");
            this.inputValue = arguments.getInt("input");
            this.label = arguments.getString("label");
            this.category = arguments.getInt("category");
            this.code = arguments.getString("code");
        }

        // The details are requested until they have loaded; a view made again after that is bound
        // to them.
        if (this.firstLoad || this.product == null) {
            this.firstLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                this.session = new AppPrefs(getActivity());

                if (this.session.isLoggedIn()) {
                    String url;

                    // The arguments must supply code, since equals is called on it. PD and INP
                    // omit the input parameter. For example, category 2, code "XY", view id "v1"
                    // and input 1 give the query category=2&code=XY&view_uid=v1&input=1.
                    if (this.code.equals("PD") || this.code.equals("INP")) {
                        url =  String.format("%s?%s=%s&%s=%s&%s=%s", "https://app.appmaker.example/api/ppob/details", "category", this.category, "code", this.code, "view_uid", this.viewUid);
                    } else {
                        url = String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s", "https://app.appmaker.example/api/ppob/details", "category", this.category, "code", this.code, "view_uid", this.viewUid, "input", this.inputValue);
                    }

                    // Method 0 is Volley's GET, the same as the Request.Method.GET used in
                    // onStart.
                    this.request = new BillRequest(this, 0,
                            url,
                            new BillDetailResponseListener(this),
                            new BillErrorListener(this));
                    // The tag matches the one used when onStart resends this request.
                    AppController.getInstance().addRequest(this.request, "view_bill");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // The region picker listener is attached only on this rebinding path, not when the
            // details are first requested.
            this.binding.setData(this.product);
            this.binding.valueLayout.setOnClickListener(new RegionPickerClickListener(this));
        }

        Context context = getContext();
        // The submit button gets a rounded background with radius argument 10.
        LayoutColors.applyRoundedBackground(context,
                this.binding.submitButton, 10);

        // These listeners are attached on every view creation because each inflated view is new.
        this.binding.submitButton.setOnClickListener(new BillInquiryClickListener(this));
        this.binding.inputText.addTextChangedListener(new CustomerNoWatcher(this));
        this.binding.deleteIcon.setOnClickListener(new BillClearListener(this));

        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sends the details request or the inquiry again if it was cancelled before its response
        // arrived, so the inquiry's listeners re-enable the submit button.
        if (this.request instanceof BillRequest && this.request.isCanceled() && !this.request.hasHadResponseDelivered()) {
            // The resent request reuses the cancelled request's URL but gets fresh listeners bound
            // to this fragment.
            this.request = new BillRequest(this, Request.Method.GET, this.request.getUrl(),
                    new BillDetailResponseListener(this),
                    new BillErrorListener(this));
            AppController.getInstance().addRequest(this.request, "view_bill");
        } else if (this.request instanceof BillInquiryRequest && this.request.isCanceled() && !this.request.hasHadResponseDelivered()) {
            this.request = new BillInquiryRequest(this, Request.Method.GET, this.request.getUrl(),
                    new BillResponseListener(this),
                    new BillCheckErrorListener(this));
            AppController.getInstance().addRequest(this.request, "check_bill");
        }
    }

    @Override
    public void onStop() {
        // Cancelling here means a response that arrives while stopped is not delivered, and
        // onStart then sees hasHadResponseDelivered as false.
        if (this.request != null)
            this.request.cancel();

        super.onStop();
    }
}
