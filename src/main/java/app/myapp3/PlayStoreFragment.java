/*
 * Help screen for getting an app onto the Play Store. It shows support cards for video, blog,
 * WhatsApp, Telegram and in-app support, plus a status-check card, each with its own click
 * listener. onCreateView reads the app codename, unique id and play_store_flag from the host
 * intent and logs the screen view. When the device is online and the user is logged in, it also
 * sends an authenticated GET for the Play Store info. onStop cancels that request.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.analytics.AnalyticsLogger;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class PlayStoreFragment extends Fragment {
    public static final String TAG = PlayStoreFragment.class.getSimpleName();
    /**
     * Set in onAttach, which runs before onCreateView. onCreateView uses it for analytics,
     * preferences and colours.
     */
    public Context context;

    public String appCodename, appUniqueId;
    /**
     * Any non-null value marks the check as already passed when the view is built.
     */
    public String playStoreFlag;
    /**
     * Kept so onStop can cancel it. It stays null when the offline or logged-out branch skips the
     * request.
     */
    public StringRequest infoRequest;
    public AppPrefs session;
    public String storeStatus, storeNote, storeUrl;
    public String storeLabel, storeMessage;


    public PlayStoreViews views;
    public FirebaseAnalytics analytics;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Holds every view the fragment touches, looked up once per view creation. toolbarTitle lives
     * in the activity's layout and the rest in the fragment's own layout.
     */
    public static class PlayStoreViews {
        public final TextView toolbarTitle;
        public final ImageView checkIcon;
        public final ProgressBar checkProgress;
        public final TextView checkText;
        public final CardView videoCard, blogCard, telegramCard,
                csAppCard, csWhatsappCard, checkStatusCard;

        public PlayStoreViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            videoCard = view.findViewById(R.id.play_store_video);
            blogCard = view.findViewById(R.id.play_store_blog);
            csAppCard = view.findViewById(R.id.play_store_cs_app);
            csWhatsappCard = view.findViewById(R.id.play_store_cs_whatsapp);
            telegramCard = view.findViewById(R.id.play_store_telegram);
            checkStatusCard = view.findViewById(R.id.play_store_check_status);
            checkProgress = view.findViewById(R.id.play_store_check_progress);
            checkText = view.findViewById(R.id.play_store_check_text);
            checkIcon = view.findViewById(R.id.play_store_check_icon);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_check_play_store, container, false);

        views = new PlayStoreViews(view, getActivity());
        view.setTag(views);
        Intent intent = getActivity().getIntent();
        appCodename = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_codename");
        appUniqueId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        playStoreFlag = intent.getStringExtra("play_store_flag");

        analytics = FirebaseAnalytics.getInstance(context);
        AnalyticsLogger.logScreen(analytics, TAG);

        session = new AppPrefs(context);

        views.toolbarTitle.setText(getString(R.string.fragment_check_play_store_toolbar_title));

        // A passed check disables the card and shows it in green with a success icon. The click
        // listener set below stays attached, but a disabled view delivers no clicks.
        if (playStoreFlag != null) {
            views.checkStatusCard.setEnabled(false);
            views.checkStatusCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
            views.checkText.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
            views.checkText.setText(getString(R.string.fragment_check_play_store_success_button));
            views.checkIcon.setImageResource(R.drawable.ic_success_outline);
            views.checkIcon.setVisibility(View.VISIBLE);
        }

        views.videoCard.setOnClickListener(new ClickAnalyticsListener(this));
        views.blogCard.setOnClickListener(new LinkClickListener(this));
        views.csWhatsappCard.setOnClickListener(new WhatsAppClickListener(this));
        views.telegramCard.setOnClickListener(new TelegramClickListener(this));
        views.csAppCard.setOnClickListener(new ContactCsClickListener(this));
        views.checkStatusCard.setOnClickListener(new PlayStoreCheckClickListener(this));

        // The offline and logged-out cases each show a toast and send nothing.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                infoRequest = new SimpleAuthRequest(this, Request.Method.GET, "https://app.appmaker.example/api/v2/owner/myapp/playstore/info", new ViewPlayStoreInfoResponseListener(this), new ErrorToastListener(this));
                AppController.getInstance().addRequest(infoRequest, "view_play_store_info");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onStop() {
        if (infoRequest != null) {
            // The request is made only in onCreateView, so once it is cancelled here, returning to
            // the screen without recreating the view doesn't send it again.
            infoRequest.cancel();
        }
        super.onStop();
    }
}
