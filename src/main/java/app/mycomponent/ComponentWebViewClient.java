/*
 * Keeps every navigation inside the link preview fragment: each URL-loading callback stores the
 * target URL on the fragment and asks it to load the preview, and returning true stops the WebView
 * from navigating by itself. When a page finishes loading, the loading layout is hidden and the
 * WebView is shown.
 */
package app.mycomponent;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ComponentWebViewClient extends WebViewClient {
    public final MyComponentLinkPreviewFragment fragment;

    public ComponentWebViewClient(MyComponentLinkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The string overload is the one the system calls on releases before N.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        fragment.previewUrl = url;
        fragment.loadPreview();
        // Returning true cancels the WebView's own load; the page only changes if loadPreview
        // loads it.
        return true;
    }

    /**
     * From N on the system calls this request-based overload instead, so both forms must do the
     * same thing.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        fragment.previewUrl = request.getUrl().toString();
        fragment.loadPreview();
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This runs on every finished page, so the loading layout is hidden even after a
        // navigation the fragment started itself.
        fragment.views.loadingLayout.setVisibility(View.GONE);
        fragment.views.webView.setVisibility(View.VISIBLE);
    }
}
