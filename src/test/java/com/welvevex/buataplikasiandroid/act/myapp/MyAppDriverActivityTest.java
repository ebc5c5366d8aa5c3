package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import app.myapp3.DriverIconFragment;
import app.myapp3.DriverReportFragment;
import app.myapp3.DriverSettingFragment;
import app.myapp3.MyAppDriverFragment;
import backend.BackendServer;
import backend.Drivers;
import backend.Publish;

/** The App tab's driver hub: the switch, the drivers' settings, their courier types and the drivers' report. */
public class MyAppDriverActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {

    /** The hub of a premium owner's app with drivers switched on. */
    public static MyAppDriverFragment hubOn(JSONObject app) throws Exception {
        // The test activity does not launch by itself: AppTab.open brings up MainAct for this app,
        // and AppTab.tap then starts the activity that the tapped tile asked for.
        MainAct main = AppTab.open(app);
        MyAppDriverActivity hub = AppTab.tap(main, views -> views.driverLayout, MyAppDriverActivity.class);
        MyAppDriverFragment fragment = (MyAppDriverFragment) hub.getSupportFragmentManager().findFragmentById(R.id.container);
        // The switch is only flipped once fragment.app is set, so switchOn acts on a hub that has
        // finished its first load; "driver_flag" names the field of the app that the switch
        // controls.
        Backends.awaitUntil(() -> fragment.app != null);
        AppTab.switchOn(app, "driver_flag", fragment.views.driverSwitch);
        return fragment;
    }

