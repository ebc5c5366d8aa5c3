/*
 * Shows company details fetched from the backend, with three social link buttons, a say-thanks
 * button and a no-connection screen. onCreateView builds the AboutViews holder, wires click
 * listeners that each receive this fragment, fills the three link fields from string resources and
 * starts loadCompanyInfo. That method sends a request whose AboutResponseListener later fills the
 * views and overwrites the link fields, so the link listeners read whatever value the last
 * response left. onStop cancels a pending request.
 */
package app.inbox;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class AboutFragment extends Fragment {
    public static final String TAG = AboutFragment.class.getSimpleName();

    public View rootView;
    /**
     * Holds the most recent company request so onStop can cancel it; each new load replaces it.
     */
    public StringRequest companyRequest;

    /**
     * These three hold resource defaults until a successful response replaces them.
     */
    public String facebookLink;
    public String twitterLink;
    public String instagramLink;

    public AboutViews views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about_company, container, false);

        views = new AboutViews(rootView);
        // Storing the holder as the tag lets anything holding the root view reach the cached
        // children.
        rootView.setTag(views);

        views.noConnectionButton.setOnClickListener(new RetryClickListener(this));

        facebookLink = getString(R.string.about_company_social_facebook_link);
        twitterLink = getString(R.string.about_company_social_twitter_link);
        instagramLink = getString(R.string.about_company_social_instagram_link);

        views.facebookButton.setOnClickListener(new OpenFirstLinkClickListener(this));
        views.twitterButton.setOnClickListener(new OpenSecondLinkClickListener(this));
        views.instagramButton.setOnClickListener(new OpenThirdLinkClickListener(this));
        // LinkMovementMethod makes links inside the HTML content, set later by the response
        // listener, respond to taps.
        views.contentText.setMovementMethod(LinkMovementMethod.getInstance());

        views.sayThanksButton.setOnClickListener(new SayThanksClickListener(this));

        loadCompanyInfo();

        return rootView;
    }

    @Override
    public void onStop() {
        // After cancel, Volley delivers neither callback, so the response listener cannot update
        // views once the fragment stops; the field is null if no request was ever sent because the
        // device was offline.
        if (companyRequest != null) {
            companyRequest.cancel();
        }

        super.onStop();
    }

    public final void loadCompanyInfo() {
        // The connection is checked before sending: when offline, no request is queued,
        // companyRequest keeps its earlier value, and only the no-connection layout is visible.
        if (AppUtils.isNetworkConnected(getActivity())) {
            views.scrollView.setVisibility(View.VISIBLE);
            views.noConnectionLayout.setVisibility(View.GONE);

            companyRequest = new StringRequest(Request.Method.POST, "https://backend.example/api/v3/about/company.php",
                    new AboutResponseListener(this),
                    new AboutErrorListener(this));


            // Queued under the load_about_company tag, the same tag used in both listeners'
            // formatted messages.
            AppController.getInstance().addRequest(companyRequest, "load_about_company");
        } else {
            views.scrollView.setVisibility(View.GONE);
            views.noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the layout's child views once per inflation, all looked up from the given root.
     */
    public static class AboutViews {

        public final RelativeLayout noConnectionLayout;
        public final Button noConnectionButton;
        public final ScrollView scrollView ;
        public final TextView companyNameText;
        public final TextView companyAddressText;
        public final ImageButton facebookButton ;
        public final ImageButton twitterButton ;
        public final ImageButton instagramButton ;
        public final TextView contentText ;

        public final Button sayThanksButton ;

        public AboutViews(View root) {
            noConnectionLayout = (RelativeLayout) root.findViewById(R.id.no_connection_layout);
            noConnectionButton = root.findViewById(R.id.no_connection_button);
            scrollView = root.findViewById(R.id.scroll_view);
            companyNameText = root.findViewById(R.id.company_name);
            companyAddressText = root.findViewById(R.id.company_address);
            facebookButton = root.findViewById(R.id.social_facebook);
            twitterButton = root.findViewById(R.id.social_twitter);
            instagramButton = root.findViewById(R.id.social_instagram);
            contentText = root.findViewById(com.welvevex.buataplikasiandroid.R.id.content);

            sayThanksButton = root.findViewById(R.id.say_thanks);
        }
    }
}
