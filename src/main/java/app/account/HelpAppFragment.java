/*
 * Shows an app-help page, loading it over the network when a connection exists and otherwise
 * showing a no-connection layout with a reload button. loadHelpApp toggles the web view and the
 * no-connection layout and queues a POST whose response and error listeners receive this fragment;
 * the pending request is kept in helpRequest. onStop cancels that request, and onStart sends it
 * again if it was cancelled before its response arrived, so a load interrupted by leaving the
 * screen is repeated on return.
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

public class HelpAppFragment extends Fragment {
    public static final String TAG = HelpAppFragment.class.getSimpleName();

    /**
     * Looked up once in onCreateView and also stored as the root view's tag; null before
     * onCreateView runs.
     */
    public HelpAppViews views;

    /**
     * The latest help request; each load replaces it, so onStop cancels only the most recent one.
     */
    public StringRequest helpRequest;

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_help_app, container, false);

        views = new HelpAppViews(rootView);
        rootView.setTag(views);

        views.noConnectionButton.setOnClickListener(new ReloadClickListener(this));
        views.seeVideoButton.setOnClickListener(new OpenHelpVideoClickListener(this));

        loadHelpApp();

        return rootView;
    }

    public final void loadHelpApp() {
        // Checked before queuing, so when offline no request is made and helpRequest keeps its
        // previous value.
        if (AppUtils.isNetworkConnected(getActivity())) {
            views.webView.setVisibility(View.VISIBLE);
            views.noConnectionLayout.setVisibility(View.GONE);

            helpRequest = new StringRequest(
                    com.android.volley.Request.Method.POST,
                    "https://www.backend.example/api/v3/account/help_app.php",
                    new AccountHelpResponseListener(this),
                    new AccountHelpErrorListener(this));
            AppController.getInstance().addRequest(helpRequest, "load_account_help_app");
        } else {
            views.webView.setVisibility(View.GONE);
            views.noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends the request again if onStop cancelled it before its response arrived.
        if (helpRequest != null && helpRequest.isCanceled() && !helpRequest.hasHadResponseDelivered()) {
            loadHelpApp();
        }
    }

    @Override
    public void onStop() {
        // Null when the view was created offline, since no request has been made yet.
        if (helpRequest != null) {
            helpRequest.cancel();
        }

        super.onStop();
    }

    public static class HelpAppViews {
        public final Button seeVideoButton;
        public final Button noConnectionButton;
        public final RelativeLayout noConnectionLayout;
        public final WebView webView;

        public HelpAppViews(View rootView) {
            noConnectionLayout = rootView.findViewById(R.id.no_connection_layout);

            seeVideoButton = rootView.findViewById(R.id.see_video);
            noConnectionButton = rootView.findViewById(R.id.no_connection_button);

            webView = rootView.findViewById(R.id.web_view);
        }
    }
}
