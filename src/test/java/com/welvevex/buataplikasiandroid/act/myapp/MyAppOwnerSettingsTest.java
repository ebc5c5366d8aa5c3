/*
 * Robolectric tests of an app owner's settings screens, run against one in-process BackendServer
 * that the whole class shares. Each test makes a new owner and app through ownApp and opens the
 * App tab. It then taps its way to a screen, fills the form and saves with the check menu item.
 * Next it waits for the activity to finish and reads the stored value from the app's JSON record.
 * Most tests then open the same screen again and check that the fields show what was saved. The
 * helpers open, slot and page find the views to tap: the activity a tap started, a laid-out icon
 * row and a pager page found by its label.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.layout.MyAppLayoutTemplateActivity;
import com.welvevex.buataplikasiandroid.act.myapp.layout.MyAppLayoutTemplateLoginRegisterActivity;
import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppCustomIconActivity;
import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingInterfaceUserActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.blocklist.CustomIconAdapter;
import app.myapp.layout.LoginTemplateFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.myapp.layout.MyAppTemplateFragment;
import app.myapp3.AdmobFragment;
import app.myapp3.ExclusiveFragment;
import app.myapp3.MyAppDashboardFragment;
import app.myapp3.MyAppKeyFragment;
import app.myapp3.SelectedAppSettingFragment;
import app.myapp5.MyAppInterfaceUserSettingFragment;
import app.session.AppPrefs;
import backend.BackendServer;
import backend.MyApps;
import backend.Templates;

/** The App tab's owner settings: the map key, the AdMob ids, custom icons, the layout and login templates are saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class MyAppOwnerSettingsTest {
    /**
     * Shared by every test because it is started once in startBackend. State such as template
     * catalogues can therefore outlive a test, and each test uses a fresh owner so that apps don't
     * collide.
     */
    private static BackendServer backend;
    /**
     * Counter behind unique owner names. The first ownApp call in the class gives "pemilik1", the
     * next "pemilik2", and so on.
     */
    private static int users;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the server take any free port, so the URL is read back from the server
        // instead of being fixed.
        backend = BackendServer.start(0);
        // Set before any test runs and removed in stopBackend, so the property holds this server's
        // URL only while the class runs.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the server stops, so later classes in the same JVM don't inherit a URL
        // that points at a stopped server.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** A new owner's app created through the app, with the membership level named if any (see AppTab.app). */
    private static JSONObject ownApp(String... level) throws Exception {
        // Pre-increment, so names start at 1. The level varargs are passed on unchanged, and an
        // empty call means no membership level.
        return AppTab.app(backend, "pemilik" + (++users), level);
    }

    /** MainAct's App tab on the app. */
    private static MyAppDashboardFragment appTab(JSONObject app) throws Exception {
        return AppTab.tab(AppTab.open(app));
    }

    /** Taps a view and builds the activity of the given type that it starts. */
    public static <T extends Activity> T open(View view, Class<T> type) throws Exception {
        // The tap alone only records a started intent. awaitStarted waits for the one of the given
        // type, and AppTab.start builds the activity from that intent so the test can reach its
        // fragments.
        com.welvevex.buataplikasiandroid.Backends.tap(view);
        return AppTab.start(Backends.awaitStarted(type), type);
    }

    @Test
    public void theMapKeyIsSavedAndShownAgain() throws Exception {
        // Keys are a premium feature: the owner pays a premium membership first.
        JSONObject app = ownApp("premium");
        MyAppDashboardFragment tab = appTab(app);
        MyAppKeyActivity keys = open(tab.views.apiKeyLayout, MyAppKeyActivity.class);
        MyAppKeyFragment form = (MyAppKeyFragment) keys.getSupportFragmentManager().findFragmentById(R.id.container);
        // Text is set straight on the input rather than typed key by key.
        form.views.keyInput.setText("AIza-peta-123");
        // The check menu item saves the form. The test then waits for the activity to finish,
        // which marks the end of the save.
        shadowOf(keys).clickMenuItem(R.id.check);
        Backends.awaitUntil(keys::isFinishing);
        // Reads the key from the same record ownApp returned, so the assertion looks at what the
        // save left in it.
        assertEquals("AIza-peta-123", app.getString("map_key"));

        MyAppKeyActivity again = open(tab.views.apiKeyLayout, MyAppKeyActivity.class);
        MyAppKeyFragment shown = (MyAppKeyFragment) again.getSupportFragmentManager().findFragmentById(R.id.container);
        // appKey stays null until the fragment has its data. Reading the input before that could
        // see an empty field rather than the saved key.
        Backends.awaitUntil(() -> shown.appKey != null);
        assertEquals("AIza-peta-123", shown.views.keyInput.getText().toString());
    }

    @Test
    public void theAdmobIdsAreSavedAndShownAgain() throws Exception {
        JSONObject app = ownApp("premium");
        MyAppDashboardFragment tab = appTab(app);
        MyAppAdmobActivity ads = open(tab.views.admobLayout, MyAppAdmobActivity.class);
        AdmobFragment form = (AdmobFragment) ads.getSupportFragmentManager().findFragmentById(R.id.container);
        // Edits start only after settings are non-null, so the values typed are on the form as
        // loaded.
        Backends.awaitUntil(() -> form.settings != null);
        form.views.adFlag.setChecked(true);
        form.views.bannerFlag.setChecked(true);
        form.views.appIdInput.setText("ca-app-pub-1~2");
        form.views.adUnitIdInput.setText("ca-app-pub-1/3");
        shadowOf(ads).clickMenuItem(R.id.check);
        Backends.awaitUntil(ads::isFinishing);
        // The record check covers only the ad unit id. The app id and both switches are checked
        // through the reopened screen below.
        assertEquals("ca-app-pub-1/3", app.getString("admob_ad_unit_id"));

        MyAppAdmobActivity again = open(tab.views.admobLayout, MyAppAdmobActivity.class);
        AdmobFragment shown = (AdmobFragment) again.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> shown.settings != null);
        // Both switches must come back on. A reload that kept only one of them fails here.
        assertTrue(shown.views.adFlag.isChecked() && shown.views.bannerFlag.isChecked());
        assertEquals("ca-app-pub-1~2", shown.views.appIdInput.getText().toString());
        assertEquals("ca-app-pub-1/3", shown.views.adUnitIdInput.getText().toString());
    }

    @Test
    public void aCustomIconIsUploadedAndDeleted() throws Exception {
        JSONObject app = ownApp();
        // Path to the icon screen: the settings list, then the user-interface settings, then the
        // custom icons.
        MyAppSettingListActivity settings = open(appTab(app).views.appSettingApp, MyAppSettingListActivity.class);
        SelectedAppSettingFragment list = (SelectedAppSettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        MyAppSettingInterfaceUserActivity userInterface = open(list.views.interfaceUserLayout, MyAppSettingInterfaceUserActivity.class);
        MyAppInterfaceUserSettingFragment looks = (MyAppInterfaceUserSettingFragment) userInterface.getSupportFragmentManager().findFragmentById(R.id.container);
        MyAppCustomIconActivity icons = open(looks.views.customIconLayout, MyAppCustomIconActivity.class);
        RecyclerView slots = icons.findViewById(R.id.image_recycler);
        // The adapter is set after the screen loads. slot needs it before it can lay out rows.
        Backends.awaitUntil(() -> slots.getAdapter() != null);

        // The second slot (car) takes a cropped image, and the save uploads it.
        com.welvevex.buataplikasiandroid.Backends.tap(slot(slots, 1).image);
        // The tap started an activity for a result. Its intent is handed back with RESULT_OK and a
        // crop result built from "mobil.png", as if an image had been picked and cropped.
        shadowOf(icons).receiveResult(shadowOf(icons).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Backends.cropResult(Backends.imageFile("mobil.png")));
        // Runs the main-thread work that handles the result before the save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(icons).clickMenuItem(R.id.check);
        Backends.awaitUntil(icons::isFinishing);
        // Adapter positions count from 0 while the record keys count from 1. Slot 1 is stored as
        // "image2", and its value is the stored file name.
        String stored = app.getJSONObject("custom_icons").getString("image2");
        // The name must be a key of the server's files, so the image reached the server and not
        // just the record.
        assertTrue(backend.files.containsKey(stored));

        // Shown again with its delete button, which removes it.
        MyAppCustomIconActivity again = open(looks.views.customIconLayout, MyAppCustomIconActivity.class);
        RecyclerView shown = again.findViewById(R.id.image_recycler);
        Backends.awaitUntil(() -> shown.getAdapter() != null);
        CustomIconAdapter.CustomIconViewHolder car = slot(shown, 1);
        // Only a slot holding an image shows its delete button. Slot 0 never got one, so its
        // button stays GONE.
        assertEquals(View.VISIBLE, car.deleteButton.getVisibility());
        assertEquals(View.GONE, slot(shown, 0).deleteButton.getVisibility());
        com.welvevex.buataplikasiandroid.Backends.tap(car.deleteButton);
        // Deleting asks first; the positive button of the latest dialog confirms.
        com.welvevex.buataplikasiandroid.Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The button hides once the delete is done, and only then is the record checked for the
        // missing "image2".
        Backends.awaitUntil(() -> car.deleteButton.getVisibility() == View.GONE);
        assertFalse(app.getJSONObject("custom_icons").has("image2"));
    }

    /** The row of a slot, laid out. */
    private static CustomIconAdapter.CustomIconViewHolder slot(RecyclerView slots, int position) {
        // A RecyclerView creates row holders only after measure and layout. Without them
        // findViewHolderForAdapterPosition returns null, so this fixes the size at 900 by 3000
        // pixels. The height must fit every row asked for; the tests use rows 0 and 1.
        slots.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        slots.layout(0, 0, 900, 3000);
        return (CustomIconAdapter.CustomIconViewHolder) slots.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aLayoutTemplateChosenForANewAppIsStored() throws Exception {
        // Two templates with types 3 and 4. Choosing "Restoran" must store 4, so a save that took
        // the first page's type 3 would fail.
        chooseLayout(backend, ownApp(), new JSONArray()
                .put(new JSONObject().put("name", "Toko").put("type", 3).put("icon", "shop.png").put("sample", "shop_sample.png"))
                .put(new JSONObject().put("name", "Restoran").put("type", 4).put("icon", "food.png").put("sample", "food_sample.png")), "Restoran", 4);
    }

    @Test
    public void theLayoutTemplatesComeWhenThePickerIsLeftBeforeTheyCameAndOpenedAgain() throws Exception {
        // One template is enough here; the test only checks that the pager fills.
        MyApps.setTemplates(backend, new JSONArray()
                .put(new JSONObject().put("name", "Toko").put("type", 3).put("icon", "shop.png").put("sample", "shop_sample.png")));
        // The showTutorialNew flag is set to false before the editor opens, as in chooseLayout.
        new AppPrefs(RuntimeEnvironment.getApplication()).editor.putBoolean("showTutorialNew", false).commit();
        AppTab.tap(AppTab.open(ownApp()), views -> views.appEditApp, MyAppLayoutActivity.class);
        // Built through a controller rather than AppTab.start so the test can drive the picker's
        // lifecycle itself.
        org.robolectric.android.controller.ActivityController<MyAppLayoutTemplateActivity> picker = org.robolectric.Robolectric
                .buildActivity(MyAppLayoutTemplateActivity.class, Backends.awaitStarted(MyAppLayoutTemplateActivity.class)).create().start().resume();
        MyAppTemplateFragment pages = (MyAppTemplateFragment) picker.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // the owner leaves the picker before the templates came, and comes back
        picker.pause().stop();
        // restart, resume and visible model coming back to the same picker instance.
        picker.restart().resume().visible();
        // Passes only if the pager gets its adapter after the return.
        Backends.awaitUntil(() -> pages.pagerViews.bottomPager.getAdapter() != null);
        // Destroyed so the activity doesn't outlive the test.
        picker.pause().stop().destroy();
    }

    /**
     * The operator's catalogue of layout templates; the layout editor of the owner's app (App
     * tab's edit tile, the tutorial seen before), whose preview of an app without components
     * opens the templates, where the one named is chosen. Returns the preview once it shows it.
     */
    public static MyAppPreviewFragment chooseLayout(BackendServer backend, JSONObject app, JSONArray catalogue, String name, int type) throws Exception {
        // The catalogue is set before the editor opens, so the picker shows these templates.
        MyApps.setTemplates(backend, catalogue);
        new AppPrefs(RuntimeEnvironment.getApplication()).editor.putBoolean("showTutorialNew", false).commit();
        MyAppLayoutActivity layout = AppTab.tap(AppTab.open(app), views -> views.appEditApp, MyAppLayoutActivity.class);
        // Kept because receiveResult below needs the picker's own starting intent as the request.
        Intent picker = Backends.awaitStarted(MyAppLayoutTemplateActivity.class);
        MyAppLayoutTemplateActivity templates = AppTab.start(picker, MyAppLayoutTemplateActivity.class);
        MyAppTemplateFragment pages = (MyAppTemplateFragment) templates.getSupportFragmentManager().findFragmentById(R.id.container);
        // page needs the adapter's pages, so the helper waits for it first.
        Backends.awaitUntil(() -> pages.pagerViews.bottomAdapter != null);
        // Taps the whole page found by its name label. The login screen taps a separate choose
        // button instead.
        com.welvevex.buataplikasiandroid.Backends.tap(page(pages.pagerViews.bottomPager, name, R.id.view_pager_app_type_name));
        // Choosing asks for confirmation; the positive button accepts.
        com.welvevex.buataplikasiandroid.Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Lets the accepted choice run, which ends by finishing the picker.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(templates.isFinishing());

        // The layout activity and the picker were built apart, so the helper hands the picker's
        // result code and intent back to the layout activity by hand.
        shadowOf(layout).receiveResult(picker, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        MyAppPreviewFragment preview = (MyAppPreviewFragment) layout.fragment;
        // Two waits: first the type on the stored record, then the same type in the preview's own
        // data, so the returned preview already shows the template.
        Backends.awaitUntil(() -> app.optInt("template") == type);
        Backends.awaitUntil(() -> preview.appData.template == type);
        return preview;
    }

    @Test
    public void aLoginTemplateIsStoredAndShownAgain() throws Exception {
        // Three login templates with types 0, 1 and 2; "Gelap" is the last.
        Templates.setLoginTemplates(backend, new JSONArray()
                .put(new JSONObject().put("name", "Klasik").put("type", 0).put("publisher", "Tim").put("icon", "a.png").put("sample", "a_s.png"))
                .put(new JSONObject().put("name", "Modern").put("type", 1).put("publisher", "Tim").put("icon", "b.png").put("sample", "b_s.png"))
                .put(new JSONObject().put("name", "Gelap").put("type", 2).put("publisher", "Tim").put("icon", "c.png").put("sample", "c_s.png")));
        // The exclusive screens are for platinum members: the owner pays for platinum first.
        JSONObject app = ownApp("platinum");
        MyAppDashboardFragment tab = appTab(app);
        MyAppExclusiveActivity exclusive = open(tab.views.exclusiveLayout, MyAppExclusiveActivity.class);
        ExclusiveFragment options = (ExclusiveFragment) exclusive.getSupportFragmentManager().findFragmentById(R.id.container);
        MyAppLayoutTemplateLoginRegisterActivity login = open(options.holder.loginRegister, MyAppLayoutTemplateLoginRegisterActivity.class);
        LoginTemplateFragment pages = (LoginTemplateFragment) login.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> pages.viewHolder.bottomPager.getAdapter() != null);
        // none saved yet: the first template
        Backends.awaitUntil(() -> "0".equals(pages.interfaceLoginType));
        // On this screen a template is applied through the choose button inside its page, not by
        // tapping the page.
        com.welvevex.buataplikasiandroid.Backends.tap(page(pages.viewHolder.bottomPager, "Gelap", R.id.view_pager_app_type_name).findViewById(R.id.view_pager_app_type_choose));
        com.welvevex.buataplikasiandroid.Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(login::isFinishing);
        // "Gelap" has type 2, which is stored as an int under the record's "setting" object.
        assertEquals(2, app.getJSONObject("setting").getInt("interface_login_type"));

        MyAppLayoutTemplateLoginRegisterActivity again = open(options.holder.loginRegister, MyAppLayoutTemplateLoginRegisterActivity.class);
        LoginTemplateFragment shown = (LoginTemplateFragment) again.getSupportFragmentManager().findFragmentById(R.id.container);
        // The screen reads the saved type back (its pager turns to it when the templates came first).
        Backends.awaitUntil(() -> "2".equals(shown.interfaceLoginType));
    }

    /** A login template confirmed while the connection is down: the app says so, and not that the template was applied. */
    @Test
    public void aLoginTemplateConfirmedOfflineIsNotShownAsApplied() throws Exception {
        Templates.setLoginTemplates(backend, new JSONArray()
                .put(new JSONObject().put("name", "Klasik").put("type", 0).put("publisher", "Tim").put("icon", "a.png").put("sample", "a_s.png")));
        MyAppExclusiveActivity exclusive = open(appTab(ownApp("platinum")).views.exclusiveLayout, MyAppExclusiveActivity.class);
        ExclusiveFragment options = (ExclusiveFragment) exclusive.getSupportFragmentManager().findFragmentById(R.id.container);
        MyAppLayoutTemplateLoginRegisterActivity login = open(options.holder.loginRegister, MyAppLayoutTemplateLoginRegisterActivity.class);
        LoginTemplateFragment pages = (LoginTemplateFragment) login.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> pages.viewHolder.bottomPager.getAdapter() != null);
        // The page is found while the network still works, so the templates are already loaded
        // before the connection goes down.
        View apply = page(pages.viewHolder.bottomPager, "Klasik", R.id.view_pager_app_type_name).findViewById(R.id.view_pager_app_type_choose);
        // A null active network makes the ConnectivityManager report no connection for the
        // confirmation that follows.
        shadowOf(login.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        Backends.tap(apply);
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Runs queued work so the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Passes only if the latest toast is the no-connection message.
        assertEquals(login.getString(R.string.no_connection_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The page of a pager whose text view (of the given id) reads the label, scrolled to. */
    private static View page(ViewPager pager, String label, int textId) {
        // ViewPager keeps only the pages near the current one as children. The loop therefore
        // moves to each position without animation and searches the children there.
        for (int position = 0; position < pager.getAdapter().getCount(); position++) {
            pager.setCurrentItem(position, false);
            // Idling lets the pager create and lay out the pages around the new position before
            // they are searched.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                TextView text = pager.getChildAt(i).findViewById(textId);
                // getText returns a CharSequence, so contentEquals compares the text without a
                // toString. The first matching child wins, so duplicate labels give the first one
                // found.
                if (text != null && label.contentEquals(text.getText())) {
                    return pager.getChildAt(i);
                }
            }
        }
        // Fails the test with the missing label instead of returning null and failing later with a
        // null pointer.
        throw new AssertionError("no page " + label);
    }
}
