package com.welvevex.buataplikasiandroid.act.mymenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivityTest;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.myapp.layout.MyAppPreviewFragment;
import app.mycomponent.MyComponentCustomEditorFragment;
import app.mycomponent.MyComponentCustomFormFragment;
import app.mycomponent.MyComponentCustomFormFragment2;
import app.mycomponent.MyComponentTextFormFragment;
import app.mycomponent.MySegmentCategoryFragment;
import app.mycomponent.SegmentFormFragment2;
import app.ui.MenuSegmentBottomSheet;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MySegmentFormActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    /** The screens a test opened go, as a device closes finished ones. */
    @After
    public void closeScreens() {
        MyAppUpdateActivityTest.closeAll();
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** Opens the form as the segment sheet of a screen does (segment type 0) for a text component. */
    private static MySegmentFormActivity open(String componentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySegmentFormActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_category", 0)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", "screen-home")
                .putExtra("com.welvevex.buataplikasiandroid.selected_type_segment", 0)
                .putExtra("com.welvevex.buataplikasiandroid.selected_title_segment", "Teks");
        return Robolectric.buildActivity(MySegmentFormActivity.class, intent).setup().get();
    }

    private static SegmentFormFragment2 form(MySegmentFormActivity activity) {
        return (SegmentFormFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void placingATextComponentWithWhiteTextStoresTheSegment() throws Exception {
        Backends.signIn(backend, "oki");
        String componentId = MyListCreateActivityTest.createComponent(backend, "Salam", "Selamat datang di toko kami");
        MySegmentFormActivity activity = open(componentId);
        SegmentFormFragment2 form = form(activity);
        Backends.awaitUntil(() -> form.component != null);
        assertEquals("Teks", form.views.toolbarTitle.getText().toString());
        assertEquals("Salam", form.views.componentName.getText().toString());
        assertEquals("Selamat datang di toko kami", form.views.componentDescription.getText().toString());

        form.views.textWhite.performClick();
        form.views.hideTitleSwitch.setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Map<String, String>> segments = segments("screen-home");
        assertEquals(1, segments.size());
        Map<String, String> segment = segments.get(0);
        assertEquals("screen-home", segment.get("component_vuid"));
        assertEquals(form.component.viewUid, segment.get("segment_component_vuid"));
        assertEquals("0", segment.get("category"));
        assertEquals(Integer.toHexString(activity.getColor(R.color.segment_color_white)).substring(2), segment.get("color_text"));
        assertEquals(activity.getString(R.string.flag_true), segment.get("hide_title"));
    }

    @Test
    public void aMenuMadeInTheLayoutEditorGetsATextSegmentAndANewName() throws Exception {
        MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "rani");
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();

        // a custom component (a menu of segments), named, with a listed icon; saved, it opens in its editor
        MyComponentCreateActivity custom = MyAppLayoutActivityTest.addComponent(layout, preview, 5);
        MyComponentCustomFormFragment2 menuForm = (MyComponentCustomFormFragment2) custom.fragment;
        menuForm.views.nameInput.setText("Beranda");
        MyAppLayoutActivityTest.pickListedIcon(custom, menuForm.views.iconView);
        shadowOf(custom).clickMenuItem(R.id.check);
        MyAppLayoutActivityTest.created(layout, preview, custom, 1);
        Intent editing = Backends.awaitNextActivity(layout);
        assertEquals(MyComponentCustomEditorActivity.class.getName(), editing.getComponent().getClassName());
        MyComponentCustomEditorActivity editorScreen = MyAppUpdateActivityTest.build(MyComponentCustomEditorActivity.class, editing);
        MyComponentCustomEditorFragment editor = (MyComponentCustomEditorFragment) editorScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> editor.segmentData != null);
        assertEquals(0, editor.segmentData.segments.size());

        // a segment: the text kind, a new text component for it, then the segment's form
        editor.views.addButton.performClick();
        Intent kindsIntent = Backends.awaitNextActivity(editorScreen);
        MySegmentCategoryActivity kinds = MyAppUpdateActivityTest.build(MySegmentCategoryActivity.class, kindsIntent);
        MySegmentCategoryFragment kindList = (MySegmentCategoryFragment) kinds.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> kindList.views.segmentMenu.getAdapter() != null);
        MyAppLayoutActivityTest.laidOut(kindList.views.segmentMenu).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuSegmentBottomSheet sheet = (MenuSegmentBottomSheet) kinds.getSupportFragmentManager().findFragmentByTag("menu_segment_dialog");
        sheet.views.createButton.performClick();
        Intent textIntent = Backends.awaitNextActivity(kinds);
        MyComponentCreateActivity text = MyAppUpdateActivityTest.build(MyComponentCreateActivity.class, textIntent);
        Backends.awaitUntil(() -> text.fragment != null && text.fragment.getView() != null);
        MyComponentTextFormFragment textForm = (MyComponentTextFormFragment) text.fragment;
        textForm.views.nameInput.setText("Selamat datang");
        textForm.views.contentInput.setText("Kue segar setiap pagi");
        MyAppLayoutActivityTest.pickListedIcon(text, textForm.views.iconView);
        shadowOf(text).clickMenuItem(R.id.check);
        Backends.awaitUntil(text::isFinishing);
        shadowOf(kinds).receiveResult(textIntent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        Intent formIntent = Backends.awaitNextActivity(kinds);
        MySegmentFormActivity formScreen = MyAppUpdateActivityTest.build(MySegmentFormActivity.class, formIntent);
        SegmentFormFragment2 form = form(formScreen);
        Backends.awaitUntil(() -> form.component != null);
        assertEquals("Selamat datang", form.views.componentName.getText().toString());
        form.views.textWhite.performClick();
        shadowOf(formScreen).clickMenuItem(R.id.check);
        Backends.awaitUntil(formScreen::isFinishing);
        shadowOf(kinds).receiveResult(formIntent, shadowOf(formScreen).getResultCode(), null);
        Backends.awaitUntil(kinds::isFinishing);
        shadowOf(editorScreen).receiveResult(kindsIntent, shadowOf(kinds).getResultCode(), null);
        Backends.awaitUntil(() -> editor.segmentData.segments.size() == 1);
        assertEquals("Selamat datang", editor.segmentData.segments.get(0).component.name);
        assertEquals(Integer.toHexString(formScreen.getColor(R.color.segment_color_white)).substring(2), editor.segmentData.segments.get(0).colorText);

        // the menu's own form: a new name
        editor.views.segmentNameLayout.performClick();
        Intent renaming = Backends.awaitNextActivity(editorScreen);
        MyComponentCustomUpdateActivity rename = MyAppUpdateActivityTest.build(MyComponentCustomUpdateActivity.class, renaming);
        MyComponentCustomFormFragment nameForm = (MyComponentCustomFormFragment) rename.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> nameForm.component != null);
        assertEquals("Beranda", nameForm.views.nameInput.getText().toString());
        nameForm.views.nameInput.setText("Beranda Toko");
        shadowOf(rename).clickMenuItem(R.id.check);
        Backends.awaitUntil(rename::isFinishing);
        shadowOf(editorScreen).receiveResult(renaming, shadowOf(rename).getResultCode(), null);
        Backends.awaitUntil(() -> "Beranda Toko".contentEquals(editor.views.componentName.getText()));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> segments(String screen) {
        List<Map<String, String>> segments = new java.util.ArrayList<>((List<Map<String, String>>) backend.store.get("segments"));
        segments.removeIf(segment -> !screen.equals(segment.get("component_vuid")));
        return segments;
    }
}
