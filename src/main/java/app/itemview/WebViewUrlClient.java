/*
 * Keeps the fragment's web view in step with page loads: the loading view is hidden and the
 * WebView shown once a page finishes. Link navigations are passed to fragment.openUrl, and
 * returning true stops the WebView from loading them itself.
 */
package app.itemview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUrlClient extends WebViewClient {
    public final ItemViewWebFragment fragment;

    public WebViewUrlClient(ItemViewWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.holder.loadingView.setVisibility(View.GONE);
        fragment.holder.webView.setVisibility(View.VISIBLE);
    }

    /**
     * This String overload serves platforms before API 24, and the WebResourceRequest overload
     * below serves API 24 and later; both route the same way.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        fragment.openUrl(url);
        return true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        fragment.openUrl(url);
        return true;
    }
}
