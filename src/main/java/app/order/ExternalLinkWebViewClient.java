/*
 * Catches link navigation inside a WebView and shows UrlConfirmDialog for the target URL instead
 * of loading it. Both overloads return true, which tells the WebView not to load the page itself.
 */
package app.order;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util2.UrlConfirmDialog;

public class ExternalLinkWebViewClient extends WebViewClient {
    public final CheckPaymentFragment fragment;

    public ExternalLinkWebViewClient(CheckPaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The string overload serves devices before API 24.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlConfirmDialog.showOpenUrlDialog(fragment.getContext(), url);

        return true;
    }

    /**
     * On API 24 and above the WebView calls this overload, which takes the URL from the request
     * object.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();

        UrlConfirmDialog.showOpenUrlDialog(fragment.getContext(), url);

        return true;
    }
}
