/*
 * Serves as the app's home screen. On creation it logs the screen view, subscribes to a messaging
 * topic, caches the push token, and records any invite referral from a dynamic link. It redirects
 * share-link URIs to ItemViewAct and picks a native or web layout and fragment from the stored
 * switch mode. It queues backend requests for customer-service info and popup info, and wires the
 * toolbar buttons. The hosted fragment is kept in currentFragment, which back handling, the
 * selected-tab query and the message badge all read. The last queued request, kept in
 * pendingRequest, is cancelled in onStop.
 */
package com.welvevex.buataplikasiandroid.act.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsLogger;
import app.checkout.WebFragment;
import app.inbox.MainFragment;
import app.locale.LocaleActivity;
import app.model.AppInfo;
import app.request.AuthHeaderRequest;
import app.request.DeepLinkErrorListener;
import app.request.DeepLinkResponseListener;
import app.request.PopupInfoRequest;
import app.request.LoadCsResponseListener;
import app.request.PopupInfoErrorListener;
import app.request.DeepLinkStoreRequest;
import app.request.PopupInfoResponseListener;
import app.request.LoadCsErrorListener;
import app.session.AppPrefs;
import app.ui.PopupInfoDialogFragment;
import app.util2.AppUtils;
import app.util2.NetworkHelper;

import com.android.volley.Request;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.tablayout.MainTabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;


import java.util.List;

public class MainAct extends LocaleActivity {
    public static final int LOG_TAG = 0;
    public AppPrefs session;
    /**
     * Assigned only in onCreate on first creation, so after the activity is recreated it stays
     * null: getSelectedTab then returns 0, setMessageBadge does nothing and back press goes
     * straight to super.
     */
    public Fragment currentFragment;
    /**
     * Each queued request overwrites this field (deep link store, load CS, popup info), so onStop
     * cancels only the one stored last; it is also handed to NetworkHelper.loginWithToken.
     */
    public Request pendingRequest;
    public int selectedIndex = -1;
    public String fcmToken;
    public String appCodename;
    public int tabIndex = 0;
    public String appName;
    public String appIcon;
    public AppInfo selectedApp;

    /**
     * Filled from string resources in onCreate, before any network response arrives.
     */
    public String csWhatsappNumber, csEmail, csAppNumber, csTelegram;

    public PopupInfoDialogFragment popupInfoDialog;
    public String appUniqueId;
    public String appViewUid;
    public String csPhone;
    public String csViewUid;
    public int csShowMessageAll;
    public int allowQr;
    public String selectedCategory;


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Returns MainFragment.initialTab when the native fragment is hosted, and 0 for the web
     * fragment or when no fragment is tracked.
     */
    public int getSelectedTab() {
        if (currentFragment != null && currentFragment instanceof MainFragment) {
            return ((MainFragment) currentFragment).initialTab;
        }
        return 0;
    }

    /**
     * Finds the unread-count view in MainFragment's tab layout and shows or hides it; without a
     * MainFragment nothing is updated.
     */
    public void setMessageBadge(int numMessages) {
        TextView t = null;
        if (currentFragment != null && currentFragment instanceof MainFragment) {
            MainTabLayout tabLayout = ((MainFragment) currentFragment).views.mainTab;
            if (tabLayout != null) {
                t = tabLayout.getNumMessagesView();
            } else if (((MainFragment) currentFragment).getContext() != null) {
                t = new TextView(((MainFragment) currentFragment).getContext());
            }
        }

        if (t != null) {
            // For example, 3 shows the view with text "3", while 0 or a negative count hides it
            // and takes no layout space.
            if (numMessages > 0) {
                t.setVisibility(View.VISIBLE);
                t.setText(String.valueOf(numMessages));
            } else {
                t.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            if (currentFragment instanceof MainFragment) {
                boolean isExpanded = ((MainFragment) currentFragment).views.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
                if (isExpanded) {
                    ((MainFragment) currentFragment).views.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    super.onBackPressed();
                }
            } else if (currentFragment instanceof WebFragment) {
                // A tracked fragment of any type other than MainFragment or WebFragment matches no
                // branch, so back press then does nothing.
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init Google Analytics app measurement
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        AnalyticsLogger.logScreen(firebaseAnalytics, "MainAct");

        // Init app prefs
        session = new AppPrefs(this);

        // Runs on every creation, including recreation after rotation.
        FirebaseMessaging.getInstance().subscribeToTopic("jgjk");

        // Keep the current FCM token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // fcmToken is written only when task.isSuccessful() is true. It stays null until this
                // callback runs, so reads right after onCreate may see null.
                if (!task.isSuccessful()) {
                    // On failure the exception is fetched but not used, and fcmToken keeps
                    // whatever value it had.
                    task.getException();
                    return;
                }

                String token = task.getResult();
                fcmToken = token;
            }
        });

        // Listeners registered with this activity as scope are removed when it stops, so a late
        // result after onStop is not delivered.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object pendingDynamicLinkData) {
                        if (pendingDynamicLinkData != null) {

                            // Get deep link from result (may be null if no link is found)
                            Uri deepLink = ((PendingDynamicLinkData) pendingDynamicLinkData).getLink();

                            if (deepLink != null) {
                                deepLink = deepLink.normalizeScheme();
                                // getBooleanQueryParameter is false when the parameter is absent
                                // or its value is "false" or "0"; for example "?invitedby=abc" is
                                // true and stores "abc", while "?invitedby=0" stores nothing.
                                if (deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false)) {
                                    String code = deepLink.getQueryParameter("invitedby");
                                    // Remember who sent the invite link
                                    session.editor.putString("referral", code);
                                    // commit writes synchronously on this thread, so the referral
                                    // is on disk before the request below is built.
                                    session.editor.commit();
                                }
                            }

                            // The store request is sent whenever link data exists and the device
                            // is online, even if deepLink is null here.
                            if (AppUtils.isNetworkConnected(MainAct.this)) {
                                pendingRequest = new DeepLinkStoreRequest(MainAct.this,
                                        Request.Method.POST,
                                        "https://backend.example/api/deepLink/store",
                                        new DeepLinkResponseListener(MainAct.this),
                                        new DeepLinkErrorListener(MainAct.this),
                                        deepLink);
                                AppController.getInstance().addRequest(pendingRequest, "deep_link_store");
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });

