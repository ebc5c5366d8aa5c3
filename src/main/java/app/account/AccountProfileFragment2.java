/*
 * Shows the signed-in user's account profile and routes taps from it to other screens. onAttach
 * keeps the context, onCreate uses it for analytics, and onCreateView inflates the layout, looks
 * up its views once in ProfileViewHolder, builds the Google sign-in client, wires click listeners
 * and then calls loadProfile. loadProfile picks one of three screens (offline, signed out, signed
 * in); when signed in it queues a Volley GET whose listeners receive this fragment. The static
 * bindProfile and signOut work through the fragment's public fields, so views, session, context
 * and user must be set before they run. onActivityResult reloads or restarts for chosen request
 * codes, and onStop cancels the pending request.
 */
package app.account;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.main.SplashAct;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.session.AppPrefs;
import app.model.UserProfile;
import app.product.ui.CtaHelper;
import app.util2.AppUtils;
import com.facebook.login.LoginManager;
import app.inbox.MainFragment;
import com.facebook.FacebookSdk;
import com.android.volley.toolbox.StringRequest;

import java.text.NumberFormat;
import java.util.Locale;
import account.DismissVerificationClickListener;
import account.HomeClickListener;
import account.LogoutClickListener;
import account.MainActivityClickListener;

/**
 * A simple {@link Fragment} subclass.
 */
public class AccountProfileFragment2 extends Fragment {

    /**
     * Class simple name, usable as a log or request tag.
     */
    public static final String TAG = AccountProfileFragment2.class.getSimpleName();
    /**
     * Created in onCreateView; null before then, so nothing that touches the views may run
     * earlier.
     */
    public ProfileViewHolder views;
    public FirebaseAnalytics analytics;
    /**
     * Set in onAttach, which runs before onCreate; both onCreate and bindProfile depend on it
     * being non-null.
     */
    public Context context;
    /**
     * Built in onCreateView from the hosting activity; loadProfile, bindProfile and signOut all
     * read the login state and stored flags through it.
     */
    public AppPrefs session;

    public String userToken;
    /**
     * Read field by field in bindProfile, so it must hold a profile before that method runs.
     */
    public UserProfile user;
    /**
     * Holds the last profile request so onStop can cancel it; it stays null until the signed-in
     * branch of loadProfile runs.
     */
    public StringRequest profileRequest;

    /**
     * Built in onCreateView and used by signOut to end the Google session alongside the Facebook
     * one.
     */
    public GoogleSignInClient signInClient;

    public AccountProfileFragment2() {
        // Required empty public constructor
    }

