package com.welvevex.buataplikasiandroid.act.mycomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import app.mycomponent.MyComponentHtmlFragment;
import app.mycomponent.MyComponentTextFormFragment;
import app.ui.AddMenuDialog;
import app.ui.EditMenuDialog;

public class MyComponentCreateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    @Test
    public void anEmptyFormShowsEachErrorAndSendsNothing() throws Exception {
        // a text component, from the layout editor's add button
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "tono");
        MyComponentCreateActivity activity = MyAppLayoutActivityTest.addComponent((MyAppLayoutActivity) preview.getActivity(), preview, 4);
        MyComponentTextFormFragment form = (MyComponentTextFormFragment) activity.fragment;

        form.views.nameInput.setText("ab");
        int before = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNotNull(form.views.nameLayout.getError());
        assertTrue(form.views.nameLayout.getError().toString().contains(
                String.valueOf(activity.getResources().getInteger(R.integer.my_component_form_name_min_length))));
        assertNotNull(form.views.contentLayout.getError());
        assertEquals(View.VISIBLE, form.views.iconErrorView.getVisibility());
        assertFalse(activity.isFinishing());
        assertFalse(backend.log.subList(before, backend.log.size()).contains("POST /api/mycomponent"));
    }

    /** Leaving the HTML form while its save is on the way and coming back leaves the save item usable. */
    @Test
    public void theHtmlFormsSaveItemWorksAgainAfterLeavingWhileSaving() throws Exception {
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "dewi", "premium");
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();
        // the HTML kind, as addComponent opens it, kept to leave it and come back
        Backends.tap(preview.views.menuLayout);
        shadowOf(Looper.getMainLooper()).idle();
        Backends.tap(((EditMenuDialog) layout.getSupportFragmentManager().findFragmentByTag("add_menu_dialog")).views.addButton);
        shadowOf(Looper.getMainLooper()).idle();
        AddMenuDialog kinds = (AddMenuDialog) layout.getSupportFragmentManager().findFragmentByTag("add_menu");
        Backends.tap(MyAppLayoutActivityTest.laidOut(kinds.holder.menuList).findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.add_menu_layout));
        ActivityController<MyComponentCreateActivity> screen = Robolectric.buildActivity(MyComponentCreateActivity.class, shadowOf(layout).getNextStartedActivity()).setup();
        MyComponentCreateActivity html = screen.get();
        Backends.awaitUntil(() -> html.fragment != null && html.fragment.getView() != null);
        MyComponentHtmlFragment form = (MyComponentHtmlFragment) html.fragment;
        form.views.nameInput.setText("Promo");
        form.views.contentInput.setText("<b>Diskon 10%</b>");
        MyAppLayoutActivityTest.pickListedIcon(html, form.views.iconView);
        shadowOf(html).getOptionsMenu().performIdentifierAction(R.id.check, 0);

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        screen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(html).getOptionsMenu().findItem(R.id.check).isEnabled());
    }

    /** Leaving the text form while its save is on the way and coming back leaves the save item usable. */
    @Test
    public void theTextFormsSaveItemWorksAgainAfterLeavingWhileSaving() throws Exception {
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "rani");
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();
        // the text kind, as addComponent opens it, kept to leave it and come back
        Backends.tap(preview.views.menuLayout);
        shadowOf(Looper.getMainLooper()).idle();
        Backends.tap(((EditMenuDialog) layout.getSupportFragmentManager().findFragmentByTag("add_menu_dialog")).views.addButton);
        shadowOf(Looper.getMainLooper()).idle();
        AddMenuDialog kinds = (AddMenuDialog) layout.getSupportFragmentManager().findFragmentByTag("add_menu");
        Backends.tap(MyAppLayoutActivityTest.laidOut(kinds.holder.menuList).findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.add_menu_layout));
        ActivityController<MyComponentCreateActivity> screen = Robolectric.buildActivity(MyComponentCreateActivity.class, shadowOf(layout).getNextStartedActivity()).setup();
        MyComponentCreateActivity text = screen.get();
        Backends.awaitUntil(() -> text.fragment != null && text.fragment.getView() != null);
        MyComponentTextFormFragment form = (MyComponentTextFormFragment) text.fragment;
        form.views.nameInput.setText("Tentang Kami");
        form.views.contentInput.setText("Kue rumahan");
        MyAppLayoutActivityTest.pickListedIcon(text, form.views.iconView);
        shadowOf(text).getOptionsMenu().performIdentifierAction(R.id.check, 0);

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        screen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(text).getOptionsMenu().findItem(R.id.check).isEnabled());
    }
}
