/*
 * WebView client that sends every link the page tries to follow through the fragment's openUrl. It
 * shows the WebView again once a page has finished loading.
 */
package app.inbox;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewNavigationClient extends WebViewClient {

    public final WebPageFragment fragment;

    public WebViewNavigationClient(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs for each finished page and undoes the loading state set by openUrl.
        this.fragment.views.loadingLayout.setVisibility(View.GONE);
        this.fragment.views.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.fragment.url = url;
        this.fragment.openUrl();
        // Returning true stops the WebView from loading the link itself; openUrl loads it only
        // when it is a plain valid URL.
        return true;
    }

    /**
     * API 24 and later call this request-based form, older versions call the string form above,
     * and both do the same thing.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        this.fragment.url = request.getUrl().toString();
        this.fragment.openUrl();
        return true;
    }
}
