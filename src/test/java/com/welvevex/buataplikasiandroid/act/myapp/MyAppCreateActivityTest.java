/*
 * Robolectric tests of creating an app, from the template chooser through the form's name,
 * codename and icon to the request that creates it. One backend server is started for the whole
 * class with two templates, and each test signs in a new owner so the apps of earlier tests never
 * affect it. The tests reach the create screen in different ways: a new owner's home screen, the
 * mode chooser, or the app switcher of an owner who already has an app. They check what the form
 * shows, what the server log and stored apps record, and which activities or results follow a
 * save.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.myapp3.MyAppCreateFragment;
import app.ui.IconRecommendationSheet;
import backend.BackendServer;
import backend.MyApps;

/** Creating an app: a template from the stand-in's catalogue, then the form (name, codename, icon). */
@RunWith(RobolectricTestRunner.class)
public class MyAppCreateActivityTest {
    /**
     * Shared by every test in the class and reached through the backend.url system property.
     */
    private static BackendServer backend;
    /**
     * Counter behind the per-test usernames; a fresh name each test means a fresh owner with no
     * apps.
     */
    private static int users;

    private String username;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        // The trailing "!" in the first template name lets a test check that the form strips it.
        MyApps.setTemplates(backend, new JSONArray()
                .put(new JSONObject().put("name", "Toko Online!").put("type", 3).put("icon", "shop.png").put("sample", "shop_sample.png"))
                .put(new JSONObject().put("name", "Berita").put("type", 5).put("icon", "news.png").put("sample", "news_sample.png")));
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Before
    public void signIn() throws Exception {
        // For example, the third test to run signs in as "owner3".
        username = "owner" + (++users);
        Backends.signIn(backend, username);
    }

    @Test
    public void choosingATemplateOpensTheFormWithItsNameAndAFreeCodename() throws Exception {
        // The owner's first app takes the codename "tokoonline"; the next one is added from the app switcher.
        MyAppCreateActivity activity = AppTab.createAnother(AppTab.open(Backends.createApp(backend, username, "Toko Online", false)));

        MyAppCreateFragment form = Backends.chooseTemplate(activity, "Toko Online!");
        // After a catalogue template is picked, the step equals the type given to it here (3); the
        // blank "add" button below gives -1.
        assertEquals(3, activity.step);
        // The name keeps letters, digits and spaces only.
        assertEquals("Toko Online", form.views.appName.getText().toString());

        // Leaving the name field asks the stand-in for a codename; "tokoonline" is taken.
        form.views.appName.clearFocus();
        Backends.awaitUntil(() -> form.views.appCodename.getText().length() > 0);
        // The first app already holds "tokoonline", so the codename the server suggests carries
        // the suffix 2.
        assertEquals("tokoonline2", form.views.appCodename.getText().toString());
    }

    @Test
    public void savingAnEmptyFormShowsTheErrorsAndCreatesNothing() throws Exception {
        MyAppCreateActivity activity = AppTab.createFirst();
        MyAppCreateFragment form = Backends.chooseTemplate(activity, activity.getString(R.string.view_pager_app_type_button_add));
        assertEquals(-1, activity.step);
        assertEquals("", form.views.appName.getText().toString());

        // The log size before the tap marks where this save's requests begin, so the subList below
        // covers only those.
        int requests = backend.log.size();
        Backends.tap(form.views.saveButton);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(form.views.appName.getError());
        assertEquals(View.VISIBLE, form.views.appIconError.getVisibility());
        assertTrue(form.views.saveButton.isEnabled());
        // An invalid form must not even reach the create endpoint.
        assertFalse(backend.log.subList(requests, backend.log.size()).contains("POST /api/v3/myapp/create.php"));
        assertTrue(MyApps.apps(backend, username).isEmpty());
    }

    @Test
    public void savingTheFormCreatesTheAppWithItsNameAndCodename() throws Exception {
        MyAppCreateActivity activity = AppTab.createFirst();
        MyAppCreateFragment form = Backends.chooseTemplate(activity, "Berita");
        form.views.appName.clearFocus();
        Backends.awaitUntil(() -> form.views.appCodename.getText().length() > 0);

        // The icon: one of the stand-in's recommendations, from the sheet the icon opens.
        recommendedIcon(backend, activity, form);
        // The icon state after a recommended icon is picked.
        assertEquals(1, form.iconState);

        Backends.tap(form.views.saveButton);
        // The icon arrives after the app record exists, so the wait is for both.
        Backends.awaitUntil(() -> !MyApps.apps(backend, username).isEmpty() && MyApps.apps(backend, username).get(0).has("icon"));
        List<JSONObject> apps = MyApps.apps(backend, username);
        assertEquals(1, apps.size());
        assertEquals("Berita", apps.get(0).getString("name"));
        assertEquals("berita", apps.get(0).getString("codename"));
        // The recommended icon was downloaded from the stand-in and sent on, scaled to the icon size.
        assertEquals(activity.getResources().getInteger(R.integer.my_component_icon_output_x), decode(apps.get(0)).getWidth());
    }

