/*
 * WebViewClient that hides a loading layout and reveals the WebView once a page finishes. Every
 * link navigation is handed to the pager adapter's loadLink instead of being followed by the
 * WebView.
 */
package app.adapter2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class CustomWebViewClient extends WebViewClient {

    public final LayoutDemoComponentPagerAdapter owner;
    public final WebView webView;
    public final RelativeLayout layout;

    public CustomWebViewClient(LayoutDemoComponentPagerAdapter owner, WebView webView, RelativeLayout webViewLayout) {
        this.owner = owner;
        this.webView = webView;
        this.layout = webViewLayout;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Both views come from the constructor, not from the view argument.
        layout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels the WebView's own navigation; loadLink, given the view's context
        // cast to Activity, handles the URL instead.
        owner.loadLink((Activity) view.getContext(), webView, layout, url, true);
        return true;
    }

    /**
     * From API 24 this overload gets the request object; it forwards the URL exactly as the string
     * overload does.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        final String url = request.getUrl().toString();
        owner.loadLink((Activity) view.getContext(), webView, layout, url, true);
        return true;
    }
}
