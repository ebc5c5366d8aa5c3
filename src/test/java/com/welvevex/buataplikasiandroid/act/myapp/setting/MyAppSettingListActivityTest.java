/*
 * Tests the App tab's settings list by opening each setting screen from it, changing a value,
 * saving, and opening the screen again from the list to see the saved value. The helpers chain in
 * a fixed order: settingList opens the list, open taps a row, builds the started screen and taps
 * the row again, save leaves through the check menu item, and reopen builds the screen from that
 * second tap's intent. Other tests cover the blocked-device list, deleting an app behind a typed
 * warning word, a screen opened offline, and screens that are stopped and started again before or
 * after their reply is handled. All tests share the class-wide backend, and one of them changes
 * the default time zone, which is reset after each test.
 */
package com.welvevex.buataplikasiandroid.act.myapp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.myapp3.MyAppDashboardFragment;
import app.myapp3.SelectedAppSettingFragment;
import app.myapp5.MyAppOrderSettingFragment;
import app.myapp5.MemberBlockFragment;
import app.myapp5.MyAppSecurityFragment;
import app.myapp5.MyAppSettingFragment;
import app.myapp5.MyAppInterfaceUserSettingFragment;
import app.myapp5.MyAppStoreSettingFragment;
import app.myapp5.ProductSettingFragment;
import backend.Members;
import backend.MyApps;

