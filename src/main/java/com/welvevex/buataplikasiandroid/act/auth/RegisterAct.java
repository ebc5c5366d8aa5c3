/*
 * Drives the registration screen. onCreate binds the shared widgets into a RegisterViews holder,
 * sends an already logged-in user to MainAct, and places a RegisterOneFragment in the content_form
 * container to hold the form itself. Facebook results reach FacebookRegisterCallback through the
 * callback manager, and registerWithFacebook posts Facebook account fields through a
 * RegisterParamsRequest. Google results come back on request code 100, and registerWithGoogle
 * posts them with inline listeners that save the returned token and call
 * NetworkHelper.loginWithToken. Both paths keep the in-flight request in the shared request field
 * so onStop can cancel it, and they share progressDialog, firebaseToken and imei with the outside
 * listeners.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import com.facebook.internal.CallbackManagerImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.auth.callbacks.AboutTabOneClickListener;
import app.auth.callbacks.AboutTabTwoClickListener;
import app.auth.callbacks.FacebookRegisterCallback;
import app.auth.callbacks.FacebookRegisterResponseListener;
import app.auth.callbacks.FcmTokenListener;
import app.auth.callbacks.RegisterActionClickListener;
import app.auth.callbacks.RegisterErrorListener;
import app.auth.callbacks.RegisterLoginClickListener;
import app.auth.callbacks.RegisterParamsRequest;
import app.locale.LocaleActivity;
import app.register.RegisterOneFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.NetworkHelper;

import app.analytics.AnalyticsLogger;


import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.facebook.CallbackManager;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;


/**
 * A register screen that offers registration via a form, Facebook or Google.
 */
public class RegisterAct extends LocaleActivity {
    public static final int ZERO_TAG = 0;

    // The register field views
    public RegisterViews views;

    // The app session manager
    public AppPrefs session;

    // The progress dialog
    public ProgressDialog progressDialog;

    // The Facebook callback manager
    public CallbackManager callbackManager;

    // The Firebase messaging token
    public String firebaseToken;

    // The device identifier
    public String imei;

    // The analytics instance
    public FirebaseAnalytics analytics;

    /**
     * The field views
     */
    public static class RegisterViews {
        public final TextView registerLink;
        public final RelativeLayout facebookLayout;
        public final RelativeLayout googleLayout;
        public final com.facebook.login.widget.LoginButton facebookButton;
        public final TextView privacyText;
        public final TextView termsText;

        /**
         * Looks each widget up once; an id missing from the layout leaves its field null.
         */
        public RegisterViews(View view) {
            registerLink = (TextView) view.findViewById(R.id.register_link_to_register);
            facebookLayout = (RelativeLayout) view.findViewById(R.id.register_facebook);
            googleLayout = (RelativeLayout) view.findViewById(R.id.register_google);
            facebookButton = (com.facebook.login.widget.LoginButton) view.findViewById(R.id.register_facebook_button);
            termsText = (TextView) view.findViewById(R.id.agreement_term);
            privacyText = (TextView) view.findViewById(R.id.agreement_privacy);
            FrameLayout registerFormContainer = (FrameLayout) view.findViewById(R.id.content_form);
        }
    }

    // The register requests
    public StringRequest request;
    /**
     * Created in onCreate; registerWithGoogle's listeners sign it out after any failed attempt.
     */
    public GoogleSignInClient googleSignInClient;

    /**
     * Static and given the activity, so callbacks outside this class can start a Facebook
     * registration. The new RegisterParamsRequest replaces act.request, so onStop cancels only the
     * most recent request.
     */
    public static void registerWithFacebook(final RegisterAct act, final String facebook_id, final String facebook_email, final String facebook_name) {
        // progress dialog
        act.progressDialog.setMessage(act.getResources().getString(R.string.register_check));
        // The message is set first, so an already open dialog switches text without being shown a
        // second time.
        if (!act.progressDialog.isShowing()) {
            act.progressDialog.show();
        }

        // Post params
        act.request =
                new RegisterParamsRequest(
                        act, com.android.volley.Request.Method.POST, "https://www.appmaker.example/api/v3/basic/login_facebook.php", new FacebookRegisterResponseListener(act), new RegisterErrorListener(act), facebook_id, facebook_email, facebook_name
                );

        // Add the request to the queue
        AppController.getInstance().addRequest(act.request, "check_facebook_register");
    }

