package com.welvevex.buataplikasiandroid.act.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.inbox.MainFragment;
import app.inbox.MessageHeaderFragment;
import app.util2.MainTab;
import backend.BackendServer;
import backend.Home;
import backend.MyApps;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {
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

    private final List<ActivityController<MainAct>> started = new ArrayList<>();

    /** The home screen as the app starts it; destroyed after the test, as a finished one is (its tab pages are shared). */
    private MainAct startHome() {
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyHomes() {
        // answers still on their way belong to screens now gone, as when the app's process ends
        com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue().cancelAll(request -> true);
        for (ActivityController<MainAct> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Signs in an owner, who makes one app through the app, to which two customers wrote: Citra,
     * whom the app answered, then Budi, not read yet; returns the app's id.
     */
    private static String ownerWithOneApp(String username) throws Exception {
        Backends.signIn(backend, username);
        JSONObject app = Backends.createApp(backend, username, "Toko " + username, false);
        String citra = customerWrites("Citra", app, username, "Halo");
        Backends.postAsSignedIn(backend, "/api/user/message/send", "from_type=1&from_view_uid=" + app.getString("view_uid")
                + "&to_type=2&to_view_uid=" + citra + "&message=Terima%20kasih");
        customerWrites("Budi", app, username, "Masih%20ada?");
        return app.getString("unique_id");
    }

    /** A customer, another user of the app made, writes to it as the app's users do; the owner is signed in again. Returns the customer's id. */
    private static String customerWrites(String customer, JSONObject app, String owner, String message) throws Exception {
        Backends.signIn(backend, customer);
        String uid = Backends.postAsSignedIn(backend, "/api/v3/basic/login.php", "username=" + customer + "&password=rahasia").getString("view_uid");
        Backends.postAsSignedIn(backend, "/api/user/message/send", "from_type=2&from_view_uid=" + uid + "&to_type=1&to_view_uid="
                + app.getString("view_uid") + "&message=" + message);
        Backends.signIn(backend, owner);
        return uid;
    }

    /** The home screen once it shows the owner's app (its App tab loaded). */
    private static MainAct homeOf(String appId) throws Exception {
        MainAct main = (MainAct) Backends.appTab(appId).getActivity();
        Backends.awaitUntil(() -> appId.equals(main.appUniqueId));
        return main;
    }

    private static MainFragment home(MainAct main) {
        return (MainFragment) main.currentFragment;
    }

    @Test
    public void homeLoadsTheContactTheOwnersAppAndTheCountsAndOpensTheNotifications() throws Exception {
        // the operator's customer service contact
        Home.setCustomerService(backend, new JSONObject().put("phone", "0811222333").put("view_uid", "cs-1")
                .put("email", "cs@mail.example").put("show_message_all", 1));
        String appId = ownerWithOneApp("sari");
        // a notice that the backend sends on its own (the operator's)
        Home.notify(backend, "sari", "premium", new JSONObject().put("attr_name", "Promo premium"));
        // the customer service writes to her, signed in as its operator
        String sari = Backends.postAsSignedIn(backend, "/api/v3/basic/login.php", "username=sari&password=rahasia").getString("view_uid");
        Backends.signIn(backend, "operator");
        Backends.postAsSignedIn(backend, "/api/user/message/send", "from_type=0&from_view_uid=cs-1&to_type=2&to_view_uid=" + sari + "&message=Halo");
        Backends.signIn(backend, "sari");
        MainAct main = homeOf(appId);
        Backends.awaitUntil(() -> "0811222333".equals(main.csPhone) && home(main).views.notificationsText.getVisibility() == View.VISIBLE);
        assertEquals(MyApps.apps(backend, "sari").get(0).getString("codename"), main.appCodename);
        assertEquals(1, main.csShowMessageAll);
        assertEquals("1", home(main).views.notificationsText.getText().toString());
        assertEquals("1", home(main).views.csCountText.getText().toString());
        // one unread thread in the owner's app: the badge on the message tab
        Backends.awaitUntil(() -> home(main).views.mainTab.getNumMessagesView().getVisibility() == View.VISIBLE);
        assertEquals("1", home(main).views.mainTab.getNumMessagesView().getText().toString());
        // the app list switches to the apps tab
        assertEquals(1, home(main).views.mainPager.getCurrentItem());

        Backends.tap(main.findViewById(R.id.icon_notification));
        Backends.awaitStarted(NotificationAct.class);
    }

    @Test
    public void theMessageTabListsTheAppsThreadsFiltersTheUnreadOnesAndOpensOne() throws Exception {
        MainAct main = homeOf(ownerWithOneApp("wati"));

        Backends.tap(home(main).views.mainTab.getTabAt(2).view);
        assertEquals(2, home(main).views.mainPager.getCurrentItem());
        MessageHeaderFragment inbox = (MessageHeaderFragment) MainTab.MESSAGE.config.fragment;
        Backends.awaitUntil(() -> inbox.views.messageList.getAdapter() != null && inbox.views.messageList.getAdapter().getCount() == 2);
        assertEquals("Budi", rowTitle(inbox, 0));
        assertEquals("Citra", rowTitle(inbox, 1));

        Backends.tap(inbox.views.toggle.findViewById(R.id.unread));
        Backends.awaitUntil(() -> inbox.views.messageList.getAdapter() != null && inbox.views.messageList.getAdapter().getCount() == 1);
        assertEquals("Budi", rowTitle(inbox, 0));

        // a thread opens its conversation
        Backends.tap(Backends.shownRow(inbox.views.messageList, 0));
        Intent conversation = Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity.class);
        assertEquals(Backends.postAsSignedIn(backend, "/api/v3/basic/login.php", "username=Budi&password=rahasia").getString("view_uid"),
                conversation.getStringExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id"));
        assertEquals(1, inbox.messageType);
    }

    @Test
    public void theMessageTabOpenedOfflineStopsItsLoaderAndSaysSo() throws Exception {
        Backends.signIn(backend, "tini");
        MainAct main = homeOf(Backends.createApp(backend, "tini", "Toko tini", false).getString("unique_id"));
        Backends.offline(backend, () -> {
            Backends.tap(home(main).views.mainTab.getTabAt(2).view);
            Backends.awaitUntil(() -> ShadowToast.showedToast(main.getString(R.string.no_connection_error)));
        });
        MessageHeaderFragment inbox = (MessageHeaderFragment) MainTab.MESSAGE.config.fragment;
        org.junit.Assert.assertNotEquals(View.VISIBLE, inbox.views.loadingFirst.getVisibility());
    }

    /** A thread's long-press option "remove", Yes: its conversation is removed and the row shows no last message. */
    @Test
    public void aConversationRemovedFromItsRowLosesItsLastMessage() throws Exception {
        String appId = ownerWithOneApp("yanti");
        MainAct main = homeOf(appId);
        com.welvevex.buataplikasiandroid.Backends.tap(home(main).views.mainTab.getTabAt(2).view);
        MessageHeaderFragment inbox = (MessageHeaderFragment) MainTab.MESSAGE.config.fragment;
        Backends.awaitUntil(() -> inbox.views.messageList.getAdapter() != null && inbox.views.messageList.getAdapter().getCount() == 2);
        // the row as the list shows it
        View row = Backends.shownRow(inbox.views.messageList, 0);
        android.widget.TextView content = row.findViewById(R.id.content_text);
        assertEquals("Masih ada?", content.getText().toString());

        Backends.hold(row);
        Backends.tapRow(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView(), 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.welvevex.buataplikasiandroid.act.myapp.AppTab.confirm();
        Backends.awaitUntil(() -> content.length() == 0);
        // the app's threads as the stand-in lists them: Citra's alone
        org.json.JSONArray threads = Backends.postAsSignedIn(backend, "/api/user/message", "app_unique_id=" + appId).getJSONObject("data").getJSONArray("data");
        assertEquals(1, threads.length());
        assertEquals("Citra", threads.getJSONObject(0).getString("to_name"));
    }

    /**
     * A customer's two messages count 2 on the Message tab and on the app's row, which shows the
     * last one; once the owner opens the conversation, the home screen counts none.
     */
    @Test
    public void aCustomersMessagesCountUntilTheOwnerOpensTheConversation() throws Exception {
        Backends.signIn(backend, "dina");
        JSONObject shop = Backends.createApp(backend, "dina", "Toko dina", false);
        customerWrites("Eko", shop, "dina", "Halo");
        customerWrites("Eko", shop, "dina", "Masih%20buka?");
        MainAct main = homeOf(shop.getString("unique_id"));
        Backends.awaitUntil(() -> home(main).views.mainTab.getNumMessagesView().getVisibility() == View.VISIBLE);
        assertEquals("2", home(main).views.mainTab.getNumMessagesView().getText().toString());

        Backends.tap(home(main).views.mainTab.getTabAt(2).view);
        MessageHeaderFragment inbox = (MessageHeaderFragment) MainTab.MESSAGE.config.fragment;
        Backends.awaitUntil(() -> inbox.views.messageList.getAdapter() != null && inbox.views.messageList.getAdapter().getCount() == 1);
        View row = Backends.shownRow(inbox.views.messageList, 0);
        assertEquals("Masih buka?", ((android.widget.TextView) row.findViewById(R.id.content_text)).getText().toString());
        assertEquals("2", ((android.widget.TextView) row.findViewById(R.id.num_messages)).getText().toString());

        Backends.tap(row);
        app.chat2.MessageConversationFragment chat = com.welvevex.buataplikasiandroid.act.myapp.AppTab.start(Backends.awaitStarted(
                com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity.class), com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity.class).conversationFragment;
        Backends.awaitUntil(() -> chat.messages != null && chat.messages.size() == 2);
        MainAct again = startHome();
        // the counts have come back once the customer service button takes them
        Backends.awaitUntil(() -> shadowOf(home(again).views.csIcon).getOnClickListener() != null);
        assertEquals(View.GONE, home(again).views.mainTab.getNumMessagesView().getVisibility());
    }

    /** The name a row of the inbox list shows, scrolled to as a user does. */
    private static String rowTitle(MessageHeaderFragment inbox, int position) {
        inbox.views.messageList.setSelection(position);
        View row = Backends.shownRow(inbox.views.messageList, position);
        return ((android.widget.TextView) row.findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void anOwnerWithoutAppsIsSentToChooseHowToMakeOne() throws Exception {
        Backends.signIn(backend, "joko");
        MainAct main = startHome();

        Intent next = Backends.awaitNextActivity(main);
        while (next.getComponent() == null) {
            next = Backends.awaitNextActivity(main); // past the notification permission request
        }
        assertEquals(SelectSwitchModeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.VISIBLE, home(main).views.createAppNowLayout.getVisibility());
        assertEquals(View.GONE, home(main).views.mainPager.getVisibility());
    }

    @Test
    public void thePopupShowsOnceInItsExpiryWindow() throws Exception {
        Backends.signIn(backend, "rina");
        // the operator's pop-up
        Home.setPopup(backend, new JSONObject().put("image", "promo.png").put("url", "https://promo.example")
                .put("button_text", "Lihat").put("duration_expiry", 3600));
        try {
            MainAct first = startHome();
            Backends.awaitUntil(() -> first.getSupportFragmentManager().findFragmentByTag("popup_info_dialog") != null);
            assertEquals("Lihat", first.popupInfoDialog.buttonText);

            MainAct second = startHome();
            Backends.awaitUntil(() -> second.popupInfoDialog != null);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(second.getSupportFragmentManager().findFragmentByTag("popup_info_dialog"));
        } finally {
            backend.store.remove("home.popup");
        }
    }

    @Test
    public void signedOutTheHomeHidesTheNotificationsAndSaysSo() {
        MainAct main = startHome();
        assertEquals(View.GONE, main.findViewById(R.id.notification_layout).getVisibility());
        assertEquals(main.getString(R.string.not_login_error), ShadowToast.getTextOfLatestToast());

        while (shadowOf(main).getNextStartedActivity() != null) {
            // the notification permission request
        }
        // the bell stands in the hidden layout: there is nothing to tap
        assertFalse(main.findViewById(R.id.icon_notification).isShown());
    }

    /** An owner without apps leaves home before his app list arrives: nothing opens while he is away, and on return the list loads and sends him to choose how to make one. */
    @Test
    public void anAppListLeftBeforeItArrivesLoadsOnReturn() throws Exception {
        Backends.signIn(backend, "tono");
        // the queue is held, so the app list is still unanswered when home stops
        com.android.volley.RequestQueue queue = com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue();
        Backends.stopQueue(queue);
        MainAct main;
        try {
            main = startHome();
            started.get(0).pause().stop();
        } finally {
            queue.start();
        }
        com.welvevex.buataplikasiandroid.act.myapp.AppTab.awaitQuiet(backend);
        for (Intent away = shadowOf(main).getNextStartedActivity(); away != null; away = shadowOf(main).getNextStartedActivity()) {
            assertNull(away.getComponent()); // only the notification permission request
        }

        started.get(0).restart().start().resume();
        Intent next = Backends.awaitNextActivity(main);
        while (next.getComponent() == null) {
            next = Backends.awaitNextActivity(main);
        }
        assertEquals(SelectSwitchModeActivity.class.getName(), next.getComponent().getClassName());
    }
}
