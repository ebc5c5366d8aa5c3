/*
 * Robolectric tests for the App tab tiles that set what an app shows as it opens: splash, welcome
 * message, pop-up, slides and auto-replies. A single BackendServer runs for the whole class, and
 * each test makes a new owner whose username takes the next value of the users counter. The tests
 * follow the same pattern: open the App tab, tap a tile, start its screen, wait for the fragment
 * in R.id.container to load, edit and save, then reopen the tile and check that the saved values
 * come back. The slide test first needs a layout with a slider, which sliderLayout sets up through
 * the layout editor before sliders opens the slider editor.
 */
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
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.myslider.MySliderCreateActivity;
import com.welvevex.buataplikasiandroid.act.reply.ReplyHeaderCreateActivityTest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.myapp3.MyAppChatbotFragment;
import app.myapp3.MyAppPopupFragment;
import app.myapp3.MyAppSliderFragment;
import app.myapp3.MyAppSplashFragment;
import app.myapp3.MyAppWelcomeFragment;
import app.slider.SliderFragment;
import backend.BackendServer;

/** What an app shows as it opens, set from the App tab's tiles: splash, welcome message, pop-up, slides, auto-replies. */
@RunWith(RobolectricTestRunner.class)
public class MyAppFeatureScreensTest {
    /**
     * Shared by every test in the class; it is started before the first test and stopped after the
     * last.
     */
    private static BackendServer backend;
    /**
     * Incremented before use, so the owners are "pemilik1", "pemilik2" and so on, and no two tests
     * share an owner.
     */
    private static int users;