    /** The hub's Drivers tile: the list of the app's drivers (the registered ones first), once loaded. */
    public static app.report.ReportUserFragment drivers(BackendServer backend, MyAppDriverFragment hub) throws Exception {
        // Tapping the tile only records a started intent; awaitStarted waits for an intent that
        // names ReportUserActivity, and AppTab.start runs it.
        Backends.tap(hub.views.driverLayout);
        com.welvevex.buataplikasiandroid.act.report.ReportUserActivity screen = AppTab.start(Backends.awaitStarted(
                com.welvevex.buataplikasiandroid.act.report.ReportUserActivity.class), com.welvevex.buataplikasiandroid.act.report.ReportUserActivity.class);
        app.report.ReportUserFragment list = (app.report.ReportUserFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // reportFragment is created before its list has loaded, so both conditions are needed;
        // waiting on the field alone could return an empty list.
        Backends.awaitUntil(() -> list.reportFragment != null && list.reportFragment.loaded);
        // The spinners' first selections come with layout passes and reload a list already loaded: let every load end first.
        AppTab.awaitQuiet(backend);
        return list;
    }

    @Test
    public void driversAreSwitchedOnAndTheirSettingsSavedAndShownAgain() throws Exception {
        // "premium" is the membership the owner pays for, since the hub is only reachable with it,
        // as the next test shows.
        JSONObject app = AppTab.app(backend, "dina", "premium");
        MyAppDriverFragment hub = hubOn(app);

        Backends.tap(hub.views.settingLayout);
        // The intent is kept so that the same settings screen can be started a second time below,
        // which loads the saved values fresh from the backend.
        android.content.Intent opened = Backends.awaitStartedActivity();
        MyAppDriverSettingActivity setting = AppTab.start(opened, MyAppDriverSettingActivity.class);
        DriverSettingFragment form = (DriverSettingFragment) setting.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.settings != null);
        form.views.findDuration.setText("45");
        form.views.findRadius.setText("7");
        form.views.autoAcceptSwitch.setChecked(true);
        // The check menu item saves the form, and the screen finishing marks the end of the save,
        // so the values are stored before the form is reopened.
        shadowOf(setting).clickMenuItem(R.id.check);
        Backends.awaitUntil(setting::isFinishing);

        // A new activity built from the kept intent shares no widgets with the first one; its
        // fields can only match if the settings were stored and read back.
        DriverSettingFragment again = (DriverSettingFragment) AppTab.start(opened, MyAppDriverSettingActivity.class)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> again.settings != null);
        assertEquals("45", again.views.findDuration.getText().toString());
        assertEquals("7", again.views.findRadius.getText().toString());
        assertTrue(again.views.autoAcceptSwitch.isChecked());
    }

    @Test
    public void withoutPremiumTheAppTabOffersMembershipInsteadOfTheHub() throws Exception {
        // AppTab.app is given no membership here, so this owner has none.
        MainAct main = AppTab.open(AppTab.app(backend, "edo"));
        // The App tab opens the hub for a user without premium only through the membership sheet.
        Backends.tap(AppTab.tab(main).views.driverLayout);
        // Idling the main looper runs the tap's posted work, so any activity start or sheet commit
        // has already happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent started = shadowOf(main).getNextStartedActivity();
        // The check passes whether no intent was started or one was started without a component.
        assertEquals(null, started == null ? null : started.getComponent());
        app.ui.PopupImageSheet sheet = null;
        // If more than one PopupImageSheet is shown, the last one in the manager's list is kept.
        for (androidx.fragment.app.Fragment shown : main.getSupportFragmentManager().getFragments()) {
            sheet = shown instanceof app.ui.PopupImageSheet ? (app.ui.PopupImageSheet) shown : sheet;
        }
        assertEquals(main.getString(R.string.membership_driver), sheet.viewHolder.titleView.getText().toString());
    }

    @Test
    public void aCourierTypeIsAddedWithItsIconAndDeleted() throws Exception {
        JSONObject app = AppTab.app(backend, "fajar", "premium");
        MyAppDriverFragment hub = hubOn(app);
        Backends.tap(hub.views.iconLayout);
        MyAppDriverIconActivity screen = AppTab.start(Backends.awaitStartedActivity(), MyAppDriverIconActivity.class);
        DriverIconFragment icons = (DriverIconFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> icons.drivers != null);
        // slots is the number of entries before the add, so it is also the index the new type
        // takes: with 3 existing slots, the new one sits at drivers.get(3) and has courrier_type
        // 3.
        int slots = icons.drivers.size();

        // A new type without a name is refused by the screen itself.
        Backends.tap(icons.binding.addButton);
        // Tapping the icon asks for a cropped image; the crop result is then delivered straight to
        // the fragment's onActivityResult below, without running the cropper.
        Backends.tap(icons.binding.iconImage);
        // The cropper hands back a content Uri of its cropped file, from its own provider (read as a
        // stream here: a provider's file descriptor can't be closed under this host's JDK).
        java.io.File cropped = Backends.imageFile("kurir.png");
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(screen, "com.welvevex.buataplikasiandroid.cropper.fileprovider", cropped);
        // The content resolver serves the Uri from the registered supplier, and each read opens a
        // new FileInputStream on the cropped file.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(cropped);
            } catch (java.io.FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        icons.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(uri));
        Backends.tap(icons.binding.submitButton);
        // The icon is set but the name is still empty, so the submit stops at this toast and
        // nothing is sent.
        assertEquals(screen.getString(R.string.custom_icon_driver_empty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        icons.binding.nameText.setText("Kurir Kilat");
        icons.binding.operatorText.setText("PT Kilat");
        icons.binding.commissionText.setText("10");
        // Both media permissions are granted before the submit that is expected to go through.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        Backends.tap(icons.binding.submitButton);
        // The wait ends only when the list has grown by exactly one, and the checks on
        // courier_icons follow it.
        Backends.awaitUntil(() -> icons.drivers.size() == slots + 1);
        JSONArray types = app.getJSONArray("courier_icons");
        // The new type is read from index 0 of the app's courier_icons array, the only entry this
        // test adds.
        JSONObject added = types.getJSONObject(0);
        assertEquals("Kurir Kilat", added.getString("name"));
        assertEquals(slots, added.getInt("courrier_type"));
        // The value stored in "icon" is the key of the uploaded file in the backend's file store.
        assertTrue(backend.files.containsKey(added.getString("icon")));
        assertEquals("Kurir Kilat", icons.drivers.get(slots).name);

        // Its slot opens it in the panel, and Delete removes it once confirmed.
        Backends.tap(AppTab.row(icons.binding.recyclerView, slots));
        assertEquals("PT Kilat", icons.binding.operatorText.getText().toString());
        Backends.tap(icons.binding.deleteButton);
        AppTab.confirm();
        Backends.awaitUntil(() -> icons.drivers.size() == slots);
        // The delete is checked on the app's data as well as on the list, so an entry left in
        // courier_icons fails the test.
        assertEquals(0, app.getJSONArray("courier_icons").length());
    }

    @Test
    public void theDriversReportShowsTheirRatingAndTheApp() throws Exception {
        // Three drivers are seeded: two with driver_status 2 and one with driver_status 1, whose
        // rating must not count.
        JSONObject app = AppTab.app(backend, "gita", "premium");
        // Drivers register through the app's driver app, which only the test stands in for.
        Drivers.seedDriver(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "drv-g1").put("username", "joko")
                .put("name", "Joko").put("driver_status", 2).put("driver_rating", 4));
        Drivers.seedDriver(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "drv-g2").put("username", "rudi")
                .put("name", "Rudi").put("driver_status", 2).put("driver_rating", 5));
        // one who registered and was not accepted is not in the rating
        Drivers.seedDriver(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "drv-g3").put("username", "sapto")
                .put("name", "Sapto").put("driver_status", 1).put("driver_rating", 1));
        // Drivers are seeded before the hub opens, so the report's first load already includes
        // them.
        MyAppDriverFragment hub = hubOn(app);

        Backends.tap(hub.views.reportLayout);
        MyAppDriverReportActivity screen = AppTab.start(Backends.awaitStartedActivity(), MyAppDriverReportActivity.class);
        DriverReportFragment report = (DriverReportFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> report.header != null);
        assertEquals(app.getString("name"), report.views.headerText.getText().toString());
        // Only the status-2 ratings 4 and 5 count, giving (4 + 5) / 2 = 4.5; with the status-1
        // rating of 1 included it would be 10 / 3 ≈ 3.33. The expected text uses the same ".##"
        // pattern and locale as the screen.
        assertEquals(new java.text.DecimalFormat(".##").format(4.5), report.views.ratingValue.getText().toString());
        // None of the seeded drivers has done an order, so the done count is "0".
        assertEquals("0", report.views.doneValue.getText().toString());
    }

    @Test
    public void aRegisteredDriverIsAcceptedAndTheirOwnReportRead() throws Exception {
        JSONObject app = AppTab.app(backend, "hari", "premium");
        // The joko object is kept, because the acceptance is checked on it afterwards.
        JSONObject joko = new JSONObject().put("view_uid", "drv-h1").put("username", "joko").put("name", "Joko")
                .put("driver_status", 1).put("driver_rating", 3);
        Drivers.seedDriver(backend, app.getString("unique_id"), joko);
        MyAppDriverFragment hub = hubOn(app);

        app.report.ReportUserFragment list = drivers(backend, hub);
        android.app.Activity screen = list.getActivity();
        // Row 0 is joko, the only driver; the tap hits the status view inside the row, not the row
        // itself.
        Backends.tap(AppTab.row(list.reportFragment.views.list, 0).findViewById(R.id.status));
        AppTab.confirm();
        String accepted = screen.getString(R.string.report_driver_detail_change_status_accepted_success);
        // The confirmation is asynchronous, so the wait is on the success toast rather than on the
        // list.
        Backends.awaitUntil(() -> accepted.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Acceptance moves driver_status from 1 to 2, and the test reads it from the seeded
        // object.
        assertEquals(2, joko.getInt("driver_status"));

        // The row's report view opens the report of this one driver, so the rating shown is joko's
        // own 3.
        Backends.tap(AppTab.row(list.reportFragment.views.list, 0).findViewById(R.id.report));
        MyAppDriverReportActivity reportScreen = AppTab.start(Backends.awaitStartedActivity(), MyAppDriverReportActivity.class);
        DriverReportFragment report = (DriverReportFragment) reportScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> report.header != null);
        assertEquals(new java.text.DecimalFormat(".##").format(3.0), report.views.ratingValue.getText().toString());
    }

    /** The hub's APK tile: the driver app's form, once loaded. */
    private static app.myapp3.MyAppDriverFormFragment apkForm(MyAppDriverFragment hub) throws Exception {
        Backends.tap(hub.views.apkLayout);
        MyAppApkDriverActivity screen = AppTab.start(Backends.awaitStartedActivity(), MyAppApkDriverActivity.class);
        app.myapp3.MyAppDriverFormFragment form = (app.myapp3.MyAppDriverFormFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The form is only returned once form.app is set, so callers see its loaded state.
        Backends.awaitUntil(() -> form.app != null);
        return form;
    }

    @Test
    public void theDriverAppIsBuiltFromItsFormAndItsApkLinkOpened() throws Exception {
        // This owner has both "premium" and "gold" memberships.
        JSONObject app = AppTab.app(backend, "yoga", "premium", "gold");
        MyAppDriverFragment hub = hubOn(app);
        app.myapp3.MyAppDriverFormFragment form = apkForm(hub);
        // Before any build there is no APK to download, so the download button is GONE.
        assertEquals(android.view.View.GONE, form.views.downloadButton.getVisibility());
        Backends.tap(form.views.generateButton);
        AppTab.confirm();
        // The wait ends when driver_app_version reaches 1, so a build has been requested once.
        Backends.awaitUntil(() -> app.optInt("driver_app_version") == 1);

        // The build server is done: the form, opened again, opens the link of the APK the stand-in serves.
        Publish.buildsDone(backend);
        app.myapp3.MyAppDriverFormFragment built = apkForm(hub);
        Backends.tap(built.views.downloadButton);
        // The download tap starts an activity whose data string is the APK link.
        String apk = shadowOf(built.getActivity()).getNextStartedActivity().getDataString();
        assertEquals(app.getString("driver_apk_file"), apk);
        // The file name is the text after the last '/': a link ending in "/x.apk" gives "x.apk",
        // which must be a key of the backend's files.
        assertTrue(backend.files.containsKey(apk.substring(apk.lastIndexOf('/') + 1)));
    }

    /** The connection drops as the APK form opens and is back when the owner saves a name. */
    @Test
    public void theDriverAppFormOpenedOfflineSavesItsNameOnceBackOnline() throws Exception {
        JSONObject app = AppTab.app(backend, "wawan", "premium", "gold");
        MyAppDriverFragment hub = hubOn(app);
        Backends.tap(hub.views.apkLayout);
        android.content.Intent opened = Backends.awaitStartedActivity();

        // AppTab.startOffline starts the form while the connection is down, so the form's load
        // does not reach the backend.
        MyAppApkDriverActivity screen = AppTab.startOffline(opened, MyAppApkDriverActivity.class);

        app.myapp3.MyAppDriverFormFragment form = (app.myapp3.MyAppDriverFormFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        form.views.appName.setText("Ojek Wawan");
        // The save is only made once the connection is back, and the name has to reach the app's
        // driver_name.
        shadowOf(screen).clickMenuItem(R.id.check);
        Backends.awaitUntil(screen::isFinishing);
        assertEquals("Ojek Wawan", app.getString("driver_name"));
    }

    @Test
    public void theDriverAppsIconIsUploadedFromTheApkTile() throws Exception {
        JSONObject app = AppTab.app(backend, "irma", "premium", "gold");
        app.myapp3.MyAppDriverFormFragment form = apkForm(hubOn(app));
        MyAppApkDriverActivity screen = (MyAppApkDriverActivity) form.getActivity();

        form.views.appName.setText("Ojek Irma");
        Backends.tap(form.views.appIcon);
        // The pick is answered by handing the crop result to the screen as the result of the
        // intent it started.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Backends.cropResult(Backends.imageFile("ojek.png")));
        // Idling lets the screen handle the result before the save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen).clickMenuItem(R.id.check);
        Backends.awaitUntil(screen::isFinishing);

        // The icon is stored under the app's view_uid followed by "_driver.png", and the uploaded
        // file behind that name must not be empty.
        assertEquals(app.getString("view_uid") + "_driver.png", app.getString("driver_icon"));
        assertEquals("Ojek Irma", app.getString("driver_name"));
        assertTrue(backend.files.get(app.getString("driver_icon")).length > 0);
    }
}
