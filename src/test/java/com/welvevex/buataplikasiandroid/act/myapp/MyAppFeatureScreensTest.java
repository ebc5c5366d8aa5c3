package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myslider.MySliderCreateActivity;
import com.welvevex.buataplikasiandroid.act.reply.ReplyHeaderCreateActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.myapp3.MyAppChatbotFragment;
import app.myapp3.MyAppPopupFragment;
import app.myapp3.MyAppSliderFragment;
import app.myapp3.MyAppSplashFragment;
import app.myapp3.MyAppWelcomeFragment;
import app.reply.ReplyHeaderFormFragment;
import app.slider.SliderFragment;
import backend.BackendServer;

/** What an app shows as it opens, set from the App tab's tiles: splash, welcome message, pop-up, slides, auto-replies. */
@RunWith(RobolectricTestRunner.class)
public class MyAppFeatureScreensTest {
    private static BackendServer backend;
    private static int users;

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

    @Test
    public void theSplashPageAndLogoChosenAreShownAgain() throws Exception {
        JSONObject app = ownApp();
        MyAppSplashActivity activity = open(MyAppSplashActivity.class, app);
        MyAppSplashFragment splash = (MyAppSplashFragment) fragment(activity);
        // The demo pager sizes itself, then asks for the splash, on the first layout pass: a frame later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Backends.awaitUntil(() -> splash.pagerAdapter != null);

        // The full-screen page takes its logo from the gallery.
        splash.views.demoPager.setCurrentItem(1);
        splash.views.splashLogoButton.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(Backends.imageFile("splash.png"))));
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, app.getInt("splash_type"));
        assertEquals(app.getString("view_uid") + "_splash.png", app.getString("splash_logo"));
        assertNotNull(backend.files.get(app.getString("splash_logo")));
        MyAppSplashFragment again = (MyAppSplashFragment) fragment(open(MyAppSplashActivity.class, app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Backends.awaitUntil(() -> again.pagerAdapter != null);
        assertEquals(1, again.views.demoPager.getCurrentItem());
        assertEquals(app.getString("splash_logo"), again.myApp.splashLogo);
    }

    @Test
    public void theWelcomeMessageSavedIsShownAgain() throws Exception {
        JSONObject app = ownApp();
        MyAppWelcomeActivity activity = open(MyAppWelcomeActivity.class, app);
        MyAppWelcomeFragment welcome = (MyAppWelcomeFragment) fragment(activity);
        Backends.awaitUntil(() -> welcome.welcomeData != null);

        welcome.holder.welcomeMessageInput.setText("Selamat datang di Toko Kami!");
        // Turning the message on saves at once, as the save button does.
        welcome.holder.welcomeFlagCheck.setChecked(true);
        Backends.awaitUntil(() -> activity.getString(R.string.toast_successfully_applied).equals(ShadowToast.getTextOfLatestToast()));

        MyAppWelcomeFragment again = (MyAppWelcomeFragment) fragment(open(MyAppWelcomeActivity.class, app));
        Backends.awaitUntil(() -> again.welcomeData != null);
        assertTrue(again.holder.welcomeFlagCheck.isChecked());
        assertEquals("Selamat datang di Toko Kami!", again.holder.welcomeMessageInput.getText().toString());
    }

    @Test
    public void aProductPickedForThePopUpIsShownAgain() throws Exception {
        JSONObject app = ownApp();
        // A list component of the app with one product (made through the stand-in, as the list screens make them).
        String component = Backends.postAsSignedIn(backend, "/api/mycomponent", "category=1&name=Menu&app_uid=" + app.getString("unique_id"))
                .getJSONObject("data").getString("unique_id");
        String product = Backends.postAsSignedIn(backend, "/api/mylist", "type=0&style=0&title=Kopi%20Susu&component_unique_id=" + component)
                .getJSONObject("data").getString("view_uid");
        MyAppPopupActivity activity = open(MyAppPopupActivity.class, app);
        MyAppPopupFragment popup = (MyAppPopupFragment) fragment(activity);
        Backends.awaitUntil(() -> popup.app != null);

        popup.views.selectButton.performClick();
        Backends.awaitUntil(() -> popup.loader.items != null && popup.loader.productList.getAdapter() != null);
        ListView products = popup.loader.productList;
        assertEquals(1, products.getAdapter().getCount());
        products.getAdapter().getView(0, null, products).performClick();
        popup.views.flagCheckBox.setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.check);
        JSONObject setting = app.getJSONObject("setting");
        Backends.awaitUntil(() -> ("Kopi Susu~" + product).equals(setting.opt("popup_value")));

        MyAppPopupFragment again = (MyAppPopupFragment) fragment(open(MyAppPopupActivity.class, app));
        Backends.awaitUntil(() -> again.app != null);
        assertEquals("Kopi Susu~" + product, again.views.valueEdit.getText().toString());
        assertTrue(again.views.flagCheckBox.isChecked());
    }

    @Test
    public void twoSlidesAddedAreListedAgainWithTheirInterval() throws Exception {
        JSONObject app = ownApp();
        app.put("premium_flag", 1);
        MyAppSliderActivity activity = open(MyAppSliderActivity.class, app);
        MyAppSliderFragment slider = (MyAppSliderFragment) fragment(activity);
        Backends.awaitUntil(() -> slider.app != null);
        assertEquals("5", slider.holder.intervalInput.getText().toString());

        for (String name : new String[] {"promo1.png", "promo2.png"}) {
            slider.holder.saveFab.performClick();
            Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
            MySliderCreateActivity form = Robolectric.buildActivity(MySliderCreateActivity.class, create).setup().get();
            Backends.awaitUntil(() -> fragment(form) != null);
            SliderFragment slide = (SliderFragment) fragment(form);
            slide.views.image.performClick();
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    Backends.cropResult(Backends.imageFile(name)));
            shadowOf(form).clickMenuItem(R.id.check);
            Backends.awaitUntil(form::isFinishing);
            shadowOf(activity).receiveResult(create, shadowOf(form).getResultCode(), null);
        }
        int slides = app.getJSONArray("slider").length();
        Backends.awaitUntil(() -> listed(slider) == slides);
        assertEquals(2, slides);

        slider.holder.intervalInput.setText("8");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        MyAppSliderFragment again = (MyAppSliderFragment) fragment(open(MyAppSliderActivity.class, app));
        Backends.awaitUntil(() -> again.app != null);
        assertEquals("8", again.holder.intervalInput.getText().toString());
        assertEquals(2, listed(again));
        assertNotNull(again.app.sliderImages.get(1).image);
    }

    @Test
    public void aReplyAddedOnceAutoRepliesAreOnIsListed() throws Exception {
        JSONObject app = ownApp();
        app.put("user", new JSONObject().put("silver_flag", 1));
        MyAppChatbotActivity activity = open(MyAppChatbotActivity.class, app);
        MyAppChatbotFragment chatbot = (MyAppChatbotFragment) fragment(activity);
        Backends.awaitUntil(() -> chatbot.myAppSettings != null);
        assertEquals(View.INVISIBLE, chatbot.views.addButton.getVisibility());

        chatbot.views.chatbotSwitch.setChecked(true);
        Backends.awaitUntil(() -> app.optInt("chatbot_flag") == 1 && chatbot.views.addButton.getVisibility() == View.VISIBLE);
        chatbot.views.addButton.performClick();
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        ReplyHeaderCreateActivity form = Robolectric.buildActivity(ReplyHeaderCreateActivity.class, create).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ReplyHeaderFormFragment) fragment(form)).holder.replyInput.setText("Terima kasih, kami segera membalas.");
        shadowOf(form).clickMenuItem(R.id.check);
        Backends.awaitUntil(form::isFinishing);
        shadowOf(activity).receiveResult(create, shadowOf(form).getResultCode(), null);

        Backends.awaitUntil(() -> chatbot.views.chatbotList.getAdapter() != null && chatbot.views.chatbotList.getAdapter().getCount() == 1);
        View row = chatbot.views.chatbotList.getAdapter().getView(0, null, chatbot.views.chatbotList);
        assertTrue(((TextView) row.findViewById(R.id.chatbotList_description)).getText().toString().contains("Terima kasih, kami segera membalas."));
        assertTrue(chatbot.views.chatbotSwitch.isChecked());
    }

    private static int listed(MyAppSliderFragment slider) {
        ListView list = slider.holder.listFrame.findViewById(R.id.list);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static JSONObject ownApp() throws Exception {
        String username = "pemilik" + (++users);
        Backends.signIn(backend, username);
        return Backends.createApp(backend, username, "Toko " + username, false);
    }

    /** As the App tab's tile starts the screen, for the selected app. */
    private static <T extends AppCompatActivity> T open(Class<T> screen, JSONObject app) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.getString("unique_id"))
                .putExtra("com.welvevex.buataplikasiandroid.premium_flag", app.optInt("premium_flag") == 1);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Fragment fragment(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