    @BeforeClass
    public static void startBackend() throws Exception {
        // 0 is passed as the port, and baseUrl() reports the address the server actually uses.
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the server stops, the reverse of the order in which they
        // were set up.
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void theSplashPageColourAndLogoChosenAreShownAgain() throws Exception {
        JSONObject app = premiumApp();
        MainAct main = AppTab.open(app);
        MyAppSplashActivity activity = AppTab.tap(main, views -> views.splashLayout, MyAppSplashActivity.class);
        MyAppSplashFragment splash = (MyAppSplashFragment) fragment(activity);
        // The demo pager sizes itself, then asks for the splash, on the first layout pass: a frame later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Backends.awaitUntil(() -> splash.pagerAdapter != null);

        // The full-screen page takes its logo from the gallery, on a colour picked.
        splash.views.demoPager.setCurrentItem(1);
        com.welvevex.buataplikasiandroid.Backends.tap(splash.views.splashColorButton);
        MyAppLayoutActivityTest.pickColour(activity, "8E24AA");
        com.welvevex.buataplikasiandroid.Backends.tap(splash.views.splashLogoButton);
        // The gallery's answer is a plain file Uri in the result data, without going through the
        // cropper.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(Backends.imageFile("splash.png"))));
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, app.getInt("splash_type"));
        // The colour picked as "8E24AA" is stored as an int with full alpha, 0xFF8E24AA.
        assertEquals(0xFF8E24AA, app.getInt("splash_color"));
        // The logo is stored under the app's view_uid followed by "_splash.png", and the uploaded
        // file must exist under that name.
        assertEquals(app.getString("view_uid") + "_splash.png", app.getString("splash_logo"));
        assertNotNull(backend.files.get(app.getString("splash_logo")));
        MyAppSplashFragment again = (MyAppSplashFragment) fragment(AppTab.tap(main, views -> views.splashLayout, MyAppSplashActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Backends.awaitUntil(() -> again.pagerAdapter != null);
        // The reopened pager comes back on page 1, the page that was saved.
        assertEquals(1, again.views.demoPager.getCurrentItem());
        assertEquals(app.getString("splash_logo"), again.myApp.splashLogo);
        assertEquals(0xFF8E24AA, again.myApp.splashColor);
    }

    @Test
    public void theWelcomeMessageSavedIsShownAgain() throws Exception {
        MainAct main = AppTab.open(premiumApp());
        MyAppWelcomeActivity activity = AppTab.tap(main, views -> views.welcomeLayout, MyAppWelcomeActivity.class);
        MyAppWelcomeFragment welcome = (MyAppWelcomeFragment) fragment(activity);
        Backends.awaitUntil(() -> welcome.welcomeData != null);

        welcome.holder.welcomeMessageInput.setText("Selamat datang di Toko Kami!");
        // Turning the message on saves at once, as the save button does.
        welcome.holder.welcomeFlagCheck.setChecked(true);
        Backends.awaitUntil(() -> activity.getString(R.string.toast_successfully_applied).equals(ShadowToast.getTextOfLatestToast()));

        MyAppWelcomeFragment again = (MyAppWelcomeFragment) fragment(AppTab.tap(main, views -> views.welcomeLayout, MyAppWelcomeActivity.class));
        Backends.awaitUntil(() -> again.welcomeData != null);
        assertTrue(again.holder.welcomeFlagCheck.isChecked());
        assertEquals("Selamat datang di Toko Kami!", again.holder.welcomeMessageInput.getText().toString());
    }

    @Test
    public void aProductPickedForThePopUpIsShownAgain() throws Exception {
        JSONObject app = premiumApp();
        // A list component of the app with one product, added through the layout editor and the list form.
        String product = Market.addProduct(backend, AppTab.addListComponent(app.getString("unique_id"), "Menu"), "Kopi Susu", 18000, 250);
        MainAct main = AppTab.open(app);
        MyAppPopupActivity activity = AppTab.tap(main, views -> views.popupLayout, MyAppPopupActivity.class);
        MyAppPopupFragment popup = (MyAppPopupFragment) fragment(activity);
        Backends.awaitUntil(() -> popup.app != null);

        com.welvevex.buataplikasiandroid.Backends.tap(popup.views.selectButton);
        // The product list is filled in two steps, so both the items and the adapter are awaited
        // before reading the count.
        Backends.awaitUntil(() -> popup.loader.items != null && popup.loader.productList.getAdapter() != null);
        ListView products = popup.loader.productList;
        assertEquals(1, products.getAdapter().getCount());
        Backends.tap(Backends.shownRow(products, 0));
        popup.views.flagCheckBox.setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.check);
        JSONObject setting = app.getJSONObject("setting");
        // popup_value is read from the app's "setting" object, and the wait ends when it equals
        // "Kopi Susu~" followed by the product string.
        Backends.awaitUntil(() -> ("Kopi Susu~" + product).equals(setting.opt("popup_value")));

        MyAppPopupFragment again = (MyAppPopupFragment) fragment(AppTab.tap(main, views -> views.popupLayout, MyAppPopupActivity.class));
        Backends.awaitUntil(() -> again.app != null);
        assertEquals("Kopi Susu~" + product, again.views.valueEdit.getText().toString());
        assertTrue(again.views.flagCheckBox.isChecked());
    }

    @Test
    public void twoSlidesAddedAreListedAgainWithTheirInterval() throws Exception {
        JSONObject app = premiumApp();
        MyAppLayoutActivity layout = sliderLayout(app);
        MyAppSliderActivity activity = sliders(layout);
        MyAppSliderFragment slider = (MyAppSliderFragment) fragment(activity);
        Backends.awaitUntil(() -> slider.app != null);
        // A new slider starts with an interval of "5".
        assertEquals("5", slider.holder.intervalInput.getText().toString());

        for (String name : new String[] {"promo1.png", "promo2.png"}) {
            com.welvevex.buataplikasiandroid.Backends.tap(slider.holder.saveFab);
            // The save FAB starts the slide form for a result; the form is built from that intent
            // here, because Robolectric does not start it by itself.
            Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
            MySliderCreateActivity form = Robolectric.buildActivity(MySliderCreateActivity.class, create).setup().get();
            Backends.awaitUntil(() -> fragment(form) != null);
            SliderFragment slide = (SliderFragment) fragment(form);
            com.welvevex.buataplikasiandroid.Backends.tap(slide.views.image);
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    Backends.cropResult(Backends.imageFile(name)));
            shadowOf(form).clickMenuItem(R.id.check);
            Backends.awaitUntil(form::isFinishing);
            // The form's result code is passed back to the slider screen with no data, which is
            // what makes the slider screen refresh its list.
            shadowOf(activity).receiveResult(create, shadowOf(form).getResultCode(), null);
        }
        // The count is read from the app's data and then awaited on the screen, so the list has to
        // show exactly what was stored: two slides.
        int slides = app.getJSONArray("slider").length();
        Backends.awaitUntil(() -> listed(slider) == slides);
        assertEquals(2, slides);

        slider.holder.intervalInput.setText("8");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        // The layout editor stays open, so the slider editor can be opened from it a second time.
        MyAppSliderFragment again = (MyAppSliderFragment) fragment(sliders(layout));
        Backends.awaitUntil(() -> again.app != null);
        assertEquals("8", again.holder.intervalInput.getText().toString());
        assertEquals(2, listed(again));
        // Index 1 is the second slide, so its image must have been kept too.
        assertNotNull(again.app.sliderImages.get(1).image);
    }