    /**
     * This function will be run when the async login request end.
     */
    public static void dismissProgress(RegisterAct act) {
        // Static so the anonymous listeners and outside callbacks can close the dialog; it does
        // nothing when the dialog is hidden.
        if (act.progressDialog.isShowing()) {
            act.progressDialog.dismiss();
        }

    }

    /**
     * Builds the same kind of Google request as LoginAct.loginWithGoogle and posts the same
     * account fields and stored values. It tags the queue entry check_google_register and the
     * saved session register_google.
     */
    public final void registerWithGoogle(
            final String google_id,
            final String google_display_name,
            final String google_email,
            final Uri google_profile_image,
            final String access_token
    ) {

        Objects.toString(google_profile_image);

        // progress dialog
        progressDialog.setMessage(getResources().getString(R.string.register_check));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        // Post params
        request =
                new StringRequest(
                        com.android.volley.Request.Method.POST, "https://app.appmaker.example/api/auth/google/callbacks", new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // Volley passes the body as an Object through the raw listener type;
                        // StringRequest makes it a String.
                        String data = (String) response;
                        String.format("[%s][%s] %s", "check_google_register", "RESPONSE", data);

                        // Dismiss the progress dialog
                        RegisterAct.dismissProgress(RegisterAct.this);

                        try {
                            JSONObject jObj = new JSONObject(data);
                            // A missing or non-boolean success value throws JSONException and is
                            // handled by the catch like unparseable text.
                            boolean success = jObj.getBoolean("success");

                            // Check for success and data in the response
                            if (success && !jObj.isNull("data")) {
                                JSONObject responseData = jObj.getJSONObject("data");
                                // The access token is read from the nested data object; without
                                // it, getString throws into the same catch.
                                String accessToken = responseData.getString("access_token");

                                // Create login session
                                session.saveLogin(accessToken, jObj, "register_google");
                                // The session is saved with the whole response and the tag
                                // register_google, and the first-launch flag is cleared. Only then
                                // does NetworkHelper.loginWithToken take over with the RegisterAct
                                // tag.
                                session.setFirstTimeLaunch(false);

                                NetworkHelper.loginWithToken(RegisterAct.this, session, request, "RegisterAct", true);
                            } else {
                                Toast.makeText(RegisterAct.this, R.string.login_attempt_failed_try_again, Toast.LENGTH_SHORT).show();
                                // Signing out on failure clears the cached Google account, so the
                                // next Google attempt is not tied to it.
                                googleSignInClient.signOut();
                            }
                        } catch (JSONException e) {
                            // JSON error
                            String.format("[%s][%s] %s", "check_google_register", "RESPONSE", e.getMessage());
                            Toast.makeText(RegisterAct.this, R.string.login_attempt_failed_try_again, Toast.LENGTH_SHORT).show();
                            googleSignInClient.signOut();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse networkResponse = error.networkResponse;
                        // With no HTTP response, such as on a timeout, no message is shown; only
                        // the sign-out and dismissal below run.
                        if (networkResponse != null && networkResponse.data != null) {
                            String errorMessage = new String(networkResponse.data);
                            try {
                                // Convert error message into json format
                                JSONObject jObj = new JSONObject(errorMessage);
                                // Only a JSON body that carries message produces a toast;
                                // unparseable bodies get the generic retry toast instead.
                                if (!jObj.isNull("message")) {
                                    String message = jObj.getString("message");
                                    String.format("[%s][%s] %s", "check_google_register", "ERROR", message);
                                    Toast.makeText(RegisterAct.this, message, Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(RegisterAct.this, R.string.login_attempt_failed_try_again, Toast.LENGTH_SHORT).show();
                            }
                        }

                        // These steps run for every error, whether or not the body was readable.
                        googleSignInClient.signOut();

                        // Dismiss the progress dialog
                        RegisterAct.dismissProgress(RegisterAct.this);
                    }
                }) {

                    /**
                     * Passing the post params
                     * */
                    @Override
                    public Map<String, String> getParams() {
                        // Volley reads these params when it builds the body, so the token,
                        // referral, device id and language come from the fields and session at
                        // send time.
                        Map<String, String> params = new HashMap<>();

                        params.put("type", String.valueOf(2));

                        // Google account details
                        params.put("google_id", google_id);
                        params.put("google_display_name", google_display_name);
                        params.put("google_email", google_email);
                        // With no profile photo, String.valueOf sends the text null.
                        params.put("google_image", String.valueOf(google_profile_image));

                        params.put("access_token", access_token);

                        // firebase_type is sent only together with firebase_token; both are
                        // omitted while firebaseToken is still null.
                        if (firebaseToken != null) {
                            params.put("firebase_token", firebaseToken);
                            params.put("firebase_type", "1");
                        }

                        // The referral is sent only when the session has one.
                        if (session.getReferral() != null) {
                            params.put("ref", session.getReferral());
                        }

                        // Apply the IMEI on params
                        if (imei != null) {
                            // Omitted when getDrmDeviceId gave null in onCreate.
                            params.put("imei", imei);
                        }

                        // Apply the language setting
                        params.put("hl", session.getLanguage());

                        return params;
                    }
                };

        // Add the request to the queue
        AppController.getInstance().addRequest(request, "check_google_register");
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Let the window extend beyond the screen limits
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Obtain the FirebaseAnalytics instance
        analytics = FirebaseAnalytics.getInstance(this);
        // Logged under the literal name RegisterAct, independent of the class name.
        AnalyticsLogger.logScreen(analytics, "RegisterAct");

        setContentView(R.layout.fragment_register);
        View view = findViewById(android.R.id.content);
        // The lookups need the layout inflated by setContentView; the holder is also kept as the
        // content view's tag for later getTag calls.
        view.setTag(views = new RegisterViews(view));

        // Init the IMEI
        imei = AppUtils.getDrmDeviceId();

        session = new AppPrefs(getApplicationContext());
        // A saved login goes straight to MainAct. finish() does not end onCreate, so the rest of
        // the setup still runs.
        if (session.isLoggedIn()) {
            startActivity(new Intent(this, MainAct.class));
            finish();
        }

        // Show the first register form
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // RegisterOneFragment fills the content_form container. commit only schedules the
        // transaction, so the fragment's views are not yet attached while the rest of onCreate
        // runs. This step runs on every onCreate and replaces any fragment restored into the
        // container.
        transaction.replace(R.id.content_form, new RegisterOneFragment());
        transaction.commit();

        // Init progress
        progressDialog = new ProgressDialog(this);
        // The user cannot cancel the dialog; it closes only when code dismisses it.
        progressDialog.setCancelable(false);

        views.registerLink.setOnClickListener(new RegisterLoginClickListener(this));
        // This manager is fed every result in onActivityResult, which is how the Facebook button's
        // outcome reaches FacebookRegisterCallback.
        callbackManager = new CallbackManagerImpl();
        views.facebookButton.setReadPermissions("email");
        views.facebookButton.registerCallback(callbackManager, new FacebookRegisterCallback(this));
        views.facebookLayout.setOnClickListener(new RegisterDelegateClickListener(this));

        // Configure google sign in.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Create the Google sign-in client
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // The Google client above asks for an ID token for the web client id and for the email,
        // which registerWithGoogle later posts as access_token and google_email.
        views.googleLayout.setOnClickListener(new RegisterActionClickListener(this));

        // Subscribe to the app topic
        FirebaseMessaging.getInstance().subscribeToTopic("jgjk");

        // Fetch the messaging token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this));

        views.termsText.setOnClickListener(new AboutTabOneClickListener(this));
        views.privacyText.setOnClickListener(new AboutTabTwoClickListener(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook manager first, before the request code is checked.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the Google sign-in request
        if (requestCode == 100) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // A failed or cancelled Google sign-in makes getResult throw ApiException, and
                // only a toast follows.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                String googleId = account.getId();
                String googleDisplayName = account.getDisplayName();
                String googleEmail = account.getEmail();
                Uri googleProfileImage = account.getPhotoUrl();
                // getIdToken supplies the value sent as access_token.
                String accessToken = account.getIdToken();

                registerWithGoogle(googleId, googleDisplayName, googleEmail, googleProfileImage, accessToken);
            } catch (ApiException e) {
                Toast.makeText(this, R.string.login_attempt_failed, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Request code 1 returning RESULT_OK ends registration with RESULT_OK and no data.
            setResult(RESULT_OK, null);
            finish();
        }
    }

    @Override
    public void onStop() {
        // Cancel the pending request when the activity stops
        if (request != null) {
            // Here the dialog is closed only when a request exists; a dialog that is open while
            // request is still null stays up.
            request.cancel();
            // A cancelled request delivers no callback, so hide the dialog here.
            RegisterAct.dismissProgress(this);
        }

        super.onStop();
    }
}
