/*
 * Robolectric tests of the chat conversation screen, reached from the home screen's
 * customer-service entry, an app's partner list, a product's message button and the inbox. A
 * single local BackendServer serves the whole class. Its store is copied once at startup and
 * restored after every test, and its request log is cleared, so each test starts from the same
 * data. The helpers cooperate: openFromHome builds the home screen and opens the chat, stored
 * looks up the bytes a message uploaded, answerPermission answers the permission request, and
 * exported drives the export through to the saved workbook's sheet.
 */
package com.welvevex.buataplikasiandroid.act.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;


import org.robolectric.RuntimeEnvironment;

import com.welvevex.buataplikasiandroid.Backends;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.chat2.MessageConversationFragment;
import app.model.ChatMessage;
import app.util2.AppUtils;
import backend.BackendServer;
import backend.Home;
import backend.Orders;
import com.welvevex.buataplikasiandroid.R;
import org.json.JSONObject;

import com.welvevex.buataplikasiandroid.act.main.MainAct;
import backend.Members;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppPartnerActivityTest;
import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingInterfaceAppActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity;
import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingListActivityTest;
import app.myapp5.MyAppSettingFragment;
import app.report.ReportUserFragment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageConversationActivityTest {
    /**
     * Started once for the class; tests read its store, its uploaded files and its request log
     * directly.
     */
    private static BackendServer backend;
    /** What the stand-in keeps from its start (the membership price list): each test starts from it. */
    private static java.util.Map<String, Object> started;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        started = new java.util.HashMap<>(backend.store);
        // The address is published before any screen is built, so every request made during the
        // class reaches this server.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    @After
    public void clearStore() {
        // a home screen's late reply (its app gone with the store) would reach the next test's screens
        com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue().cancelAll(request -> true);
        // Clearing and then refilling from the snapshot also drops keys that a test added, not
        // only the ones it changed.
        backend.store.clear();
        backend.store.putAll(started);
        // The log is cleared so that checks against it see only the current test's requests.
        backend.log.clear();
    }

    /**
     * The conversation that the home screen's customer-service chat opens for the signed-in user
     * (type 2, writing to the operator's service: type 0), once it has loaded.
     */
    private static MessageConversationFragment openFromHome() throws Exception {
        // the operator's customer service
        Home.setCustomerService(backend, new JSONObject().put("phone", "0811222333").put("view_uid", "cs-1")
                .put("email", "cs@mail.example").put("show_message_all", 1));
        // A fresh home screen is built on each call, so reopening the chat loads the conversation
        // from the server again.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // The customer-service entry is tapped only once the home screen has loaded the phone
        // number set above.
        Backends.awaitUntil(() -> "0811222333".equals(main.csPhone));
        // tapAndBuild taps the entry and builds the conversation activity from the intent the tap
        // started.
        MessageConversationActivity activity = Backends.tapAndBuild(main.findViewById(R.id.cs_app_layout), MessageConversationActivity.class);
        // Running the main looper lets the conversation fragment attach before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        MessageConversationFragment chat = activity.conversationFragment;
        // Messages load asynchronously, and the loading flag clears once they have arrived.
        Backends.awaitUntil(() -> !chat.loading);
        return chat;
    }

    @Test
    public void aSentMessageIsStoredAndShownInTheConversation() throws Exception {
        Backends.signIn(backend, "sari");
        MessageConversationFragment chat = openFromHome();
        assertEquals(0, chat.views.messageList.getAdapter().getCount());

        chat.views.msgInput.setText("Apakah barang ini masih ada?");
        Backends.tap(chat.views.sendButton);
        // The input is emptied as soon as the message is sent, before the server answers.
        assertEquals("", chat.views.msgInput.getText().toString());
        Backends.awaitUntil(() -> chat.views.messageList.getAdapter().getCount() == 1);

        assertEquals("Apakah barang ini masih ada?", chat.messages.get(0).content);
        assertEquals(2, chat.messages.get(0).role);
        // Opening the conversation again loads what the stand-in stored.
        MessageConversationFragment reopened = openFromHome();
        Backends.awaitUntil(() -> reopened.messages != null && reopened.messages.size() == 1);
        assertEquals("Apakah barang ini masih ada?", reopened.messages.get(0).content);
        // Another user's help chat is his own: the first user's message is not in it.
        Backends.signIn(backend, "budi");
        MessageConversationFragment other = openFromHome();
        assertEquals(0, other.views.messageList.getAdapter().getCount());
        other.views.msgInput.setText("Halo");
        Backends.tap(other.views.sendButton);
        Backends.awaitUntil(() -> other.messages.stream().anyMatch(message -> "Halo".equals(message.content)));
        assertEquals(1, other.messages.size());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        Backends.signIn(backend, "tono");
        MessageConversationFragment chat = openFromHome();

        // With the input left empty, the tap must not reach the server; the log shows no send
        // request.
        Backends.tap(chat.views.sendButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(backend.log.contains("POST /api/user/message/send"));
    }

    @Test
    public void aMessageThatCannotBeSentIsKeptInTheBox() throws Exception {
        Backends.signIn(backend, "lina");
        MessageConversationFragment chat = openFromHome();
        chat.views.msgInput.setText("Masih buka?");
        // Inside offline the server cannot be reached, so sending fails with the no-connection
        // toast.
        Backends.offline(backend, () -> {
            Backends.tap(chat.views.sendButton);
            Backends.awaitUntil(() -> ShadowToast.showedToast(chat.getString(R.string.no_connection_error)));
        });
        // A failed send leaves the text in the input, so the user can send it again.
        assertEquals("Masih buka?", chat.views.msgInput.getText().toString());
    }

    /** A document in the app's cache, as a picker hands it over. */
    private static File file(String name) throws Exception {
        // The file is written to the app's cache directory and holds a short line of text as its
        // content.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("Laporan bulan Mei".getBytes());
        }
        return file;
    }

    private static byte[] stored(ChatMessage message) {
        // The message content ends with the uploaded file's name after its last '/', and that name
        // is the key of the file's bytes on the server; content with no '/' is used whole.
        return backend.files.get(message.content.substring(message.content.lastIndexOf('/') + 1));
    }

    @Test
    public void aCroppedImageIsSentAndShownAsAnImageMessage() throws Exception {
        // The image-read permission is granted up front, so sending the image triggers no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        Backends.signIn(backend, "wati");
        MessageConversationFragment chat = openFromHome();

        File image = Backends.imageFile("foto.png");
        // The crop result is passed to onActivityResult directly, with request code 203, without
        // running the cropper.
        chat.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(image));
        Backends.awaitUntil(() -> chat.views.messageList.getAdapter().getCount() == 1);

        // The image arrives as a type-1 message, and the server holds exactly the bytes of the
        // file.
        assertEquals(1, chat.messages.get(0).type);
        assertEquals(2, chat.messages.get(0).role);
        assertArrayEquals(Files.readAllBytes(image.toPath()), stored(chat.messages.get(0)));
    }

    @Test
    public void aTextWrittenBeforeAnImageIsStillShownAsWritten() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        Backends.signIn(backend, "nina");
        MessageConversationFragment chat = openFromHome();
        // The text contains a non-ASCII en dash, and it must come back unchanged after an image
        // follows it.
        chat.views.msgInput.setText("Kue lapis \u2013 enak sekali");
        Backends.tap(chat.views.sendButton);
        Backends.awaitUntil(() -> chat.views.messageList.getAdapter().getCount() == 1);

        chat.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("kue.png")));
        Backends.awaitUntil(() -> chat.views.messageList.getAdapter().getCount() == 2);
        // Only the text message has type 0, so filtering on that type finds it among the two
        // messages.
        assertEquals("Kue lapis \u2013 enak sekali", chat.messages.stream().filter(message -> message.type == 0).findFirst().get().content);
    }

    @Test
    public void aCroppedImageIsSentOnceTheReadPermissionIsGranted() throws Exception {
        Backends.signIn(backend, "rudi");
        MessageConversationFragment chat = openFromHome();
        // the read permission asked for on opening: Deny
        answerPermission(chat, android.content.pm.PackageManager.PERMISSION_DENIED);

        File image = Backends.imageFile("izin.png");
        chat.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(image));
        // asked again for the cropped image: Allow
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        answerPermission(chat, android.content.pm.PackageManager.PERMISSION_GRANTED);
        Backends.awaitUntil(() -> chat.views.messageList.getAdapter().getCount() == 1);

        assertEquals(1, chat.messages.get(0).type);
        assertArrayEquals(Files.readAllBytes(image.toPath()), stored(chat.messages.get(0)));
    }

    /** The system's dialog for the read permission, last shown over the conversation, answered with this grant. */
    private static void answerPermission(MessageConversationFragment chat, int grant) {
        org.robolectric.shadows.ShadowActivity screen = shadowOf(chat.requireActivity());
        org.robolectric.shadows.ShadowActivity.IntentForResult dialog;
        // Every activity started for a result is skipped until the permission request's intent is
        // reached.
        do {
            dialog = screen.getNextStartedActivityForResult();
        } while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(dialog.intent.getAction()));
        // The result carries the permission names and their grant results, in the extras that the
        // permission request's result uses.
        screen.receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {AppUtils.getImageReadPermission()})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {grant}));
        // Running the main looper delivers the result to the fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAppSendsAFileShownByItsName() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        // An app is created on the server for the user under the "premium" level.
        JSONObject app = AppTab.app(backend, "rina", "premium");
        // The app's interface settings, from the App tab's settings list: sending files allowed.
        MyAppSettingListActivity list = AppTab.tap(AppTab.open(app), views -> views.appSettingApp, MyAppSettingListActivity.class);
        MyAppSettingFragment settings = MyAppSettingListActivityTest.open(list, R.id.setting_interface_app,
                MyAppSettingInterfaceAppActivity.class, f -> f.app != null);
        // Switching the file option on and tapping the check item saves the setting; the screen
        // finishing shows the save is done.
        settings.settingViews.allowSendFileSwitch.setChecked(true);
        shadowOf(settings.getActivity()).clickMenuItem(R.id.check);
        Backends.awaitUntil(settings.getActivity()::isFinishing);
        // A partner registered through the app's partner app (which only the test stands in for).
        Members.join(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "ptn-7").put("username", "dewi")
                .put("name", "Dewi").put("email", "dewi@mail.example").put("partner_status", 1));
        // The chat button of the partner's row in the app's partner list.
        ReportUserFragment partners = MyAppPartnerActivityTest.partners(backend, app);
        Backends.tap(AppTab.row(partners.submenuListener.binding.accountList, 0).findViewById(R.id.chat));
        MessageConversationFragment chat = AppTab.start(Backends.awaitStarted(MessageConversationActivity.class),
                MessageConversationActivity.class).conversationFragment;
        // The allowed types load with the conversation; once "pdf" is among them, the attach
        // button shows.
        Backends.awaitUntil(() -> !chat.loading && chat.allowedMimeTypes.contains("pdf"));
        assertEquals(View.VISIBLE, chat.views.attachButton.getVisibility());

        File report = file("laporan.pdf");
        // The picked file's uri is passed to onActivityResult with request code 181.
        chat.onActivityResult(181, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(report)));
        Backends.awaitUntil(() -> chat.views.messageList.getAdapter().getCount() == 1);

        ChatMessage sent = chat.messages.get(0);
        assertEquals(2, sent.type);
        // A file message has type 2, and its content begins with the file's name, followed by a
        // '~'-separated part.
        assertEquals("laporan.pdf", sent.content.split("~")[0]);
        assertArrayEquals(Files.readAllBytes(report.toPath()), stored(sent));

        // its download button saves the file in Downloads and opens it
        Backends.tap(bubble(chat, 0).findViewById(R.id.download));
        AppTab.confirm();
        assertArrayEquals(Files.readAllBytes(report.toPath()), Backends.openedDownload("application/pdf"));
    }

    @Test
    public void anAppsConversationOpenedOfflineSaysSo() throws Exception {
        JSONObject app = AppTab.app(backend, "rani", "premium");
        Members.join(backend, app.getString("unique_id"), new JSONObject().put("view_uid", "ptn-8").put("username", "dodi")
                .put("name", "Dodi").put("email", "dodi@mail.example").put("partner_status", 1));
        ReportUserFragment partners = MyAppPartnerActivityTest.partners(backend, app);
        Backends.tap(AppTab.row(partners.submenuListener.binding.accountList, 0).findViewById(R.id.chat));
        Intent conversation = Backends.awaitStarted(MessageConversationActivity.class);
        // Starting the app's conversation while offline must show the no-connection toast instead
        // of failing silently.
        Backends.offline(backend, () -> {
            AppTab.start(conversation, MessageConversationActivity.class);
            Backends.awaitUntil(() -> ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.no_connection_error)));
        });
    }

    /** The row of the conversation's message at this position, as the list shows it. */
    private static View bubble(MessageConversationFragment chat, int position) {
        // shownRow gives the row the list shows at this position, which is what a user would
        // long-press or tap.
        return Backends.shownRow(chat.views.messageList, position);
    }

    @Test
    public void aMessageIsRemovedFromItsOptions() throws Exception {
        Backends.signIn(backend, "yuni");
        MessageConversationFragment chat = openFromHome();
        chat.views.msgInput.setText("Salah kirim");
        com.welvevex.buataplikasiandroid.Backends.tap(chat.views.sendButton);
        Backends.awaitUntil(() -> chat.views.messageList.getAdapter().getCount() == 1);

        // long-press the bubble, "remove", Yes
        Backends.hold(bubble(chat, 0).findViewById(R.id.message_layout));
        Backends.tapRow(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView(), 2);
        shadowOf(Looper.getMainLooper()).idle();
        AppTab.confirm();
        // Removal updates both the fragment's message list and its adapter, so both end up empty.
        Backends.awaitUntil(() -> chat.messages.isEmpty());
        assertEquals(0, chat.views.messageList.getAdapter().getCount());
    }

    @Test
    public void theOrderNamedInAMessageOpensFromItsButton() throws Exception {
        // a buyer's order of a shop's product, paid by transfer
        JSONObject shop = com.welvevex.buataplikasiandroid.act.order.Market.shop(backend, "lina", "Toko lina", false);
        com.welvevex.buataplikasiandroid.act.order.Market.addProduct(backend, shop.getString("list_component"), "Keripik lina", 20000, 300);
        Backends.signIn(backend, "gita");
        // The buyer adds the product to the cart and checks out; the order id comes from the
        // payment screen's intent, and the order number from the server's store.
        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.act.order.Market.find("keripik lina").holder.addCartButton);
        String orderId = com.welvevex.buataplikasiandroid.act.order.Market.checkout(backend, "", 0)
                .getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        String orderNo = Orders.orders(backend).get(orderId).getString("order_no");

        // the buyer writes about it; the bubble's order button opens the buyer's order
        MessageConversationFragment chat = openFromHome();
        // Naming the order number in the text makes the bubble show an order button.
        chat.views.msgInput.setText("Pesanan " + orderNo + " sudah dikirim?");
        com.welvevex.buataplikasiandroid.Backends.tap(chat.views.sendButton);
        Backends.awaitUntil(() -> chat.views.messageList.getAdapter().getCount() == 1);
        View order = bubble(chat, 0).findViewById(R.id.order);
        assertEquals(View.VISIBLE, order.getVisibility());
        com.welvevex.buataplikasiandroid.Backends.tap(order);
        Intent opened = Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity.class);
        // The button opens the order's detail screen with the same order id.
        assertEquals(orderId, opened.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id"));
    }

    @Test
    public void theConversationIsExportedAsAWorkbook() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        Backends.signIn(backend, "hani");
        MessageConversationFragment chat = openFromHome();
        chat.views.msgInput.setText("Minta daftar harga");
        com.welvevex.buataplikasiandroid.Backends.tap(chat.views.sendButton);
        Backends.awaitUntil(() -> chat.views.messageList.getAdapter().getCount() == 1);

        String sheet = exported(chat);
        // the help chat sends no sender view uid: the sender is the signed-in user
        org.junit.Assert.assertTrue(sheet, sheet.contains("<t>Minta daftar harga</t>") && sheet.contains("<t>hani</t>"));
        // The first insert into the content resolver is the saved workbook, whose display name
        // starts with "messageexport" and ends in ".xlsx".
        String saved = shadowOf(chat.requireActivity().getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME);
        org.junit.Assert.assertTrue(saved, saved.startsWith("messageexport") && saved.endsWith(".xlsx"));
    }

    /** The toolbar's export, Yes: the workbook comes back, and Yes again saves it in Downloads; its sheet's XML. */
    private static String exported(MessageConversationFragment chat) throws Exception {
        // The toolbar's export item opens the first confirmation dialog.
        shadowOf(chat.getActivity()).clickMenuItem(R.id.export);
        shadowOf(Looper.getMainLooper()).idle();
        // The export dialog is kept so the wait below can tell when a different dialog, the save
        // prompt, replaces it.
        android.app.Dialog export = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppTab.confirm();
        Backends.awaitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != export);
        AppTab.confirm();
        // The opened download is the workbook file, and sheet returns its sheet's XML, which the
        // callers search for strings wrapped in <t> tags.
        return Backends.sheet(Backends.openedDownload("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
    }

    @Test
    public void aShopsAppsConversationWithItsCustomerIsExportedWithBothSenders() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        JSONObject shop = com.welvevex.buataplikasiandroid.act.order.Market.shop(backend, "dina", "Toko dina", false);
        com.welvevex.buataplikasiandroid.act.order.Market.addProduct(backend, shop.getString("list_component"), "Kopi dina", 20000, 300);
        // a buyer writes to the shop from the product's message button
        Backends.signIn(backend, "eko");
        app.itemview.ProductViewFragment product = com.welvevex.buataplikasiandroid.act.order.Market.find("kopi dina");
        // The message button gets its listener only after the product's data loads, so it is
        // tapped only once a listener is set.
        Backends.awaitUntil(product.holder.messageButton::hasOnClickListeners);
        Backends.tap(product.holder.messageButton);
        MessageConversationFragment buyer = AppTab.start(Backends.awaitStarted(MessageConversationActivity.class),
                MessageConversationActivity.class).conversationFragment;
        Backends.awaitUntil(() -> !buyer.loading);
        buyer.views.msgInput.setText("Halo");
        Backends.tap(buyer.views.sendButton);
        Backends.awaitUntil(() -> buyer.views.messageList.getAdapter().getCount() == 1);
        // The shop owner signs in next, to answer from the inbox.
        Backends.signIn(backend, "dina");

        // the owner answers from the thread on the home screen's Message tab
        MainAct main = (MainAct) Backends.appTab(shop.getString("unique_id")).getActivity();
        // Tab 2 of the main fragment's tabs is the Message tab, whose fragment is read from
        // MainTab.MESSAGE's config.
        Backends.tap(((app.inbox.MainFragment) main.currentFragment).views.mainTab.getTabAt(2).view);
        app.inbox.MessageHeaderFragment inbox = (app.inbox.MessageHeaderFragment) app.util2.MainTab.MESSAGE.config.fragment;
        // The inbox holds one thread, titled with the buyer's name.
        Backends.awaitUntil(() -> inbox.views.messageList.getAdapter() != null && inbox.views.messageList.getAdapter().getCount() == 1);
        View row = Backends.shownRow(inbox.views.messageList, 0);
        assertEquals("eko", ((android.widget.TextView) row.findViewById(R.id.title_text)).getText().toString());
        Backends.tap(row);
        MessageConversationFragment chat = AppTab.start(Backends.awaitStarted(MessageConversationActivity.class),
                MessageConversationActivity.class).conversationFragment;
        // The owner's conversation loads the buyer's message before the answer is sent, and the
        // toolbar shows the buyer's name.
        Backends.awaitUntil(() -> chat.messages != null && chat.messages.size() == 1);
        assertEquals("eko", chat.views.toolbarTitle.getText().toString());
        chat.views.msgInput.setText("Terima kasih");
        Backends.tap(chat.views.sendButton);
        Backends.awaitUntil(() -> chat.views.messageList.getAdapter().getCount() == 2);

        String sheet = exported(chat);
        // Both senders appear in the exported sheet: the buyer by username and the owner by shop
        // name.
        org.junit.Assert.assertTrue(sheet, sheet.contains("<t>eko</t>") && sheet.contains("<t>Toko dina</t>"));
    }
}