    @Test
    public void aReplyAddedOnceAutoRepliesAreOnIsListed() throws Exception {
        // Auto-replies are a silver feature: the owner pays a silver membership first.
        JSONObject app = AppTab.app(backend, "pemilik" + (++users), "silver");
        // ReplyHeaderCreateActivityTest.chatbot opens the auto-reply screen for this app.
        MyAppChatbotFragment chatbot = ReplyHeaderCreateActivityTest.chatbot(app);
        // While auto-replies are off, the add button is INVISIBLE, so a reply can only be added
        // after the switch is turned on.
        assertEquals(View.INVISIBLE, chatbot.views.addButton.getVisibility());

        chatbot.views.chatbotSwitch.setChecked(true);
        // The switch saves at once, and the wait ends when chatbot_flag is 1 in the app's data.
        Backends.awaitUntil(() -> app.optInt("chatbot_flag") == 1);
        ReplyHeaderCreateActivityTest.save(chatbot, ReplyHeaderCreateActivityTest.add(chatbot), "Terima kasih, kami segera membalas.");

        // The adapter may not be set yet, so it is checked for null before its count is read.
        Backends.awaitUntil(() -> chatbot.views.chatbotList.getAdapter() != null && chatbot.views.chatbotList.getAdapter().getCount() == 1);
        View row = Backends.shownRow(chatbot.views.chatbotList, 0);
        assertTrue(((TextView) row.findViewById(R.id.chatbotList_description)).getText().toString().contains("Terima kasih, kami segera membalas."));
        assertTrue(chatbot.views.chatbotSwitch.isChecked());
    }

    private static int listed(MyAppSliderFragment slider) {
        ListView list = slider.holder.listFrame.findViewById(R.id.list);
        // -1 stands for a list or adapter not there yet; it never equals a real count, so the
        // caller's wait keeps going until the list is shown.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** A new owner's app created through the app, with a paid premium membership (the tiles below are premium features). */
    private static JSONObject premiumApp() throws Exception {
        // The tiles used by these tests are premium features, so every owner made here pays for
        // premium.
        return AppTab.app(backend, "pemilik" + (++users), "premium");
    }

    /**
     * Slides show in a layout with a slider: the owner adds a list in the layout editor, then the
     * preview's choose button opens the layouts, paged on to the list with a slider (6) and chosen.
     * Returns the layout editor, which shows it again.
     */
    private static MyAppLayoutActivity sliderLayout(JSONObject app) throws Exception {
        // A list component is added first, because the slider layout needs a list to show.
        AppTab.addListComponent(app.getString("unique_id"), "Menu");
        MyAppLayoutActivity layout = AppTab.tap(AppTab.open(app), views -> views.appEditApp, MyAppLayoutActivity.class);
        // The preview is only used once its appData has loaded, so its choose button acts on the
        // loaded app.
        Backends.awaitUntil(() -> layout.fragment instanceof MyAppPreviewFragment && ((MyAppPreviewFragment) layout.fragment).appData != null);
        MyAppPreviewFragment preview = (MyAppPreviewFragment) layout.fragment;
        com.welvevex.buataplikasiandroid.Backends.tap(preview.views.chooseLayout);
        Intent started = Backends.awaitStarted(MyAppChooseLayoutActivity.class);
        MyAppChooseLayoutActivity screen = AppTab.start(started, MyAppChooseLayoutActivity.class);
        Backends.awaitUntil(() -> screen.currentFragment instanceof ChooseLayoutFragment && screen.currentFragment.getView() != null);
        ChooseLayoutFragment choose = (ChooseLayoutFragment) screen.currentFragment;
        // The end arrow pages on until the chosen layout is 6; the cap of 12 taps keeps the loop
        // bounded, and idling after each tap lets the page change take effect.
        for (int page = 0; page < 12 && choose.appLayout.layout != 6; page++) {
            com.welvevex.buataplikasiandroid.Backends.tap(choose.views.endArrow);
            shadowOf(Looper.getMainLooper()).idle();
        }
        com.welvevex.buataplikasiandroid.Backends.tap(choose.views.chooseButton);
        // Both conditions are needed: the layout must be saved as 6 and the choose screen must
        // have finished.
        Backends.awaitUntil(() -> app.optInt("layout") == 6 && screen.isFinishing());
        // The choose screen's result is handed back to the layout editor, so its preview shows the
        // new layout and its slider edit button.
        shadowOf(layout).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return layout;
    }

    /** The slider editor that the preview's edit button opens. */
    private static MyAppSliderActivity sliders(MyAppLayoutActivity layout) throws Exception {
        // The edit_slider view only exists once the preview shows a layout with a slider, so the
        // wait is on the view itself.
        Backends.awaitUntil(() -> layout.fragment instanceof MyAppPreviewFragment && layout.fragment.getView() != null
                && layout.fragment.getView().findViewById(R.id.edit_slider) != null);
        com.welvevex.buataplikasiandroid.Backends.tap(layout.fragment.getView().findViewById(R.id.edit_slider));
        return AppTab.start(Backends.awaitStarted(MyAppSliderActivity.class), MyAppSliderActivity.class);
    }

    /**
     * Every screen used in these tests holds its fragment in R.id.container, so this lookup serves
     * all of them; it returns null until that fragment is attached.
     */
    private static Fragment fragment(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
