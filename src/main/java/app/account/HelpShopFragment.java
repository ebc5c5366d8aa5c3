/*
 * Shows a help page for the shop in a web view, loaded by a POST request, and falls back to a
 * no-connection layout with a retry button. onCreateView inflates the layout, caches its views in
 * a holder and starts the first load. The response, error and retry listeners all receive this
 * fragment and work on its holder. The current request is kept in a field so that onStop can
 * cancel it and onStart can send it again.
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

public class HelpShopFragment extends Fragment {
    public static final String TAG = HelpShopFragment.class.getSimpleName();

    public HelpShopViewHolder holder;
    public View rootView;
    public StringRequest helpShopRequest;

    /**
     * Picks the layout before any request exists. With no network it only swaps visibility and
     * leaves helpShopRequest as it was, so a request cancelled earlier stays in the field and
     * onStart will retry it.
     */
    public final void loadHelpShop() {
        if (AppUtils.isNetworkConnected(this.getActivity())) {
            this.holder.webView.setVisibility(View.VISIBLE);
            this.holder.noConnectionLayout.setVisibility(View.GONE);
            // Each call replaces the field with a new request, so onStop only ever cancels the
            // most recent one.
            this.helpShopRequest = new StringRequest(
                    com.android.volley.Request.Method.POST,
                    "https://www.appbuilder.example/api/v3/account/help_shop.php",
                    new HelpResponseListener(this),
                    new HelpShopErrorListener(this));
            AppController.getInstance().addRequest(this.helpShopRequest, "load_account_help_shop");
        }
        else {
            this.holder.webView.setVisibility(View.GONE);
            this.holder.noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_account_help_shop, container, false);
        this.holder = new HelpShopViewHolder(this.rootView);
        this.rootView.setTag(holder);

        this.holder.noConnectionButton.setOnClickListener(new HelpShopRetryClickListener(this));
        this.loadHelpShop();

        return this.rootView;
    }

    /**
     * On the first start after onCreateView the new request is neither cancelled nor answered, so
     * nothing is sent twice.
     */
    @Override public void onStart() {
        super.onStart();
        // Sends the request again if onStop cancelled it before its response arrived.
        if (this.helpShopRequest != null && this.helpShopRequest.isCanceled() && !this.helpShopRequest.hasHadResponseDelivered()) {
            this.loadHelpShop();
        }
    }

    @Override public void onStop() {
        if (this.helpShopRequest != null) this.helpShopRequest.cancel();
        super.onStop();
    }

    public static class HelpShopViewHolder {
        public final RelativeLayout noConnectionLayout;
        public final Button noConnectionButton;
        public final WebView webView;

        public HelpShopViewHolder(View view) {
            this.noConnectionLayout = view.findViewById(R.id.no_connection_layout);
            this.noConnectionButton = view.findViewById(R.id.no_connection_button);
            this.webView = view.findViewById(R.id.web_view);
        }
    }
}
