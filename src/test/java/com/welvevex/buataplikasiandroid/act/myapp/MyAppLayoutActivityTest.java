/*
 * Exercises the app layout editor end to end under Robolectric, against the backend BackendTest
 * provides. The tests open the editor from the App tab, change its layout and colours, recreate
 * it, hold the request queue while it loads, and add, move, edit and delete components, CTA
 * buttons, an HTML component and a background image. Each flow taps views, drains the main looper
 * so dialogs commit and callbacks run, and hands each child screen's result back to its parent by
 * hand with receiveResult. Checks read both the editor's views and the backend's stored records,
 * ordered by their seq field through storedLayout and storedButtons. The static helpers such as
 * layoutEditor, editorFrom, addComponent, pickListedIcon and created build these flows step by
 * step.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;
import com.welvevex.buataplikasiandroid.act.app.AppViewActTest;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.act.mycomponentcta.MyComponentCTAButtonListSelectActivity;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

import app.myapp.layout.MyAppPreviewFragment;
import app.myapp3.MyAppDashboardFragment;
import app.cta.CtaGroupAdapter;
import app.component3.MyComponentCtaButtonListFragment;
import app.mycomponent.CtaFormFragment;
import app.mycomponent.MyComponentCtaMenuFormFragment;
import app.mycomponent.MyComponentListFormFragment;
import app.mycomponent.MyComponentTextFormFragment;
import app.mycomponent.MyComponentTextFragment;
import app.ui.AddMenuDialog;
import app.ui.CtaButtonFormDialog;
import app.ui.CtaButtonCreateDialog;
import app.ui.EditMenuDialog;
import app.ui.RecommendedIconDialogFragment;
import app.ui.UploadIconDialogFragment;
import app.session.AppPrefs;
import app.ui.EditColorDialogFragment;
import app.ui.EditLayoutSheet;
import backend.BackendServer;
import backend.MyApps;

/** The layout screen of an app: its layout loads into the preview, changes in the layout and colour sheets are saved. */
public class MyAppLayoutActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    @Test
    public void aLayoutChangeIsSavedAndTheScreenCloses() throws Exception {
        // A new owner named yuni; the app's record is read back from the backend to compare its
        // name with the toolbar title.
        MyAppPreviewFragment preview = layoutEditor(backend, "yuni");
        MyAppLayoutActivity activity = (MyAppLayoutActivity) preview.getActivity();
        JSONObject app = MyApps.apps(backend, "yuni").get(0);
        assertEquals(app.getString("name"), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        Backends.tap(preview.views.editViewLayout);
        shadowOf(Looper.getMainLooper()).idle();
        EditLayoutSheet sheet = (EditLayoutSheet) activity.getSupportFragmentManager().findFragmentByTag("layout_dialog");
        // The current state is read and flipped, so the final check holds whatever default the app
        // had: if the border was on, border_type is expected to be 0, otherwise 1.
        boolean border = sheet.viewHolder.borderSwitch.isChecked();
        sheet.viewHolder.borderSwitch.setChecked(!border);
        // The sheet has no save of its own; the flipped switch reaches the backend with the check
        // menu below.
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // The colour sheet: white icons instead of the black default, and each preset colour in turn, the last (purple) kept.
        EditColorDialogFragment colours = colourSheet(activity, preview.views.editColorLayout);
        // White icons are chosen before the colour cells are tapped.
        Backends.tap(colours.viewHolder.whiteColorLayout);
        int[] presets = {R.color.app_red, R.color.app_blue, R.color.app_green, R.color.app_yellow, R.color.app_purple};
        // Cell 0 is the custom-colour swatch, so the presets start at cell 1: cell 1 maps to
        // presets[0] (red) and cell 5 to presets[4] (purple), each changing the header colour at
        // once.
        for (int cell = 1; cell <= presets.length; cell++) {
            Backends.tap(Backends.shownRow(colours.viewHolder.colorList, cell).findViewById(R.id.list_color));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getColor(presets[cell - 1]), headerColour(preview.views.mainLayout));
        }
        colours.dismiss();

        // The check menu saves the layout and colours and closes the screen with RESULT_OK.
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(border ? 0 : 1, app.getInt("border_type"));
        assertEquals(1, app.getInt("color_icon"));
        // The last cell tapped was cell 5, which is presets[4], and the stored header is expected
        // to be 4.
        assertEquals(4, app.getInt("header"));
        // opened again from the App tab: purple in the header and the navigation strip, its cell marked
        MyAppPreviewFragment reopened = editorFrom(Backends.appTab(app.getString("unique_id")));
        // A new editor opened from the App tab must show what was saved: the purple header, the
        // purple navigation strip and cell 5 marked selected in its colour sheet.
        assertEquals(activity.getColor(R.color.app_purple), headerColour(reopened.views.mainLayout));
        assertEquals(activity.getColor(R.color.app_purple), background(reopened.views.mainLayout.findViewById(R.id.navigation_layout)));
        EditColorDialogFragment reopenedColours = colourSheet(reopened.requireActivity(), reopened.views.editColorLayout);
        assertEquals(View.VISIBLE, Backends.shownRow(reopenedColours.viewHolder.colorList, 5).findViewById(R.id.list_color_selected).getVisibility());
        // and the App tab's preview: its tab strip purple too
        AppViewAct view = AppViewActTest.preview(Backends.appTab(app.getString("unique_id")));
        // The App tab's own preview screen reads the same saved colour for its tab strip.
        assertEquals(activity.getColor(R.color.app_purple), background(view.findViewById(R.id.navigation_layout)));
    }

    @Test
    public void aCustomAndAFontColourPickedAreShownAndSavedAndShownAgain() throws Exception {
        MyAppPreviewFragment preview = layoutEditor(backend, "rina");
        MyAppLayoutActivity activity = (MyAppLayoutActivity) preview.getActivity();
        EditColorDialogFragment colours = colourSheet(activity, preview.views.editColorLayout);
        // the sheet's first swatch, the custom colour, then the font colour
        com.welvevex.buataplikasiandroid.Backends.tap(Backends.shownRow(colours.viewHolder.colorList, 0).findViewById(R.id.list_color));
        // pickColour types the colour without alpha; the editor shows it fully opaque, hence
        // 0xFF1E88E5 below.
        pickColour(activity, "1E88E5");
        // The font colour layout opens the same picker, for the header text.
        com.welvevex.buataplikasiandroid.Backends.tap(colours.viewHolder.fontColorLayout);
        pickColour(activity, "FFEB3B");
        // 0xFF1E88E5 does not fit in a positive int, so the literal is a negative int; it still
        // equals the colour int the drawable and the stored record give back.
        assertEquals(0xFF1E88E5, headerColour(preview.views.mainLayout));
        assertEquals(0xFFFFEB3B, ((TextView) preview.views.mainLayout.findViewById(R.id.header_text)).getCurrentTextColor());
        colours.dismiss();

        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        JSONObject app = MyApps.apps(backend, "rina").get(0);
        // The stored colours are whole ARGB ints, alpha included, compared the same way.
        assertEquals(0xFF1E88E5, app.getInt("color_custom"));
        assertEquals(0xFFFFEB3B, app.getInt("color_font"));
        // opened again from the App tab
        MyAppPreviewFragment reopened = editorFrom(Backends.appTab(app.getString("unique_id")));
        assertEquals(0xFF1E88E5, headerColour(reopened.views.mainLayout));
        assertEquals(0xFFFFEB3B, ((TextView) reopened.views.mainLayout.findViewById(R.id.header_text)).getCurrentTextColor());
    }

    @Test
    public void aTurnedEditorShowsTheLoadedLayoutAgain() throws Exception {
        MyAppPreviewFragment preview = layoutEditor(backend, "wulan");
        String name = MyApps.apps(backend, "wulan").get(0).getString("name");
        // The header colour is read before the turn; the recreated screen must show the same one
        // once it has loaded again.
        int header = headerColour(preview.views.mainLayout);
        MyAppLayoutActivity turned = turned(preview);
        assertEquals(name, ((TextView) turned.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(header, headerColour(((MyAppPreviewFragment) turned.fragment).views.mainLayout));
    }

    @Test
    public void aLayoutSheetOpenWhenTheEditorTurnsClosesAndTheLayoutShowsAgain() throws Exception {
        MyAppPreviewFragment preview = layoutEditor(backend, "ratna");
        int header = headerColour(preview.views.mainLayout);
        // The layout sheet is left open as the editor is recreated.
        Backends.tap(preview.views.editViewLayout);
        MyAppLayoutActivity turned = turned(preview);
        // The recreated screen must not bring the sheet back, and its preview must still show the
        // loaded layout.
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("layout_dialog"));
        assertEquals(header, headerColour(((MyAppPreviewFragment) turned.fragment).views.mainLayout));
    }

    @Test
    public void aColourPickerOpenWhenTheEditorTurnsClosesWithItsSheet() throws Exception {
        MyAppPreviewFragment preview = layoutEditor(backend, "sekar");
        EditColorDialogFragment colours = colourSheet(preview.requireActivity(), preview.views.editColorLayout);
        // The custom swatch opens the colour picker, left open for the turn.
        com.welvevex.buataplikasiandroid.Backends.tap(Backends.shownRow(colours.viewHolder.colorList, 0).findViewById(R.id.list_color));
        MyAppLayoutActivity turned = turned(preview);
        // The picker is not restored on the recreated screen either.
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("color-picker-dialog"));
    }

    @Test
    public void aLayoutLeftBeforeItArrivesIsShownOnReturn() throws Exception {
        // Set here as in layoutEditor, since this test opens the editor itself from the App tab.
        new AppPrefs(org.robolectric.RuntimeEnvironment.getApplication()).editor.putBoolean("showTutorialNew", false).commit();
        MyAppDashboardFragment tab = AppTab.tab(AppTab.open(AppTab.app(backend, "galih")));
        Backends.tap(tab.views.appEditApp);
        // Only the intent is taken; the editor is built below while the queue is held.
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        // the queue held, so the layout is still pending when the editor stops
        com.android.volley.RequestQueue queue = com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue();
        // Held so that the layout request made during setup gets no answer before the screen
        // stops.
        Backends.stopQueue(queue);
        org.robolectric.android.controller.ActivityController<MyAppLayoutActivity> screen;
        try {
            // setup runs create, start and resume, so the layout request is made while the queue
            // is held; the screen is then paused and stopped before any answer.
            screen = Robolectric.buildActivity(MyAppLayoutActivity.class, intent).setup().pause().stop();
        } finally {
            // Restarted in finally, so a failure cannot leave the shared queue halted for later
            // tests.
            queue.start();
        }
        // Back in the foreground, the held answer must still reach the preview.
        screen.restart().resume();
        Backends.awaitUntil(() -> screen.get().fragment instanceof MyAppPreviewFragment && screen.get().fragment.getView() != null);
        // Taken on to destroy, ending the screen's lifecycle once the preview is shown.
        screen.pause().stop().destroy();
    }

    /** The layout editor turned, as on a rotation, once its layout has loaded again. */
    private static MyAppLayoutActivity turned(MyAppPreviewFragment preview) throws Exception {
        // Idle first, so work pending from the caller's taps runs on the old instance.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate replaces the activity with a new instance, as a configuration change does.
        preview.requireActivity().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The test holds no reference to the new instance, so it is looked up among the resumed
        // activities; get() throws NoSuchElementException if none is a layout screen.
        MyAppLayoutActivity turned = (MyAppLayoutActivity) androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).stream().filter(MyAppLayoutActivity.class::isInstance).findFirst().get();
        // The new instance loads its layout again, and it is returned only once its preview
        // fragment has a view.
        Backends.awaitUntil(() -> turned.fragment instanceof MyAppPreviewFragment && turned.fragment.getView() != null);
        return turned;
    }

    /** In the colour picker the layout editor opened: its Custom button, the colour typed as hex, then Select. */
    public static void pickColour(androidx.fragment.app.FragmentActivity activity, String hex) {
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a DialogFragment tagged color-picker-dialog whose dialog is an
        // AlertDialog; its neutral button is the Custom button.
        AlertDialog picker = (AlertDialog) ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("color-picker-dialog")).getDialog();
        com.welvevex.buataplikasiandroid.Backends.tap(picker.getButton(android.content.DialogInterface.BUTTON_NEUTRAL));
        shadowOf(Looper.getMainLooper()).idle();
        // The hex field is found by the colour picker library's own id, cpv_hex.
        android.widget.EditText typed = picker.findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_hex);
        typed.requestFocus();
        typed.setText(hex);
        // Select is the positive button; the final idle lets the chosen colour reach the editor
        // before the caller reads it.
        com.welvevex.buataplikasiandroid.Backends.tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The background colour of the preview's header. */
    public static int headerColour(View preview) {
        // The header is found by its id inside the given preview layout.
        return background(preview.findViewById(R.id.header_layout));
    }

    /** The background colour of a strip of the editor or the preview. */
    private static int background(View view) {
        // Only a plain ColorDrawable background works: another drawable type throws
        // ClassCastException, and a missing background throws NullPointerException.
        return ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void componentsAddedInTheLayoutEditorAreListedReorderedEditedAndDeleted() throws Exception {
        // A new owner named nia, whose components are read back through storedLayout.
        MyAppPreviewFragment preview = layoutEditor(backend, "nia");
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();

        // a text component, its icon picked from the catalogue
        addTextComponent(layout, preview, "Tentang Kami", "Kue rumahan sejak 2010");

        // a list component
        MyComponentCreateActivity list = addComponent(layout, preview, 0);
        MyComponentListFormFragment listForm = list.pageState;
        listForm.views.componentName.setText("Menu Kue");
        pickListedIcon(list, listForm.views.componentIcon);
        shadowOf(list).clickMenuItem(R.id.check);
        // saved, it offers the list's first item; the owner goes back and adds items later
        Intent firstItem = Backends.awaitNextActivity(list);
        // Once saved, the list component starts a list-item screen; handing back RESULT_CANCELED
        // goes back without adding an item.
        assertEquals(com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity.class.getName(), firstItem.getComponent().getClassName());
        shadowOf(list).receiveResult(firstItem, Activity.RESULT_CANCELED, null);
        // Two components now: the text one and this list.
        created(layout, preview, list, 2);

        // both are in the layout editor's list
        RecyclerView menu = editorList(layout, preview);
        // Before the move, row 0 is the text component and row 1 the list, in the order they were
        // added.
        assertEquals(2, menu.getAdapter().getItemCount());
        assertEquals("Tentang Kami", ((TextView) menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_menu)).getText().toString());
        assertEquals("Menu Kue", ((TextView) menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_menu)).getText().toString());
        ((EditMenuDialog) layout.getSupportFragmentManager().findFragmentByTag("add_menu_dialog")).dismiss();

        // moved: the first tab is held, "move" picked, then the second tab taken
        TabLayout tabs = preview.views.mainLayout.findViewById(R.id.navigation_layout);
        // The tab strip's first child holds the tab views; holding the first tab shows a popup
        // menu with a move item.
        Backends.hold(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not clicked on screen; its listener is called directly with the move item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.move));
        // Selecting the second tab picks the place to move to; the stored order changes
        // asynchronously, so storedLayout, sorted by seq, is polled until the list is first.
        tabs.getTabAt(1).select();
        Backends.awaitUntil(() -> "Menu Kue".equals(storedLayout("nia", 0).optString("name")));
        assertEquals("Tentang Kami", storedLayout("nia", 1).getString("name"));

        // edited: the text component's name; its background alpha stays
        int alpha = storedLayout("nia", 1).optInt("alpha");
        // Read before editing and checked above zero, so the final equality shows the alpha
        // survived rather than being 0 both times.
        assertTrue(alpha > 0);
        menu = editorList(layout, preview);
        // After the move, row 1 is the text component.
        Backends.tap(menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit_menu));
        Intent editing = shadowOf(layout).getNextStartedActivity();
        MyComponentUpdateActivity update = MyAppUpdateActivityTest.build(MyComponentUpdateActivity.class, editing);
        // The update screen picks its fragment by the component's kind and loads the component
        // from the backend; both must be ready before the name is read.
        Backends.awaitUntil(() -> update.fragment instanceof MyComponentTextFragment && ((MyComponentTextFragment) update.fragment).component != null);
        MyComponentTextFragment textEditor = (MyComponentTextFragment) update.fragment;
        assertEquals("Tentang Kami", textEditor.views.nameInput.getText().toString());
        // hidden from the app's users, after confirming
        shadowOf(update).clickMenuItem(R.id.visible);
        // The visibility menu asks first; after confirming, the change is stored right away,
        // before the save below.
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(() -> textEditor.component.visibility == 0);
        assertEquals(0, storedLayout("nia", 1).optInt("visibility"));
        textEditor.views.nameInput.setText("Tentang Toko");
        shadowOf(update).clickMenuItem(R.id.check);
        Backends.awaitUntil(update::isFinishing);
        // The update screen's result is passed on by hand, so the editor reloads its components.
        shadowOf(layout).receiveResult(editing, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        // Index 1 of the preview's components is the moved text component.
        Backends.awaitUntil(() -> "Tentang Toko".equals(preview.appData.components.get(1).name));
        assertEquals(alpha, storedLayout("nia", 1).getInt("alpha"));

        // deleted: the list component, after the confirmation
        menu = editorList(layout, preview);
        // Row 0 is now the list component, the one deleted.
        Backends.tap(menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_menu));
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Both the backend and the preview must drop to one component; the one left is the renamed
        // text component.
        Backends.awaitUntil(() -> MyApps.apps(backend, "nia").get(0).optJSONArray("components").length() == 1);
        Backends.awaitUntil(() -> preview.appData.components.size() == 1);
        assertEquals("Tentang Toko", storedLayout("nia", 0).getString("name"));
    }

    @Test
    public void ctaButtonsAreAddedEditedAndReordered() throws Exception {
        MyAppPreviewFragment preview = layoutEditor(backend, "oki");
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();

        // a CTA component; its "add button" saves it and opens the button kinds
        MyComponentCreateActivity cta = addCtaComponent(layout, preview);
        // addCtaComponent's tap saves the component and starts the button kinds screen, whose
        // intent is taken here.
        Intent kinds = Backends.awaitNextActivity(cta);
        // addButton builds the kinds screen, adds one button and checks RESULT_OK; the result is
        // then handed back to the create screen.
        addButton(kinds, "6281234567890", "Pesan lewat WhatsApp");
        shadowOf(cta).receiveResult(kinds, Activity.RESULT_OK, null);
        // One component: the CTA.
        created(layout, preview, cta, 1);

        // its editor: a second button, from the editor's own add button
        menuRow(layout, preview, 0, R.id.edit_menu);
        Intent editing = shadowOf(layout).getNextStartedActivity();
        MyComponentUpdateActivity editor = MyAppUpdateActivityTest.build(MyComponentUpdateActivity.class, editing);
        // The update screen's handler is the CTA form, and its component is set only after
        // loading.
        Backends.awaitUntil(() -> editor.handler != null && editor.handler.component != null);
        CtaFormFragment buttons = editor.handler;
        Backends.tap(buttons.views.addButton);
        Intent more = Backends.awaitNextActivity(editor);
        addButton(more, "081234567", "Telepon toko");
        shadowOf(editor).receiveResult(more, Activity.RESULT_OK, null);
        // the list is drawn anew once the buttons are reloaded
        Backends.awaitUntil(() -> buttons.component.ctas.size() == 2);
        // Idle after the reload, so the list is drawn anew before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = buttons.views.listContainer.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());

        // the first one edited in its dialog
        Backends.tap(Backends.shownRow(list, 0).findViewById(R.id.edit_cta));
        shadowOf(Looper.getMainLooper()).idle();
        // The edit dialog loads its button first; it is edited only once ctaItem is set.
        CtaButtonFormDialog dialog = (CtaButtonFormDialog) editor.getSupportFragmentManager().findFragmentByTag("cta_button_form_dialog");
        Backends.awaitUntil(() -> dialog.ctaItem != null);
        dialog.binding.descriptionInput.setText("Chat WhatsApp");
        Backends.tap(dialog.binding.saveButton);
        // storedButtons sorts by seq, so index 0 is the first button in order.
        Backends.awaitUntil(() -> "Chat WhatsApp".equals(storedButtons("oki").get(0).get("description")));

        // the second one dragged above the first, both shown
        list = buttons.views.listContainer.findViewById(R.id.list);
        // The list is looked up again, since it was drawn anew after the reload.
        RecyclerView.ViewHolder second = list.getChildViewHolder(Backends.shownRow(list, 1));
        RecyclerView.ViewHolder first = list.getChildViewHolder(Backends.shownRow(list, 0));
        // Both rows must be laid out to have view holders for the drag.
        assertEquals(2, list.getChildCount());
        // The callback is driven as a drag would drive it: onMove with the two holders, then
        // clearView as the drag ends; the stored order changes afterwards.
        buttons.dragCallback.onMove(list, first, second);
        buttons.dragCallback.clearView(list, first);
        Backends.awaitUntil(() -> "Telepon toko".equals(storedButtons("oki").get(0).get("description")));
        assertEquals("Chat WhatsApp", storedButtons("oki").get(1).get("description"));
    }

    @Test
    public void anHtmlComponentWaitsForAMembershipThenIsAddedAndEdited() throws Exception {
        // An owner with no membership level given to layoutEditor.
        MyAppPreviewFragment unpaid = layoutEditor(backend, "puti");
        MyAppLayoutActivity first = (MyAppLayoutActivity) unpaid.getActivity();
        // without a membership the HTML kind sends the owner to the membership prices
        Backends.tap(unpaid.views.menuLayout);
        // Idle so the menu dialog commits before its add button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Backends.tap(((EditMenuDialog) first.getSupportFragmentManager().findFragmentByTag("add_menu_dialog")).views.addButton);
        shadowOf(Looper.getMainLooper()).idle();
        AddMenuDialog kinds = (AddMenuDialog) first.getSupportFragmentManager().findFragmentByTag("add_menu");
        // Kind row 6 is the HTML component; without a membership it shows a toast and opens the
        // membership prices instead of a create screen.
        Backends.tap(laidOut(kinds.holder.menuList).findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.add_menu_layout));
        assertEquals(first.getString(R.string.need_premium_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // a paid membership (the test's own call), and the layout editor opened again from the App tab
        Backends.membershipPaid(backend, "type=0&num=1&level=1");
        // The App tab fragment is taken from MainTab.APP's config rather than opened anew, and the
        // editor is opened again from it.
        MyAppPreviewFragment preview = editorFrom((MyAppDashboardFragment) app.util2.MainTab.APP.config.fragment);
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();
        // Takes the pending started intent off the queue, so the next one read is the component
        // editor's.
        shadowOf(layout).getNextStartedActivity();

        // Now kind row 6 opens a create screen.
        MyComponentCreateActivity html = addComponent(layout, preview, 6);
        app.mycomponent.MyComponentHtmlFragment form = (app.mycomponent.MyComponentHtmlFragment) html.fragment;
        form.views.nameInput.setText("Promo");
        form.views.contentInput.setText("<b>Diskon 10%</b>");
        form.views.allowHtmlSwitch.setChecked(true);
        pickListedIcon(html, form.views.iconView);
        shadowOf(html).clickMenuItem(R.id.check);
        created(layout, preview, html, 1);
        // The HTML content is stored in the component's attr1 field.
        assertEquals("<b>Diskon 10%</b>", storedLayout("puti", 0).optString("attr1"));

        // edited: its code, the zoom turned off
        menuRow(layout, preview, 0, R.id.edit_menu);
        Intent editing = shadowOf(layout).getNextStartedActivity();
        MyComponentUpdateActivity update = MyAppUpdateActivityTest.build(MyComponentUpdateActivity.class, editing);
        // The update screen picks the HTML form by the component's kind; it is used only once its
        // component is loaded.
        Backends.awaitUntil(() -> update.fragment instanceof app.mycomponent.MyComponentHtmlFormFragment
                && ((app.mycomponent.MyComponentHtmlFormFragment) update.fragment).component != null);
        app.mycomponent.MyComponentHtmlFormFragment editor = (app.mycomponent.MyComponentHtmlFormFragment) update.fragment;
        // The editor shows the stored content and the allow-HTML switch as saved.
        assertEquals("<b>Diskon 10%</b>", editor.views.componentContent.getText().toString());
        assertTrue(editor.views.allowHtml.isChecked());
        editor.views.componentContent.setText("<b>Diskon 20%</b>");
        editor.views.disableZoom.setChecked(true);
        shadowOf(update).clickMenuItem(R.id.check);
        Backends.awaitUntil(update::isFinishing);
        assertEquals("<b>Diskon 20%</b>", storedLayout("puti", 0).optString("attr1"));
        // The two switches now on are each stored as "1", in attr2 and attr3.
        assertEquals("1", storedLayout("puti", 0).optString("attr2"));
        assertEquals("1", storedLayout("puti", 0).optString("attr3"));
    }

    @Test
    public void aComponentsBackgroundIsUploadedWithItThenRemoved() throws Exception {
        MyAppPreviewFragment preview = layoutEditor(backend, "sinta");
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();
        // Kind row 4 is the text component, as in addTextComponent.
        MyComponentCreateActivity text = addComponent(layout, preview, 4);
        MyComponentTextFormFragment form = (MyComponentTextFormFragment) text.fragment;
        form.views.nameInput.setText("Tentang Kami");
        form.views.contentInput.setText("Kue rumahan");
        pickListedIcon(text, form.views.iconView);
        // the background: an image cropped from the gallery
        Backends.tap(form.views.backgroundView);
        // The background view starts a crop screen; Backends.cropResult builds its result from the
        // latar.png test image.
        Intent crop = Backends.awaitNextActivity(text);
        shadowOf(text).receiveResult(crop, Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("latar.png")));
        shadowOf(Looper.getMainLooper()).idle();
        // Saving sends the image with the component.
        shadowOf(text).clickMenuItem(R.id.check);
        created(layout, preview, text, 1);
        String background = storedLayout("sinta", 0).optString("background");
        // The stored name is built from the component's view_uid as bg-<view_uid>.png, and the
        // file must be among the backend's files.
        assertEquals("bg-" + storedLayout("sinta", 0).optString("view_uid") + ".png", background);
        assertTrue(backend.files.containsKey(background));

        // the editor removes it after asking
        menuRow(layout, preview, 0, R.id.edit_menu);
        // The edit row starts the update screen, built from that started intent.
        MyComponentUpdateActivity update = MyAppUpdateActivityTest.build(MyComponentUpdateActivity.class, shadowOf(layout).getNextStartedActivity());
        Backends.awaitUntil(() -> update.fragment instanceof MyComponentTextFragment && ((MyComponentTextFragment) update.fragment).component != null);
        MyComponentTextFragment editor = (MyComponentTextFragment) update.fragment;
        // its remove button shows once the background is loaded
        Backends.awaitUntil(() -> editor.views.removeButton.getVisibility() == View.VISIBLE);
        // Removal asks first; its positive button confirms.
        Backends.tap(editor.views.removeButton);
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(() -> editor.views.removeButton.getVisibility() == View.GONE);
        // After confirming, the stored background is null and its file is gone from the backend.
        assertTrue(storedLayout("sinta", 0).isNull("background"));
        assertTrue(!backend.files.containsKey(background));
    }

    /** The caller's buttons as stored, in their order. */
    @SuppressWarnings("unchecked")
    private static java.util.List<Map<String, String>> storedButtons(String username) {
        // Copied into a new list before sorting, so the backend's stored list keeps its own order.
        java.util.List<Map<String, String>> buttons = new java.util.ArrayList<>((java.util.List<Map<String, String>>) backend.store.get("ctas"));
        // seq is stored as a string and parsed as an int; a missing or non-numeric seq throws.
        buttons.sort(java.util.Comparator.comparingInt(cta -> Integer.parseInt(cta.get("seq"))));
        return buttons;
    }

    /** A CTA component added in the layout editor, named, with a listed icon, and its "add button" tapped: it is saved and opens the button kinds. */
    public static MyComponentCreateActivity addCtaComponent(MyAppLayoutActivity layout, MyAppPreviewFragment preview) throws Exception {
        // Kind row 1 is the CTA component.
        return fillCtaComponent(addComponent(layout, preview, 1));
    }

    /** The same on a CTA component's create screen however opened. */
    public static MyComponentCreateActivity fillCtaComponent(MyComponentCreateActivity cta) {
        // Idle so the create screen's form is in place before its fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        MyComponentCtaMenuFormFragment form = cta.viewModel;
        form.views.nameInput.setText("Hubungi Kami");
        form.views.contentInput.setText("Tanya apa saja");
        pickListedIcon(cta, form.views.iconView);
        // The add button on the helper's views saves the component and starts the button kinds
        // screen.
        Backends.tap(cta.helper.views.addButton);
        return cta;
    }

    /** Picks the first button kind on the kinds screen and fills its form; the screen closes. */
    public static void addButton(Intent kinds, String value, String description) throws Exception {
        // The kinds screen is built from the intent the create screen or the editor started.
        MyComponentCTAButtonListSelectActivity select = MyAppUpdateActivityTest.build(MyComponentCTAButtonListSelectActivity.class, kinds);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groups = ((MyComponentCtaButtonListFragment) select.getSupportFragmentManager().findFragmentById(R.id.container)).viewHolder.buttonList;
        // The outer list is laid out so its first group's holder exists; the first button kind is
        // that group's first item.
        CtaGroupAdapter.CtaGroupViewHolder external = (CtaGroupAdapter.CtaGroupViewHolder) laidOut(groups).findViewHolderForAdapterPosition(0);
        Backends.tap(external.itemList.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a kind opens a create dialog tagged cta_button_create_dialog.
        CtaButtonCreateDialog form = (CtaButtonCreateDialog) select.getSupportFragmentManager().findFragmentByTag("cta_button_create_dialog");
        form.viewHolder.valueInput.setText(value);
        form.viewHolder.descriptionInput.setText(description);
        Backends.tap(form.viewHolder.saveButton);
        // The screen closes after saving; RESULT_OK is checked here, so callers can hand it back
        // with that code.
        Backends.awaitUntil(select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }

    /** Taps one of the views of a row of the editor's menu list. */
    private static void menuRow(MyAppLayoutActivity layout, MyAppPreviewFragment preview, int position, int view) {
        // editorList opens the menu dialog again on each call before the row is tapped.
        Backends.tap(editorList(layout, preview).findViewHolderForAdapterPosition(position).itemView.findViewById(view));
    }

    /** A new owner's app's layout editor (with the membership level named, as AppTab.app), opened from the App tab; the template picker a new app opens over it is left. */
    public static MyAppPreviewFragment layoutEditor(BackendServer backend, String username, String... level) throws Exception {
        // The owner has seen the layout tutorial before.
        new AppPrefs(org.robolectric.RuntimeEnvironment.getApplication()).editor.putBoolean("showTutorialNew", false).commit();
        // The optional level goes through to AppTab.app; the App tab opens for the new owner and
        // the editor is opened from its edit tile.
        MyAppPreviewFragment preview = editorFrom(AppTab.tab(AppTab.open(AppTab.app(backend, username, level))));
        // A new app's editor starts the template picker; taking its intent here means the caller's
        // next getNextStartedActivity sees the screen started after it.
        shadowOf(preview.getActivity()).getNextStartedActivity();
        return preview;
    }

    /** The layout editor, from the App tab's edit tile, once its preview has loaded. */
    public static MyAppPreviewFragment editorFrom(MyAppDashboardFragment tab) throws Exception {
        Backends.tap(tab.views.appEditApp);
        // MyAppUpdateActivityTest.started builds the layout screen the tab started.
        MyAppLayoutActivity layout = MyAppUpdateActivityTest.started(tab, MyAppLayoutActivity.class);
        // The preview fragment is set after the layout loads; its view must exist before callers
        // read its views.
        Backends.awaitUntil(() -> layout.fragment instanceof MyAppPreviewFragment && layout.fragment.getView() != null);
        return (MyAppPreviewFragment) layout.fragment;
    }

    /** The colour sheet that this button of the layout editor or the website builder opens. */
    public static EditColorDialogFragment colourSheet(androidx.fragment.app.FragmentActivity screen, View button) {
        Backends.tap(button);
        shadowOf(Looper.getMainLooper()).idle();
        // Idle first, so the sheet's transaction commits before the tag lookup.
        return (EditColorDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("color_dialog");
    }

    /** The app's components as its layout screens get them, the one at the given place. */
    @SuppressWarnings("unchecked")
    private static JSONObject storedLayout(String username, int position) {
        // Components are sorted by seq, so position follows the order the editor shows; the full
        // record then comes from the backend's components map, keyed by unique_id.
        JSONArray stored = MyApps.apps(backend, username).get(0).optJSONArray("components");
        java.util.List<JSONObject> entries = new java.util.ArrayList<>();
        for (int i = 0; i < stored.length(); i++) {
            entries.add(stored.optJSONObject(i));
        }
        // optInt gives 0 for a missing seq, so such an entry sorts with the first.
        entries.sort(java.util.Comparator.comparingInt(entry -> entry.optInt("seq")));
        // A position beyond the number of components throws IndexOutOfBoundsException.
        String uniqueId = entries.get(position).optString("unique_id");
        Map<String, String> component = ((Map<String, Map<String, String>>) backend.store.get("components")).get(uniqueId);
        // The map's values are strings, so callers' getInt and optInt parse them from the wrapped
        // JSONObject.
        return new JSONObject(component);
    }

    /** Opens the editor's menu list, laid out. */
    public static RecyclerView editorList(MyAppLayoutActivity layout, MyAppPreviewFragment preview) {
        // The menu layout opens the menu dialog tagged add_menu_dialog.
        Backends.tap(preview.views.menuLayout);
        shadowOf(Looper.getMainLooper()).idle();
        EditMenuDialog menu = (EditMenuDialog) layout.getSupportFragmentManager().findFragmentByTag("add_menu_dialog");
        return laidOut(menu.views.menuList);
    }

    public static RecyclerView laidOut(RecyclerView list) {
        // An exact 800 x 2400 measure and layout binds the rows within 2400 pixels, so
        // findViewHolderForAdapterPosition finds them; a row below that returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2400);
        return list;
    }

    /** The editor's add button, then the row of the component kind at the given place. */
    public static View kindRow(MyAppLayoutActivity layout, MyAppPreviewFragment preview, int kind) {
        Backends.tap(preview.views.menuLayout);
        shadowOf(Looper.getMainLooper()).idle();
        EditMenuDialog menu = (EditMenuDialog) layout.getSupportFragmentManager().findFragmentByTag("add_menu_dialog");
        // The dialog's add button opens the kinds dialog, where kind is the adapter position; this
        // class uses 0 for a list, 1 for a CTA, 4 for text and 6 for HTML.
        Backends.tap(menu.views.addButton);
        shadowOf(Looper.getMainLooper()).idle();
        AddMenuDialog kinds = (AddMenuDialog) layout.getSupportFragmentManager().findFragmentByTag("add_menu");
        return laidOut(kinds.holder.menuList).findViewHolderForAdapterPosition(kind).itemView.findViewById(R.id.add_menu_layout);
    }

    /** The editor's add button, then the component kind at the given row: the create screen it opens. */
    public static MyComponentCreateActivity addComponent(MyAppLayoutActivity layout, MyAppPreviewFragment preview, int kind) throws Exception {
        Backends.tap(kindRow(layout, preview, kind));
        shadowOf(Looper.getMainLooper()).idle();
        Intent create = shadowOf(layout).getNextStartedActivity();
        // The started intent must target the component create screen before it is built.
        assertEquals(MyComponentCreateActivity.class.getName(), create.getComponent().getClassName());
        MyComponentCreateActivity activity = MyAppUpdateActivityTest.build(MyComponentCreateActivity.class, create);
        // The create screen picks its form fragment after starting; callers cast it, so it must
        // have a view first.
        Backends.awaitUntil(() -> activity.fragment != null && activity.fragment.getView() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The icon button, "Choose an icon", then the first icon of the catalogue's first category. */
    public static void pickListedIcon(androidx.fragment.app.FragmentActivity activity, View iconButton) {
        Backends.tap(iconButton);
        shadowOf(Looper.getMainLooper()).idle();
        UploadIconDialogFragment methods = (UploadIconDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("upload_icon_component");
        // The method dialog's first child is a radio group; choice 1 is checked against the second
        // method string, so a change in their order fails here.
        RadioGroup choices = (RadioGroup) ((LinearLayout) methods.getView().findViewById(R.id.select_component_layout)).getChildAt(0);
        assertEquals(activity.getResources().getStringArray(R.array.upload_icon_component_method)[1], ((RadioButton) choices.getChildAt(1)).getText().toString());
        ((RadioButton) choices.getChildAt(1)).setChecked(true);
        // Checking it opens the recommended-icon dialog, reached once the looper is idle.
        shadowOf(Looper.getMainLooper()).idle();
        RecommendedIconDialogFragment icons = (RecommendedIconDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("recommended_icon");
        GridView grid = icons.getView().findViewById(R.id.recommended_icon_grid);
        // The first grid cell is the icon picked.
        Backends.tapRow(grid, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A text component added in the layout editor: its name, its content and a listed icon, saved. */
    public static void addTextComponent(MyAppLayoutActivity layout, MyAppPreviewFragment preview, String name, String content) throws Exception {
        // The count before adding gives the count to wait for afterwards: for an app with no
        // components it is 0, so created waits for 1.
        int count = preview.appData.components.size();
        MyComponentCreateActivity text = addComponent(layout, preview, 4);
        MyComponentTextFormFragment form = (MyComponentTextFormFragment) text.fragment;
        form.views.nameInput.setText(name);
        form.views.contentInput.setText(content);
        pickListedIcon(text, form.views.iconView);
        shadowOf(text).clickMenuItem(R.id.check);
        created(layout, preview, text, count + 1);
        // The text create screen is closed by MyAppUpdateActivityTest.close after its result has
        // been handed on.
        MyAppUpdateActivityTest.close(text);
    }

    /** Waits for the create screen to close and hands its result to the editor, which reloads its components. */
    public static void created(MyAppLayoutActivity layout, MyAppPreviewFragment preview, MyComponentCreateActivity create, int count) throws Exception {
        Backends.awaitUntil(create::isFinishing);
        // The create screen's own start intent is passed as the request, with its result code and
        // data.
        shadowOf(layout).receiveResult(create.getIntent(), shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        // Waiting on the preview's component count shows the editor has reloaded after the result.
        Backends.awaitUntil(() -> preview.appData.components.size() == count);
    }
}
