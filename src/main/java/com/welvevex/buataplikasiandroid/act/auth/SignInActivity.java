/*
 * Presents the sign-in screen and runs the Google sign-in exchange with the backend. onCreate
 * sends a user who is already logged in straight to MainAct. Otherwise it wires each button to a
 * listener class, sets up Facebook login through a callback manager and builds a Google sign-in
 * client. A Google result that arrives in onActivityResult with request code 100 hands the account
 * fields to loginWithGoogle. That method posts them with the optional Firebase token, referral and
 * device id, and on success saves the session and continues through NetworkHelper.loginWithToken.
 * The shared progressDialog and request fields let onStop cancel a pending request and close the
 * dialog.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.main.WelcomeAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.analytics.AnalyticsLogger;

import app.auth.callbacks.FacebookLoginCallback;
import app.auth.callbacks.OpenLoginClickListener;
import app.auth.callbacks.OpenRegisterClickListener;
import app.auth.callbacks.SignInGoogleClickListener;
import app.auth.callbacks.SignInHomeClickListener;
import app.auth.callbacks.SignInTokenCompleteListener;
import app.auth.callbacks.SignInWelcomeClickListener;
import app.locale.LocaleActivity;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.NetworkHelper;

import com.google.android.gms.common.internal.Preconditions;

import com.facebook.CallbackManager;

import com.facebook.internal.CallbackManagerImpl;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;


import com.google.android.gms.auth.api.signin.GoogleSignInClient;


import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SignInActivity extends LocaleActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Holder for the looked-up views; the same object is also set as the tag of the root content
     * view.
     */
    public SignInViews views;
    public GoogleSignInClient googleClient;
    public CallbackManager callbackManager;
    /**
     * A single dialog shared by loginWithGoogle, its listeners and onStop; dismissProgress is the
     * only place it is closed.
     */
    public ProgressDialog progressDialog;
    public AppPrefs session;
    /**
     * The most recent Google login request. onStop cancels it, and a successful reply passes it on
     * to NetworkHelper.loginWithToken.
     */
    public StringRequest request;
    /**
     * Sent with a login only when it is not null, together with a fixed firebase_type of "1".
     */
    public String firebaseToken;
    /**
     * Taken from AppUtils.getDrmDeviceId in onCreate; the imei parameter is left out when it is
     * null.
     */
    public String imei;
    public FirebaseAnalytics analytics;

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen bounds, so the layout can
        // draw under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        analytics = FirebaseAnalytics.getInstance(this);
        AnalyticsLogger.logScreen(analytics, "SignInActivity");

        setContentView(R.layout.fragment_sign_in);

        View views = findViewById(android.R.id.content);
        // The local variable shadows the field, so the field is reached through this.views from
        // here on.
        views.setTag(this.views = new SignInViews(views));

        imei = AppUtils.getDrmDeviceId();
        session = new AppPrefs(getApplicationContext());

        // Check if user is already logged in or not
        if (session.isLoggedIn()) {
            Intent intent = new Intent(SignInActivity.this, MainAct.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so back from MainAct does not
            // return to sign-in.
            finish();
        }

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot close the dialog while a request is in flight.
        progressDialog.setCancelable(false);

        // Facebook login delivers its result only if this manager is fed every activity result,
        // which onActivityResult does first.
        callbackManager = new CallbackManagerImpl();

        this.views.loginFacebook.setReadPermissions("email");
        this.views.loginFacebook.registerCallback(callbackManager, new FacebookLoginCallback(this));

        // Build the Google sign-in options from the defaults, requesting the web client id
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(getString(R.string.default_web_client_id), true)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // Kept so that the failure paths in loginWithGoogle can sign the Google account out again.
        googleClient = GoogleSignIn.getClient(this, signInOptions);
        this.views.registerButton.setOnClickListener(new OpenRegisterClickListener(this));
        this.views.loginButton.setOnClickListener(new OpenLoginClickListener(this));
        this.views.googleButton.setOnClickListener(new SignInGoogleClickListener(this));
        this.views.facebookButton.setOnClickListener(new SignInClickListener(this));

        FirebaseMessaging.getInstance().subscribeToTopic("jgjk");
        // The token arrives asynchronously, so firebaseToken may still be null when a login is
        // built; in that case the Firebase parameters are simply left out.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new SignInTokenCompleteListener(this));

        this.views.aboutButton.setOnClickListener(new SignInHomeClickListener(this));
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the button's existing paint flags and only adds the
        // underline.
        this.views.aboutButton.setPaintFlags(this.views.aboutButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        this.views.backButton.setPaintFlags(this.views.backButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.views.backButton.setOnClickListener(new SignInWelcomeClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook manager before the request codes handled here are
        // checked.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Google sign-in result
        if (requestCode == 100) {
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // getResult throws ApiException when Google sign-in failed or was cancelled; that
                // case ends in the toast below, and no request is sent.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The ID token is sent as the access_token parameter of the backend request.
                loginWithGoogle(account.getId(), account.getDisplayName(), account.getEmail(), account.getPhotoUrl(), account.getIdToken());
            } catch (ApiException e) {
                Toast.makeText(SignInActivity.this, R.string.login_attempt_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Only codes 100 and 1 are handled; any other code is left to the Facebook manager and
            // the superclass.
            if (requestCode != 1) {
                return;
            }

            if (resultCode == RESULT_OK) {
                // On an OK result for code 1, OK is passed on to this activity's caller before it
                // closes.
                setResult(RESULT_OK, null);
                finish();
            }
        }
    }

    /**
     * Posts the Google account fields to the backend as form parameters. The response and error
     * listeners run on the main thread, and they close the dialog and either store the session or
     * sign Google out.
     */
    public final void loginWithGoogle(String googleId, String displayName, String email, Uri imageUrl, String token) {
        Objects.toString(imageUrl);
        progressDialog.setMessage(getResources().getString(R.string.login_check));
        // The dialog is shown only if it is not already visible, so a repeated call reuses it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        request = new StringRequest(
                com.android.volley.Request.Method.POST,
                "https://app.builder.example/api/auth/google/callbacks",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String text = String.format("[%s][%s] %s", "check_google_login", "RESPONSE", response);
                        // Closing the dialog first means it is closed on every path below,
                        // including a parse failure.
                        dismissProgress(SignInActivity.this);

                        try {
                            // A non-JSON body, or a missing "success" or "access_token" key,
                            // throws JSONException and ends in the catch block.
                            JSONObject json = new JSONObject((String) response);
                            // The session is saved only when "success" is true and "data" is
                            // present. Otherwise the user is told and signed out of Google.
                            if (json.getBoolean("success")) {
                                if (!json.isNull("data")) {
                                    JSONObject data = json.getJSONObject("data");
                                    final String token = data.getString("access_token");

                                    // Stores the token together with the full reply, labelled with
                                    // the sign-in source.
                                    session.saveLogin(token, json, "onboard_google");
                                    session.setFirstTimeLaunch(false);

                                    NetworkHelper.loginWithToken(SignInActivity.this, session, request, "SignInActivity", true);
                                    // This return skips the failure toast and sign-out that
                                    // follow.
                                    return;
                                }
                            }
                            // Reached when "success" is false or "data" is null.
                            Toast.makeText(SignInActivity.this, R.string.login_attempt_failed_try_again, Toast.LENGTH_SHORT).show();
                            googleClient.signOut();
                        } catch (JSONException e) {
                            String text1 = String.format("[%s][%s] %s", "check_google_login", "RESPONSE", e.getMessage());
                            Toast.makeText(SignInActivity.this, R.string.login_attempt_failed_try_again, Toast.LENGTH_SHORT).show();
                            googleClient.signOut();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // With no response body, as on a timeout or with no connection, no toast
                        // is shown; the Google sign-out and dialog close below still run.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            String json = new String(error.networkResponse.data);

                            try {
                                JSONObject response = new JSONObject(json);
                                if (!response.isNull("message")) {
                                    String text1 = String.format("[%s][%s] %s", "check_google_login", "ERROR", response.getString("message"));

                                    Toast text2 = Toast.makeText(SignInActivity.this, response.getString("message"), Toast.LENGTH_LONG);
                                    text2.show();
                                }
                            } catch (JSONException e) {
                                // A non-JSON error body falls back to the generic retry message.
                                e.printStackTrace();
                                Toast.makeText(SignInActivity.this, R.string.login_attempt_failed_try_again, Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Runs on every error, so the next attempt does not reuse the cached
                        // Google account.
                        googleClient.signOut();
                        dismissProgress(SignInActivity.this);
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap();
                params.put("type", String.valueOf(2));
                params.put("google_id", googleId);
                params.put("google_display_name", displayName);
                params.put("google_email", email);
                params.put("google_image", String.valueOf(imageUrl));
                params.put("access_token", token);

                if (firebaseToken != null) {
                    params.put("firebase_token", firebaseToken);
                    params.put("firebase_type", "1");
                }
                if (session.getReferral() != null) {
                    params.put("ref", session.getReferral());
                }
                if (imei != null) {
                    params.put("imei", imei);
                }
                // The language is always sent, unlike the optional values above.
                params.put("hl", session.getLanguage());

                return params;
            }
        };

        // Queued with the tag check_google_login through the shared AppController queue.
        AppController.getInstance().addRequest(request, "check_google_login");
    }

    /**
     * Static and takes the activity, so listener classes can close the dialog; it does nothing if
     * the dialog is already closed.
     */
    public static void dismissProgress(SignInActivity activity) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            // A cancelled request never reaches its listeners, so the dialog is closed here.
            if (!request.hasHadResponseDelivered()) {
                dismissProgress(this);
            }
            // Cancelling stops any later delivery to the listeners, so no response is handled
            // after the screen has stopped.
            request.cancel();
        }

        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, WelcomeAct is opened and this screen is finished.
        Intent intent = new Intent(SignInActivity.this, WelcomeAct.class);
        startActivity(intent);
        finish();
    }

    /**
     * Looks up the seven views once from the root, so callers and listeners can reach them without
     * calling findViewById again.
     */
    public static class SignInViews {
        public final Button aboutButton;
        public final Button backButton;
        public final Button loginButton;
        public final LoginButton loginFacebook;
        public final RelativeLayout facebookButton;
        public final RelativeLayout googleButton;
        public final Button registerButton;

        public SignInViews(View view) {
            this.registerButton = (Button) view.findViewById(R.id.register_button);
            this.loginButton = (Button) view.findViewById(R.id.login_button);
            this.googleButton = (RelativeLayout) view.findViewById(R.id.google_button);
            this.facebookButton = (RelativeLayout) view.findViewById(R.id.facebook_button);
            this.loginFacebook = (LoginButton) view.findViewById(R.id.login_facebook);
            this.backButton = (Button) view.findViewById(R.id.back_button);
            this.aboutButton = (Button) view.findViewById(R.id.about_button);
        }
    }
}
