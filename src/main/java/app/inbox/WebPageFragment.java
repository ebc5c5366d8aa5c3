/*
 * Opens a URL taken from the host activity's intent, either in its own WebView or by handing it to
 * another app. openUrl routes by prefix: dial links go to the dialer, and one custom scheme is
 * parsed as an intent and launched only if an app can handle it. Map links go to the maps app, two
 * close markers finish the activity, and any other valid URL loads in the WebView behind a loading
 * panel. WebViewNavigationClient sends every link the page follows back through openUrl and hides
 * the loading panel when a page finishes.
 */
package app.inbox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.R;

import java.net.URISyntaxException;

public class WebPageFragment extends Fragment {

    public View rootView;
    public WebPageViews views;
    public String url;

    /**
     * Reads the url field. The connectivity check comes first, so offline even dial links and
     * close markers only show a toast.
     */
    public final void openUrl() {

        if (AppUtils.isNetworkConnected(getActivity())) {

            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                getContext().startActivity(intent);
            } else if (url.startsWith("whatsapp:")) {
                try {
                    // URI_INTENT_SCHEME turns the whole string into an Intent, including any
                    // extras it encodes.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Marking the intent browsable and clearing its component and selector leaves
                    // only activities that accept browsable links, so the string cannot name a
                    // specific component.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // If no app can handle the intent, nothing happens and no message is shown.
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                } catch (URISyntaxException e) {
                    Toast.makeText(getContext(), R.string.wrong_url_format, Toast.LENGTH_SHORT).show();
                }
            } else if (url.startsWith("https://www.google.com/maps")) {
                Uri gmmIntentUri = Uri.parse(url);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Pinned to the maps package, so the link opens in that app and not in a browser.
                mapIntent.setPackage("com.google.android.apps.maps");
                getContext().startActivity(mapIntent);
            } else if (url.equals("close") || url.equals("https://close/")) {
                getActivity().finish();
            } else if (AppUtils.isValidUrl(url)) {

                // show loading
                this.views.loadingLayout.setVisibility(View.VISIBLE);
                this.views.webView.setVisibility(View.GONE);

                // open the requested link on the webview
                this.views.webView.loadUrl(url);

            } else {
                Toast.makeText(getContext(), R.string.wrong_url_format, Toast.LENGTH_SHORT).show();
            }

        } else {

            // show no connection alert
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public WebPageFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        getActivity();
        this.views = new WebPageFragment.WebPageViews(this.rootView);
        this.rootView.setTag(this.views);

        // Turns JavaScript on, fits wide pages to the screen through the wide viewport and
        // overview mode, and enables zoom controls.
        WebSettings webSettings = this.views.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);

        // Lets the WebView accept cookies set by domains other than the page's own.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this.views.webView,true);
        // Installed before the first load, so that every link followed inside the page goes
        // through openUrl.
        this.views.webView.setWebViewClient(new WebViewNavigationClient(this));

        Intent intent = getActivity().getIntent();
        // The URL comes from the activity's intent extra, not from fragment arguments.
        this.url = intent.getStringExtra("com.welvevex.buataplikasiandroid.url");
        this.openUrl();

        return this.rootView;

    }

    /**
     * Looks up the WebView and the loading panel once by id, so the fragment and its client reach
     * them through fields.
     */
    public static class WebPageViews {
        public final WebView webView;
        public final RelativeLayout loadingLayout;
        public WebPageViews(View view) {
            this.webView = view.findViewById(R.id.web_view);
            this.loadingLayout = view.findViewById(R.id.loading);
        }
    }
}
