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

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.reply.ReplyHeaderFormFragment2;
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

    /** Signs in and creates a header as the signed-in user, through the stand-in; returns its id. */
    private static String signInWithHeader(String username, String reply) throws Exception {
        Backends.signIn(backend, username);
        JSONObject created = Backends.postAsSignedIn(backend, "/api/replyHeader",
                "app_unique_id=app-5&reply=" + java.net.URLEncoder.encode(reply, StandardCharsets.UTF_8));
        return created.getJSONObject("data").getString("unique_id");
    }

    /** As the chatbot list's update button starts it. */
    private static ReplyHeaderUpdateActivity open(String headerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyHeaderUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app-5");
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_reply_header_id", headerId);
        ReplyHeaderUpdateActivity activity = Robolectric.buildActivity(ReplyHeaderUpdateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ReplyHeaderFormFragment2 form(ReplyHeaderUpdateActivity activity) {
        return (ReplyHeaderFormFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theStoredReplyLoadsAndAnEditIsSaved() throws Exception {
        String id = signInWithHeader("wati", "Toko buka jam 8.");
        ReplyHeaderUpdateActivity activity = open(id);
        ReplyHeaderFormFragment2 form = form(activity);
        Backends.awaitUntil(() -> form.replyHeader != null);
        assertEquals("Toko buka jam 8.", form.views.replyField.getText().toString());
        assertEquals(activity.getString(R.string.reply_header_update_title), form.views.toolbarTitle.getText().toString());

        form.views.replyField.setText("Toko buka jam 9.");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Toko buka jam 9.", ((Map<String, String>) backend.store.get("replyHeader:" + id)).get("reply"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEmptiedReplyIsRefusedOnTheScreen() throws Exception {
        String id = signInWithHeader("eko", "Selamat datang.");
        ReplyHeaderUpdateActivity activity = open(id);
        ReplyHeaderFormFragment2 form = form(activity);
        Backends.awaitUntil(() -> form.replyHeader != null);

        form.views.replyField.setText("");
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        String expected = String.format(activity.getString(R.string.form_error_empty), activity.getString(R.string.reply_header_reply_hint));
        assertEquals(expected, String.valueOf(form.views.replyLayout.getError()));
        assertFalse(activity.isFinishing());
        assertEquals("Selamat datang.", ((Map<String, String>) backend.store.get("replyHeader:" + id)).get("reply"));
    }
}
