/*
 * Drives the sign-in screen. onCreate binds the layout's widgets into a LoginViews holder, sends
 * an already logged-in user to MainAct, and wires each control to a listener object that is handed
 * this activity. Username and password login runs through performLogin, which checks the trimmed
 * fields and queues a LoginRequest. Google sign-in returns through onActivityResult under request
 * code 100, and loginWithGoogle then posts the account; its inline listeners save the returned
 * token and pass control to NetworkHelper.loginWithToken. The request, progressDialog,
 * firebaseToken and imei fields are state shared by these paths and the outside listeners, and
 * onStop cancels whatever request is pending.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import com.facebook.internal.CallbackManagerImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.auth.callbacks.FacebookLoginCallback2;
import app.auth.callbacks.LoginErrorListener;
import app.auth.callbacks.LoginFirebaseTokenListener;
import app.auth.callbacks.LoginForgotClickListener;
import app.auth.callbacks.LoginGoogleClickListener;
import app.auth.callbacks.LoginRegisterClickListener;
import app.auth.callbacks.LoginRequest;
import app.auth.callbacks.LoginResponseListener;
import app.auth.callbacks.OpenAboutTabOneListener;
import app.auth.callbacks.OpenAboutTabTwoListener;
import callbacks.PasswordEditorActionListener;
import app.locale.LocaleActivity;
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
 * A login screen that offers login via username/password, Facebook or Google.
 */
public class LoginAct extends LocaleActivity {
    public static final int ZERO_TAG = 0;

    // The login state, a password is required when it is 1
    public int loginState = 0;

    // The login field views
    public LoginViews views;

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

    // The Google sign-in client
    public GoogleSignInClient googleSignInClient;

    /**
     * The field views
     */
    public static class LoginViews {
        public final TextView registerLink;
        public final TextView forgotPasswordLink;
        public final EditText usernameInput;
        public final EditText passwordInput;
        public final TextInputLayout usernameLayout;
        public final TextInputLayout passwordLayout;
        public final Button loginButton;
        public final RelativeLayout facebookLayout;
        public final RelativeLayout googleLayout;
        public final com.facebook.login.widget.LoginButton facebookButton;
        public final TextView privacyText;
        public final TextView termsText;

        /**
         * Each widget is looked up once from the view passed in. An id absent from the layout
         * leaves its field null, and a widget of another class under that id makes the cast throw
         * ClassCastException during construction.
         */
        public LoginViews(View view) {
            registerLink = (TextView)view.findViewById(R.id.login_link_to_register);
            forgotPasswordLink = (TextView)view.findViewById(R.id.login_forgot_password);
            usernameInput = (EditText)view.findViewById(R.id.login_username);
            passwordInput = (EditText)view.findViewById(R.id.login_password);
            loginButton = (Button)view.findViewById(R.id.login_button);
            facebookLayout = (RelativeLayout)view.findViewById(R.id.login_facebook);
            googleLayout = (RelativeLayout)view.findViewById(R.id.login_google);
            facebookButton = (com.facebook.login.widget.LoginButton)view.findViewById(R.id.login_facebook_button);
            termsText = (TextView)view.findViewById(R.id.agreement_term);
            privacyText = (TextView)view.findViewById(R.id.agreement_privacy);
            usernameLayout = (TextInputLayout)view.findViewById(R.id.login_username_layout);
            passwordLayout = (TextInputLayout)view.findViewById(R.id.login_password_layout);
        }
    }

    // The pending request
    public StringRequest request;

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Let the window extend beyond the screen limits
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Obtain the FirebaseAnalytics instance
        analytics = FirebaseAnalytics.getInstance(this);
        // The screen is logged under the literal name LoginAct, so renaming this class leaves the
        // analytics screen name unchanged.
        AnalyticsLogger.logScreen(analytics, "LoginAct");

        // The holder must be built after setContentView, because the lookups search the inflated
        // layout under the content view; keeping it as that view's tag lets it be fetched again
        // through getTag.
        setContentView(R.layout.fragment_login);
        View view = findViewById(android.R.id.content);
        view.setTag(views = new LoginViews(view));

