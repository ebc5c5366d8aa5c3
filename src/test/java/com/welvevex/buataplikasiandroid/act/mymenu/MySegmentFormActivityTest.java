/*
 * Tests the form that adds a segment to a menu, where a menu is a custom component with segments
 * made in the layout editor. `segmentForm` walks the whole chain in order: it creates the menu,
 * opens its editor, picks a segment kind, creates and fills a component of that kind, and hands
 * each result back. It keeps the editor, kind-list screen and intents in static fields so a test
 * can pass results back down the chain itself. The tests check the stored segment fields, the
 * editor's refreshed segment list, renaming the menu, and a save whose reply arrives after the
 * form is stopped.
 */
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
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import app.myapp.layout.MyAppPreviewFragment;
import app.mycomponent.MyComponentCustomEditorFragment;
import app.mycomponent.MyComponentCustomFormFragment;
import app.mycomponent.MyComponentCustomCreateFormFragment;
import app.mycomponent.MyComponentTextFormFragment;
import app.mycomponent.MySegmentCategoryFragment;
import app.mycomponent.ComponentSegmentFormFragment;
import app.ui.MenuSegmentBottomSheet;

public class MySegmentFormActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /**
     * Returns the fragment in the activity's container, cast to the segment form. It assumes the
     * form screen has finished setting up.
     */
    private static ComponentSegmentFormFragment form(MySegmentFormActivity activity) {
        return (ComponentSegmentFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The screens on the way to the segment form, for the test to hand their results back. */
    private static MyComponentCustomEditorActivity editorScreen;
    /**
     * The kind-list screen, set by `segmentForm`. A test hands it the segment form's result, and
     * its own result then goes to `editorScreen`.
     */
    private static MySegmentCategoryActivity kinds;
    /**
     * The intents that started the kind list and the segment form. `receiveResult` needs them to
     * match each result with its request.
     */
    private static Intent kindsIntent, formIntent;

    /** Fills a new text component's form: its name, its content and a listed icon. */
    public static java.util.function.Consumer<MyComponentCreateActivity> text(String name, String content) {
        // Returns a filler rather than filling at once, because the create screen it fills exists
        // only partway through `segmentForm`.
        return text -> {
            MyComponentTextFormFragment form = (MyComponentTextFormFragment) text.fragment;
            form.views.nameInput.setText(name);
            form.views.contentInput.setText(content);
            MyAppLayoutActivityTest.pickListedIcon(text, form.views.iconView);
        };
    }

    /**
     * A new owner's menu (a custom component made in the layout editor), opened in its editor; a
     * segment of the kind at this row, a new component of that kind filled by the test and saved:
     * the segment's form.
     */
    public static MySegmentFormActivity segmentForm(String username, int kind, java.util.function.Consumer<MyComponentCreateActivity> fill) throws Exception {
        // Each call builds a fresh owner and layout editor for the given username, so tests do not
        // share menus.
        MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, username);
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();

        // a custom component (a menu of segments), named, with a listed icon; saved, it opens in its editor
        MyComponentCreateActivity custom = MyAppLayoutActivityTest.addComponent(layout, preview, 5);
        MyComponentCustomCreateFormFragment menuForm = (MyComponentCustomCreateFormFragment) custom.fragment;
        menuForm.views.nameInput.setText("Beranda");
        MyAppLayoutActivityTest.pickListedIcon(custom, menuForm.views.iconView);
        shadowOf(custom).clickMenuItem(R.id.check);
        // Counts the layout's components after the save, expecting 1, before the editor opens for
        // the new menu.
        MyAppLayoutActivityTest.created(layout, preview, custom, 1);
        Intent editing = Backends.awaitNextActivity(layout);
        // Saving a custom component must open its editor next. A different class name here means
        // the chain went somewhere else.
        assertEquals(MyComponentCustomEditorActivity.class.getName(), editing.getComponent().getClassName());
        editorScreen = MyAppUpdateActivityTest.build(MyComponentCustomEditorActivity.class, editing);
        MyComponentCustomEditorFragment editor = (MyComponentCustomEditorFragment) editorScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The editor loads its segment data asynchronously. Waiting for non-null data before
        // asserting zero segments keeps the check from racing the load.
        Backends.awaitUntil(() -> editor.segmentData != null);
        assertEquals(0, editor.segmentData.segments.size());

        // a segment: the kind, a new component of it, then the segment's form
        com.welvevex.buataplikasiandroid.Backends.tap(editor.views.addButton);
        kindsIntent = Backends.awaitNextActivity(editorScreen);
        kinds = MyAppUpdateActivityTest.build(MySegmentCategoryActivity.class, kindsIntent);
        MySegmentCategoryFragment kindList = (MySegmentCategoryFragment) kinds.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> kindList.views.segmentMenu.getAdapter() != null);
        // `laidOut` makes the RecyclerView lay out its rows first. Otherwise
        // `findViewHolderForAdapterPosition` could return null for the row `kind`.
        com.welvevex.buataplikasiandroid.Backends.tap(MyAppLayoutActivityTest.laidOut(kindList.views.segmentMenu).findViewHolderForAdapterPosition(kind).itemView);
        // Tapping a kind shows a bottom sheet through a fragment transaction that runs on the main
        // looper. Without idling, the tag lookup below would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        MenuSegmentBottomSheet sheet = (MenuSegmentBottomSheet) kinds.getSupportFragmentManager().findFragmentByTag("menu_segment_dialog");
        com.welvevex.buataplikasiandroid.Backends.tap(sheet.views.createButton);
        // The sheet's create button starts the component create screen from the kind list's
        // activity, not from the sheet.
        Intent createIntent = Backends.awaitNextActivity(kinds);
        MyComponentCreateActivity created = MyAppUpdateActivityTest.build(MyComponentCreateActivity.class, createIntent);
        Backends.awaitUntil(() -> created.fragment != null && created.fragment.getView() != null);
        fill.accept(created);
        // a CTA component saves and closes with its first button
        if (!created.isFinishing()) {
            shadowOf(created).clickMenuItem(R.id.check);
        }
        Backends.awaitUntil(created::isFinishing);
        // The create screen's own result code and intent are passed through unchanged. Receiving
        // them is what makes the kind list open the segment form.
        shadowOf(kinds).receiveResult(createIntent, shadowOf(created).getResultCode(), shadowOf(created).getResultIntent());
        formIntent = Backends.awaitNextActivity(kinds);
        return MyAppUpdateActivityTest.build(MySegmentFormActivity.class, formIntent);
    }

    @Test
    public void aMenuMadeInTheLayoutEditorGetsATextSegmentAndANewName() throws Exception {
        // Kind row 0 with a text component. The asserts below show that this kind stores category
        // "0".
        MySegmentFormActivity formScreen = segmentForm("rani", 0, text("Selamat datang", "Kue segar setiap pagi"));
        MyComponentCustomEditorFragment editor = (MyComponentCustomEditorFragment) editorScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        ComponentSegmentFormFragment form = form(formScreen);
        // The form fills `component` asynchronously. The name and description checks need it to be
        // set first.
        Backends.awaitUntil(() -> form.component != null);
        assertEquals("Selamat datang", form.views.componentName.getText().toString());
        assertEquals("Kue segar setiap pagi", form.views.componentDescription.getText().toString());
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.textWhite);
        // the background's custom colour, picked in the colour picker
        int custom = 0;
        // Scans the segment types for the first whose ordinal is 6 and uses that index as the
        // background row. The scan has no upper bound, so it relies on such a type being present.
        while (app.task.IntArrays.ordinal(app.util.ViewUtils.getSegmentTypes()[custom]) != 6) {
            custom++;
        }
        com.welvevex.buataplikasiandroid.Backends.tap(Backends.shownRow(form.views.backgroundList, custom).findViewById(R.id.list_color));
        // The colour is picked as six hex digits with no alpha, and it is stored exactly as typed,
        // as the `color_background` check shows.
        MyAppLayoutActivityTest.pickColour(formScreen, "2e7d32");
        form.views.hideTitleSwitch.setChecked(true);
        shadowOf(formScreen).clickMenuItem(R.id.check);
        Backends.awaitUntil(formScreen::isFinishing);
        // Filters the stored segments by the menu's view id, so segments of other components in
        // the store do not affect index 0.
        Map<String, String> segment = segments(editor.componentViewId).get(0);
        assertEquals(form.component.viewUid, segment.get("segment_component_vuid"));
        assertEquals("0", segment.get("category"));
        assertEquals("2e7d32", segment.get("color_background"));
        // The hide-title switch is stored as the app's `flag_true` string resource rather than as
        // a boolean.
        assertEquals(formScreen.getString(R.string.flag_true), segment.get("hide_title"));
        // Results are passed back down the chain in order. The form's result closes the kind list,
        // and only the kind list's result makes the editor reload its segments.
        shadowOf(kinds).receiveResult(formIntent, shadowOf(formScreen).getResultCode(), null);
        Backends.awaitUntil(kinds::isFinishing);
        shadowOf(editorScreen).receiveResult(kindsIntent, shadowOf(kinds).getResultCode(), null);
        Backends.awaitUntil(() -> editor.segmentData.segments.size() == 1);
        assertEquals("Selamat datang", editor.segmentData.segments.get(0).component.name);
        // `toHexString` gives eight digits with alpha first, and `substring(2)` drops the alpha.
        // For example, 0xff2e7d32 gives "ff2e7d32" and then "2e7d32", the form in which the editor
        // holds the text colour.
        assertEquals(Integer.toHexString(formScreen.getColor(R.color.segment_color_white)).substring(2), editor.segmentData.segments.get(0).colorText);

        // the menu's own form: a new name
        com.welvevex.buataplikasiandroid.Backends.tap(editor.views.segmentNameLayout);
        // Tapping the segment name area opens the menu's own update screen from the editor. The
        // result is handed back below so the editor shows the new name.
        Intent renaming = Backends.awaitNextActivity(editorScreen);
        MyComponentCustomUpdateActivity rename = MyAppUpdateActivityTest.build(MyComponentCustomUpdateActivity.class, renaming);
        MyComponentCustomFormFragment nameForm = (MyComponentCustomFormFragment) rename.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> nameForm.component != null);
        assertEquals("Beranda", nameForm.views.nameInput.getText().toString());
        nameForm.views.nameInput.setText("Beranda Toko");
        shadowOf(rename).clickMenuItem(R.id.check);
        Backends.awaitUntil(rename::isFinishing);
        shadowOf(editorScreen).receiveResult(renaming, shadowOf(rename).getResultCode(), null);
        // `contentEquals` compares the string with the TextView's CharSequence without calling
        // `toString` on each poll.
        Backends.awaitUntil(() -> "Beranda Toko".contentEquals(editor.views.componentName.getText()));
    }

    /** A segment applied just before its form is left is still saved, and the form closes on the reply. */
    @Test
    public void aSegmentAppliedJustBeforeTheFormIsLeftIsStillSaved() throws Exception {
        segmentForm("tono", 0, text("Promo", "Diskon hari ini"));
        // A second form screen is built from the saved `formIntent`, under a controller, so the
        // test can drive its lifecycle after the click.
        org.robolectric.android.controller.ActivityController<MySegmentFormActivity> screen =
                org.robolectric.Robolectric.buildActivity(MySegmentFormActivity.class, formIntent).setup();
        ComponentSegmentFormFragment form = form(screen.get());
        Backends.awaitUntil(() -> form.component != null);
        shadowOf(screen.get()).clickMenuItem(R.id.check);
        // Pausing and stopping right after check means the save reply arrives while the form is
        // stopped. The test expects the form to finish with OK anyway.
        screen.pause().stop();
        Backends.awaitUntil(screen.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        // Destroying the controller's activity ends its lifecycle before the next test runs.
        screen.destroy();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> segments(String screen) {
        // Copies the stored list first, so `removeIf` drops rows only from the copy and never from
        // the backend's store.
        List<Map<String, String>> segments = new java.util.ArrayList<>((List<Map<String, String>>) backend.store.get("segments"));
        segments.removeIf(segment -> !screen.equals(segment.get("component_vuid")));
        return segments;
    }
}
