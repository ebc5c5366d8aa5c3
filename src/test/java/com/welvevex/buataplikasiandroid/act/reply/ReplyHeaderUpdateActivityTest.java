/*
 * Robolectric tests of the auto-reply update screen against an in-process backend shared by the
 * class. openAdded makes a reply through the create test's chatbot, add and save helpers, then
 * waits until the Chatbot list shows exactly that one reply. It taps that row's update control and
 * starts the update activity. The tests read the reply's id from the launch intent and check the
 * backend store under "replyHeader:" plus that id. They cover a saved edit, an emptied reply
 * refused on screen, keywords added and deleted, and a no-connection toast when the reply cannot
 * load.
 */
package com.welvevex.buataplikasiandroid.act.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.myapp3.MyAppChatbotFragment;
import app.reply.ReplyHeaderUpdateFormFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReplyHeaderUpdateActivityTest {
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

    /**
     * A new silver owner's reply, added on the Chatbot screen (auto-replies on), and the update
     * screen that its row's update button opens.
     */
    private static ReplyHeaderUpdateActivity openAdded(String username, String reply) throws Exception {
        // A fresh silver app on each call keeps the Chatbot list to the single reply added here,
        // which the count check and row 0 rely on.
        MyAppChatbotFragment chatbot = ReplyHeaderCreateActivityTest.chatbot(AppTab.app(backend, username, "silver"));
        chatbot.views.chatbotSwitch.setChecked(true);
        ReplyHeaderCreateActivityTest.save(chatbot, ReplyHeaderCreateActivityTest.add(chatbot), reply);
        // Waiting for a count of exactly 1 makes sure the saved reply is listed before row 0 is
        // tapped.
        Backends.awaitUntil(() -> chatbot.views.chatbotList.getAdapter() != null && chatbot.views.chatbotList.getAdapter().getCount() == 1);
        Backends.tap(Backends.shownRow(chatbot.views.chatbotList, 0).findViewById(R.id.chatbotList_update));
        ReplyHeaderUpdateActivity activity = AppTab.start(Backends.awaitStarted(ReplyHeaderUpdateActivity.class), ReplyHeaderUpdateActivity.class);
        // Lets the started update activity set up its form fragment before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String id(ReplyHeaderUpdateActivity activity) {
        // The reply's id travels in this string extra, and the tests use it to find the stored
        // record.
        return activity.getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_reply_header_id");
    }

    private static ReplyHeaderUpdateFormFragment form(ReplyHeaderUpdateActivity activity) {
        return (ReplyHeaderUpdateFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theStoredReplyLoadsAndAnEditIsSaved() throws Exception {
        ReplyHeaderUpdateActivity activity = openAdded("wati", "Toko buka jam 8.");
        ReplyHeaderUpdateFormFragment form = form(activity);
        // replyHeader is set when the reply's load returns; the fields are read only after that.
        Backends.awaitUntil(() -> form.replyHeader != null);
        assertEquals("Toko buka jam 8.", form.views.replyField.getText().toString());
        assertEquals(activity.getString(R.string.reply_header_update_title), form.views.toolbarTitle.getText().toString());

        form.views.replyField.setText("Toko buka jam 9.");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Each reply is stored as a string map under "replyHeader:" plus its id; the cast is
        // unchecked, hence the annotation.
        assertEquals("Toko buka jam 9.", ((Map<String, String>) backend.store.get("replyHeader:" + id(activity))).get("reply"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEmptiedReplyIsRefusedOnTheScreen() throws Exception {
        ReplyHeaderUpdateActivity activity = openAdded("eko", "Selamat datang.");
        ReplyHeaderUpdateFormFragment form = form(activity);
        Backends.awaitUntil(() -> form.replyHeader != null);

        // An emptied text has to get the same empty-field message as the create form, keep the
        // screen open and leave the stored text unchanged.
        form.views.replyField.setText("");
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        String expected = String.format(activity.getString(R.string.form_error_empty), activity.getString(R.string.reply_header_reply_hint));
        assertEquals(expected, String.valueOf(form.views.replyLayout.getError()));
        assertFalse(activity.isFinishing());
        assertEquals("Selamat datang.", ((Map<String, String>) backend.store.get("replyHeader:" + id(activity))).get("reply"));
    }

    /** Keywords typed and added show in the reply's list; one deleted from its row's panel leaves it. */
    @Test
    public void keywordsAreAddedAndDeleted() throws Exception {
        ReplyHeaderUpdateActivity activity = openAdded("sari", "Ongkir gratis se-Bandung.");
        ReplyHeaderUpdateFormFragment form = form(activity);
        Backends.awaitUntil(() -> form.replyHeader != null);
        // Keys are added one at a time. Each wait passes once the field is cleared and the last
        // entry of replyLikes carries that key in received, so the second add starts only after
        // the first is in place.
        for (String key : new String[] {"ongkir", "gratis"}) {
            form.views.keyField.setText(key);
            com.welvevex.buataplikasiandroid.Backends.tap(form.views.addKeyButton);
            Backends.awaitUntil(() -> form.views.keyField.length() == 0 && form.replyLikes != null && form.replyLikes.size() > 0
                    && key.equals(form.replyLikes.get(form.replyLikes.size() - 1).received));
        }
        assertEquals(2, form.replyLikes.size());

        // Deleting takes two taps: the row's delete control opens a panel inside sliderContent,
        // and its continue button confirms.
        com.welvevex.buataplikasiandroid.Backends.tap(AppTab.row(form.views.replyLikeList, 0).findViewById(R.id.replyLike_delete));
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.sliderContent.findViewById(R.id.reply_header_delete_like_continue_button));
        // Row 0 held "ongkir", the first key added, so "gratis" is the one left.
        Backends.awaitUntil(() -> form.replyLikes.size() == 1);
        assertEquals("gratis", form.replyLikes.get(0).received);
    }

    /** The reply opened again while the server can't be reached: the failed load is told, not shown as an empty form alone. */
    @Test
    public void aReplyThatCannotLoadSaysSo() throws Exception {
        ReplyHeaderUpdateActivity first = openAdded("tono", "Halo, ada yang bisa dibantu?");
        // Clears earlier toasts, so the latest-toast check can only match one raised by this load.
        ShadowToast.reset();
        // A second screen is started from the first one's intent while the backend is offline, and
        // the test passes once the latest toast is the no-connection message.
        Backends.offline(backend, () -> {
            AppTab.start(first.getIntent(), ReplyHeaderUpdateActivity.class);
            Backends.awaitUntil(() -> first.getString(R.string.no_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        });
    }
}
