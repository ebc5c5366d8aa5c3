/*
 * Follows an app from the App tab to publication: the industry choice and store page with its
 * complaint form, the builds and downloads of each APK and bundle, the admin app's form, and the
 * Play Store check. Each test gets a new app from a static counter, while BackendTest supplies the
 * shared backend whose JSON the tests read back. The helpers chooseIndustry and confirm answer the
 * dialogs that the tiles open, and adminForm and playStoreCheck walk to a screen and return its
 * fragment. Some tests take the connection away or leave a screen while an answer is pending, to
 * check how the screens recover.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static com.welvevex.buataplikasiandroid.act.myapp.MyAppOwnerSettingsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.billing.DateUtils;
import app.myapp3.AdminAppFormFragment;
import app.myapp3.MyAppAdminFragment;
import app.myapp3.MyAppDownloadFragment;
import app.myapp3.MyAppDashboardFragment;
import app.myapp3.PlayStoreFragment;
import app.ui.DownloadAppDialog;
import app.ui.GuidelineDialogFragment;
import app.ui.IndustryFragment;
import app.util2.AppUtils;
import backend.Publish;
import invoice.GenerateAppDialog;

/** Publishing an app from the App tab: its industry and store page, the builds of its APKs, the Play Store check. */
public class MyAppPublishTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /**
     * Static, so each test's app gets a new number even though JUnit makes a new instance per
     * test.
     */
    private static int users;

    private JSONObject app;

    @Before
    public void createApp() throws Exception {
        app = AppTab.app(backend, "penerbit" + (++users));
    }

    /** Picks the industry at this position of the dialog's spinner and confirms it. */
    private static void chooseIndustry(MyAppDashboardFragment tab, int position) throws Exception {
        // Idling lets the dialog fragment be added, so findFragmentByTag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        IndustryFragment industry = (IndustryFragment) tab.getActivity().getSupportFragmentManager().findFragmentByTag("input_industry_dialog");
        // The spinner has no entries until the industries load, so the selection waits for them.
        Backends.awaitUntil(() -> industry.industries != null);
        industry.views.categorySpinner.setSelection(position);
        // Idled again, so the selection is handled before confirm is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Backends.tap(industry.views.confirmButton);
    }

    /**
     * Taps the positive button of the newest dialog, which must be an androidx AlertDialog or the
     * cast fails, then idles so what the tap posts runs.
     */
    private static void confirm() {
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChosenIndustryLeadsToTheStorePageOfTheApp() throws Exception {
        MyAppDashboardFragment tab = AppTab.tab(AppTab.open(app));
        Backends.tap(tab.views.appDownload);
        // The dialog opens from the Download tile because the app has no industry yet.
        chooseIndustry(tab, 2);

        MyAppDownloadActivity download = Robolectric.buildActivity(MyAppDownloadActivity.class, Backends.awaitStartedActivity()).setup().get();
        // The choice is saved before the store page's data is read; the await checks the category
        // stored under appmeta.
        Backends.awaitUntil(() -> app.optJSONObject("appmeta") != null && app.optJSONObject("appmeta").optInt("industry_category") == 3);
        MyAppDownloadFragment page = (MyAppDownloadFragment) download.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> page.app != null);
        assertEquals(app.getString("name"), page.views.appName.getText().toString());
        // made today
        assertTrue(page.views.contentCreate.getText().toString().contains(java.time.LocalDate.now(DateUtils.SERVER_TIME_ZONE.toZoneId()).toString()));

        // The page's complaint form reaches the app's operator.
        Backends.tap(page.views.complainButton);
        // This dialog is a framework AlertDialog, unlike the androidx one that confirm expects.
        android.app.AlertDialog complaint = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) complaint.findViewById(R.id.email_complain)).setText("pembeli@mail.example");
        ((android.widget.EditText) complaint.findViewById(R.id.content_complain)).setText("Gambar produk tidak muncul");
        Backends.tap(complaint.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // The complaints array exists only once the backend has stored the first complaint.
        Backends.awaitUntil(() -> app.optJSONArray("complaints") != null);
        assertEquals("Gambar produk tidak muncul", app.getJSONArray("complaints").getJSONObject(0).getString("content"));
    }

    @Test
    public void eachApkIsAskedForBuiltAndDownloaded() throws Exception {
        // The driver, partner and admin APKs are for premium members: the owner pays that membership first.
        Backends.membershipPaid(backend, "type=0&num=1&level=1");
        MyAppDashboardFragment tab = AppTab.tab(AppTab.open(app));
        // With no industry yet, generating asks for one first, then for the app's update.
        Backends.tap(tab.views.generateApkLayout);
        // Position 0, the first industry in the spinner.
        chooseIndustry(tab, 0);
        // Waiting for the update question to show keeps confirm from tapping a dialog that is not
        // yet the latest.
        Backends.awaitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        // The update raises app_version from nothing to 1.
        Backends.awaitUntil(() -> app.optInt("app_version") == 1);
        // The stand-in's answer names the version being built.
        Backends.awaitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString().contains("version 1 is being built"));
        // Dismissed, so the next dialog found as the latest is the one opened by the next build.
        ShadowDialog.getLatestDialog().dismiss();

        // Until the tab has the industry, the next tap would ask for one again instead of opening
        // the build choices.
        Backends.awaitUntil(() -> tab.appData.industryCategory != null);
        Backends.tap(tab.views.generateApkLayout);
        shadowOf(Looper.getMainLooper()).idle();
        GenerateAppDialog builds = (GenerateAppDialog) tab.getActivity().getSupportFragmentManager().findFragmentByTag("generate_app_dialog");
        // Parallel arrays: tapping buttons[i] is expected to raise the app field named versions[i]
        // to 1.
        String[] versions = {"driver_app_version", "partner_app_version", "admin_app_version"};
        android.view.View[] buttons = {builds.holder.apkDriverButton, builds.holder.apkPartnerButton, builds.holder.apkAdminButton};
        for (int i = 0; i < versions.length; i++) {
            Backends.tap(buttons[i]);
            shadowOf(Looper.getMainLooper()).idle();
            confirm();
            // Copied into a loop-local variable so the lambda below can use it; the counter i
            // changes and could not be captured.
            String version = versions[i];
            Backends.awaitUntil(() -> app.optInt(version) == 1);
            // The build's answer, shown before the next one is asked for.
            String built = tab.getString(R.string.app_update_result_success_message);
            Backends.awaitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                    && built.contentEquals(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The three app builds raise only their own version fields, so app_version stays at 1.
        assertEquals(1, app.getInt("app_version"));

        // The build server is done: the Download tile opens the store page, whose Download offers each
        // app's APK link and saves each bundle in Downloads, with the bytes the stand-in serves.
        Publish.buildsDone(backend);
        MyAppDashboardFragment built = AppTab.tab(AppTab.open(app));
        // The tab must have the built APK file before the Download tile shows it.
        Backends.awaitUntil(() -> built.appData.apkFile != null);
        MyAppDownloadActivity store = Backends.tapAndBuild(built.views.appDownload, MyAppDownloadActivity.class);
        MyAppDownloadFragment page = (MyAppDownloadFragment) store.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> page.app != null);
        shadowOf(store.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        Backends.tap(page.views.downloadButton);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadAppDialog.DownloadAppViews files = ((DownloadAppDialog) store.getSupportFragmentManager().findFragmentByTag("download_app")).views;
        // One row per app (customer, driver, partner, admin); column 0 is the APK link and column
        // 1 the bundle download.
        android.view.View[][] downloads = {{files.appButton, files.customerAabButton}, {files.driverButton, files.driverAabButton},
                {files.partnerButton, files.partnerAabButton}, {files.adminButton, files.adminAabButton}};
        // The admin APK's link sits under setting; the other three are top-level fields of the
        // app.
        String[] apks = {app.getString("apk_file"), app.getString("driver_apk_file"), app.getString("partner_apk_file"),
                app.getJSONObject("setting").getString("admin_apk_file")};
        String[] bundles = {"bundle_file_customer", "bundle_file_driver", "bundle_file_partner", "bundle_file_admin"};
        for (int i = 0; i < downloads.length; i++) {
            Backends.tap(downloads[i][0]);
            confirm();
            // The APK tap starts an activity whose data is the APK's link; getNextStartedActivity
            // takes it off the list of started activities.
            assertEquals(apks[i], shadowOf(store).getNextStartedActivity().getDataString());
            // The server keys files by the part after the last slash: a link ending in
            // "/x/app.apk" gives "app.apk".
            assertTrue(backend.files.containsKey(apks[i].substring(apks[i].lastIndexOf('/') + 1)));

            String bundle = app.getJSONObject("appmeta").getString(bundles[i]);
            String name = bundle.substring(bundle.lastIndexOf('/') + 1);
            Backends.tap(downloads[i][1]);
            confirm();
            // Saving a bundle goes through two dialogs, so confirm runs twice.
            confirm();
            org.junit.Assert.assertArrayEquals(backend.files.get(name), Backends.openedDownload("application/octet-stream"));
            // Each pass saves one bundle, so the i-th insert into the content resolver is this
            // pass's bundle.
            String saved = shadowOf(store.getContentResolver()).getInsertStatements().get(i).getContentValues().getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME);
            // The saved name is the bundle's name with digits in front, such as "123customer.aab"
            // for "customer.aab".
            assertTrue(saved, saved.matches("[0-9]+" + name));
        }
        // The owner's guide counts the download as done.
        org.json.JSONObject steps = Backends.postAsSignedIn(backend, "/api/v2/owner/myapp/guidelines/" + app.getString("unique_id"), "").getJSONObject("data");
        // The step is reported as the string "1".
        assertEquals("1", steps.getString("step_app_download"));
    }

    /** The admin hub's APK tile: the admin app's form, once loaded. */
    private static AdminAppFormFragment adminForm(MyAppAdminFragment hub) throws Exception {
        // The tile gets its click listener only once the hub has loaded, so a tap made earlier
        // would do nothing.
        Backends.awaitUntil(() -> hub.views.apkLayout.hasOnClickListeners());
        Backends.tap(hub.views.apkLayout);
        MyAppApkAdminActivity screen = AppTab.start(Backends.awaitStarted(MyAppApkAdminActivity.class), MyAppApkAdminActivity.class);
        AdminAppFormFragment form = (AdminAppFormFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The form's app field is set once its data has loaded.
        Backends.awaitUntil(() -> form.app != null);
        return form;
    }

    @Test
    public void anAdminFormOpenedOfflineSavesItsNameOnceOnline() throws Exception {
        // Level 3 is the membership that the admin hub needs.
        Backends.membershipPaid(backend, "type=0&num=1&level=3");
        MyAppAdminFragment hub = MyAppAdminActivityTest.hubOn(backend, app);
        Backends.awaitUntil(() -> hub.views.apkLayout.hasOnClickListeners());
        Backends.tap(hub.views.apkLayout);
        android.content.Intent opened = Backends.awaitStarted(MyAppApkAdminActivity.class);

        // The connection drops as the form opens, and is back when the owner saves.
        MyAppApkAdminActivity screen = AppTab.startOffline(opened, MyAppApkAdminActivity.class);
        // Opened while offline, so the form's data has not loaded.
        AdminAppFormFragment form = (AdminAppFormFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);

        form.views.appName.setText("Admin Tenda");
        shadowOf(screen).clickMenuItem(R.id.check);
        // The screen finishes only when the save succeeds.
        Backends.awaitUntil(screen::isFinishing);
        // The admin name is stored under the app's setting object.
        assertEquals("Admin Tenda", app.getJSONObject("setting").getString("admin_name"));
    }

    @Test
    public void theAdminAppIsBuiltFromItsFormAndItsApkLinkOpened() throws Exception {
        // The admin hub is for gold members: the owner pays that membership first.
        Backends.membershipPaid(backend, "type=0&num=1&level=3");
        MyAppAdminFragment hub = MyAppAdminActivityTest.hubOn(backend, app);
        AdminAppFormFragment form = adminForm(hub);
        // Before any admin build there is no APK, so the download button is hidden.
        assertEquals(android.view.View.GONE, form.views.downloadButton.getVisibility());
        Backends.tap(form.views.generateButton);
        AppTab.confirm();
        Backends.awaitUntil(() -> app.optInt("admin_app_version") == 1);

        // The build server is done: the form, opened again, opens the admin APK's link, whose bytes the stand-in serves.
        Publish.buildsDone(backend);
        // A new form, opened after the builds finished, which now has an APK to offer.
        AdminAppFormFragment built = adminForm(hub);
        Backends.tap(built.views.downloadButton);
        android.content.Intent view = shadowOf(built.getActivity()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        String apk = app.getJSONObject("setting").getString("admin_apk_file");
        assertEquals(apk, view.getDataString());
        // Fetches the link's path from the local server; try-with-resources closes the stream even
        // when the assertion fails.
        try (java.io.InputStream served = new java.net.URL(backend.baseUrl() + view.getData().getPath()).openStream()) {
            org.junit.Assert.assertArrayEquals(backend.files.get(apk.substring(apk.lastIndexOf('/') + 1)), served.readAllBytes());
        }
    }

    @Test
    public void thePlayStoreCheckFindsTheAppOnceItIsPublished() throws Exception {
        PlayStoreFragment check = playStoreCheck();
        Activity store = check.getActivity();

        // Not on the Play Store yet: the check fails and can be tried again.
        Backends.tap(check.views.checkStatusCard);
        // idleFor advances the main looper's clock by two seconds, so anything posted with a delay
        // within that time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backends.awaitUntil(() -> store.getString(R.string.fragment_check_play_store_failed_button).contentEquals(check.views.checkText.getText()));

        Publish.listOnPlayStore(backend, app.getString("codename"));
        Backends.tap(check.views.checkStatusCard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The app's app_playstore field becomes "1" once the check finds the app.
        Backends.awaitUntil(() -> "1".equals(app.optString("app_playstore")));
        assertEquals(store.getString(R.string.fragment_check_play_store_success_button), check.views.checkText.getText().toString());
        // On success the check screen returns RESULT_OK to whatever opened it.
        Backends.awaitUntil(() -> shadowOf(store).getResultCode() == Activity.RESULT_OK);
    }

    /** A check that can't reach the store shows it failed, and can be tried again. */
    @Test
    public void aPlayStoreCheckThatCannotReachTheStoreCanBeTriedAgain() throws Exception {
        PlayStoreFragment check = playStoreCheck();
        // The block runs while the backend cannot be reached, and the connection is back once it
        // returns.
        Backends.offline(backend, () -> {
            Backends.tap(check.views.checkStatusCard);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The card is enabled again once the failed check has ended.
            Backends.awaitUntil(() -> check.views.checkStatusCard.isEnabled());
        });
        assertEquals(check.getString(R.string.fragment_check_play_store_failed_button), check.views.checkText.getText().toString());
        // The spinner is hidden after a failure and not left turning.
        assertEquals(android.view.View.GONE, check.views.checkProgress.getVisibility());
    }

    /** The Play Store check, from the App tab's guide. */
    private PlayStoreFragment playStoreCheck() throws Exception {
        MyAppDashboardFragment tab = AppTab.tab(AppTab.open(app));
        Backends.tap(tab.views.guidelineLayout);
        shadowOf(Looper.getMainLooper()).idle();
        GuidelineDialogFragment guide = (GuidelineDialogFragment) tab.getActivity().getSupportFragmentManager().findFragmentByTag("guideline_dialog");
        MyAppCheckPlayStoreActivity store = open(guide.views.shareUpload, MyAppCheckPlayStoreActivity.class);
        // The fragment is returned without waiting for anything to load.
        return (PlayStoreFragment) store.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void leavingThePlayStoreCheckBeforeItsAnswerKeepsTheAppRunning() throws Exception {
        MyAppDashboardFragment tab = AppTab.tab(AppTab.open(app));
        Backends.tap(tab.views.guidelineLayout);
        shadowOf(Looper.getMainLooper()).idle();
        Backends.tap(((GuidelineDialogFragment) tab.getActivity().getSupportFragmentManager().findFragmentByTag("guideline_dialog")).views.shareUpload);
        // The controller is kept, so the test can drive the activity's lifecycle itself below.
        org.robolectric.android.controller.ActivityController<MyAppCheckPlayStoreActivity> store =
                Robolectric.buildActivity(MyAppCheckPlayStoreActivity.class, Backends.awaitStarted(MyAppCheckPlayStoreActivity.class)).setup();
        PlayStoreFragment check = (PlayStoreFragment) store.get().getSupportFragmentManager().findFragmentById(R.id.container);

        // The store's answer is in, not yet shown, when the owner goes back.
        Publish.listOnPlayStore(backend, app.getString("codename"));
        Backends.tap(check.views.checkStatusCard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Waits up to 1500 × 20 ms = 30 seconds while the main looper is idle, that is until the
        // store's answer has been posted to it but not yet run.
        for (int i = 0; i < 1500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        // The screen is destroyed with the answer still waiting in the looper; idling then runs it
        // against a fragment that is gone.
        store.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is detached; the test passes only if running the late answer threw nothing.
        assertFalse(check.isAdded());
    }

    /** A guide made anew by the system, as after a recreation, closes when the pricing screen it opened comes back with success. */
    @Test
    public void aRecreatedGuideClosesWhenThePricingScreenSucceeds() throws Exception {
        com.welvevex.buataplikasiandroid.act.main.MainAct main = AppTab.open(app);
        // Made with the no-argument constructor and shown directly, as the system does when it
        // recreates the fragment.
        GuidelineDialogFragment guide = new GuidelineDialogFragment();
        guide.show(main.getSupportFragmentManager(), "guideline_dialog");
        shadowOf(Looper.getMainLooper()).idle();

        Backends.tap(guide.views.packageBronze);
        // Answers the activity that the bronze tap started with RESULT_OK, as the pricing screen
        // does on success.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The guide has removed itself from the fragment manager.
        assertTrue(!guide.isAdded());
    }
}
