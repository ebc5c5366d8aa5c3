/*
 * Fragment that shows an item's content in a WebView. On first creation it takes the item from the
 * host ItemViewAct, sets the toolbar title and configures the WebView. It then either renders a
 * widget or passes the item's content URL to openUrl. openUrl routes each URL by prefix to the
 * dialer, WhatsApp, Maps, another item screen, a not-in-main-app toast, or the WebView itself.
 * firstLoad limits the setup to one pass per fragment lifetime.
 */
package app.itemview;

import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.model.ShopItem;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.WidgetWebViewHelper;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

import java.net.URISyntaxException;

public class ItemViewWebFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    //session
    public AppPrefs sessionManager;

    //current item
    public ShopItem item;

    //view components
    public WebViewHolder holder;

    //other variables
    public Boolean firstLoad = true;

    public final void openUrl(String url) {

        if (AppUtils.isNetworkConnected(getActivity())) {

            if(url.startsWith("tel:")) {

                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                getContext().startActivity(intent);

            } else if(url.startsWith("whatsapp:")) {

                try {
                    // whatsapp: links are parsed as intent URIs. If no installed app can handle
                    // the result, nothing happens, and a malformed URI shows the wrong-format
                    // toast.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                } catch (URISyntaxException ex) {
                    Toast.makeText(getContext(), R.string.wrong_url_format, Toast.LENGTH_SHORT).show();
                }

            } else if(url.startsWith("https://www.google.com/maps")) {

                Uri gmmIntentUri = Uri.parse(url);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Pinning the package makes the link open in the Google Maps app rather than a
                // browser or chooser.
                mapIntent.setPackage("com.google.android.apps.maps");
                getContext().startActivity(mapIntent);

            } else if(!AppUtils.isValidUrl(url) && !url.startsWith("action://")) {
                Toast.makeText(getContext(), R.string.wrong_url_format, Toast.LENGTH_SHORT).show();
            } else {

                if (url.startsWith("https://app.example/p/") || url.startsWith("action://p/")) {

                    String content_url = "https://app.example/p/";
                    if(!url.startsWith(content_url)) {
                        content_url = "action://p/";
                    }

                    String itemId = url.substring(content_url.length());

                    // A new item screen is opened with the extracted id, under the same key this
                    // fragment's host reads.
                    Intent intent = new Intent(getContext(), ItemViewAct.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", itemId);

                    if(getContext() != null) {
                        getContext().startActivity(intent);
                    }

                } else {

                    // Every m/, act/ and f/ link ends in the same not-in-main-app toast. The named
                    // act/ sections and the catch-all act/ branch behave alike.
                    if (url.startsWith("https://app.example/m/") || url.startsWith("action://m/")) {
                        //restricted
                        Toast.makeText(getContext(),
                                getContext().getString(R.string.not_in_main_app),
                                Toast.LENGTH_SHORT).show();
                    }
                    else if (url.startsWith("https://app.example/act/") || url.startsWith("action://act/")) {

                        // As with item links, the matched base (host or scheme) is chosen so the
                        // act/ paths below can be appended to either form.
                        String content_url = "https://app.example/";
                        if(!url.startsWith(content_url)) {
                            content_url = "action://";
                        }

                        if(url.startsWith(content_url + "act/admin") ||
                                url.startsWith(content_url + "act/topup") ||
                                url.startsWith(content_url + "act/withdraw") ||
                                url.startsWith(content_url + "act/nearme") ||
                                url.startsWith(content_url + "act/cart") ||
                                url.startsWith(content_url + "act/account") ||
                                url.startsWith(content_url + "act/search") ||
                                url.startsWith(content_url + "act/driver") ||
                                url.startsWith(content_url + "act/partner") ||
                                url.startsWith(content_url + "act/shopping")) {

                            //restricted
                            Toast.makeText(getContext(),
                                    getContext().getString(R.string.not_in_main_app),
                                    Toast.LENGTH_SHORT).show();

                        } else if(url.startsWith(content_url + "act/")) {

                            Toast.makeText(getContext(),
                                    getContext().getString(R.string.not_in_main_app),
                                    Toast.LENGTH_SHORT).show();

                        } //end if

                    } //end if
                    else if (url.startsWith("https://app.example/f/") || url.startsWith("action://f/")) {
                        //restricted
                        Toast.makeText(getContext(),
                                getString(R.string.not_in_main_app),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        holder.loadingView.setVisibility(View.VISIBLE);
                        holder.webView.setVisibility(View.GONE);
                        holder.webView.loadUrl(url);
                    }

                }

            }

        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //init fragment view
        View fragmentView = inflater.inflate(R.layout.fragment_item_view_web, container, false);

        //init components
        holder = new WebViewHolder(fragmentView, getActivity());
        fragmentView.setTag(holder);

        Intent intent = getActivity().getIntent();
        String itemViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");

        //init session
        sessionManager = new AppPrefs(getContext());

        // After the first pass firstLoad stays false until onDestroy resets it. A view recreated
        // in between is therefore returned without this configuration and without loading
        // anything.
        if(firstLoad) {

            // Only an ItemViewAct host supplies the item. Under any other host, item stays null
            // and all the setup below is skipped.
            if(getActivity() instanceof ItemViewAct) {
                item = ((ItemViewAct) getActivity()).item;
            }

            if(item != null) {

                holder.toolbarTitle.setText(item.title);

                // Third-party cookies are accepted for this WebView so that content embedded from
                // other sites can use its cookies.
                CookieManager.getInstance()
                        .setAcceptThirdPartyCookies(holder.webView, true);

                WebSettings webSettings = holder.webView.getSettings();
                webSettings.setLoadWithOverviewMode(true);

                // A positive style turns zoom off entirely. A style of zero or below keeps pinch
                // zoom and the built-in zoom controls.
                if(item.style > 0) {
                    webSettings.setBuiltInZoomControls(false);
                    webSettings.setSupportZoom(false);
                } else {
                    webSettings.setBuiltInZoomControls(true);
                    webSettings.setSupportZoom(true);
                }

                // Pages get JavaScript, geolocation and DOM storage. Form data is not saved, and
                // file URLs may not reach other files or origins.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSaveFormData(false);
                webSettings.setGeolocationEnabled(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);

                webSettings.setUseWideViewPort(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                // The whole default user agent is replaced by this fixed string, which is all that
                // loaded pages see.
                webSettings.setUserAgentString("customapp");
                // Downloads started in a page go to FileDownloadListener, which is given this
                // fragment.
                holder.webView.setDownloadListener(new FileDownloadListener(this));
                holder.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                // Compatibility mode lets an HTTPS page load some HTTP subresources that the
                // strict mode would block.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

                holder.webView.setVerticalScrollBarEnabled(false);

                holder.webView.setWebViewClient(new WebViewUrlClient(this));

                // The host's chrome client is attached, and the WebView is stored on the activity
                // so the activity holds a reference to this page.
                if(getContext() instanceof ItemViewAct) {
                    holder.webView.setWebChromeClient(
                            ((ItemViewAct) getContext()).webChromeClient
                    );
                    ((ItemViewAct) getContext()).webView = holder.webView;
                }

                // Type 7 items are widgets rendered by WidgetWebViewHelper from the app view uid
                // and content. Every other type treats content as a URL and goes through openUrl's
                // routing.
                if(item.type == 7) {
                    WidgetWebViewHelper.loadWidget(
                            item.appViewUid, getContext(), sessionManager,
                            null, item.content, holder.webView
                    );
                } else {
                    openUrl(item.content);
                }

            }

            firstLoad = false;
        } //end if

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting firstLoad back means that if this instance is created again after being
        // destroyed, it repeats the full setup.
        firstLoad = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //view holder
    public static class WebViewHolder {

        public final TextView toolbarTitle;
        public final WebView webView;
        public final RelativeLayout loadingView;

        public WebViewHolder(View view, Activity activity) {

            // The toolbar title belongs to the activity, so it is looked up there rather than in
            // the fragment view.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.webView = view.findViewById(R.id.web_view);
            this.loadingView = view.findViewById(R.id.loading);

        }

    }

}
