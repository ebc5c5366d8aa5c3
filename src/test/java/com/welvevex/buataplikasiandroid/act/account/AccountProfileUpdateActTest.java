/*
 * Drives the profile edit screen against a local BackendServer. The tests cover saving the name
 * and phone, field checks and a taken username, an email change confirmed by its code, a cropped
 * photo, closing the account, and a load or upload cut off by leaving the screen. Each test signs
 * a user in and opens the screen as the profile's edit button does. It then waits on the form's
 * fields, the server's store or its request log. The server is shared by the class, and
 * backend.url is cleared after the last test.
 */
package com.welvevex.buataplikasiandroid.act.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.main.AccountProfileActivityTest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyChangeEmailActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountProfileFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountProfileUpdateActTest {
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

    /** Opens the screen from the profile's edit button and waits for the profile to load into the form. */
    private static AccountProfileFragment open() throws Exception {
        AccountProfileUpdateAct act = AccountProfileActivityTest.fromProfile(R.id.account_edit, AccountProfileUpdateAct.class);
        // Idling the main looper lets the container's fragment transaction run, so
        // findFragmentById returns the form.
        ShadowLooper.idleMainLooper();
        Fragment shown = act.getSupportFragmentManager().findFragmentById(R.id.container);
        AccountProfileFragment form = (AccountProfileFragment) shown;
        // The tests read or edit the inputs only after the loaded profile is set on the form.
        Backends.awaitUntil(() -> form.profile != null);
        return form;
    }

    /** Name and phone edited and saved: the screen closes with RESULT_OK and the next visit shows them. */
    @Test
    public void savingTheProfileStoresItAndCloses() throws Exception {
        Backends.signIn(backend, "gede");
        AccountProfileFragment form = open();
        // The email and username given at sign-in appear in the inputs, which shows the load
        // filled the form.
        assertEquals("gede@mail.example", form.views.emailInput.getText().toString());
        assertEquals("gede", form.views.usernameInput.getText().toString());
        Activity act = form.getActivity();
        form.views.nameInput.setText("Gede Putra");
        form.views.phoneInput.setText("081399887766");
        shadowOf(act).clickMenuItem(R.id.check);

        // The save replies asynchronously, so the test waits for finishing before reading the
        // result code.
        Backends.awaitUntil(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // A second open() loads the profile from the server again, so matching values show they
        // were stored there.
        AccountProfileFragment again = open();
        assertEquals("Gede Putra", again.views.nameInput.getText().toString());
        assertEquals("081399887766", again.views.phoneInput.getText().toString());
    }

    /** A username taken by another user: the server's message is shown and the screen stays; short fields never leave. */
    @Test
    public void takenUsernameOrShortFieldsKeepTheScreen() throws Exception {
        // another user, who registered under that username
        Backends.register(backend, "nyoman", "nyoman@mail.example", "rahasia");
        Backends.signIn(backend, "wayan");
        AccountProfileFragment form = open();
        Activity act = form.getActivity();
        form.views.nameInput.setText("Wa");
        form.views.usernameInput.setText("way");
        // The log size before the click marks where this submit's requests begin.
        int requests = backend.log.size();
        shadowOf(act).clickMenuItem(R.id.check);
        // The expected errors use the same format string with minimum lengths of 3 for the name
        // and 4 for the username. The inputs "Wa" and "way" are each one character short.
        assertEquals(String.format(act.getString(R.string.form_error_min_length), act.getString(R.string.account_profile_form_name), 3),
                String.valueOf(form.views.nameLayout.getError()));
        assertEquals(String.format(act.getString(R.string.form_error_min_length), act.getString(R.string.account_profile_form_username), 4),
                String.valueOf(form.views.usernameLayout.getError()));
        // Either no request was built, or no profile_update POST appears after the mark; short
        // fields must stop the submit before the server.
        assertTrue(form.request == null || !backend.log.subList(requests, backend.log.size()).contains("POST /api/v3/account/profile_update.php"));

        form.views.nameInput.setText("Wayan Sukma");
        // The username registered by the other user above makes the server refuse the save, and
        // its message is shown as a toast.
        form.views.usernameInput.setText("nyoman");
        shadowOf(act).clickMenuItem(R.id.check);
        Backends.awaitUntil(() -> "username already taken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
    }

    /** A new email asks for the code sent to it; the code typed on the verification screen (sent once complete) changes the email, which counts as verified. */
    @Test
    public void newEmailIsChangedThroughItsCode() throws Exception {
        Backends.signIn(backend, "kadek");
        AccountProfileFragment form = open();
        Activity act = form.getActivity();
        form.views.emailInput.setText("kadek.baru@mail.example");
        shadowOf(act).clickMenuItem(R.id.check);

        // A changed email starts the verification activity; the test builds it from that same
        // intent.
        Intent next = Backends.awaitStarted(VerifyChangeEmailActivity.class);
        VerifyChangeEmailActivity verify = Robolectric.buildActivity(VerifyChangeEmailActivity.class, next).setup().get();
        // The code is read from the server's pending email-change entry for this user, so the test
        // types what the server expects.
        String code = new org.json.JSONObject(String.valueOf(backend.store.get("email_change:kadek"))).getString("code");
        int[] inputs = {R.id.verify_input_1, R.id.verify_input_2, R.id.verify_input_3, R.id.verify_input_4, R.id.verify_input_5};
        // Each of the five boxes gets one character, and no button is pressed after the last one.
        for (int i = 0; i < 5; i++) {
            ((android.widget.EditText) verify.findViewById(inputs[i])).setText(code.substring(i, i + 1));
        }

        Backends.awaitUntil(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // Reopening the profile shows the new address, as read back from the server.
        assertEquals("kadek.baru@mail.example", open().views.emailInput.getText().toString());
        // the email confirmed by its code: the owner's guide on the App tab counts it verified
        app.myapp3.MyAppDashboardFragment tab = Backends.appTab(Backends.createApp(backend, "kadek", "Toko Kadek", false).getString("unique_id"));
        Backends.awaitUntil(() -> "1/12".contentEquals(tab.views.progressText.getText()));
    }

    /** A photo cropped from the profile's photo, saved with the profile: it becomes the user's photo and the screen closes. */
    @Test
    public void aPickedPhotoIsSavedWithTheProfile() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(app.util2.AppUtils.getImageReadPermission());
        Backends.signIn(backend, "putu");
        AccountProfileFragment form = open();
        Activity act = form.getActivity();
        // The crop result goes straight to the fragment's onActivityResult, as if the crop screen
        // had returned the image file.
        form.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("putu.png")));
        shadowOf(act).clickMenuItem(R.id.check);

        Backends.awaitUntil(act::isFinishing);
        // Every user.photo: key is scanned, and the last match in iteration order is kept. Its
        // value must name a file the server holds.
        Object photo = null;
        for (java.util.Map.Entry<String, Object> entry : backend.store.entrySet()) {
            photo = entry.getKey().startsWith("user.photo:") ? entry.getValue() : photo;
        }
        assertTrue(backend.files.containsKey(String.valueOf(photo)));
    }

    /** Close account, a reason typed, continue: the request is kept and the label greys. */
    @Test
    public void closingTheAccountSendsTheReason() throws Exception {
        Backends.signIn(backend, "komang");
        AccountProfileFragment form = open();
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.closeButton);
        // Idling commits the sheet's fragment transaction, so it can be found by its tag.
        ShadowLooper.idleMainLooper();
        invoice.CloseAccountDialog sheet = (invoice.CloseAccountDialog) form.getActivity().getSupportFragmentManager().findFragmentByTag("dialog_close_account");
        sheet.holder.reasonText.setText("Pindah ke toko lain");
        com.welvevex.buataplikasiandroid.Backends.tap(sheet.holder.continueButton);
        // The wait ends when the app's prefs report the close-account value 1. Only then is the
        // typed reason looked for among the stored values.
        Backends.awaitUntil(() -> new app.session.AppPrefs(form.getActivity()).getCloseAccount() == 1);
        assertTrue(backend.store.containsValue("Pindah ke toko lain"));
    }

    /** The profile's load, stopped by leaving the screen before its reply, is sent again on return and fills the form. */
    @Test
    public void aLoadStoppedByLeavingIsSentAgainOnReturn() throws Exception {
        Backends.signIn(backend, "wira");
        Intent opened = AccountProfileActivityTest.startedFromProfile(R.id.account_edit, AccountProfileUpdateAct.class);
        // This is the queue the screen sends through. While it is stopped, the profile load stays
        // queued as the screen is set up and taken to stopped.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        Backends.stopQueue(queue);
        ActivityController<AccountProfileUpdateAct> screen;
        try {
            screen = Robolectric.buildActivity(AccountProfileUpdateAct.class, opened).setup();
            screen.pause().stop();
        } finally {
            // The queue is restarted in finally, so a failed setup does not leave it stopped for
            // later tests.
            queue.start();
        }
        // On return the screen runs restart, start and resume. The email appearing in the form
        // shows the load was sent again.
        screen.restart().start().resume();
        AccountProfileFragment form = (AccountProfileFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> "wira@mail.example".equals(String.valueOf(form.views.emailInput.getText())));
    }

    /** A photo upload stopped by leaving the screen: on return its dialog is closed and the check item saves the profile and photo. */
    @Test
    public void aPhotoUploadStoppedByLeavingCanBeSavedOnReturn() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(app.util2.AppUtils.getImageReadPermission());
        Backends.signIn(backend, "made");
        ActivityController<AccountProfileUpdateAct> screen = Robolectric.buildActivity(AccountProfileUpdateAct.class,
                AccountProfileActivityTest.startedFromProfile(R.id.account_edit, AccountProfileUpdateAct.class)).setup();
        Activity act = screen.get();
        AccountProfileFragment form = (AccountProfileFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.profile != null);
        form.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("made.png")));

        // the profile's reply reaches the main thread; the photo's upload then waits in a stopped queue
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // The save sends the profile first. The loop then polls every 20 ms, up to 1500 times
        // (about 30 s), until the main looper has work, which is taken as the profile's reply.
        // Only after that is the queue stopped, so the photo upload cannot go out.
        shadowOf(act).getOptionsMenu().performIdentifierAction(R.id.check, 0);
        for (int i = 0; i < 1500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        Backends.stopQueue(queue);
        try {
            // The test leaves only once the photo upload is the current request and its progress
            // dialog is showing, so stopping the screen interrupts that step.
            Backends.awaitUntil(() -> form.request instanceof app.account.ProfilePhotoUploadRequest && form.progressDialog.isShowing());
            screen.pause().stop();
        } finally {
            queue.start();
        }
        screen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After the return, the dialog left from the interrupted upload must be closed.
        assertFalse(form.progressDialog.isShowing());
        // Photos are counted by user.photo: keys. A save that works after the return adds exactly
        // one.
        java.util.function.LongSupplier photos = () -> backend.store.keySet().stream().filter(key -> key.startsWith("user.photo:")).count();
        long before = photos.getAsLong();
        shadowOf(act).getOptionsMenu().performIdentifierAction(R.id.check, 0);
        Backends.awaitUntil(act::isFinishing);
        assertEquals(before + 1, photos.getAsLong());
    }
}
