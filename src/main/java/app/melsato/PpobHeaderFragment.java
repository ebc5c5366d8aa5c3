/*
 * Lists bill-payment headers. Each view creation reads the component view uid, creates the session
 * and, when online and logged in, sends a header-list GET; HeaderListResponseListener turns the
 * reply into the RecyclerView. HeaderListRequest reads session for its headers, so session is
 * assigned before the request is built. onStop cancels the request, and onStart resends it when it
 * was cancelled before any response.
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
import app.binding.PpobListBaseBinding;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class PpobHeaderFragment extends Fragment {
    static final String TAG = PpobHeaderFragment.class.getSimpleName();

    PpobListBaseBinding binding;

    AppPrefs session;
    /**
     * Filled by HeaderListResponseListener from data.header.
     */
    ArrayList<PaymentProduct> headerItems;

    StringRequest request;

    /**
     * Passed on to HeaderAdapter; it is null when the arguments lack component_view_uid.
     */
    String componentViewUid;

    public PpobHeaderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_component_ppob, container, false);

        // Read fragment arguments
        Bundle bundle = getArguments();
        if (bundle != null) {
            componentViewUid = bundle.getString("component_view_uid");
        }

        session = new AppPrefs(getActivity());

        // There is no first-load flag here, so every rebuilt view fetches again.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // The query carries only version, so every fetch uses the same URL.
                String url = String.format("%s?%s=%s",
                        "https://app.appmaker.example/api/ppob/header-list",
                        "version", "4");

                request = new HeaderListRequest(this, Request.Method.GET, url, new HeaderListResponseListener(this), new HeaderListErrorListener(this));
                AppController.getInstance().addRequest(request, "view_list_header_ppob");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A header list stopped before its response arrived is sent again when the screen returns.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // A fresh request on the same URL, because the cancelled one keeps its cancelled
            // state.
            request = new HeaderListRequest(this, Request.Method.GET, request.getUrl(), new HeaderListResponseListener(this), new HeaderListErrorListener(this));
            AppController.getInstance().addRequest(request, "view_list_header_ppob");
        }
    }

    @Override
    public void onStop() {
        // Cancelling keeps the listeners from touching the binding of a stopped fragment.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }
}