        // For a path such as /s/abc/42 the segments are ["s", "abc", "42"], so "abc" becomes the
        // codename extra and "42" the list number id; at least three segments with "s" first are
        // required.
        Uri uri = this.getIntent().getData();

        if (uri != null) {
            List<String> segments = uri.getPathSegments();
            if (segments.size() > 2 && segments.get(0).equals("s")) {
                // Share link: segment 1 is the app codename, segment 2 the list number id
                Intent itemViewIntent = new Intent(this, ItemViewAct.class);
                itemViewIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_codename", segments.get(1));
                itemViewIntent.putExtra("com.welvevex.buataplikasiandroid.selected_list_number_id", segments.get(2));
                startActivity(itemViewIntent);
                finish();
            }
        }

        csWhatsappNumber = getString(R.string.main_cs_wa_value);
        csTelegram = getString(R.string.main_cs_tele_value);
        csAppNumber = getString(R.string.main_cs_app_value);
        csEmail = getString(R.string.main_cs_email_value);

        // A switch mode of 0 selects the native layout and any other value the web layout; the
        // same test further down chooses the matching fragment, so both must be changed together.
        if (session.getSwitchMode() == 0) {
            setContentView(R.layout.activity_main);
        } else {
            setContentView(R.layout.activity_web);
        }

        // Queued without the network check that the popup request has; the app_version resource
        // integer is sent as a query parameter.
        pendingRequest = new AuthHeaderRequest(MainAct.this,
                Request.Method.GET,
                "https://backend.example/api/home" + "?app_version=" + this.getResources().getInteger(R.integer.app_version),
                new LoadCsResponseListener(MainAct.this),
                new LoadCsErrorListener(MainAct.this));
        AppController.getInstance().addRequest(pendingRequest, "load_cs");

        // Popup info needs both a connection and a logged-in session, and each missing condition
        // shows its own toast instead.
        if (AppUtils.isNetworkConnected(this)) {
            if (session.isLoggedIn()) {
                pendingRequest = new PopupInfoRequest(this,
                        Request.Method.GET,
                        "https://backend.example/api/v2/owner/popup-info",
                        new PopupInfoResponseListener(this),
                        new PopupInfoErrorListener(this));
                AppController.getInstance().addRequest(pendingRequest, "popup_info");
            } else {
                Toast.makeText(this, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        Toolbar toolbar;
        toolbar = findViewById(R.id.main_toolbar);
        FrameLayout layout = findViewById(R.id.notification_layout);
        ImageView profileButton = findViewById(R.id.profile_button);
        ImageView notificationButton = findViewById(R.id.icon_notification);

        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The notification area is shown only to logged-in users; its button still checks login on
        // click.
        if(session.isLoggedIn())
        {
            layout.setVisibility(View.VISIBLE);
        }
        else
        {
            layout.setVisibility(View.GONE);
        }

        notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged under the resource entry name of the tapped view's id.
                AnalyticsLogger.logClick(firebaseAnalytics, getResources().getResourceEntryName(v.getId()), "MainAct");
                if(session.isLoggedIn())
                {
                    Intent intent = new Intent(MainAct.this, NotificationAct.class);
                    // Request code 191 lets onActivityResult recognise the return from the
                    // notification screen.
                    startActivityForResult(intent, 191);
                }
                else
                {
                    Toast.makeText(MainAct.this, R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logClick(firebaseAnalytics, getResources().getResourceEntryName(v.getId()), "MainAct");
                // Profile opens as a new screen and this activity finishes, so back from the
                // profile does not return here.
                startActivity(new Intent (MainAct.this, AccountProfileActivity.class));
                finish();
            }
        });

        // Fragment setup, token login and the permission prompt run only on first creation; after
        // recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            if (session.getSwitchMode() == 0) {
                currentFragment = new MainFragment();
            } else {
                currentFragment = new WebFragment();
            }

            FragmentManager fm = getSupportFragmentManager();

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.content_frame, currentFragment);
            ft.commit();

            if (session.isLoggedIn()) {
                // A logged-in session without a bearer token triggers a token login, which
                // receives the last queued request.
                if (session.getBearerToken() == null) {
                    NetworkHelper.loginWithToken(this, session, pendingRequest, "MainAct", false);
                }
            }

            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip
            // the prompt; 101 is the request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // Request permission
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Cancels only the request most recently stored in pendingRequest.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }
}
