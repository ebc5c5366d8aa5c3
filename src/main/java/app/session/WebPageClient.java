/*
 * When a page finishes loading, the loading layout is hidden and the WebView shown. Every link the
 * WebView would follow is passed to ComponentRenderer.openLink instead of being loaded directly.
 */
package app.session;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class WebPageClient extends WebViewClient {

    public final WebView webView;
    public final RelativeLayout loadingLayout;

    public WebPageClient(WebView webView, RelativeLayout loadingLayout) {
        this.webView = webView;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        loadingLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Casts the WebView's context to Activity, so the WebView must be created with an Activity
        // context. Returning true stops the WebView from loading the URL itself.
        ComponentRenderer.openLink((Activity) view.getContext(), webView, loadingLayout,  url);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Same handling for the request-based callback used from Android 7.0 on.
        String url = request.getUrl().toString();
        ComponentRenderer.openLink((Activity) view.getContext(), webView, loadingLayout,  url);
        return true;
    }

}
