package com.welvevex.buataplikasiandroid.act.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.welvevex.buataplikasiandroid.Backends;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.webkit.WebView;

import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.AboutAct;
import com.welvevex.buataplikasiandroid.act.main.StartTest;

import org.json.JSONObject;

import app.inbox.AboutFragment;
import app.util2.AboutTab;
import app.inbox.AboutTermFragment;
import app.session.AppPrefs;
import backend.BackendServer;
import backend.Pages;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** The login screen as a user without a session reaches it: the launcher's sign-in choices, Login. */
    static LoginAct open() throws Exception {
        return Backends.tapAndBuild(StartTest.signInScreen().views.loginButton, LoginAct.class);
    }

    /** A wrong password: the server's error_msg is shown, no session is made and the screen stays. */
    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        // an account registered before (registration has its own test)
        Backends.register(backend, "wati", "wati@mail.example", "rahasia");
        LoginAct login = open();
        login.views.usernameInput.setText("wati");
        login.views.passwordInput.setText("salah");
        Backends.tap(login.views.loginButton);

        Backends.awaitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new AppPrefs(login).isLoggedIn());
    }

    /** Terms opens the about screen on its terms tab, which shows the operator's terms; the company tab its name. */
    @Test
    public void termsOpensTheAboutPagesWithTheOperatorsTexts() throws Exception {
        // the operator's pages, which its own admin writes
        Pages.setPage(backend, "term", new JSONObject().put("content", "<p>Syarat berlaku sejak 2026</p>"));
        Pages.setPage(backend, "company", new JSONObject().put("content", "<p>Tentang kami</p>").put("company_name", "PT Aplikasi Kita")
                .put("company_address", "Bandung").put("facebook_link", "f").put("twitter_link", "t").put("instagram_link", "i"));
        LoginAct login = open();
        AboutAct about = Backends.tapAndBuild(login.views.termsText, AboutAct.class);
        WebView terms = ((AboutTermFragment) AboutTab.TERM.fragment).views.webView;
        Backends.awaitUntil(() -> shadowOf(terms).getLastLoadDataWithBaseURL() != null);
        org.junit.Assert.assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.endsWith("<p>Syarat berlaku sejak 2026</p>"));

        ((app.inbox.AboutTabsFragment) about.getSupportFragmentManager().findFragmentById(R.id.container)).views.tabLayout.getTabAt(0).select();
        AboutFragment company = (AboutFragment) AboutTab.COMPANY.fragment;
        Backends.awaitUntil(() -> company.views != null && "PT Aplikasi Kita".equals(company.views.companyNameText.getText().toString()));
        assertEquals("Bandung", company.views.companyAddressText.getText().toString());
    }

    /** Google, an account picked: the account the Google SDK hands back signs in (a new user is registered by its email) and the home screen opens. */
    @Test
    public void aGoogleAccountSignsIn() throws Exception {
        LoginAct login = open();
        com.welvevex.buataplikasiandroid.Backends.tap(login.views.googleLayout);
        Intent picker = Backends.awaitNextActivity(login);
        // the SDK's sign-in activity returns the account picked, as Play services builds it
        com.google.android.gms.auth.api.signin.GoogleSignInAccount account = com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(
                "g-1001", "id-token", "sinta@gmail.example", "Sinta Dewi", "Sinta", "Dewi", null, 0L, "g-1001", new java.util.HashSet<>());
        shadowOf(login).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", com.google.android.gms.common.api.Status.RESULT_SUCCESS));

        Backends.awaitUntil(login::isFinishing);
        assertEquals(com.welvevex.buataplikasiandroid.act.main.MainAct.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        AppPrefs session = new AppPrefs(login);
        org.junit.Assert.assertTrue(session.isLoggedIn());
        assertEquals("Sinta Dewi", Backends.postAsSignedIn(backend, "/api/profile", "").getJSONObject("data").getString("name"));
    }

    /** Facebook from the login screen: the account that the SDK signed in signs in here (registered the first time) and the home screen opens. */
    @Test
    public void aFacebookAccountSignsIn() throws Exception {
        LoginAct login = open();
        facebookSignsIn(login, login.views.facebookLayout);
    }

    /** Facebook signed the account in but its Graph "me" request fails: the sign-in goes on without the profile and the home screen opens. */
    @Test
    public void aFacebookAccountSignsInWhenItsProfileCannotBeRead() throws Exception {
        LoginAct login = open();
        // a token for which Graph keeps no profile, so "me" answers with Graph's error
        com.facebook.login.LoginManager.getInstance().logOut();
        Backends.tap(login.views.facebookLayout);
        Intent sdk = Backends.awaitStarted(com.facebook.FacebookActivity.class);
        LoginClient.Request request = sdk.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        com.facebook.AccessToken token = new com.facebook.AccessToken("fb-token-40506", request.getApplicationId(), "40506",
                request.getPermissions(), null, null, com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        shadowOf(login).receiveResult(sdk, android.app.Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));

        Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.main.MainAct.class);
        assertEquals("fb40506", Backends.postAsSignedIn(backend, "/api/profile", "").getJSONObject("data").getString("username"));
    }

    /** The same from the launcher's sign-in choices. */
    @Test
    public void aFacebookAccountSignsInFromTheSignInChoices() throws Exception {
        SignInActivity choices = StartTest.signInScreen();
        facebookSignsIn(choices, choices.views.facebookButton);
    }

    /** The same from the registration screen. */
    @Test
    public void aFacebookAccountSignsInFromTheRegistration() throws Exception {
        RegisterAct register = Backends.tapAndBuild(StartTest.signInScreen().views.registerButton, RegisterAct.class);
        facebookSignsIn(register, register.views.facebookLayout);
    }

    /**
     * The Facebook entry of a sign-in screen hands over to the SDK's sign-in activity, which
     * returns the access token Facebook gave the account; Facebook keeps the account's profile (a
     * test's own call to its stand-in). The screen asks Graph for "me", signs in as the account
     * and the home screen opens.
     */
    private static void facebookSignsIn(android.app.Activity screen, android.view.View entry) throws Exception {
        host.ShadowGraphRequest.account("fb-token-10203", new JSONObject().put("id", "10203").put("name", "Rina Sari")
                .put("email", "rina@mail.example").put("gender", "female"));
        // a device on which Facebook has no session yet (the SDK keeps an earlier test's in memory)
        com.facebook.login.LoginManager.getInstance().logOut();
        Backends.tap(entry);
        Intent sdk = Backends.awaitStarted(com.facebook.FacebookActivity.class);
        // the result as the SDK's login fragment returns it: the token for the permissions asked
        LoginClient.Request request = sdk.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        com.facebook.AccessToken token = new com.facebook.AccessToken("fb-token-10203", request.getApplicationId(), "10203",
                request.getPermissions(), null, null, com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        shadowOf(screen).receiveResult(sdk, android.app.Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));

        Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.main.MainAct.class);
        org.junit.Assert.assertTrue(new AppPrefs(screen).isLoggedIn());
        assertEquals("fb10203", Backends.postAsSignedIn(backend, "/api/profile", "").getJSONObject("data").getString("username"));
    }
}
