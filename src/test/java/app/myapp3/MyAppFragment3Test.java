package app.myapp3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.inbox.MainFragment;
import app.ui.SwitchModeDialog;
import backend.BackendServer;
import backend.MyApps;

/** The App tab: the signed-in owner's apps load from the stand-in, and another one is chosen from the app switcher. */
@RunWith(RobolectricTestRunner.class)
public class MyAppFragment3Test {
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
        JSONObject warung = MyApps.addApp(backend, "rina", "Warung Rina", "warungrina");
        JSONObject bengkel = MyApps.addApp(backend, "rina", "Bengkel Jaya", "bengkeljaya");

        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        MainFragment home = (MainFragment) main.currentFragment;
        Backends.awaitUntil(() -> home.apps != null && main.appUniqueId != null);
        MyAppFragment3 tab = (MyAppFragment3) home.pagerAdapter.getItem(1);
        Backends.awaitUntil(() -> tab.views != null && "Warung Rina".contentEquals(tab.views.titleText.getText()));
        assertEquals(warung.getString("unique_id"), main.appUniqueId);
        assertEquals("warungrina", tab.views.codenameText.getText().toString());
        Backends.awaitUntil(() -> tab.appData != null);

        // The app icon at the top opens the switcher; its second row is the other app.
        home.views.appIconLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchModeDialog switcher = (SwitchModeDialog) main.getSupportFragmentManager().findFragmentByTag("switch_mode");
        RecyclerView rows = switcher.views.appList;
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 1200);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Backends.awaitUntil(() -> "Bengkel Jaya".contentEquals(tab.views.titleText.getText()));
        assertEquals(bengkel.getString("unique_id"), main.appUniqueId);
        assertEquals(1, new app.session.AppPrefs(main).getSelectedApp());
    }
}
