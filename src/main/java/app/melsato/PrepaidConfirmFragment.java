/*
 * Prepaid purchase confirmation. The first view creation sends an authenticated inquiry GET with
 * code, product code and view uid from the arguments. PrepaidResponseListener then stores the
 * product, copies code_value onto it, binds it and wires the confirm button. Every view creation
 * sets the title and styles. The request is cancelled only in onDestroy, so the inquiry keeps
 * running while the screen is stopped.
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

import app.billing.PaymentProduct;
import app.binding.AbstractPpobPaymentBinding;
import app.session.AppPrefs;
import app.theme.LayoutColors;
import app.util2.AppUtils;

public class PrepaidConfirmFragment extends Fragment {
    static final String TAG = PrepaidConfirmFragment.class.getSimpleName();

    AbstractPpobPaymentBinding binding;
    AppPrefs session;
    StringRequest request;
    /**
     * codeValue is not sent to the server; it is copied onto the product after the reply.
     */
    String code, title, codeValue, productCode, viewUid;
    PaymentProduct product;
    /**
     * Instance flag, so the inquiry is sent once per fragment object.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ppob_confirm_prepaid, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            productCode = bundle.getString("product_code");
            viewUid = bundle.getString("view_uid");
            code = bundle.getString("code");
            codeValue = bundle.getString("code_value");
        }

        if (firstLoad) {
            firstLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                // session is created only here; PrepaidRequest reads it for its headers when the
                // request is sent.
                session = new AppPrefs(getContext());
                if (session.isLoggedIn()) {
                    String url = String.format("%s?%s=%s&%s=%s&%s=%s",
                            "https://app.appmaker.example/api/ppob/inquiry",
                            "code", code,
                            "product_code", productCode,
                            "view_uid", viewUid
                    );

                    request = new PrepaidRequest(this, Request.Method.GET, url, new PrepaidResponseListener(this), new PrepaidConfirmErrorListener(this));
                    AppController.getInstance().addRequest(request, "view_prepaid");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Runs on every view creation regardless of the fetch, so title and styling appear before
        // the reply.
        binding.label4.setText(title);
        LayoutColors.applyRoundedBackground(this.getContext(), binding.buttonConfirmPayment, 10);
        LayoutColors.applyRoundedBackground(this.getContext(), binding.row1, 10);
        LayoutColors.applyFontColor(getContext(), binding.label3);
        LayoutColors.applyFontColor(getContext(), binding.value5);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps PrepaidResponseListener from writing to the binding of a destroyed
        // fragment.
        if (request != null) {
            request.cancel();
        }

        super.onDestroy();
    }
}
