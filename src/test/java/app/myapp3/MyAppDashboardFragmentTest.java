package app.myapp3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivityTest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.inbox.MainFragment;
import app.ui.SwitchModeDialog;
import backend.BackendServer;
import backend.MyApps;

/** The App tab: the signed-in owner's apps load from the stand-in, and another one is chosen from the app switcher. */
@RunWith(RobolectricTestRunner.class)
public class MyAppDashboardFragmentTest {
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

    @Test
    public void theAppTabShowsTheOwnersAppAndSwitchesToAnother() throws Exception {
        Backends.signIn(backend, "rina");
        JSONObject warung = Backends.createApp(backend, "rina", "Warung Rina", false);
        // Silver is ordered for a month and its payment arrives before the second app is made: both apps' badges show its end.
        Backends.membershipPaid(backend, "type=0&num=1&level=2");
        String silver = "Membership date silver: " + java.time.LocalDate.now(app.billing.DateUtils.SERVER_TIME_ZONE.toZoneId()).plusMonths(1);
        // The second app, added from the app switcher: the blank template, its name and a recommended icon, saved.
        MyAppCreateActivity create = AppTab.createAnother(AppTab.open(warung));
        MyAppCreateFragment form = Backends.chooseTemplate(create, create.getString(R.string.view_pager_app_type_button_add));
        form.views.appName.requestFocus();
        form.views.appName.setText("Bengkel Jaya");
        form.views.appName.clearFocus();
        Backends.awaitUntil(() -> form.views.appCodename.getText().length() > 0);
        MyAppCreateActivityTest.recommendedIcon(backend, create, form);
        Backends.tap(form.views.saveButton);
        Backends.awaitUntil(create::isFinishing);
        JSONObject bengkel = MyApps.apps(backend, "rina").get(1);

        // The home screen again: the first app is the one shown.
        MainAct main = AppTab.open(warung);
        MainFragment home = (MainFragment) main.currentFragment;
        MyAppDashboardFragment tab = AppTab.tab(main);
        Backends.awaitUntil(() -> "Warung Rina".contentEquals(tab.views.titleText.getText()));
        assertEquals(warung.getString("unique_id"), main.appUniqueId);
        assertEquals("warungrina", tab.views.codenameText.getText().toString());
        Backends.awaitUntil(() -> tab.appData != null);
        assertEquals(silver, tab.views.membershipDate.getText().toString());

        // The app icon at the top opens the switcher; its second row is the other app.
        Backends.tap(home.views.appIconLayout);
        shadowOf(Looper.getMainLooper()).idle();
        SwitchModeDialog switcher = (SwitchModeDialog) main.getSupportFragmentManager().findFragmentByTag("switch_mode");
        Backends.tap(AppTab.row(switcher.views.appList, 1));
        Backends.awaitUntil(() -> "Bengkel Jaya".contentEquals(tab.views.titleText.getText()));
        assertEquals(bengkel.getString("unique_id"), main.appUniqueId);
        assertEquals(1, new app.session.AppPrefs(main).getSelectedApp());
        assertEquals(silver, tab.views.membershipDate.getText().toString());
        assertEquals(android.view.View.VISIBLE, tab.views.membershipLayout.getVisibility());
    }

    @Test
    public void theGuideCountsTheStepsTheOwnerHasDone() throws Exception {
        // An owner who paid for the platinum level: the bronze and platinum steps of the guide are done.
        JSONObject app = AppTab.app(backend, "dodi", "platinum");
        MyAppDashboardFragment tab = AppTab.tab(AppTab.open(app));
        Backends.awaitUntil(() -> "2/12".contentEquals(tab.views.progressText.getText()));
    }
}
