/*
 * Previews a link passed in the host activity's intent. Some schemes are handed to other apps. Any
 * other URL that passes validation is loaded into an embedded WebView, with a loading layout shown
 * and the URL in the toolbar title. The check menu item returns the URL to the caller as
 * result_preview_url with RESULT_OK and closes the activity. loadPreview runs once from
 * onCreateView, after the WebView settings and client are in place.
 */
package app.mycomponent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

import java.net.URISyntaxException;

public class MyComponentLinkPreviewFragment extends Fragment {

    public View rootView;
    public LinkPreviewViews views;
    public String previewUrl;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    public MyComponentLinkPreviewFragment() {
        super();

        // Without this call, onCreateOptionsMenu is not invoked and the check item does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_my_component_link_preview, container, false);
        // The holder needs the activity because the title view belongs to the activity's toolbar,
        // not to this fragment's layout.
        this.views = new LinkPreviewViews(this.rootView, this.getActivity());
        this.rootView.setTag(this.views);

        WebSettings settings = this.views.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(this.views.webView, true);

        this.views.webView.setWebViewClient(new ComponentWebViewClient(this));

        Intent intent = this.getActivity().getIntent();

        // loadPreview expects a non-null URL here, since it calls startsWith on it directly.
        this.previewUrl = intent.getStringExtra("com.welvevex.buataplikasiandroid.preview_url");
        this.loadPreview();

        return this.rootView;
    }

    /**
     * Checks run in a fixed order. First comes connectivity, then the tel:, whatsapp: and Google
     * Maps prefixes, each of which returns without touching the WebView. Generic URL validation
     * comes last, and only a URL that passes every check reaches the WebView.
     */
    public final void loadPreview() {
        if (!AppUtils.isNetworkConnected(this.getActivity())) {
            Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // tel: links open the dialer with the number filled in; ACTION_DIAL does not place the
        // call itself.
        if (this.previewUrl.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(this.previewUrl));
            this.getContext().startActivity(intent);
            return;
        } else
        if (this.previewUrl.startsWith("whatsapp:")) {
            try {
                Intent intent = Intent.parseUri(this.previewUrl, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector makes the parsed intent resolve through its
                // action, data and categories, not through an explicit target named in the URI.
                intent.setComponent(null);
                intent.setSelector(null);
                // Strips every URI permission grant flag the URI may carry, so the started
                // activity receives no URI access from this app.
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                // Starts only when some activity can handle it, which avoids
                // ActivityNotFoundException. A parse failure shows the wrong-format toast.
                if (intent.resolveActivity(this.getContext().getPackageManager()) != null) {
                    this.getContext().startActivity(intent);
                }
            } catch (URISyntaxException e) {
                Toast.makeText(this.getContext(), R.string.wrong_url_format, Toast.LENGTH_SHORT).show();
            }
            return;
        } else
        if (this.previewUrl.startsWith("https://www.google.com/maps")) {
            Uri mapUri = Uri.parse(this.previewUrl);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
            // Pinning the package sends the map link to the Google Maps app, not to a browser or a
            // chooser.
            mapIntent.setPackage("com.google.android.apps.maps");
            this.getContext().startActivity(mapIntent);
            return;
        } else
        if (!AppUtils.isValidUrl(this.previewUrl)) {
            Toast.makeText(this.getContext(), R.string.wrong_url_format, Toast.LENGTH_SHORT).show();
            return;
        }

        this.views.title.setText(this.previewUrl);
        // Shows the loading layout in place of the WebView before the load starts.
        this.views.loadingLayout.setVisibility(View.VISIBLE);
        this.views.webView.setVisibility(View.GONE);
        this.views.webView.loadUrl(this.previewUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The result carries previewUrl exactly as read from the intent, whichever branch
        // loadPreview took.
        if (id == R.id.check) {
            Intent data = new Intent();
            data.putExtra("result_preview_url", this.previewUrl);
            this.getActivity().setResult(Activity.RESULT_OK, data);
            this.getActivity().finish();
        }

        // Falls through to the superclass for every item, including check, so its return value is
        // what the menu system receives.
        return super.onOptionsItemSelected(item);
    }

    public static class LinkPreviewViews {
        public final TextView title;
        public final WebView webView;
        public final RelativeLayout loadingLayout;

        public LinkPreviewViews(View view, Activity activity) {
            this.title = activity.findViewById(R.id.toolbar_title);
            this.webView = view.findViewById(R.id.web_view);
            this.loadingLayout = view.findViewById(R.id.loading);
        }
    }
}