    /**
     * Keeps the context here because onCreate needs it before any view exists.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the context from onAttach, since the fragment has no view yet at this point.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View accountView = inflater.inflate(R.layout.fragment_account_profile, container, false);
        views = new ProfileViewHolder(accountView);
        // Tagging the root with the holder lets any code holding the root reach the same looked-up
        // views.
        accountView.setTag(views);

        // Must be created before loadProfile below, which checks session.isLoggedIn().
        session = new AppPrefs(getActivity());

        // Google sign-in options built from the defaults with the web client id
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        signInClient = GoogleSignIn.getClient(context, gso);

        // Each listener gets this fragment so it can reach its public fields, views and session
        // included.
        views.needSignInButton.setOnClickListener(new SignInClickListener(this));
        views.noConnectionButton.setOnClickListener(new ProfileReloadClickListener(this));
        views.settingLayout.setOnClickListener(new AccountSettingClickListener(this));
        views.logoutLayout.setOnClickListener(new LogoutClickListener(this));
        views.faqLayout.setOnClickListener(new HomeClickListener(this));
        views.balanceLayout.setOnClickListener(new WalletOpenClickListener(this));
        views.accountPhoto.setOnClickListener(new ProfileEditMenuClickListener(this));
        views.accountEdit.setOnClickListener(new ProfileEditClickListener(this));
        views.referralLayout.setOnClickListener(new ReferralClickListener(this));

        // Subscribes this device to a fixed messaging topic each time the view is created.
        FirebaseMessaging.getInstance().subscribeToTopic("jgjk");
        // Token retrieval is asynchronous; FcmTokenListener receives the result whenever the task
        // completes, which can be after this method has returned.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new FcmTokenListener(this));

        views.verifySuccess.setOnClickListener(new VerifySuccessClickListener(this));

        // Runs after the listeners are set, so the no-connection and sign-in buttons already work
        // on whichever screen this call shows.
        loadProfile();

        views.backButton.setOnClickListener(new MainActivityClickListener(this));

        views.verificationSuccessClose.setOnClickListener(new DismissVerificationClickListener(this));

        return accountView;
    }

    /**
     * Shows exactly one of three states: offline shows only the no-connection layout, online but
     * signed out shows only the sign-in prompt, and online and signed in shows the profile and
     * verification card and starts a fetch. The network check comes first, so a signed-in user
     * with no connection still sees the offline screen.
     */
    public final void loadProfile(){
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()){
                views.profileScroll.setVisibility(View.VISIBLE);
                views.verificationLayout.setVisibility(View.VISIBLE);
                views.noConnectionLayout.setVisibility(View.GONE);
                views.needLoginLayout.setVisibility(View.GONE);

                String getProfileUrl = "https://app.appbuilder.example/api/profile";
                // The request and both listeners receive this fragment; the response is handled by
                // those listeners, not here.
                profileRequest = new ProfileDetailRequest(this, com.android.volley.Request.Method.GET, getProfileUrl,
                        new ProfileResponseListener(this),
                        new ProfileErrorListener(this));
                // Queued through the app-wide controller under a fixed tag.
                AppController.getInstance().addRequest(profileRequest, "view_account_profile");
            } else {
                views.profileScroll.setVisibility(View.GONE);
                views.verificationLayout.setVisibility(View.GONE);
                views.noConnectionLayout.setVisibility(View.GONE);
                views.needLoginLayout.setVisibility(View.VISIBLE);
            }
        } else {
            views.profileScroll.setVisibility(View.GONE);
            views.verificationLayout.setVisibility(View.GONE);
            views.noConnectionLayout.setVisibility(View.VISIBLE);
            views.needLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static and driven entirely by the fragment's fields: it needs user, views, session and
     * context set, and the fragment must be attached because getString reads its resources. It
     * fills the header, membership tiers, balance and verification rows from user.
     */
    public static void bindProfile(AccountProfileFragment2 fragment) {
        // show profile account
        String avatarUrl = "https://www.appbuilder.example/api/userphoto/" + fragment.user.photo;

        CtaHelper.loadImage(fragment.context, avatarUrl).apply(AppUtils.createImageOptions())
                .into(new AvatarImageTarget(fragment, fragment.views.accountPhoto));

        fragment.views.accountUsername.setText(fragment.user.username);
        fragment.views.accountEmail.setText(fragment.user.email);
        fragment.views.accountPhone.setText(fragment.user.phone);
        fragment.views.accountName.setText(fragment.user.name);

        // premiumFlag decides only the membership button text and subscribe label here; the tier
        // rows below are handled separately.
        if(fragment.user.premiumFlag == true) {
            fragment.views.membershipText.setText(fragment.getString(R.string.account_profile_membership_member_button));
            fragment.views.subscribeLabel.setText(fragment.getString(R.string.account_profile_membership_subscribe_label));
        }
        else {
            fragment.views.membershipText.setText(fragment.getString(R.string.account_profile_membership_premium_button));
            fragment.views.subscribeLabel.setText(fragment.getString(R.string.account_profile_membership_no_subscribe_label));
        }

        // One listener instance serves both the membership row and the subscribe button, so both
        // taps do the same thing.
        MembershipClickListener membershipClickListener = new MembershipClickListener(fragment);
        fragment.views.membershipLayout.setOnClickListener(membershipClickListener);
        fragment.views.subscribeButton.setOnClickListener(membershipClickListener);

        // Holds the date of the first tier that matched; each later tier checks that it is still
        // null, so at most one tier branch runs.
        String label = null;
        String platinumDate = fragment.user.platinumDate;
        // Each tier's date row shows the date text, or "-" when the profile has none.
        if (platinumDate != null) {
            fragment.views.platinumDate.setText(platinumDate);
        } else {
            fragment.views.platinumDate.setText("-");
        }
        // The first tier checked; when this branch runs it stores platinumDate in label, which
        // shuts out every tier below.
        if (fragment.user.platinumFlag) {
            fragment.views.platinumLayout.setVisibility(View.GONE);
            fragment.views.platinumText.setText(String.format(Locale.getDefault(), fragment.getString(R.string.account_profile_platinum_until), fragment.user.platinumDate));
            label = fragment.user.platinumDate;
            // Compares the platinum date with each lower tier's date; equals is called on label,
            // so platinumDate must be non-null once platinumFlag is true.
            if (label.equals(fragment.user.goldDate) && label.equals(fragment.user.silverDate) && label.equals(fragment.user.premiumDate)) {
                fragment.views.moreMembership.setVisibility(View.GONE);
            } else {
                fragment.views.moreMembership.setVisibility(View.GONE);
                MembershipDialogClickListener membershipDialogClickListener = new MembershipDialogClickListener(fragment);
                fragment.views.platinumLayout.setOnClickListener(membershipDialogClickListener);
            }
        } else {
            fragment.views.platinumLayout.setVisibility(View.GONE);
        }

        String goldDate = fragment.user.goldDate;
        if (goldDate != null) {
            fragment.views.goldDate.setText(goldDate);
        } else {
            fragment.views.goldDate.setText("-");
        }
        // label is still null only if platinumFlag was false, so this test comes down to goldFlag
        // being true. Example: platinumFlag false and goldFlag true gives true == true, and the
        // gold branch runs.
        if (fragment.user.goldFlag == !fragment.user.platinumFlag && label == null) {
            fragment.views.goldLayout.setVisibility(View.GONE);
            fragment.views.goldText.setText(String.format(Locale.getDefault(), fragment.getString(R.string.account_profile_gold_until), fragment.user.goldDate));
            label = fragment.user.goldDate;
            if (label.equals(fragment.user.silverDate) && label.equals(fragment.user.premiumDate)) {
                fragment.views.moreMembership.setVisibility(View.GONE);
            } else {
                fragment.views.moreMembership.setVisibility(View.GONE);
                MembershipAccountClickListener membershipAccountClickListener = new MembershipAccountClickListener(fragment);
                fragment.views.goldLayout.setOnClickListener(membershipAccountClickListener);
            }
        } else {
            fragment.views.goldLayout.setVisibility(View.GONE);
        }

        String silverDate = fragment.user.silverDate;
        if (silverDate != null) {
            fragment.views.silverDate.setText(silverDate);
        } else {
            fragment.views.silverDate.setText("-");
        }
        // Reaching here with label still null means platinumFlag and goldFlag were both false, so
        // the test comes down to silverFlag being true. The effect is that the first true flag in
        // the order platinum, gold, silver, premium wins.
        if (fragment.user.silverFlag == !fragment.user.goldFlag && label == null) {
            fragment.views.silverLayout.setVisibility(View.GONE);
            fragment.views.silverText.setText(String.format(Locale.getDefault(), fragment.getString(R.string.account_profile_silver_until), fragment.user.silverDate));
            label = fragment.user.silverDate;
            if (label.equals(fragment.user.premiumDate)) {
                fragment.views.moreMembership.setVisibility(View.GONE);
            } else {
                fragment.views.moreMembership.setVisibility(View.GONE);
                MembershipBannerClickListener membershipBannerClickListener = new MembershipBannerClickListener(fragment);
                fragment.views.silverLayout.setOnClickListener(membershipBannerClickListener);
            }
        } else {
            fragment.views.silverLayout.setVisibility(View.GONE);
        }

        String premiumDate = fragment.user.premiumDate;
        if (premiumDate != null) {
            fragment.views.bronzeDate.setText(premiumDate);
        } else {
            fragment.views.bronzeDate.setText("-");
        }
        // With label still null, silverFlag was false, so this branch runs only when premiumFlag
        // is true; the premium date is written into the bronze date row.
        if (fragment.user.premiumFlag == !fragment.user.silverFlag && label == null) {
            fragment.views.basicLayout.setVisibility(View.GONE);
            fragment.views.basicText.setText(String.format(Locale.getDefault(), fragment.getString(R.string.account_profile_basic_until), fragment.user.premiumDate));
            MembershipButtonClickListener membershipButtonClickListener = new MembershipButtonClickListener(fragment);
            fragment.views.basicLayout.setOnClickListener(membershipButtonClickListener);
        } else {
            fragment.views.basicLayout.setVisibility(View.GONE);
        }

        // Formats with the device locale's grouping. Example: a balance of 1500000 with currency
        // "IDR" on an English (US) device shows "IDR 1,500,000".
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        // Prints user.currency, a space, then the formatted balance. The fragment's own userToken
        // field is not used here.
        fragment.views.balanceValue.setText(String.format(Locale.getDefault(), "%s %s", fragment.user.currency, numberFormat.format(fragment.user.balance)));

        // Fully verified means all three flags equal exactly 1; any other value, such as 0 or 2,
        // counts as unverified and shows all three verification rows.
        if (fragment.user.verifiedIdentity == 1 && fragment.user.verifiedEmail == 1 && fragment.user.verifiedPhone == 1) {
            fragment.views.verifySuccess.setVisibility(View.VISIBLE);
            // The success banner shows unless the stored verification_status flag is false; a
            // missing key reads as true, and signOut writes true back.
            if (fragment.session.prefs.getBoolean("verification_status", true)) {
                fragment.views.verificationSuccessLayout.setVisibility(View.VISIBLE);
                fragment.views.verificationLayout.setVisibility(View.VISIBLE);
            }
            fragment.views.verificationEmailLayout.setVisibility(View.GONE);
            fragment.views.verificationPhoneLayout.setVisibility(View.GONE);
            fragment.views.verificationIdentityLayout.setVisibility(View.GONE);
        } else {
            fragment.views.verificationSuccessLayout.setVisibility(View.GONE);
            fragment.views.verificationLayout.setVisibility(View.VISIBLE);
            fragment.views.verificationEmailLayout.setVisibility(View.VISIBLE);
            fragment.views.verificationPhoneLayout.setVisibility(View.VISIBLE);
            fragment.views.verificationIdentityLayout.setVisibility(View.VISIBLE);
        }

        // The three row listeners are attached in both states, although fully verified users have
        // those rows hidden.
        EmailVerifyClickListener emailVerifyClickListener = new EmailVerifyClickListener(fragment);
        fragment.views.verificationEmailLayout.setOnClickListener(emailVerifyClickListener);
        PhoneVerifyClickListener phoneVerifyClickListener = new PhoneVerifyClickListener(fragment);
        fragment.views.verificationPhoneLayout.setOnClickListener(phoneVerifyClickListener);
        VerifyClickListener verifyClickListener = new VerifyClickListener(fragment);
        fragment.views.verificationIdentityLayout.setOnClickListener(verifyClickListener);

        // A verified row gets the disabled text colour, the green check and no action button; an
        // unverified row gets normal text, the silver check and a visible button.
        if (fragment.user.verifiedEmail == 1) {
            fragment.views.verificationEmailTitle.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.colorTextDisable));
            fragment.views.verificationEmailTitle.setText(fragment.getString(R.string.account_profile_verification_email_title));
            fragment.views.verificationEmailMessage.setText(fragment.getString(R.string.account_profile_verification_email_message));
            fragment.views.verificationEmailIcon.setBackgroundResource(R.drawable.ic_check_green);
            fragment.views.buttonVerificationEmailMessage.setVisibility(View.GONE);
        } else {
            fragment.views.verificationEmailTitle.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.colorText));
            fragment.views.verificationEmailTitle.setText(fragment.getString(R.string.account_profile_no_verification_email_title));
            fragment.views.verificationEmailMessage.setText(fragment.getString(R.string.account_profile_no_verification_email_message));
            fragment.views.verificationEmailIcon.setBackgroundResource(R.drawable.ic_check_silver);
            fragment.views.buttonVerificationEmailMessage.setVisibility(View.VISIBLE);
        }

        if (fragment.user.verifiedPhone == 1) {
            fragment.views.verificationPhoneTitle.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.colorTextDisable));
            fragment.views.verificationPhoneTitle.setText(fragment.getString(R.string.account_profile_verification_phone_title));
            fragment.views.verificationPhoneMessage.setText(fragment.getString(R.string.account_profile_verification_phone_message));
            fragment.views.verificationPhoneIcon.setBackgroundResource(R.drawable.ic_check_green);
            fragment.views.buttonVerificationPhoneMessage.setVisibility(View.GONE);
        } else {
            fragment.views.verificationPhoneTitle.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.colorText));
            fragment.views.verificationPhoneTitle.setText(fragment.getString(R.string.account_profile_no_verification_phone_title));
            fragment.views.verificationPhoneMessage.setText(fragment.getString(R.string.account_profile_no_verification_phone_message));
            fragment.views.verificationPhoneIcon.setBackgroundResource(R.drawable.ic_check_silver);
            fragment.views.buttonVerificationPhoneMessage.setVisibility(View.VISIBLE);
        }

        // Identity has three states: verified (1), under review when verifiedIdentityStatus is 1
        // (process icon, no button), or not verified (silver check and a visible button).
        if (fragment.user.verifiedIdentity == 1) {
            fragment.views.verificationIdentityTitle.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.colorTextDisable));
            fragment.views.verificationIdentityTitle.setText(fragment.getString(R.string.account_profile_verification_identity_title));
            fragment.views.verificationIdentityMessage.setText(fragment.getString(R.string.account_profile_verification_identity_message));
            fragment.views.verificationIdentityIcon.setBackgroundResource(R.drawable.ic_check_green);
            fragment.views.buttonVerificationIdentityMessage.setVisibility(View.GONE);
        } else {
            fragment.views.verificationIdentityTitle.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.colorText));
            fragment.views.verificationIdentityTitle.setText(fragment.getString(R.string.account_profile_no_verification_identity_title));
            if (fragment.user.verifiedIdentityStatus == 1) {
                fragment.views.verificationIdentityMessage.setText(fragment.getString(R.string.account_profile_process_verification_identity_message));
                fragment.views.verificationIdentityIcon.setBackgroundResource(R.drawable.ic_process);
                fragment.views.buttonVerificationIdentityMessage.setVisibility(View.GONE);
            } else {
                fragment.views.verificationIdentityMessage.setText(fragment.getString(R.string.account_profile_no_verification_identity_message));
                fragment.views.verificationIdentityIcon.setBackgroundResource(R.drawable.ic_check_silver);
                fragment.views.buttonVerificationIdentityMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * RC is the request code and RQC the result code. Codes 170, 310, 304, 303 and 172 reload the
     * profile only on RESULT_OK, 205 reloads it whatever the result, 171 restarts the app, and 1
     * moves the inbox to its first tab.
     */
    @Override
    public void onActivityResult(int RC, int RQC, Intent I) {

        super.onActivityResult(RC, RQC, I);

        if (RC == 170) {

            if (RQC == Activity.RESULT_OK) {
                loadProfile();
            }
        } else if (RC == 171) {
            // Restart App
            if (RQC == Activity.RESULT_OK && getContext() != null) {
                // Restart: a pending intent for SplashAct is scheduled about 100 ms ahead, then
                // System.exit ends the process so the splash screen starts in a new one.
                Intent intent = new Intent(getContext(), SplashAct.class);
                // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request
                // code, and FLAG_IMMUTABLE is required for pending intents on Android 12 and
                // later.
                PendingIntent runIntent = PendingIntent.getActivity(getContext(), 112233, intent, PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarm = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                // If the alarm service is unavailable, no relaunch is scheduled, but the process
                // still exits.
                if (alarm != null) {
                    alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 100, runIntent);
                }
                System.exit(0);
            }
        } else if (RC == 1) {

            // Request code 1 is the one signOut uses when it opens SignInActivity. This branch
            // acts only when the host is MainAct and its current fragment is the inbox
            // MainFragment, and it selects tab 0, falling back to pager page 0 when that tab is
            // absent.
            if (getActivity() instanceof MainAct) {
                Fragment fragment = ((MainAct) getActivity()).currentFragment;
                if (fragment instanceof MainFragment) {
                    MainFragment inboxFragment = (MainFragment) fragment;
                    if (inboxFragment.views.mainTab.getTabAt(0) != null) {
                        inboxFragment.views.mainTab.getTabAt(0).select();
                    } else {
                        if(inboxFragment.views.mainPager != null) {
                            inboxFragment.views.mainPager.setCurrentItem(0);
                        }
                    }
                }
            }
        } else if (RC == 205) {
            loadProfile();
        } else if (RC == 310) {
            if (RQC == Activity.RESULT_OK) {
                loadProfile();
            }
        } else if ((RC == 304 || RC == 303 || RC == 172) && RQC == Activity.RESULT_OK) {
            loadProfile();
        }
    }

    /**
     * Cancelling the in-flight profile request stops Volley from delivering its response or error
     * to the listeners after the fragment stops.
     */
    @Override
    public void onStop() {
        if(profileRequest != null){
            profileRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Does nothing if the fragment is detached. Otherwise it clears the stored login, resets
     * stored flags, logs out of Facebook and Google, finishes the host activity and opens
     * SignInActivity with request code 1.
     */
    public static void signOut(AccountProfileFragment2 fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // Delete appPrefs
        fragment.session.clearLogin();
        // Marks the next launch as a first launch again.
        fragment.session.setFirstTimeLaunch(true);

        // Each put is followed by commit, which writes synchronously, so both values are stored
        // before the logout calls below.
        fragment.session.editor.putBoolean("verification_status", true);
        fragment.session.editor.commit();
        fragment.session.editor.putInt("close_account", 0);
        fragment.session.editor.commit();

        // Initialises the Facebook SDK with the application context before LoginManager is used,
        // so logout works even if the SDK was not yet set up in this process.
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        LoginManager.getInstance().logOut();
        fragment.signInClient.signOut();

        // finish is called before the sign-in screen is started; startActivityForResult then runs
        // on the same fragment, which is still attached at this point.
        fragment.getActivity().finish();

        Intent intent = new Intent(fragment.getActivity(), SignInActivity.class);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * Looks up every view of the profile layout once by ID and keeps it in a final field, so the
     * fragment and its listeners share one set of references. findViewById returns null for an ID
     * missing from the layout, and that null surfaces only when the field is used.
     */
    public static class ProfileViewHolder {

        public final ImageView accountPhoto;
        public final ImageView accountEdit;
        public final TextView accountUsername;
        public final TextView accountEmail;
        public final TextView accountName;
        public final TextView accountPhone;
        public final RelativeLayout noConnectionLayout;
        public final ScrollView needLoginLayout;
        public final NestedScrollView profileScroll;
        public final LinearLayout basicLayout;
        public final LinearLayout silverLayout;
        public final LinearLayout goldLayout;
        public final LinearLayout platinumLayout;
        public final LinearLayout membershipLayout;
        public final LinearLayout balanceLayout;
        public final LinearLayout faqLayout;
        public final LinearLayout settingLayout;
        public final LinearLayout logoutLayout;
        public final LinearLayout referralLayout;
        public final TextView basicText;
        public final TextView silverText;
        public final TextView goldText;
        public final TextView platinumText;
        public final TextView membershipText;
        public final TextView balanceValue;
        public final ImageView moreMembership;
        public final ImageView verifySuccess;
        public final TextView bronzeDate;
        public final TextView silverDate;
        public final TextView goldDate;
        public final TextView platinumDate;
        public final TextView subscribeLabel;
        public final Button subscribeButton;
        public final Button noConnectionButton;
        public final Button needSignInButton;
        public final ImageButton backButton;
        public final RelativeLayout verificationEmailLayout;
        public final RelativeLayout verificationPhoneLayout;
        public final RelativeLayout verificationIdentityLayout;
        public final RelativeLayout verificationSuccessLayout;
        public final TextView verificationEmailTitle;
        public final TextView verificationPhoneTitle;
        public final TextView verificationIdentityTitle;
        public final TextView verificationEmailMessage;
        public final TextView verificationPhoneMessage;
        public final TextView verificationIdentityMessage;
        public final ImageView verificationEmailIcon;
        public final ImageView verificationPhoneIcon;
        public final ImageView verificationIdentityIcon;
        public final ImageButton verificationSuccessClose;
        public final CardView verificationLayout;
        public final TextView buttonVerificationEmailMessage;
        public final TextView buttonVerificationPhoneMessage;
        public final TextView buttonVerificationIdentityMessage;

        /**
         * Takes the root inflated in onCreateView; every lookup searches that root's hierarchy.
         */
        public ProfileViewHolder(View accountView) {

            noConnectionLayout = accountView.findViewById(R.id.no_connection_layout);
            noConnectionButton = accountView.findViewById(R.id.no_connection_button);
            RelativeLayout profileLayout = accountView.findViewById(R.id.profile_layout);

            accountPhoto = accountView.findViewById(R.id.account_photo);
            accountUsername = accountView.findViewById(R.id.account_username);
            accountEmail = accountView.findViewById(R.id.account_email);
            accountPhone = accountView.findViewById(R.id.account_phone);
            accountName = accountView.findViewById(R.id.account_name);

            needLoginLayout = accountView.findViewById(R.id.need_login_layout);
            needSignInButton = accountView.findViewById(R.id.need_sign_in_button);

            profileScroll = accountView.findViewById(R.id.profile_scroll);

            basicLayout = accountView.findViewById(R.id.layout_basic);
            silverLayout = accountView.findViewById(R.id.layout_silver);
            goldLayout = accountView.findViewById(R.id.layout_gold);
            platinumLayout = accountView.findViewById(R.id.layout_platinum);
            membershipLayout = accountView.findViewById(R.id.layout_membership);
            basicText = accountView.findViewById(R.id.text_basic);
            silverText = accountView.findViewById(R.id.text_silver);
            goldText = accountView.findViewById(R.id.text_gold);
            platinumText = accountView.findViewById(R.id.text_platinum);
            membershipText = accountView.findViewById(R.id.text_membership);

            balanceLayout = accountView.findViewById(R.id.layout_balance);
            balanceValue = accountView.findViewById(R.id.text_balance_value);
            faqLayout = accountView.findViewById(R.id.layout_faq);
            settingLayout = accountView.findViewById(R.id.layout_setting);
            referralLayout = accountView.findViewById(R.id.layout_referral);
            logoutLayout = accountView.findViewById(R.id.layout_logout);
            moreMembership = accountView.findViewById(R.id.more_membership);
            verifySuccess = accountView.findViewById(R.id.verify_success);
            bronzeDate = accountView.findViewById(R.id.bronze_date);
            silverDate = accountView.findViewById(R.id.silver_date);
            goldDate = accountView.findViewById(R.id.gold_date);
            platinumDate = accountView.findViewById(R.id.platinum_date);
            subscribeLabel = accountView.findViewById(R.id.subscribe_label);
            subscribeButton = accountView.findViewById(R.id.subscribe_button);

            backButton = accountView.findViewById(R.id.back_button);

            verificationEmailLayout = accountView.findViewById(R.id.verification_email_layout);
            verificationPhoneLayout = accountView.findViewById(R.id.verification_phone_layout);
            verificationIdentityLayout = accountView.findViewById(R.id.verification_identity_layout);
            verificationSuccessLayout = accountView.findViewById(R.id.verification_success_layout);
            verificationEmailTitle = accountView.findViewById(R.id.verification_email_title);
            verificationPhoneTitle = accountView.findViewById(R.id.verification_phone_title);
            verificationIdentityTitle = accountView.findViewById(R.id.verification_identity_title);
            verificationEmailMessage = accountView.findViewById(R.id.verification_email_message);
            verificationPhoneMessage = accountView.findViewById(R.id.verification_phone_message);
            verificationIdentityMessage = accountView.findViewById(R.id.verification_identity_message);
            verificationEmailIcon = accountView.findViewById(R.id.verification_email_icon);
            verificationPhoneIcon = accountView.findViewById(R.id.verification_phone_icon);
            verificationIdentityIcon = accountView.findViewById(R.id.verification_identity_icon);
            verificationSuccessClose = accountView.findViewById(R.id.verification_success_close);
            verificationLayout = accountView.findViewById(R.id.verification_layout);
            buttonVerificationEmailMessage = accountView.findViewById(R.id.button_verification_email_message);
            buttonVerificationPhoneMessage = accountView.findViewById(R.id.button_verification_phone_message);
            buttonVerificationIdentityMessage = accountView.findViewById(R.id.button_verification_identity_message);

            accountEdit = accountView.findViewById(R.id.account_edit);
        }
    }

}
