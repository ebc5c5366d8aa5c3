/*
 * Shows the confirmation screen for a postpaid bill. onCreateView reads the inquiry values from
 * the arguments. While no product has arrived, and only if the device is online and the user is
 * logged in, it queues an authenticated GET to the post-inquiry endpoint; the reply goes to a
 * DataPlanDetailResponseListener built with this fragment. Once selectedProduct is set, a
 * recreated view binds it and calls showBillDetails, which fills the label and amount rows and
 * wires the pay button to ConfirmBillPayClickListener. ConfirmBillRequest reads session for its
 * headers, so session must be set before the request is queued; onStop cancels any pending
 * request.
 */
package app.melsato;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.billing.PaymentProduct;
import app.binding.PpobBillFullBinding;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class ConfirmBillFragment extends Fragment {
    public static final String TAG = ConfirmBillFragment.class.getSimpleName();
    // View
    public PpobBillFullBinding binding;

    // Holder
    public AppPrefs session;
    /**
     * Kept so onStop can cancel it; stays null when the network or login check fails.
     */
    public StringRequest request;

    // List
    public PaymentProduct selectedProduct;

    // Variable
    public boolean firstLoad = true;
    public String viewUid;
    /**
     * Sent unencoded as the code_ppob query value.
     */
    public String codePpob;
    public String customerNo;
    /**
     * Chooses the label in showBillDetails and must be non-null there, since a switch on a null
     * String throws NullPointerException.
     */
    public String code;
    public String name;

    /**
     * Needs a bound view, a non-null code and a selectedProduct whose details list is non-null.
     * Every detail writes to the same views, so with two details the second one's fields set the
     * text and the row visibility; an empty list leaves the rows as the layout defines them.
     */
    public static void showBillDetails(@NonNull ConfirmBillFragment fragment) {
        switch (fragment.code) {
            case "PD":
                fragment.binding.value1.setText(fragment.getString(R.string.fragment_confirm_bill_pdam_label));
                break;
            case "PL":
                fragment.binding.value1.setText(fragment.getString(R.string.fragment_confirm_bill_pln_label));
                break;
            case "GASN":
                fragment.binding.value1.setText(fragment.getString(R.string.fragment_confirm_bill_gasn_label));
                break;
            // Any other code leaves value1 unchanged.
            default:
                break;
        }

        for (int i = 0; i < fragment.selectedProduct.details.size(); i++) {
            // A null field hides its row with GONE, which collapses the space. periode is shown
            // as sent, without formatting.
            if (fragment.selectedProduct.details.get(i).periode != null) {
                fragment.binding.row4.setVisibility(View.VISIBLE);
                fragment.binding.value6.setText(fragment.selectedProduct.details.get(i).periode);
            } else {
                fragment.binding.row4.setVisibility(View.GONE);
            }

            if (fragment.selectedProduct.details.get(i).nilaiTagihan != null) {
                fragment.binding.infoRow2.setVisibility(View.VISIBLE);
                // nilaiTagihan must be a whole-number string that fits an int, or parseInt throws.
                // Under an English locale, "15000" shows as "Rp 15,000".
                fragment.binding.value2.setText(String.format(Locale.getDefault(),
                        "Rp %s",
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(fragment.selectedProduct.details.get(i).nilaiTagihan))));
            } else {
                fragment.binding.infoRow2.setVisibility(View.GONE);
            }

            if (fragment.selectedProduct.details.get(i).denda != null) {
                fragment.binding.row3.setVisibility(View.VISIBLE);
                // denda and biayaLain use the same formatting and must meet the same int
                // rule.
                fragment.binding.value4.setText(String.format(Locale.getDefault(),
                        "Rp %s",
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(fragment.selectedProduct.details.get(i).denda))));
            } else {
                fragment.binding.row3.setVisibility(View.GONE);
            }

            if (fragment.selectedProduct.details.get(i).biayaLain != null) {
                fragment.binding.infoRow.setVisibility(View.VISIBLE);
                // biayaLain is written to titleText and shown or hidden with infoRow.
                fragment.binding.titleText.setText(String.format(Locale.getDefault(),
                        "Rp %s",
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(fragment.selectedProduct.details.get(i).biayaLain))));
            } else {
                fragment.binding.infoRow.setVisibility(View.GONE);
            }
        }

        // Set Listener
        fragment.binding.submitButton.setOnClickListener(new ConfirmBillPayClickListener(fragment));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding View
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ppob_confirm_bill, container, false);

        // Receive initial data.
        Bundle receivedBundle = this.getArguments();
        // Without arguments the fields keep their earlier values, which are null on a first
        // creation.
        if (receivedBundle != null) {
            // Extract variable
            viewUid = receivedBundle.getString("view_uid");
            codePpob = receivedBundle.getString("code_ppob");
            customerNo = receivedBundle.getString("customer_no");
            code = receivedBundle.getString("code");
            name = receivedBundle.getString("name");
        }

        // Load data until a product has been received
        if (firstLoad || selectedProduct == null) {
            // Cleared before the request; a recreated view sends the query again only while no
            // product has been received.
            firstLoad = false;

            // Create Request
            if (AppUtils.isNetworkConnected(this.getActivity())) {
                // Created only after the network check; when offline, session keeps its earlier
                // value, which is null on a first creation.
                session = new AppPrefs(this.getActivity());
                // Only customerNo is percent-encoded; codePpob and viewUid are placed in the query
                // as given, so an & or = in them would change the query.
                if (session.isLoggedIn()) {
                    // Construct URL
                    String url = String.format("%s?%s=%s&%s=%s&%s=%s",
                            "https://app.appbuilder.example/api/ppob/post-inquiry",
                            "code_ppob", codePpob,
                            "customer_no", Uri.encode(customerNo),
                            "view_uid", viewUid);

                    // Initialize Request
                    request = new ConfirmBillRequest(this, Request.Method.GET, url, new DataPlanDetailResponseListener(this), new ConfirmBillErrorListener(this));

                    // Add Request
                    AppController.getInstance().addRequest(request, "view_data");
                } else {
                    Toast.makeText(this.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Nothing is queued here, but because selectedProduct is still null the next
                // onCreateView tries the inquiry again.
                Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached only when a product already exists, so the view is rebuilt from it without a
            // new request.
            binding.setData(selectedProduct);
            showBillDetails(this);
        }

        return binding.getRoot();
    }

    @Override
    public void onStop() {
        // A cancelled Volley request delivers neither response nor error, and this fragment has no
        // onStart that requeues it, so the inquiry is sent again only by the next onCreateView.
        if(request != null) request.cancel();
        super.onStop();
    }
}
