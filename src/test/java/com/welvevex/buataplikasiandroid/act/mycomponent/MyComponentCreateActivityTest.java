package com.welvevex.buataplikasiandroid.act.mycomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;

import org.junit.Test;


import app.mycomponent.MyComponentHtmlFragment;
import app.mycomponent.MyComponentTextFormFragment;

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
        // the HTML kind
        MyComponentCreateActivity html = MyAppLayoutActivityTest.addComponent((MyAppLayoutActivity) preview.getActivity(), preview, 6);
        MyComponentHtmlFragment form = (MyComponentHtmlFragment) html.fragment;
        form.views.nameInput.setText("Promo");
        form.views.contentInput.setText("<b>Diskon 10%</b>");
        MyAppLayoutActivityTest.pickListedIcon(html, form.views.iconView);
        shadowOf(html).getOptionsMenu().performIdentifierAction(R.id.check, 0);

        // left before the reply, and come back to
        MyAppUpdateActivityTest.resume(html);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(html).getOptionsMenu().findItem(R.id.check).isEnabled());
    }

    /** Leaving the text form while its save is on the way and coming back leaves the save item usable. */
    @Test
    public void theTextFormsSaveItemWorksAgainAfterLeavingWhileSaving() throws Exception {
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "rani");
        // the text kind
        MyComponentCreateActivity text = MyAppLayoutActivityTest.addComponent((MyAppLayoutActivity) preview.getActivity(), preview, 4);
        MyComponentTextFormFragment form = (MyComponentTextFormFragment) text.fragment;
        form.views.nameInput.setText("Tentang Kami");
        form.views.contentInput.setText("Kue rumahan");
        MyAppLayoutActivityTest.pickListedIcon(text, form.views.iconView);
        shadowOf(text).getOptionsMenu().performIdentifierAction(R.id.check, 0);

        // left before the reply, and come back to
        MyAppUpdateActivityTest.resume(text);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(text).getOptionsMenu().findItem(R.id.check).isEnabled());
    }

    /** The website builder's CTA kind tapped twice, the second tap before the menu closes, opens two screens that each show a form. */
    @Test
    public void aWebsiteKindTappedTwiceOpensTwoScreensThatEachShowAForm() throws Exception {
        tappedTwiceShowsTwoForms(com.welvevex.buataplikasiandroid.act.mycomponentcta.MyComponentCTAButtonListSelectActivityTest.websiteKind("sinta", 0));
    }

    /** The layout editor's text kind tapped twice, the second tap before the menu closes, opens two screens that each show a form. */
    @Test
    public void anAppKindTappedTwiceOpensTwoScreensThatEachShowAForm() throws Exception {
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "tari");
        tappedTwiceShowsTwoForms(MyAppLayoutActivityTest.kindRow((MyAppLayoutActivity) preview.getActivity(), preview, 4));
    }

    private static void tappedTwiceShowsTwoForms(View kind) throws Exception {
        com.welvevex.buataplikasiandroid.Backends.tap(kind);
        kind.performClick();
        MyComponentCreateActivity first = MyAppUpdateActivityTest.build(MyComponentCreateActivity.class,
                com.welvevex.buataplikasiandroid.Backends.awaitStarted(MyComponentCreateActivity.class));
        MyComponentCreateActivity second = MyAppUpdateActivityTest.build(MyComponentCreateActivity.class,
                com.welvevex.buataplikasiandroid.Backends.awaitStarted(MyComponentCreateActivity.class));
        com.welvevex.buataplikasiandroid.Backends.awaitUntil(() -> first.fragment != null && second.fragment != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((android.view.ViewGroup) first.findViewById(R.id.container)).getChildCount());
        assertEquals(1, ((android.view.ViewGroup) second.findViewById(R.id.container)).getChildCount());
    }
}