    @Test
    public void leavingTheFormWhileItSavesStopsTheSaveAndLetsItBeSentAgain() throws Exception {
        // the create screen as createFirst() opens it, kept to leave it and come back
        org.robolectric.Robolectric.buildActivity(MainAct.class).setup();
        // A new owner's home screen starts the mode chooser; choosing app mode then starts the
        // create screen.
        com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity modeScreen = AppTab.start(Backends.awaitStarted(
                com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity.class), com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity.class);
        View mode = modeScreen.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        Backends.tap(mode.findViewById(R.id.switch_mode_app));
        Backends.tap(mode.findViewById(R.id.switch_mode_button));
        // The screen is kept as a controller so it can be paused, stopped and restarted around the
        // save.
        org.robolectric.android.controller.ActivityController<MyAppCreateActivity> screen =
                org.robolectric.Robolectric.buildActivity(MyAppCreateActivity.class, Backends.awaitStarted(MyAppCreateActivity.class)).setup();
        MyAppCreateFragment form = Backends.chooseTemplate(screen.get(), screen.get().getString(R.string.view_pager_app_type_button_add));
        form.views.appName.requestFocus();
        form.views.appName.setText("Kabar Pasar");
        form.views.appName.clearFocus();
        Backends.awaitUntil(() -> form.views.appCodename.getText().length() > 0);
        recommendedIcon(backend, screen.get(), form);

        int requests = backend.log.size();
        Backends.tap(form.views.saveButton);
        // Stopping the screen right after the tap must cancel the rest of the save: the app is
        // still created, but no icon upload follows.
        screen.pause().stop();
        Backends.awaitUntil(() -> !MyApps.apps(backend, username).isEmpty());
        AppTab.awaitQuiet(backend);
        screen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(backend.log.subList(requests, backend.log.size()).contains("POST /api/v3/myapp/upload_icon.php"));
        // After returning, the save button is enabled again, so the owner can send the form a
        // second time.
        assertTrue(form.views.saveButton.isEnabled());
    }

    @Test
    public void aNewOwnerCreatesAnAppFromTheHomeScreenWithACroppedIconAndReachesItsLayout() throws Exception {
        JSONObject app = Backends.createApp(backend, username, "Kopi Senja", false);

        assertEquals("Kopi Senja", app.getString("name"));
        assertEquals("kopisenja", app.getString("codename"));
        // The cropped image was decoded, scaled to the app icon's size and stored as the app's icon.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.my_app_icon_output_x), decode(app).getWidth());
        // Back on the home screen, which opens again and shows the new app's layout screen.
        java.util.Map<String, String> started = new java.util.HashMap<>();
        // Two activities are started, in no assumed order, so they are collected by class name.
        for (int i = 0; i < 2; i++) {
            android.content.Intent next = Backends.awaitStartedActivity();
            started.put(next.getComponent().getClassName(), next.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id"));
        }
        assertTrue(started.containsKey(MainAct.class.getName()));
        assertEquals(app.getString("unique_id"), started.get(MyAppLayoutActivity.class.getName()));
    }

    @Test
    public void aSecondAppAddedFromTheSwitcherBecomesTheSelectedApp() throws Exception {
        MainAct main = AppTab.open(Backends.createApp(backend, username, "Warung Sate", false));
        MyAppCreateActivity activity = AppTab.createAnother(main);
        MyAppCreateFragment form = Backends.chooseTemplate(activity, activity.getString(R.string.view_pager_app_type_button_add));
        form.views.appName.requestFocus();
        form.views.appName.setText("Kabar Desa");
        form.views.appName.clearFocus();
        Backends.awaitUntil(() -> form.views.appCodename.getText().length() > 0);
        recommendedIcon(backend, activity, form);
        Backends.tap(form.views.saveButton);
        Backends.awaitUntil(activity::isFinishing);

        // The home screen gets the result: the new app, the second one, is the one selected.
        shadowOf(main).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kabar Desa", MyApps.apps(backend, username).get(1).getString("name"));
        // Selected app indexes start at zero, so 1 is the second app, the one just added.
        assertEquals(1, new app.session.AppPrefs(main).getSelectedApp());
    }

    /** The form's icon sheet, its recommended icon (the one the operator recommends in the stand-in) picked. */
    public static void recommendedIcon(BackendServer backend, MyAppCreateActivity activity, MyAppCreateFragment form) throws Exception {
        // The sheet lists a single recommendation, and its image bytes are stored on the server so
        // the app can download it.
        MyApps.setRecommendedIcons(backend, new JSONArray().put(new JSONObject().put("icon", "bag.png")));
        backend.files.put("bag.png", java.nio.file.Files.readAllBytes(Backends.imageFile("bag.png").toPath()));
        Backends.tap(form.views.appIcon);
        shadowOf(Looper.getMainLooper()).idle();
        IconRecommendationSheet sheet = (IconRecommendationSheet) activity.getSupportFragmentManager().findFragmentByTag("dialog_icon");
        // The sheet's adapter is set only after the recommendations load.
        Backends.awaitUntil(() -> sheet.views.recyclerView.getAdapter() != null);
        // Position 0 is the crop-your-own entry; 1 is the recommended icon.
        Backends.tap(AppTab.row(sheet.views.recyclerView, 1).findViewById(R.id.icon));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap decode(JSONObject app) throws Exception {
        // The app record names its icon file; its bytes are read from the server's file store.
        byte[] icon = backend.files.get(app.getString("icon"));
        return BitmapFactory.decodeByteArray(icon, 0, icon.length);
    }
}