/** The App tab's settings list: each setting opens from it, saves, and shows the saved values when opened again. */
public class MyAppSettingListActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /**
     * Runs after every test; setDefault(null) makes Java fall back to the system zone, so the New
     * York zone set by the blocked-device test does not leak into date formatting in later tests.
     */
    @org.junit.After
    public void restoreTimeZone() {
        java.util.TimeZone.setDefault(null);
    }

    /** The settings list of a new owner's app, opened from the App tab. */
    public static MyAppSettingListActivity settingList(String username) throws Exception {
        // The dashboard for a newly created app of this owner; tapping its settings row starts the
        // list.
        MyAppDashboardFragment tab = MyAppUpdateActivityTest.appTab(backend, username);
        Backends.tap(tab.views.appSettingApp);
        return MyAppUpdateActivityTest.started(tab, MyAppSettingListActivity.class);
    }

    /** Taps a row of the list and opens the screen it starts; its fragment once loaded. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F open(MyAppSettingListActivity list, int row, Class<? extends AppCompatActivity> screen,
            java.util.function.Predicate<F> loaded) throws Exception {
        // The list's rows live in the fragment held in R.id.container, so rows are found in its
        // view rather than the activity's.
        SelectedAppSettingFragment settings = (SelectedAppSettingFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.tap(settings.getView().findViewById(row));
        // This pops the intent from the shadow's queue; the assertion fails if the row opens a
        // different screen.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        AppCompatActivity opened = Robolectric.buildActivity(screen, intent).setup().get();
        // The cast is unchecked, so the caller's type argument must match the fragment the screen
        // actually holds.
        F fragment = (F) opened.getSupportFragmentManager().findFragmentById(R.id.container);
        // The caller's predicate decides what counts as loaded, usually a field filled from the
        // reply.
        Backends.awaitUntil(() -> loaded.test(fragment));
        // the list takes the same row again for the re-opening
        shadowOf(list).getNextStartedActivity();
        // Because the pop just above has emptied the queue, this second tap leaves the intent that
        // reopen takes once the first screen has saved.
        Backends.tap(settings.getView().findViewById(row));
        return fragment;
    }

    /** Opens the screen the list started last, again, as the user does after saving. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F reopen(MyAppSettingListActivity list, Class<? extends AppCompatActivity> screen,
            java.util.function.Predicate<F> loaded) throws Exception {
        // This relies on open's second tap, so reopen must follow open on the same list and no
        // other start may come between them.
        Intent intent = shadowOf(list).getNextStartedActivity();
        AppCompatActivity opened = Robolectric.buildActivity(screen, intent).setup().get();
        F fragment = (F) opened.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> loaded.test(fragment));
        return fragment;
    }

    private static void save(Fragment fragment) throws Exception {
        // The check menu item saves; the test then waits for the screen to finish with RESULT_OK,
        // which fails if the save did not succeed.
        shadowOf(fragment.getActivity()).clickMenuItem(R.id.check);
        Backends.awaitUntil(fragment.getActivity()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(fragment.getActivity()).getResultCode());
    }

    private static CompoundButton toggle(Fragment fragment, int id) {
        // The generic findViewById casts to CompoundButton, so the id must name a switch or
        // checkbox.
        return fragment.getView().findViewById(id);
    }

    @Test
    public void securitySettingsAreSavedAndShownAgain() throws Exception {
        MyAppSettingListActivity list = settingList("budi");
        MyAppSecurityFragment security = open(list, R.id.setting_security, MyAppSettingSecurityActivity.class, f -> f.appSettings != null);
        // A new app starts with this switch off, so turning it on is a real change.
        assertFalse(security.views.imeiSwitch.isChecked());
        security.views.imeiSwitch.setChecked(true);
        save(security);

        MyAppSecurityFragment again = reopen(list, MyAppSettingSecurityActivity.class, f -> f.appSettings != null);
        assertTrue(again.views.imeiSwitch.isChecked());
    }

    @Test
    public void aBlockedDeviceIsListedAndUnblocked() throws Exception {
        MyAppSettingListActivity list = settingList("gita");
        // The list carries the selected app's id in its intent, which the members below join.
        String appId = list.getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        // two customers of the app on one phone; the owner blocked one of them in the member report
        for (String customer : new String[] {"hana", "irma"}) {
            // Both members share one device IMEI, so the block list is expected to group them into
            // one row.
            Members.join(backend, appId, new JSONObject().put("view_uid", "m-" + customer)
                    .put("username", customer).put("imei", "356938035643809"));
        }
        // blocked now, seen on a device in another zone than the backend's
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        // The two timestamps bracket the block call, so the shown minute must match one of them.
        // For example, a call from 10:59:59.9 to 11:00:00.1 may be shown as either minute.
        java.util.Date before = new java.util.Date();
        // Status 1 blocks one member's device; the other member is blocked along with it through
        // the shared IMEI.
        Backends.postAsSignedIn(backend, "/api/v3/report/change_imei_block.php", "view_uid=m-hana&status=1");
        java.util.Date after = new java.util.Date();

        MyAppSecurityFragment security = open(list, R.id.setting_security, MyAppSettingSecurityActivity.class, f -> f.appSettings != null);
        Backends.tap(security.views.blockMemberLayout);
        Intent intent = shadowOf(security.getActivity()).getNextStartedActivity();
        MyAppSettingMemberBlockActivity blocks = MyAppUpdateActivityTest.build(MyAppSettingMemberBlockActivity.class, intent);
        MemberBlockFragment fragment = (MemberBlockFragment) blocks.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> fragment.blocks != null);
        // One row per IMEI, with the usernames of every member on it joined by ", ".
        assertEquals(1, fragment.blocks.size());
        assertEquals("356938035643809", fragment.blocks.get(0).imei);
        assertEquals("hana, irma", fragment.blocks.get(0).usernames);

        RecyclerView rows = fragment.views.list;
        // A RecyclerView creates no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null without that step.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 800);
        // The formatter uses the default zone, now New York, so the assertion holds only if the
        // row shows the time in the device's zone.
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("d MMMM yyyy HH:mm", java.util.Locale.getDefault());
        String shown = ((android.widget.TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.block_date)).getText().toString();
        assertTrue(shown, shown.equals(time.format(before)) || shown.equals(time.format(after)));
        // Tapping a row asks to unblock it; the positive button confirms, after which the list
        // empties and the member's flag returns to 0.
        Backends.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(() -> fragment.blocks.isEmpty());
        assertEquals(0, Members.member(backend, "m-hana").getInt("imei_block"));
        assertEquals(View.VISIBLE, fragment.views.emptyText.getVisibility());
    }

    @Test
    public void anAppIsDeletedOnlyOnceTheWarningWordIsTyped() throws Exception {
        MyAppSettingListActivity list = settingList("hadi");
        SelectedAppSettingFragment settings = (SelectedAppSettingFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.tap(settings.views.deleteAppLayout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.input_warning_delete)).setText("hapus");
        // A word other than the warning string is rejected with a toast, and the app is kept.
        Backends.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The main looper is idled so the toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getString(R.string.app_delete_error_warning), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, MyApps.apps(backend, "hadi").size());

        Backends.tap(settings.views.deleteAppLayout);
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.input_warning_delete)).setText(list.getString(R.string.app_delete_warning));
        Backends.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(list::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(MyApps.apps(backend, "hadi").isEmpty());
    }

    @Test
    public void appInterfaceSettingsAreSavedAndShownAgain() throws Exception {
        MyAppSettingListActivity list = settingList("cici");
        MyAppSettingFragment app = open(list, R.id.setting_interface_app, MyAppSettingInterfaceAppActivity.class, f -> f.app != null);
        // The current value is read and flipped, so the test does not depend on the layout's
        // default.
        boolean numList = app.settingViews.numListSwitch.isChecked();
        app.settingViews.numListSwitch.setChecked(!numList);
        save(app);

        MyAppSettingFragment again = reopen(list, MyAppSettingInterfaceAppActivity.class, f -> f.app != null);
        assertEquals(!numList, again.settingViews.numListSwitch.isChecked());
    }

    @Test
    public void userInterfaceSettingsAreSavedAndShownAgain() throws Exception {
        MyAppSettingListActivity list = settingList("dodi");
        MyAppInterfaceUserSettingFragment user = open(list, R.id.setting_interface_user, MyAppSettingInterfaceUserActivity.class, f -> f.appSetting != null);
        boolean cart = user.views.hideCartSwitch.isChecked();
        user.views.hideCartSwitch.setChecked(!cart);
        save(user);

        MyAppInterfaceUserSettingFragment again = reopen(list, MyAppSettingInterfaceUserActivity.class, f -> f.appSetting != null);
        assertEquals(!cart, again.views.hideCartSwitch.isChecked());
    }

    /** A user settings view rebuilt while its screen stays open shows the loaded settings, not the layout's defaults. */
    @Test
    public void aRebuiltUserInterfaceViewShowsTheLoadedSettings() throws Exception {
        MyAppInterfaceUserSettingFragment user = open(settingList("rina"), R.id.setting_interface_user, MyAppSettingInterfaceUserActivity.class, f -> f.appSetting != null);
        boolean cart = user.views.hideCartSwitch.isChecked();
        String message = user.views.hideMessageText.getText().toString();
        androidx.fragment.app.FragmentManager manager = user.getParentFragmentManager();
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view at
        // once; the assertions read the new views, which must be refilled from the loaded
        // settings.
        manager.beginTransaction().detach(user).commitNow();
        manager.beginTransaction().attach(user).commitNow();
        assertEquals(cart, user.views.hideCartSwitch.isChecked());
        assertEquals(message, user.views.hideMessageText.getText().toString());
    }

    /** Opened while the connection is down, the user settings screen stays open at a save once it is back: nothing was loaded to save. */
    @Test
    public void userInterfaceSettingsOpenedOfflineStayOpenAtASaveOnceOnline() throws Exception {
        MyAppSettingListActivity list = settingList("wati");
        SelectedAppSettingFragment settings = (SelectedAppSettingFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.tap(settings.getView().findViewById(R.id.setting_interface_user));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The screen starts while the connection is down, so its load fails and no settings are
        // held.
        MyAppSettingInterfaceUserActivity screen = AppTab.startOffline(intent, MyAppSettingInterfaceUserActivity.class);

        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        // Saving with nothing loaded must neither finish the screen nor send a PUT for the app.
        // The wait ends once the check item is enabled again.
        menu.performIdentifierAction(R.id.check, 0);
        Backends.awaitUntil(menu.findItem(R.id.check)::isEnabled);
        assertFalse(screen.isFinishing());
        assertFalse(backend.log.contains("PUT /api/myapp/" + MyApps.apps(backend, "wati").get(0).getString("unique_id")));
    }

    /** Waits, without running the main looper, until the request's reply has come in, then leaves the screen and returns to it. */
    private static void leftOnceAnswered(org.robolectric.android.controller.ActivityController<?> screen, com.android.volley.Request<?> request) throws InterruptedException {
        // The loop waits at most 1500 × 20 ms, that is 30 seconds. Volley marks a request
        // delivered when it posts the reply to the main thread, so with the looper not run, the
        // reply sits queued and has not been handled.
        for (int i = 0; i < 1500 && !request.hasHadResponseDelivered(); i++) {
            Thread.sleep(20);
        }
        // Stopping and starting again, then resuming, stands in for leaving the screen and
        // returning to it.
        screen.stop();
        screen.start().resume();
    }

    /** The blocked members' screen left once its reply has come in but before it is shown, and returned to, lists them. */
    @Test
    public void blockedMembersLeftBeforeTheirReplyIsShownAreListedOnReturn() throws Exception {
        MyAppSecurityFragment security = open(settingList("sari"), R.id.setting_security, MyAppSettingSecurityActivity.class, f -> f.appSettings != null);
        Backends.tap(security.views.blockMemberLayout);
        org.robolectric.android.controller.ActivityController<MyAppSettingMemberBlockActivity> screen =
                Robolectric.buildActivity(MyAppSettingMemberBlockActivity.class, shadowOf(security.getActivity()).getNextStartedActivity()).create().start();
        MemberBlockFragment fragment = (MemberBlockFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        leftOnceAnswered(screen, fragment.request);

        // A new app has no blocked devices, so a handled reply leaves an empty list rather than
        // null.
        Backends.awaitUntil(() -> fragment.blocks != null);
        assertTrue(fragment.blocks.isEmpty());
    }

    /** The user settings left once their reply has come in but before it is shown, and returned to, are loaded and shown. */
    @Test
    public void userSettingsLeftBeforeTheirReplyIsShownAreShownOnReturn() throws Exception {
        MyAppSettingListActivity list = settingList("yanti");
        SelectedAppSettingFragment settings = (SelectedAppSettingFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.tap(settings.getView().findViewById(R.id.setting_interface_user));
        org.robolectric.android.controller.ActivityController<MyAppSettingInterfaceUserActivity> screen =
                Robolectric.buildActivity(MyAppSettingInterfaceUserActivity.class, shadowOf(list).getNextStartedActivity()).create().start();
        MyAppInterfaceUserSettingFragment user = (MyAppInterfaceUserSettingFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        leftOnceAnswered(screen, user.request);

        Backends.awaitUntil(() -> user.appSetting != null);
        // A new app's settings show the message-hiding option as active once loaded.
        assertEquals(user.getString(R.string.my_app_setting_hide_message_active), user.views.hideMessageText.getText().toString());
    }

    /** The product settings left while they load and returned to are loaded and shown. */
    @Test
    public void productSettingsLeftWhileLoadingAreShownOnReturn() throws Exception {
        MyAppSettingListActivity list = settingList("komang");
        SelectedAppSettingFragment settings = (SelectedAppSettingFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.tap(settings.getView().findViewById(R.id.setting_product));
        org.robolectric.android.controller.ActivityController<MyAppSettingInterfaceProductActivity> screen =
                Robolectric.buildActivity(MyAppSettingInterfaceProductActivity.class, shadowOf(list).getNextStartedActivity()).create().start();
        ProductSettingFragment product = (ProductSettingFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The screen is stopped right after starting, without waiting for its reply, so the load
        // is still in progress.
        screen.stop();
        screen.start().resume();

        Backends.awaitUntil(() -> product.settings != null);
        // The loaded settings of a new app have this switch on.
        assertTrue(toggle(product, R.id.hide_info_switch).isChecked());
    }

    @Test
    public void productSettingsAreSavedAndShownAgain() throws Exception {
        MyAppSettingListActivity list = settingList("eka");
        ProductSettingFragment product = open(list, R.id.setting_product, MyAppSettingInterfaceProductActivity.class, f -> f.settings != null);
        // A new app starts with discounts hidden; both switches are changed so that each one's
        // saved value is checked separately.
        assertFalse(toggle(product, R.id.product_show_discount_switch).isChecked());
        toggle(product, R.id.product_show_discount_switch).setChecked(true);
        toggle(product, R.id.hide_info_switch).setChecked(false);
        save(product);

        ProductSettingFragment again = reopen(list, MyAppSettingInterfaceProductActivity.class, f -> f.settings != null);
        assertTrue(toggle(again, R.id.product_show_discount_switch).isChecked());
        assertFalse(toggle(again, R.id.hide_info_switch).isChecked());
    }
}
