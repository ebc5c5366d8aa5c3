package com.welvevex.buataplikasiandroid.act.mycomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;

import org.junit.Test;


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
}
