/*
 * Confirmation screen for a bill payment. It shows the title argument and sends an authenticated
 * inquiry GET with the URL-encoded code, the product code and the view uid; DetailRequest and its
 * listeners handle the reply. Once product is set, a rebuilt view is bound from it through
 * bindView instead of fetching again. onStop cancels the inquiry, and onStart resends it when it
 * was cancelled before any response. bindView needs binding, title and product to be set.
 */
package app.melsato;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Locale;

import app.binding.AbstractPpobConfirmBinding;
import app.session.AppPrefs;
import app.billing.PaymentProduct;
import app.theme.LayoutColors;
import app.util2.AppUtils;

public class PpobConfirmFragment extends Fragment {
    private static final String TAG = PpobConfirmFragment.class.getSimpleName();

    AbstractPpobConfirmBinding binding;
    AppPrefs session;
    StringRequest request;
    String code, title, productCode, viewUid;
    PaymentProduct product;
    /**
     * Cleared on the first view creation; the fetch branch is also taken later whenever product is
     * still null.
     */
    private boolean firstLoad = true;

    public PpobConfirmFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ppob_confirm, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            productCode = bundle.getString("product_code");
            viewUid = bundle.getString("view_uid");
            code = bundle.getString("code");
        }

        // Set before any fetch, so the title shows while loading and after a failure.
        binding.productNameLabel.setText(title);

        // Created on every view creation, whichever branch below runs.
        session = new AppPrefs(getContext());
        // The inquiry is sent until a product has been loaded; afterwards the new view is bound to it.
        if (firstLoad || product == null) {
            firstLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    // Only code is URL-encoded, e.g. "12 34" becomes 12%2034; product code and
                    // view uid are inserted as they are.
                    String url = String.format("%s?%s=%s&%s=%s&%s=%s",
                            "https://app.appmaker.example/api/ppob/inquiry",
                            "code", Uri.encode(code),
                            "product_code", productCode,
                            "view_uid", viewUid
                    );

                    request = new DetailRequest(this, Request.Method.GET, url, new DetailResponseListener(this), new DetailErrorListener(this));
                    AppController.getInstance().addRequest(request, "view_data");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // product is kept from an earlier inquiry; setData binds it to the freshly inflated
            // binding before bindView reads it.
            binding.setData(product);
            bindView(this);
        }

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // An inquiry stopped before its response arrived is sent again when the screen returns.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // A new object on the old URL, since the cancelled request keeps its cancelled state.
            request = new DetailRequest(this, Request.Method.GET, request.getUrl(), new DetailResponseListener(this), new DetailErrorListener(this));
            AppController.getInstance().addRequest(request, "view_data");
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    /**
     * Needs fragment.binding, title and product to be non-null; a null title throws on equals.
     */
    public static void bindView(PpobConfirmFragment fragment) {
        LayoutColors.applyRoundedBackground(fragment.getContext(), fragment.binding.buttonConfirmPayment, 10);
        LayoutColors.applyRoundedBackground(fragment.getContext(), fragment.binding.disclaimerLayout, 10);

        LayoutColors.applyFontColor(fragment.getContext(), fragment.binding.titleView);
        LayoutColors.applyFontColor(fragment.getContext(), fragment.binding.productNameView);

        // The credit title formats product.nominal into a string resource using the default
        // locale; any other title shows productName.
        if (fragment.title.equals(fragment.getString(R.string.component_ppob_credit_title))) {
            fragment.binding.nameProduct.setText(String.format(Locale.getDefault(), fragment.getString(R.string.component_ppob_confirm_product_name_credit), fragment.product.nominal));
        } else {
            fragment.binding.nameProduct.setText(fragment.product.productName);
        }

        // Wired after the label is set, so the pay handler runs against the bound product.
        fragment.binding.buttonConfirmPayment.setOnClickListener(new DetailPayClickListener(fragment));
    }
}
