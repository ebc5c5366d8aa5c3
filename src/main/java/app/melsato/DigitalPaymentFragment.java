/*
 * Shows the digital payment form and, once per fragment object, sends an authenticated GET for
 * details built from the category, code and view uid arguments. The DigitalPaymentRequest and its
 * listeners handle the reply. Each view creation attaches a text watcher and a clear-icon
 * listener. onStop cancels the request, and onStart resends it when it was cancelled before any
 * response arrived.
 */
package app.melsato;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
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
import app.binding.AbstractPlanFormBinding;
import app.session.AppPrefs;
import app.theme.LayoutColors;
import app.util2.AppUtils;

public class DigitalPaymentFragment extends Fragment {
    private static final String TAG = DigitalPaymentFragment.class.getSimpleName();

    AbstractPlanFormBinding binding;
    AppPrefs session;
    StringRequest request;
    public String code, productCode, viewUid;
    int category, column;
    ArrayList<PaymentProduct> items;
    PaymentProduct product;
    /**
     * Instance flag, so the fetch runs once per fragment object even though onCreateView runs each
     * time the view is rebuilt.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ppob_digital_payment, container, false);

        // Missing keys give null strings and 0 ints; String.format then writes "null" or 0 into
        // the URL.
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewUid = bundle.getString("view_uid");
            category = bundle.getInt("category");
            code = bundle.getString("code");
            column = bundle.getInt("column");
        }

        if (firstLoad) {
            firstLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                // session is created only in this branch, before the request is built.
                session = new AppPrefs(getContext());
                if (session.isLoggedIn()) {
                    // Values are inserted as given, e.g. category 3, code X1 and view_uid v9 give
                    // ...?category=3&code=X1&view_uid=v9.
                    String url = String.format("%s?%s=%s&%s=%s&%s=%s",
                            "https://app.appmaker.example/api/ppob/details",
                            "category", category,
                            "code", code,
                            "view_uid", viewUid
                    );

                    request = new DigitalPaymentRequest(this, Request.Method.GET, url, new DigitalPaymentResponseListener(this), new DigitalPaymentErrorListener(this));
                    // Queued through AppController under view_list_digital_payment, the same tag
                    // onStart uses for a resend.
                    AppController.getInstance().addRequest(request, "view_list_digital_payment");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Styling and listeners run on every view creation because each call inflates a new
        // binding.
        LayoutColors.applyRoundedBackground(getContext(), binding.submitButton, 10);

        binding.codeEditText.addTextChangedListener(new DigitalPaymentTextWatcher(this));
        binding.iconImage.setOnClickListener(new DigitalPaymentClearClickListener(this));

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fetch cancelled in onStop before it got an answer is sent again on return.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // A new object is built from the old URL with fresh listeners, since the old request
            // keeps its cancelled flag.
            request = new DigitalPaymentRequest(this, Request.Method.GET, request.getUrl(), new DigitalPaymentResponseListener(this), new DigitalPaymentErrorListener(this));
            AppController.getInstance().addRequest(request, "view_list_digital_payment");
        }
    }

    @Override
    public void onStop() {
        // Cancelling keeps the reply away from a stopped fragment; onStart reads this cancelled
        // state to decide on a resend.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }
}
