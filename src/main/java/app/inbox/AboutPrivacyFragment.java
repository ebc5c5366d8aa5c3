/*
 * Shows the privacy text in a WebView, or a no-connection panel when the device is offline.
 * onCreateView inflates the layout, caches its widgets in an AboutPrivacyViews holder, attaches a
 * click listener to the no-connection button and starts loading at once. loadPrivacy picks which
 * of the two panels is visible. When online, it also queues a POST on the shared AppController
 * queue with a success listener and an error listener. onStop cancels that request.
 */
package app.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class AboutPrivacyFragment extends Fragment {

    public final static String TAG = AboutPrivacyFragment.class.getSimpleName();

    public View rootView;
    public AboutPrivacyViews views;
    public StringRequest request;

    /**
     * Needs views from onCreateView, so calling it before the view exists throws a
     * NullPointerException. Each call replaces request, so onStop only cancels the latest one.
     */
    public final void loadPrivacy() {

        if (AppUtils.isNetworkConnected(getActivity())) {

            views.webView.setVisibility(View.VISIBLE);
            views.noConnectionLayout.setVisibility(View.GONE);

            String url = "https://www.appmaker.example/api/v3/about/privacy.php";
            request = new StringRequest(Request.Method.POST, url, new AboutPrivacyListener(this), new AboutPrivacyErrorListener(this));
            AppController.getInstance().addRequest(request, "load_about_privacy");

        } else {

            // Offline: nothing is queued, and the panel holding the no-connection button takes the
            // WebView's place.
            views.webView.setVisibility(View.GONE);
            views.noConnectionLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public AboutPrivacyFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_about_privacy, container, false);
        this.views = new AboutPrivacyViews(this.rootView);
        // Stores the holder as the root view's tag, so code holding only the view can reach the
        // same widgets.
        this.rootView.setTag(this.views);
        this.views.noConnectionButton.setOnClickListener(new PrivacyRetryClickListener(this));
        // Loading starts during view creation, so views must be assigned above before this call.
        this.loadPrivacy();
        return this.rootView;
    }

    @Override
    public void onStop() {
        // Cancelling keeps the listeners from running after the fragment leaves the screen.
        // Nothing in this class reloads the page on return.
        if (this.request != null) this.request.cancel();
        super.onStop();
    }

    /**
     * Looks up the layout's three widgets once by id, so the fragment and its listeners reach them
     * through fields.
     */
    public static class AboutPrivacyViews {
        public final RelativeLayout noConnectionLayout;
        public final Button noConnectionButton;
        public final WebView webView;
        public AboutPrivacyViews(View view) {
            this.noConnectionLayout = view.findViewById(R.id.no_connection_layout);
            this.noConnectionButton = view.findViewById(R.id.no_connection_button);
            this.webView = view.findViewById(R.id.web_view);
        }
    }

}
