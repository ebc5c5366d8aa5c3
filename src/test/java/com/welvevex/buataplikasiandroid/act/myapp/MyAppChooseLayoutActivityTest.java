package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.Test;

import app.myapp.layout.ChooseLayoutFragment;
import backend.MyApps;

/** Choosing another layout for an app: the next demo page, then the choose button; the guide counts the step. */
public class MyAppChooseLayoutActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    @Test
    public void theLayoutOfTheNextPageIsSaved() throws Exception {
        // the layout editor's choose button
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "eko");
        JSONObject app = MyApps.apps(backend, "eko").get(0);
        Backends.tap(preview.views.chooseLayout);
        MyAppChooseLayoutActivity activity = MyAppUpdateActivityTest.build(MyAppChooseLayoutActivity.class, Backends.awaitNextActivity(preview.getActivity()));
        Backends.awaitUntil(() -> activity.currentFragment instanceof ChooseLayoutFragment && activity.currentFragment.getView() != null);
        ChooseLayoutFragment choose = (ChooseLayoutFragment) activity.currentFragment;
        int before = choose.appLayout.layout;

        Backends.tap(choose.views.endArrow);
        shadowOf(Looper.getMainLooper()).idle();
        int chosen = choose.appLayout.layout;
        assertNotEquals(before, chosen);
        Backends.tap(choose.views.chooseButton);
        Backends.awaitUntil(() -> app.optInt("layout") == chosen);
        // another layout chosen is a step of the owner's guide done
        app.myapp3.MyAppFragment3 tab = Backends.appTab(app.getString("unique_id"));
        Backends.awaitUntil(() -> "1/12".contentEquals(tab.views.progressText.getText()));
    }
}
