/*
 * Shows the account help FAQ in a WebView, or a no-connection layout with a retry button when the
 * device is offline. onCreateView builds the HelpFaqViews holder and then calls loadFaq, which
 * queues a POST StringRequest whose replies go to HelpFaqResponseListener and
 * HelpFaqErrorListener. The request field is shared by the lifecycle methods: onStop cancels it,
 * and onStart sends it again when that cancel came before any response.
 */
package app.account;

import com.android.volley.toolbox.StringRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.AppUtils;

public class AccountHelpFaqFragment extends Fragment {

    public static final String TAG = AccountHelpFaqFragment.class.getSimpleName();

    public HelpFaqViews views;
    public View rootView;
    /**
     * Holds the last FAQ request sent. It stays null until loadFaq runs while online, because the
     * offline branch sends nothing.
     */
    public StringRequest request;

    public AccountHelpFaqFragment() {

    }

    /**
     * Untuk memuat halaman FAQ bantuan akun
     */
    public final void loadFaq() {
        // Needs views to be set, so this only works after onCreateView. Offline, no request is
        // built and the earlier one, if any, stays in request.
        if (AppUtils.isNetworkConnected(getActivity())) {
            views.webView.setVisibility(View.VISIBLE);
            views.noConnectionLayout.setVisibility(View.GONE);
            request = new StringRequest(
                    com.android.volley.Request.Method.POST,
                    "https://www.builder.example/api/v3/account/help_faq.php",
                    new HelpFaqResponseListener(this),
                    new HelpFaqErrorListener(this)
            );
            AppController.getInstance().addRequest(request, "load_account_help_faq");

        } else {
            views.webView.setVisibility(View.GONE);
            views.noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_help_faq, container, false);
        views = new HelpFaqViews(rootView);
        rootView.setTag(views);

        views.noConnectionButton.setOnClickListener(new RetryClickListener(this));
        loadFaq();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends the request again if onStop cancelled it before its response arrived.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            loadFaq();
        }
    }

    @Override
    public void onStop() {
        // Cancelling before super.onStop stops a reply from reaching a stopped fragment, and
        // onStart relies on the cancelled flag set here.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    public static class HelpFaqViews {

        public final RelativeLayout noConnectionLayout;
        public final Button noConnectionButton;
        public final WebView webView;

        public HelpFaqViews(View view) {
            noConnectionLayout = view.findViewById(R.id.no_connection_layout);
            noConnectionButton = view.findViewById(R.id.no_connection_button);
            webView = view.findViewById(R.id.web_view);
        }
    }
}
