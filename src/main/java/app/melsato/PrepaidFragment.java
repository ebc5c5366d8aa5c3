/*
 * Prepaid product list screen. On the first view creation it reads view_uid, category, code and
 * column from the arguments and, when online and logged in, queues an authenticated GET to the
 * details endpoint. PrepaidListResponseListener stores the header as selectedProduct and the items
 * as products, fills the grid and calls updateListVisibility, which shows the grid or the empty
 * text. onStop cancels the request, and onStart queues a fresh copy when it was cancelled before a
 * response arrived. PrepaidListRequest reads session for its headers, so session must be set
 * before any request is queued.
 */
package app.melsato;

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
import app.binding.PrepaidListBinding;
import app.session.AppPrefs;
import app.theme.LayoutColors;
import app.util2.AppUtils;

import java.util.ArrayList;

public class PrepaidFragment extends Fragment {
    public static final String TAG = PrepaidFragment.class.getSimpleName();
    // View
    public PrepaidListBinding binding;
    public AppPrefs session;

    // Holder
    public StringRequest request;

    // List
    public ArrayList<PaymentProduct> products;
    public PaymentProduct selectedProduct;

    // Variable
    public boolean firstLoad = true;
    public String viewUid;
    public int category;
    public String code;
    /**
     * PrepaidNextClickListener will not navigate while this is null.
     */
    public String productCode;
    public int column;

    /**
     * products must be non-null. An empty list shows only the no-list text and leaves the submit
     * button's listener as it was.
     */
    public static void updateListVisibility(@NonNull PrepaidFragment fragment) {
        if (fragment.products.size() > 0) {
            fragment.binding.listLayout.setVisibility(View.VISIBLE);
            fragment.binding.noListText.setVisibility(View.INVISIBLE);
            fragment.binding.submitButton.setOnClickListener(new PrepaidNextClickListener(fragment));
        } else {
            fragment.binding.listLayout.setVisibility(View.INVISIBLE);
            fragment.binding.noListText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding View
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ppob_prepaid, container, false);

        // Receive initial data.
        Bundle receivedBundle = this.getArguments();
        if (receivedBundle != null) {
            // Extract variable
            viewUid = receivedBundle.getString("view_uid");
            category = receivedBundle.getInt("category");
            code = receivedBundle.getString("code");
            // getInt gives 0 for a missing column, which GridLayoutManager rejects, so callers
            // must pass a positive value.
            column = receivedBundle.getInt("column");
        }

        // Load data once
        if (firstLoad) {
            // Cleared before the network and login checks, so a failed check is not retried when
            // the view is recreated.
            firstLoad = false;

            // Create Request
            if (AppUtils.isNetworkConnected(this.getActivity())) {
                session = new AppPrefs(this.getContext());
                // code is placed in the query unencoded.
                if (session.isLoggedIn()) {
                    // Construct URL
                    String url = String.format("%s?%s=%s&%s=%s&%s=%s",
                            "https://app.appbuilder.example/api/ppob/details",
                            "category", category,
                            "code", code,
                            "view_uid", viewUid);

                    // Initialize Request
                    request = new PrepaidListRequest(this, Request.Method.GET, url, new PrepaidListResponseListener(this), new PrepaidErrorListener(this));

                    // Add Request
                    AppController.getInstance().addRequest(request, "view_list_prepaid");
                } else {
                    Toast.makeText(this.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Style Button
        LayoutColors.applyRoundedBackground(this.getContext(), binding.submitButton, 10);

        // Set Listener
        binding.inputEdit.addTextChangedListener(new PrepaidTextWatcher(this));
        binding.logoView.setOnClickListener(new PrepaidClearClickListener(this));

        return binding.getRoot();
    }

    /**
     *  onStart method.<br>
     *  Queue the list request again if it was stopped before its response arrived.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Only a request that onStop cancelled before any response was delivered is requeued.
        // Example: the list is requested, the app goes to the background before the reply, onStop
        // cancels it, and on return this sends the same URL again.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // A cancelled Volley request stays cancelled, so a new one is built from the old URL
            // with fresh listeners.
            request = new PrepaidListRequest(this, Request.Method.GET, request.getUrl(), new PrepaidListResponseListener(this), new PrepaidErrorListener(this));
            AppController.getInstance().addRequest(request, "view_list_prepaid");
        }
    }

    /**
     *  onStop method.<br>
     *  Stop requests.
     */
    @Override
    public void onStop() {
        if(request != null) request.cancel();
        super.onStop();
    }
}
