/*
 * Robolectric tests of the account profile screen reached from the home screen, run against one
 * backend started once for the class and published through the backend.url system property.
 * openFromHome waits until the profile has wired its verification entry. The public fromProfile
 * and startedFromProfile let other tests reach a screen, or its intent, from a profile entry. The
 * tests cover the account data shown, where each entry leads, the home feed and explore grid,
 * staying signed in when the profile cannot load, and logout.
 */
package com.welvevex.buataplikasiandroid.act.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.AppPrefs;
import backend.BackendServer;
import backend.Feed;

import org.json.JSONObject;

@RunWith(RobolectricTestRunner.class)
public class AccountProfileActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The server is started with port 0, and the base URL it reports is set as backend.url
        // before any test runs.
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Clearing the property before stopping keeps this server's address from staying set after
        // the class ends.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** MainAct's profile, once the signed-in user's profile has loaded and its entries have their handlers. */
    private static AccountProfileActivity openFromHome() throws Exception {
        AccountProfileActivity profile = Backends.openProfile();
        // The verification entry getting a click listener is taken as the sign that the profile
        // has loaded; tapping entries before that could reach no handler.
        Backends.awaitUntil(() -> profile.findViewById(R.id.verification_identity_layout).hasOnClickListeners());
        return profile;
    }

    /** The screen that the profile's entry of this id opens, as the signed-in user taps it on MainAct's profile. */
    public static <T extends android.app.Activity> T fromProfile(int entry, Class<T> screen) throws Exception {
        return Backends.tapAndBuild(openFromHome().findViewById(entry), screen);
    }

    /** The intent that the profile's entry of this id starts for that screen. */
    public static Intent startedFromProfile(int entry, Class<? extends android.app.Activity> screen) throws Exception {
        Backends.tap(openFromHome().findViewById(entry));
        return Backends.awaitStarted(screen);
    }

    private static String text(android.app.Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static Intent clickAndAwait(AccountProfileActivity act, int id) throws Exception {
        return Backends.clickAndAwait(act, id);
    }

    @Test
    public void theProfileShowsTheSignedInUserAndOpensWalletSettingsHelpAndVerification() throws Exception {
        Backends.signIn(backend, "sinta");
        AccountProfileActivity act = openFromHome();
        // Waiting for the username ensures the profile fields are filled before the others are
        // read.
        Backends.awaitUntil(() -> "sinta".equals(text(act, R.id.account_username)));

        assertEquals("sinta@mail.example", text(act, R.id.account_email));
        assertEquals("0812000000", text(act, R.id.account_phone));
        assertEquals("IDR 0", text(act, R.id.text_balance_value));
        assertEquals(act.getString(R.string.account_profile_no_verification_identity_message), text(act, R.id.verification_identity_message));
        assertTrue(new AppPrefs(act).isLoggedIn());

        assertEquals(com.welvevex.buataplikasiandroid.act.account.wallet.AccountWalletActivity.class.getName(), clickAndAwait(act, R.id.layout_balance).getComponent().getClassName());
        assertEquals(com.welvevex.buataplikasiandroid.act.account.AccountSettingAct.class.getName(), clickAndAwait(act, R.id.layout_setting).getComponent().getClassName());
        // The faq entry leads to HomeActivity, whose feed the next test checks.
        assertEquals(HomeActivity.class.getName(), clickAndAwait(act, R.id.layout_faq).getComponent().getClassName());
        // nothing sent yet: the identity entry asks the status and opens the verification's first step
        assertEquals(com.welvevex.buataplikasiandroid.act.auth.VerifyIdAct.class.getName(), clickAndAwait(act, R.id.verification_identity_layout).getComponent().getClassName());
    }

    /** The profile's faq entry opens the home feed: the apps made through the app, the operator's posts; "see all" explores the apps. */
    @Test
    public void theHomeFeedListsTheAppsMadeAndExploreListsThemAll() throws Exception {
        Backends.signIn(backend, "hana");
        // One app made for Hana and one blog post added, so the feed should list exactly one of
        // each.
        Backends.createApp(backend, "hana", "Toko Hana", false);
        Feed.addBlog(backend, new JSONObject().put("title", "Tips berjualan").put("image", "b.png").put("url", "https://blog.example/1")
                .put("creation_date", "2026-12-01"));
        AccountProfileActivity act = openFromHome();
        Backends.awaitUntil(() -> "hana".equals(text(act, R.id.account_username)));
        Intent feed = clickAndAwait(act, R.id.layout_faq);

        // The intent the faq entry started is built into a real HomeActivity, so its feed can be
        // read.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, feed).setup().get();
        androidx.recyclerview.widget.RecyclerView apps = home.findViewById(R.id.app_pager);
        // The app adapter and the membership status are both waited for before either is read.
        Backends.awaitUntil(() -> apps.getAdapter() != null && home.findViewById(R.id.layout_status_membership).getVisibility() == android.view.View.VISIBLE);
        app.home.adapter.RecommendedAppAdapter recommended = (app.home.adapter.RecommendedAppAdapter) apps.getAdapter();
        assertEquals("Toko Hana", recommended.apps.get(0).name);
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.new_blogs_pager)).getAdapter().getItemCount());
        assertEquals(act.getString(R.string.account_profile_membership_no_subscribe_label), text(home, R.id.status_membership_label));

        Backends.tap(home.findViewById(R.id.app_see_all));
        // See all starts the explore screen, which is built from its intent the same way.
        Intent explore = Backends.awaitNextActivity(home);
        com.welvevex.buataplikasiandroid.act.app.AppExploreAct exploreScreen = Robolectric.buildActivity(com.welvevex.buataplikasiandroid.act.app.AppExploreAct.class, explore).setup().get();
        android.widget.GridView grid = exploreScreen.findViewById(R.id.app_grid);
        Backends.awaitUntil(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Toko Hana", ((android.widget.TextView) Backends.shownRow(grid, 0).findViewById(R.id.feed_app_text)).getText().toString());
    }

    @Test
    public void aProfileThatCannotBeReachedKeepsTheUserSignedIn() throws Exception {
        Backends.signIn(backend, "yuni");
        java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        // The flag turns true once a finished request's URL ends with /api/profile, and stays true
        // because compareAndSet only succeeds from false.
        com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue().addRequestFinishedListener(
                request -> answered.compareAndSet(false, request.getUrl().endsWith("/api/profile")));
        // nothing answers on the backend's address while the profile loads
        System.setProperty("backend.url", "http://127.0.0.1:9");
        AccountProfileActivity act;
        try {
            // The profile loads against the unreachable address, and the wait ends when that
            // request finishes.
            act = Backends.openProfile();
            Backends.awaitUntil(answered::get);
        } finally {
            // Restoring in finally gives later tests the working backend even if the wait fails.
            System.setProperty("backend.url", backend.baseUrl());
        }
        assertFalse(act.isFinishing());
        assertTrue(new AppPrefs(act).isLoggedIn());
    }

    @Test
    public void loggingOutEndsTheSessionAndLeadsToSignIn() throws Exception {
        Backends.signIn(backend, "dewi");
        AccountProfileActivity act = openFromHome();

        // Logout asks for confirmation in an AlertDialog, and tapping its positive button confirms
        // it.
        Backends.tap(act.findViewById(R.id.layout_logout));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Backends.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        Intent next = Backends.awaitStarted(SignInActivity.class);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
        AppPrefs session = new AppPrefs(act);
        assertFalse(session.isLoggedIn());
        // After logout the stored token holds "-", and the backend log must contain the logout
        // call.
        assertEquals("-", session.getUserToken());
        assertTrue(backend.log.contains("POST /api/v3/basic/logout.php"));
    }
}
