/*
 * Robolectric tests of the auto-reply create form, opened from the Chatbot screen of a silver
 * owner's app against an in-process backend shared by the class. The helpers run in order, and the
 * update test reuses them to put a reply in place. chatbot opens the screen and waits for its
 * settings, and add waits for the add button and starts the form. save submits the form and passes
 * its result back to the Chatbot activity. The tests check that an empty reply is refused without
 * any request, and that the save item is enabled again after the screen is left and resumed
 * mid-save.
 */
package com.welvevex.buataplikasiandroid.act.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChatbotActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.myapp3.MyAppChatbotFragment;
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

    /** The App tab's Chatbot screen of the owner's app (auto-replies are a silver feature: see AppTab.app), once it has loaded. */
    public static MyAppChatbotFragment chatbot(JSONObject app) throws Exception {
        // Opens the app's tab, taps its chatbot layout and starts the Chatbot activity that the
        // tap launched.
        MyAppChatbotActivity activity = AppTab.tap(AppTab.open(app), views -> views.chatbotLayout, MyAppChatbotActivity.class);
        MyAppChatbotFragment chatbot = (MyAppChatbotFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // myAppSettings is set when the settings load returns, so callers get a loaded screen.
        Backends.awaitUntil(() -> chatbot.myAppSettings != null);
        return chatbot;
    }

    /** The reply form that the Chatbot screen's add button opens (shown once auto-replies are on). */
    public static ReplyHeaderCreateActivity add(MyAppChatbotFragment chatbot) throws Exception {
        // The button is shown only after auto-replies are switched on, so callers check
        // chatbotSwitch before calling add.
        Backends.awaitUntil(() -> chatbot.views.addButton.getVisibility() == View.VISIBLE);
        Backends.tap(chatbot.views.addButton);
        ReplyHeaderCreateActivity form = AppTab.start(Backends.awaitStarted(ReplyHeaderCreateActivity.class), ReplyHeaderCreateActivity.class);
        // Idling the main looper lets the started form set up its fragment before callers reach
        // into it.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Types the reply into the form, saves it and hands its result back to the Chatbot screen, which lists it again. */
    public static void save(MyAppChatbotFragment chatbot, ReplyHeaderCreateActivity form, String reply) throws Exception {
        form(form).holder.replyInput.setText(reply);
        shadowOf(form).clickMenuItem(R.id.check);
        Backends.awaitUntil(form::isFinishing);
        // receiveResult is given the form's own intent, its result code and null data, as if the
        // form had returned to the Chatbot activity.
        shadowOf(chatbot.getActivity()).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
    }

    private static ReplyHeaderFormFragment form(ReplyHeaderCreateActivity activity) {
        return (ReplyHeaderFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void anEmptyReplyShowsTheFieldErrorAndSendsNothing() throws Exception {
        MyAppChatbotFragment chatbot = chatbot(AppTab.app(backend, "joko", "silver"));
        chatbot.views.chatbotSwitch.setChecked(true);
        ReplyHeaderCreateActivity activity = add(chatbot);
        // Log size before the click; the same size afterwards shows that the refused save sent no
        // request.
        int requests = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();

        String expected = String.format(activity.getString(R.string.form_error_empty), activity.getString(R.string.reply_header_reply_hint));
        assertEquals(expected, String.valueOf(form(activity).holder.replyLayout.getError()));
        assertEquals(requests, backend.log.size());
        // A refused reply keeps the form open.
        assertFalse(activity.isFinishing());
    }

    /** Leaving the form while its save is on the way and coming back leaves the save item usable. */
    @Test
    public void theSaveItemWorksAgainAfterLeavingWhileSaving() throws Exception {
        MyAppChatbotFragment chatbot = chatbot(AppTab.app(backend, "lina", "silver"));
        chatbot.views.chatbotSwitch.setChecked(true);
        Backends.awaitUntil(() -> chatbot.views.addButton.getVisibility() == View.VISIBLE);
        Backends.tap(chatbot.views.addButton);
        // Built through an ActivityController instead of AppTab.start, so the test can drive the
        // form's lifecycle itself afterwards.
        org.robolectric.android.controller.ActivityController<ReplyHeaderCreateActivity> screen =
                org.robolectric.Robolectric.buildActivity(ReplyHeaderCreateActivity.class, Backends.awaitStarted(ReplyHeaderCreateActivity.class)).setup();
        ReplyHeaderCreateActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        form(activity).holder.replyInput.setText("Halo");
        // The save is triggered, and the screen is paused and stopped at once, before the main
        // looper has been idled.
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.check, 0);

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        screen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After restart and resume, the check item must be enabled, whatever state the save left
        // it in while the screen was away.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.check).isEnabled());
    }
}
