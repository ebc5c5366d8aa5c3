package com.welvevex.buataplikasiandroid.act.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.reply.ReplyHeaderFormFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReplyHeaderCreateActivityTest {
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

    /** As the chatbot screen's add button starts it, for its app. */
    private static ReplyHeaderCreateActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyHeaderCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app-5");
        ReplyHeaderCreateActivity activity = Robolectric.buildActivity(ReplyHeaderCreateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ReplyHeaderFormFragment form(Activity activity) {
        return (ReplyHeaderFormFragment) ((ReplyHeaderCreateActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewReplyIsStoredForTheAppAndTheScreenCloses() throws Exception {
        Backends.signIn(backend, "rina");
        ReplyHeaderCreateActivity activity = open();
        form(activity).holder.replyInput.setText("Terima kasih, pesanan Anda kami proses.");
        shadowOf(activity).clickMenuItem(R.id.check);

        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<String, String> stored = (Map<String, String>) backend.store.get("replyHeader:1");
        assertEquals("app-5", stored.get("app_unique_id"));
        assertEquals("Terima kasih, pesanan Anda kami proses.", stored.get("reply"));
    }

    @Test
    public void anEmptyReplyShowsTheFieldErrorAndSendsNothing() throws Exception {
        Backends.signIn(backend, "joko");
        ReplyHeaderCreateActivity activity = open();
        int requests = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();

        String expected = String.format(activity.getString(R.string.form_error_empty), activity.getString(R.string.reply_header_reply_hint));
        assertEquals(expected, String.valueOf(form(activity).holder.replyLayout.getError()));
        assertEquals(requests, backend.log.size());
        assertFalse(activity.isFinishing());
    }
}