        // Init the IMEI
        imei = AppUtils.getDrmDeviceId();

        session = new AppPrefs(getApplicationContext());
        // A saved login sends the user straight to MainAct. finish() does not return from
        // onCreate, so all the setup below still runs once for an activity that is already
        // closing.
        if (session.isLoggedIn()) {
            startActivity(new Intent(this, MainAct.class));
            finish();
        }

        // Init progress
        progressDialog = new ProgressDialog(this);
        // With cancelable set to false, back presses and outside taps do not close the dialog; it
        // stays up until code calls dismiss, as dismissProgress does.
        progressDialog.setCancelable(false);

        // The watcher is attached to the same layout on which performLogin sets its empty-username
        // error.
        views.usernameInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.usernameLayout));
        // Setting the default typeface and then a PasswordTransformationMethod masks the typed
        // characters while drawing them in the default font.
        views.passwordInput.setTypeface(Typeface.DEFAULT);
        views.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        views.passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
        views.loginButton.setOnClickListener(new LoginViewClickListener(this));
        views.registerLink.setOnClickListener(new LoginRegisterClickListener(this));
        views.forgotPasswordLink.setOnClickListener(new LoginForgotClickListener(this));
        // This manager is registered with the Facebook button below and is fed every result in
        // onActivityResult, which is how the Facebook login outcome reaches
        // FacebookLoginCallback2.
        callbackManager = new CallbackManagerImpl();
        views.facebookButton.setReadPermissions("email");
        views.facebookButton.registerCallback(callbackManager, new FacebookLoginCallback2(this));
        views.facebookLayout.setOnClickListener(new LoginDelegateClickListener(this));

        // Configure google sign in.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Create the Google sign-in client
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // The sign-in client above requests an ID token for the web client id and the email, so
        // getIdToken and getEmail in onActivityResult can return the values that loginWithGoogle
        // posts.
        views.googleLayout.setOnClickListener(new LoginGoogleClickListener(this));

        // Subscribe to the app topic
        FirebaseMessaging.getInstance().subscribeToTopic("jgjk");

        // Fetch the messaging token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new LoginFirebaseTokenListener(this));

        views.termsText.setOnClickListener(new OpenAboutTabOneListener(this));
        views.privacyText.setOnClickListener(new OpenAboutTabTwoListener(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook manager sees every result first, whatever its request code; the Google
        // branch and the code 1 branch below are checked afterwards.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the Google sign-in request
        if (requestCode == 100) {
            // getResult(ApiException.class) rethrows a failed or cancelled Google sign-in as
            // ApiException, and the catch then shows a toast without sending any request.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);

                String googleId = account.getId();
                String googleDisplayName = account.getDisplayName();
                String googleEmail = account.getEmail();
                Uri googleProfileImage = account.getPhotoUrl();
                // The ID token is the value posted under access_token; the id, display name, email
                // and photo URL travel with it as plain parameters.
                String accessToken = account.getIdToken();

                loginWithGoogle(googleId, googleDisplayName, googleEmail, googleProfileImage, accessToken);
            } catch (ApiException e) {
                Toast.makeText(this, R.string.login_attempt_failed, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Request code 1 returning RESULT_OK closes this screen with RESULT_OK and no data
            // intent.
            setResult(RESULT_OK, null);
            finish();
        }
    }

    /**
     * This function will be run when the async login request begin
     */
    public final void showProgress() {

        // Calling this while the dialog is already visible does nothing, so repeated submits do
        // not show it again.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    /**
     * This function will be run when the async login request end.
     */
    public static void dismissProgress(LoginAct act) {
        // Static and given the activity explicitly, so the anonymous Volley listeners and outside
        // callbacks can close the dialog; nothing happens when it is already hidden.
        if (act.progressDialog.isShowing()) {
            act.progressDialog.dismiss();
        }

    }

    /**
     * Checks the fields, then queues a LoginRequest carrying them, with LoginResponseListener and
     * LoginErrorListener handling the outcome. The request is stored in act.request so onStop can
     * cancel it. The method is static and takes the activity, so listeners that hold only the
     * activity can submit.
     */
    public static void performLogin(final LoginAct act) {

        // The trimmed values are what get sent. The emptiness checks below use them too, so a
        // spaces-only entry counts as empty.
        String username = act.views.usernameInput.getText().toString().trim();
        String password = act.views.passwordInput.getText().toString().trim();


        // form_error_empty is used as a format filled with the field's hint text, so the same
        // message names whichever field is empty.
        String errorFormat = act.getString(R.string.form_error_empty);
        boolean cancel = false;
        if (TextUtils.isEmpty(username)) {
            String hintUsername = act.getString(R.string.login_username_hint);
            act.views.usernameLayout.setError(String.format(errorFormat, hintUsername));
            cancel = true;
        } else {
            // A non-empty username sets the button label and reveals the password field, so a
            // first submit with only a username still shows the password input.
            act.views.loginButton.setText(act.getString(R.string.login_button));
            act.views.passwordLayout.setVisibility(View.VISIBLE);
        }

        // The password is required only while loginState is 1; with loginState 0 an empty password
        // sets no error and does not cancel.
        if (TextUtils.isEmpty(password) && act.loginState == 1) {
            String hintPassword = act.getString(R.string.login_password_hint);
            act.views.passwordLayout.setError(String.format(errorFormat, hintPassword));
            cancel = true;
        }

        if (cancel) {
            return;
        }

        // Both trimmed fields must be non-empty before anything is sent. Example: username ann
        // with an empty password and loginState 0 passes both checks above, and the password field
        // appears. This test then fails, so nothing is sent and no error is shown.
        if (!username.isEmpty() && !password.isEmpty()) {
            // Update the message dialog
            act.progressDialog.setMessage(act.getResources().getString(R.string.login_check));
            act.showProgress();

            // Post params
            act.request = new LoginRequest(
                    act,
                    com.android.volley.Request.Method.POST,
                    "https://www.appmaker.example/api/v3/basic/login.php",
                    new LoginResponseListener(act),
                    new LoginErrorListener(act),
                    username,
                    password
            );

            // Add a request (in this example, called stringRequest) to your RequestQueue.
            AppController.getInstance().addRequest(act.request, "check_login");
        }
    }

    /**
     * Posts the Google account to the server with inline listeners and keeps the request in the
     * request field for onStop. The parameters are final because getParams below reads them later,
     * when Volley builds the body.
     */
    public final void loginWithGoogle(
            final String google_id,
            final String google_display_name,
            final String google_email,
            final Uri google_profile_image,
            final String access_token
    ) {
        Objects.toString(google_profile_image);

        // progress dialog
        progressDialog.setMessage(getResources().getString(R.string.login_check));
        showProgress();

        // Post params
        request =
                new StringRequest(
                        com.android.volley.Request.Method.POST, "https://app.appmaker.example/api/auth/google/callbacks", new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The raw Response.Listener delivers an Object; it is a String because
                        // this is a StringRequest.
                        String data = (String) response;
                        String.format("[%s][%s] %s", "check_google_login", "RESPONSE", data);

                        // Dismiss the progress dialog
                        LoginAct.dismissProgress(LoginAct.this);

                        try {
                            JSONObject jObj = new JSONObject(data);
                            // getBoolean throws JSONException when success is absent or not a
                            // boolean value, so that case lands in the catch below together with
                            // malformed JSON.
                            boolean success = jObj.getBoolean("success");

                            // Check for success and data in the response
                            if (success && !jObj.isNull("data")) {
                                // A success needs a data object holding access_token; if
                                // access_token is missing, getString throws and the catch handles
                                // it like malformed JSON.
                                JSONObject responseData = jObj.getJSONObject("data");
                                String accessToken = responseData.getString("access_token");

                                // Create login session
                                session.saveLogin(accessToken, jObj, "login_google");
                                // saveLogin gets the token, the whole response object and the tag
                                // login_google, and the first-launch flag is cleared before
                                // NetworkHelper continues the login.
                                session.setFirstTimeLaunch(false);

                                // loginWithToken receives this activity, the session, the current
                                // request and the tag LoginAct; this listener does not finish the
                                // screen itself.
                                NetworkHelper.loginWithToken(LoginAct.this, session, request, "LoginAct", true);
                            } else {
                                // Every failure path signs the Google client out, which clears the
                                // cached Google account before the next attempt.
                                Toast.makeText(LoginAct.this, R.string.login_attempt_failed_try_again, Toast.LENGTH_SHORT).show();
                                googleSignInClient.signOut();
                            }
                        } catch (JSONException e) {
                            // JSON error
                            String.format("[%s][%s] %s", "check_google_login", "RESPONSE", e.getMessage());
                            Toast.makeText(LoginAct.this, R.string.login_attempt_failed_try_again, Toast.LENGTH_SHORT).show();
                            googleSignInClient.signOut();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse networkResponse = error.networkResponse;
                        // networkResponse is null when no HTTP response arrived, for example on a
                        // timeout or with no connection. In that case no toast appears, and only
                        // the sign-out and dismissal below run.
                        if (networkResponse != null && networkResponse.data != null) {
                            String errorMessage = new String(networkResponse.data);
                            try {
                                // Convert error message into json format
                                JSONObject jObj = new JSONObject(errorMessage);
                                // A JSON error body without a message field shows no toast.
                                if (!jObj.isNull("message")) {
                                    String message = jObj.getString("message");
                                    String.format("[%s][%s] %s", "check_google_login", "ERROR", message);
                                    Toast.makeText(LoginAct.this, message, Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(LoginAct.this, R.string.login_attempt_failed_try_again, Toast.LENGTH_SHORT).show();
                            }
                        }

                        // The sign-out and dismissal run for every error, whether or not its body
                        // could be read.
                        googleSignInClient.signOut();

                        // Dismiss the progress dialog
                        LoginAct.dismissProgress(LoginAct.this);
                    }
                }) {

                    /**
                     * Passing the post params
                     * */
                    @Override
                    public Map<String, String> getParams() {
                        // Volley calls getParams when it encodes the POST body, so firebaseToken,
                        // the referral, the device id and the language are read at send time, not
                        // when the request was built.
                        Map<String, String> params = new HashMap<>();

                        params.put("type", String.valueOf(2));

                        // Google account details
                        params.put("google_id", google_id);
                        params.put("google_display_name", google_display_name);
                        params.put("google_email", google_email);
                        // String.valueOf turns the photo Uri into its text; an account without a
                        // photo sends the four-letter string null.
                        params.put("google_image", String.valueOf(google_profile_image));

                        params.put("access_token", access_token);

                        // The token fetch started in onCreate completes asynchronously. While
                        // firebaseToken is still null, both firebase_token and firebase_type are
                        // left out.
                        if (firebaseToken != null) {
                            params.put("firebase_token", firebaseToken);
                            params.put("firebase_type", "1");
                        }

                        // ref is added only when the session holds a referral.
                        if (session.getReferral() != null) {
                            params.put("ref", session.getReferral());
                        }

                        // Apply the IMEI on params
                        if (imei != null) {
                            // imei holds whatever getDrmDeviceId returned in onCreate; when that
                            // was null, the key is omitted.
                            params.put("imei", imei);
                        }

                        // Apply the language setting
                        params.put("hl", session.getLanguage());

                        return params;
                    }
                };

        // Add the request to the queue
        AppController.getInstance().addRequest(request, "check_google_login");
    }

    @Override
    public void onStop() {
        // Cancel the pending request when the activity stops
        if (request != null) {
            request.cancel();
        }
        // A cancelled request delivers no callback, so close the dialog here
        LoginAct.dismissProgress(this);

        super.onStop();
    }
}
