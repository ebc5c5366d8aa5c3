package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.myapp3.MyAppFormFragment;
import app.myapp3.MyAppDashboardFragment;
import backend.BackendServer;
import backend.MyApps;

/** The App tab's title opens the app's own form: its name is changed and saved. */
@RunWith(RobolectricTestRunner.class)
public class MyAppUpdateActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    /** The screens a test opened go, as a device closes finished ones. */
    @After
    public void closeScreens() {
        closeAll();
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** Signs in a new owner, creates an app through the app and returns MainAct's App tab showing it. */
    public static MyAppDashboardFragment appTab(BackendServer backend, String username) throws Exception {
        return AppTab.tab(AppTab.open(AppTab.app(backend, username)));
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    /**
     * Builds and shows a screen for the intent, as the system does; closeAll destroys it after the
     * test, as a device does with a finished screen.
     */
    public static <T extends Activity> T build(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Destroys the screens build made, the last first. */
    public static void closeAll() {
        com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue().cancelAll(request -> true);
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
    }

    /** Destroys one finished screen that build made, as a device does. */
    public static void close(Activity screen) {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get() == screen) {
                screens.remove(i).pause().stop().destroy();
            }
        }
    }

    /** A screen that build made comes back to the front, as a device resumes it when the screen above it closes. */
    public static void resume(Activity screen) {
        for (org.robolectric.android.controller.ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                controller.pause().stop().restart().start().resume();
            }
        }
    }

    /** Builds the screen the App tab started, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(MyAppDashboardFragment tab, Class<T> screen) {
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return build(screen, intent);
    }

    @Test
    public void theNewNameIsSavedAndTheFormCloses() throws Exception {
        MyAppDashboardFragment tab = appTab(backend, "lina");
        Backends.tap(tab.views.titleLayout);
        MyAppUpdateActivity update = started(tab, MyAppUpdateActivity.class);
        MyAppFormFragment form = (MyAppFormFragment) update.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.appData != null);
        assertEquals("Toko lina", form.formViews.appName.getText().toString());
        assertEquals("tokolina", form.formViews.appCodename.getText().toString());

        form.formViews.appName.setText("Toko Lina Jaya");
        shadowOf(update).clickMenuItem(R.id.check);
        Backends.awaitUntil(update::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        JSONObject app = MyApps.apps(backend, "lina").get(0);
        assertEquals("Toko Lina Jaya", app.getString("name"));
    }

    /** The form goes to the back before its app arrives and comes back: the app is shown in it. */
    @Test
    public void theFormLeftBeforeItsAppArrivesIsFilledOnReturn() throws Exception {
        MyAppDashboardFragment tab = appTab(backend, "rani");
        Backends.tap(tab.views.titleLayout);
        // the queue held, so the load is still pending when the screen stops
        com.android.volley.RequestQueue queue = com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue();
        Backends.stopQueue(queue);
        MyAppUpdateActivity update;
        try {
            update = started(tab, MyAppUpdateActivity.class);
            resume(update);
        } finally {
            queue.start();
        }
        MyAppFormFragment form = (MyAppFormFragment) update.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.appData != null);
        assertEquals("Toko rani", form.formViews.appName.getText().toString());
    }

    /** "Change codename", a free codename typed and submitted: the app takes it. */
    @Test
    public void theCodenameIsChangedFromItsDialog() throws Exception {
        MyAppDashboardFragment tab = appTab(backend, "bayu");
        com.welvevex.buataplikasiandroid.Backends.tap(tab.views.titleLayout);
        MyAppUpdateActivity update = started(tab, MyAppUpdateActivity.class);
        MyAppFormFragment form = (MyAppFormFragment) update.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.appData != null);
        com.welvevex.buataplikasiandroid.Backends.tap(form.formViews.changeCodenameButton);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.ui.ChangeCodenameDialogFragment dialog = (app.ui.ChangeCodenameDialogFragment) update.getSupportFragmentManager().findFragmentByTag("change_codename");
        ((android.widget.EditText) dialog.getView().findViewById(R.id.app_codename)).setText("bayumotor");
        com.welvevex.buataplikasiandroid.Backends.tap(dialog.getView().findViewById(R.id.dialog_change_codename_button));

        Backends.awaitUntil(() -> !dialog.isAdded());
        assertEquals("bayumotor", MyApps.apps(backend, "bayu").get(0).getString("codename"));
    }
}
