package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.myapp.layout.MyAppTemplateFragment;
import app.myapp3.MyAppFormFragment2;
import app.ui.IconRecommendationSheet;
import backend.BackendServer;
import backend.MyApps;

/** Creating an app: a template from the stand-in's catalogue, then the form (name, codename, icon). */
@RunWith(RobolectricTestRunner.class)
public class MyAppCreateActivityTest {
    private static BackendServer backend;
    private static int users;

    private String username;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        MyApps.setTemplates(backend, new JSONArray()
                .put(new JSONObject().put("name", "Toko Online!").put("type", 3).put("icon", "shop.png").put("sample", "shop_sample.png"))
                .put(new JSONObject().put("name", "Berita").put("type", 5).put("icon", "news.png").put("sample", "news_sample.png")));
        MyApps.setRecommendedIcons(backend, new JSONArray().put(new JSONObject().put("icon", "bag.png")));
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Before
    public void signIn() throws Exception {
        username = "owner" + (++users);
        Backends.signIn(backend, username);
    }

    @Test
    public void choosingATemplateOpensTheFormWithItsNameAndAFreeCodename() throws Exception {
        MyApps.addApp(backend, username, "Toko Lama", "tokoonline");
        MyAppCreateActivity activity = Robolectric.buildActivity(MyAppCreateActivity.class).setup().get();

        MyAppFormFragment2 form = chooseTemplate(activity, "Toko Online!");
        assertEquals(3, activity.step);
        // The name keeps letters, digits and spaces only.
        assertEquals("Toko Online", form.views.appName.getText().toString());

        // Leaving the name field asks the stand-in for a codename; "tokoonline" is taken.
        form.views.appName.clearFocus();
        Backends.awaitUntil(() -> form.views.appCodename.getText().length() > 0);
        assertEquals("tokoonline2", form.views.appCodename.getText().toString());
    }

    @Test
    public void savingAnEmptyFormShowsTheErrorsAndCreatesNothing() throws Exception {
        MyAppCreateActivity activity = Robolectric.buildActivity(MyAppCreateActivity.class).setup().get();
        MyAppFormFragment2 form = chooseTemplate(activity, activity.getString(R.string.view_pager_app_type_button_add));
        assertEquals(-1, activity.step);
        assertEquals("", form.views.appName.getText().toString());

        int requests = backend.log.size();
        form.views.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(form.views.appName.getError());
        assertEquals(View.VISIBLE, form.views.appIconError.getVisibility());
        assertTrue(form.views.saveButton.isEnabled());
        assertFalse(backend.log.subList(requests, backend.log.size()).contains("POST /api/v3/myapp/create.php"));
        assertTrue(MyApps.apps(backend, username).isEmpty());
    }

    @Test
    public void savingTheFormCreatesTheAppWithItsNameAndCodename() throws Exception {
        MyAppCreateActivity activity = Robolectric.buildActivity(MyAppCreateActivity.class).setup().get();
        MyAppFormFragment2 form = chooseTemplate(activity, "Berita");
        form.views.appName.clearFocus();
        Backends.awaitUntil(() -> form.views.appCodename.getText().length() > 0);

        // The icon: one of the stand-in's recommendations, from the sheet the icon opens.
        form.views.appIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IconRecommendationSheet sheet = (IconRecommendationSheet) activity.getSupportFragmentManager().findFragmentByTag("dialog_icon");
        Backends.awaitUntil(() -> sheet.views.recyclerView.getAdapter() != null);
        RecyclerView icons = sheet.views.recyclerView;
        icons.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        icons.layout(0, 0, 800, 800);
        // Position 0 is the crop-your-own entry; 1 is the recommended icon.
        ((ViewGroup) icons.findViewHolderForAdapterPosition(1).itemView).findViewById(R.id.icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, form.iconState);

        form.views.saveButton.performClick();
        Backends.awaitUntil(() -> !MyApps.apps(backend, username).isEmpty());
        List<JSONObject> apps = MyApps.apps(backend, username);
        assertEquals(1, apps.size());
        assertEquals("Berita", apps.get(0).getString("name"));
        assertEquals("berita", apps.get(0).getString("codename"));
    }

    /** Waits for the catalogue, taps the page of the template labelled so and confirms; returns the form shown next. */
    private static MyAppFormFragment2 chooseTemplate(MyAppCreateActivity activity, String label) throws Exception {
        MyAppTemplateFragment templates = (MyAppTemplateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> templates.pagerViews.bottomAdapter != null);
        ViewPager pager = templates.pagerViews.bottomPager;
        View page = null;
        for (int position = 0; page == null && position < templates.templates.size(); position++) {
            pager.setCurrentItem(position, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                TextView name = pager.getChildAt(i).findViewById(R.id.view_pager_app_type_name);
                if (label.contentEquals(name.getText())) {
                    page = pager.getChildAt(i);
                }
            }
        }
        assertNotNull("no template page " + label, page);
        page.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof MyAppFormFragment2);
        return (MyAppFormFragment2) shown;
    }
}
