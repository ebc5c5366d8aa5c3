/*
 * Robolectric tests of the app preview screen, run against the server that BackendTest provides.
 * Each test builds content with the layout editor helpers from MyAppLayoutActivityTest, saves it,
 * opens the preview from the App tab through preview() and checks the result. The preview's view
 * tree is given an exact 800 by 1600 measure and layout pass by layout() before it is read. Checks
 * read the server's stored components and files, or search the visible view tree with shows(). The
 * tests cover editing a PPOB component, every layout code in LayoutTypes.CODES, header modes,
 * recreation and a cart total beyond the int range.
 */
package com.welvevex.buataplikasiandroid.act.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.types.LayoutTypes;
import backend.MyApps;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import app.melsato.PpobHeaderFragment;
import app.mycomponent.MyComponentPpobFormFragment;
import app.mycomponent.PpobComponentFormFragment;
import app.myapp3.MyAppDashboardFragment;

/** The preview of an app (App tab → preview): its components as its users see them in each layout, its PPOB component made and edited. */
public class AppViewActTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** The App tab's preview, opened from its tile, once its content has loaded. */
    public static AppViewAct preview(MyAppDashboardFragment tab) throws Exception {
        // Tapping the tile only asks for the activity; awaitStarted hands back its intent so the
        // test can build the preview.
        Backends.tap(tab.views.appViewApp);
        AppViewAct view = Robolectric.buildActivity(AppViewAct.class, Backends.awaitStarted(AppViewAct.class)).setup().get();
        // Both the holder and its content are filled only after the app's data has loaded, so
        // callers get a preview that is ready to lay out.
        Backends.awaitUntil(() -> view.contentHolder != null && view.contentHolder.content != null);
        return view;
    }

    /**
     * Makes a text component and a PPOB component, then checks several things in turn: the stored
     * markup and icon, the guide moving from 2/12 to 3/12 once the preview is viewed, each pager
     * page's content, and a markup edited from the preview.
     */
    @Test
    public void thePreviewShowsTheAppsComponentsAndItsPpobIsEdited() throws Exception {
        // A text component and a PPOB one (a premium kind) added in the layout editor of an owner with a membership.
        MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "maya", "premium");
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();
        MyAppLayoutActivityTest.addTextComponent(layout, preview, "Tentang", "Toko kue");
        // The create screen's form for this kind is cast below to the PPOB form and filled by the
        // next steps.
        MyComponentCreateActivity create = MyAppLayoutActivityTest.addComponent(layout, preview, 7);
        MyComponentPpobFormFragment ppob = (MyComponentPpobFormFragment) create.fragment;
        ppob.views.nameInput.setText("Pulsa dan tagihan");
        ppob.views.markupInput.setText("1500");
        // Delivers a crop result carrying the icon file straight to the fragment's result handler,
        // without any activity being started.
        ppob.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("ppob-icon.png")));
        shadowOf(create).clickMenuItem(R.id.check);
        MyAppLayoutActivityTest.created(layout, preview, create, 2);
        Map<String, String> stored = component("Pulsa dan tagihan");
        // attr1 of the stored component holds the markup typed into the form.
        assertEquals("1500", stored.get("attr1"));
        // The stored icon value must be a key in the server's files, which shows that the image
        // was uploaded.
        assertTrue(backend.files.containsKey(stored.get("icon")));

        // The App tab's preview; the guide counts it once looked at, with the membership and the menu.
        MyAppDashboardFragment tab = Backends.appTab(preview.appData.uniqueId);
        // Progress is read before the preview is opened, so the step that viewing it adds can be
        // seen afterwards.
        Backends.awaitUntil(() -> "2/12".contentEquals(tab.views.progressText.getText()));
        AppViewAct view = preview(tab);
        // A fresh tab is fetched so that the progress is read after the preview has been opened.
        MyAppDashboardFragment again = Backends.appTab(preview.appData.uniqueId);
        Backends.awaitUntil(() -> "3/12".contentEquals(again.views.progressText.getText()));
        assertEquals(2, view.appState.components.size());
        // In this layout the content is a ViewPager with one page per component.
        ViewPager pager = (ViewPager) view.contentHolder.content;
        // A layout pass makes the pager create its current page before the page's text is looked
        // up.
        layout(view);
        assertEquals("Toko kue", ((TextView) pager.findViewById(R.id.component_content)).getText().toString());
        // Jumps to the second page without smooth scrolling, so the next pass can build it at
        // once.
        pager.setCurrentItem(1, false);
        layout(view);
        // The PPOB page puts its header fragment in frame_list.
        assertTrue(view.getSupportFragmentManager().findFragmentById(R.id.frame_list) instanceof PpobHeaderFragment);

        // The owner's edit menu opens the shown component: a new markup for it.
        shadowOf(view).clickMenuItem(R.id.edit);
        // awaitNextActivity returns the intent the preview started for editing, and the update
        // screen is built from it.
        MyComponentUpdateActivity update = Robolectric.buildActivity(MyComponentUpdateActivity.class, Backends.awaitNextActivity(view)).setup().get();
        // componentDetail is set once the component is loaded, so the markup field holds the
        // stored value only after this wait.
        Backends.awaitUntil(() -> update.fragment instanceof PpobComponentFormFragment && ((PpobComponentFormFragment) update.fragment).componentDetail != null);
        PpobComponentFormFragment edit = (PpobComponentFormFragment) update.fragment;
        assertEquals("1500", edit.views.markupInput.getText().toString());
        edit.views.markupInput.setText("2000");
        shadowOf(update).clickMenuItem(R.id.check);
        // The update screen finishes after its save; only then is the server's copy read again.
        Backends.awaitUntil(update::isFinishing);
        assertEquals("2000", component("Pulsa dan tagihan").get("attr1"));
    }

    /**
     * Two text components are saved and viewed in every layout the chooser offers; in each one the
     * app's layout field must equal that code and the first component must be visible.
     */
    @Test
    public void thePreviewShowsTheAppsComponentsInEveryLayoutOffered() throws Exception {
        MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "tari");
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();
        MyAppLayoutActivityTest.addTextComponent(layout, preview, "Tentang", "Toko kue");
        MyAppLayoutActivityTest.addTextComponent(layout, preview, "Alamat", "Jalan Kenanga 5");
        // Read once before the loop but asserted on every round, which relies on the object
        // reflecting each saved layout.
        JSONObject app = MyApps.apps(backend, "tari").get(0);
        // page is both the chooser's pager position and the index into CODES, so the chooser's
        // pages must follow the order of CODES.
        for (int page = 0; page < LayoutTypes.CODES.length; page++) {
            chooseLayout(layout, preview, page);
            assertEquals(LayoutTypes.CODES[page], app.getInt("layout"));

            // the App tab's preview
            MyAppDashboardFragment tab = Backends.appTab(app.getString("unique_id"));
            AppViewAct view = preview(tab);
            layout(view);
            if (LayoutTypes.CODES[page] == 2) {
                // the drawer's components, opened by the toolbar's menu button
                android.view.ViewGroup toolbar = view.findViewById(R.id.toolbar);
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    // Every ImageButton child of the toolbar is tapped; the drawer is opened
                    // through the menu button among them.
                    if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                        com.welvevex.buataplikasiandroid.Backends.tap(toolbar.getChildAt(i));
                    }
                }
                // frames go by, drawn, till the drawer has slid open
                android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(800, 1600, android.graphics.Bitmap.Config.ARGB_8888));
                // 20 frames of 50 ms move the main looper's clock on by 1000 ms in all, with a
                // layout and a draw on each frame.
                for (int frame = 0; frame < 20; frame++) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    layout(view);
                    view.getWindow().getDecorView().draw(screen);
                }
            }
            // The message names the layout code, so a failure shows which layout did not show the
            // first component.
            assertTrue("layout " + LayoutTypes.CODES[page], shows(view.getWindow().getDecorView(), "Tentang"));
            // A list or grid may hold only the rows that fit; shownRow is asked for row 1, the
            // second component.
            if (view.contentHolder.content instanceof android.widget.AdapterView) {
                // a list or grid of the components shows the second one too
                Backends.shownRow((android.widget.AdapterView<?>) view.contentHolder.content, 1);
            }
        }
    }

    /** The layout editor's choose button, the chooser's arrows to the page, its choose button. */
    private static void chooseLayout(MyAppLayoutActivity layout, MyAppPreviewFragment preview, int page) throws Exception {
        com.welvevex.buataplikasiandroid.Backends.tap(preview.views.chooseLayout);
        MyAppChooseLayoutActivity chooser = Robolectric.buildActivity(MyAppChooseLayoutActivity.class, Backends.awaitNextActivity(layout)).setup().get();
        Backends.awaitUntil(() -> chooser.currentFragment instanceof ChooseLayoutFragment && chooser.currentFragment.getView() != null);
        ChooseLayoutFragment choose = (ChooseLayoutFragment) chooser.currentFragment;
        // Each tap moves one page towards the target: the end arrow when behind, the start arrow
        // when ahead. From page 0 to page 3 that is three end taps, and idling after each tap
        // updates getCurrentItem before the next check.
        while (choose.views.demoPager.getCurrentItem() != page) {
            com.welvevex.buataplikasiandroid.Backends.tap((choose.views.demoPager.getCurrentItem() < page ? choose.views.endArrow : choose.views.startArrow));
            shadowOf(Looper.getMainLooper()).idle();
        }
        com.welvevex.buataplikasiandroid.Backends.tap(choose.views.chooseButton);
        // The chooser finishing marks the choice as handed back to the editor.
        Backends.awaitUntil(chooser::isFinishing);
    }

    /** A component opened from the list layout, then the preview turned: the page it can't rebuild closes, and back leaves the preview. */
    @Test
    public void aTurnedPreviewClosesTheComponentPageAndBackLeavesIt() throws Exception {
        MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "intan");
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();
        MyAppLayoutActivityTest.addTextComponent(layout, preview, "Tentang", "Toko kue");
        // The layout on chooser page 3 shows its components in an AdapterView, which the row tap
        // below relies on.
        chooseLayout(layout, preview, 3);
        AppViewAct view = preview(Backends.appTab(preview.appData.uniqueId));
        layout(view);
        // Opens the first component's page from its row in the list.
        Backends.tapRow((android.widget.AdapterView<?>) view.contentHolder.content, 0);
        layout(view);
        assertTrue(shows(view.getWindow().getDecorView(), "Toko kue"));

        // recreate makes a new AppViewAct, so the old reference is no longer the one on screen.
        view.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the resumed AppViewAct in the lifecycle registry; if none is resumed, get() throws
        // and the test fails.
        AppViewAct turned = (AppViewAct) androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).stream().filter(AppViewAct.class::isInstance).findFirst().get();
        Backends.awaitUntil(() -> turned.contentHolder != null && turned.contentHolder.content != null);
        layout(turned);
        // After the turn, the list with the component's title shows again instead of the opened
        // page.
        assertTrue(shows(turned.getWindow().getDecorView(), "Tentang"));
        // Back on the list must finish the preview itself.
        turned.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(turned.isFinishing());
    }

    /**
     * For each header mode, the editor picks the mode and a colour row whose number matches
     * another mode, then saves. The preview must show only that mode's part of the toolbar, and
     * the editor is reopened from the App tab for the next round.
     */
    @Test
    public void thePreviewShowsTheHeaderModeChosenInTheLayoutEditorWhateverTheColour() throws Exception {
        MyAppPreviewFragment editor = MyAppLayoutActivityTest.layoutEditor(backend, "dewi", "premium");
        String name = editor.appData.name;
        // each mode from the header's menu (hiding it is for premium apps), with a preset whose colour number is another mode's
        int[][] modes = {{R.id.search, 1}, {R.id.logo, 2}, {R.id.name, 3}, {R.id.hide, 0}};
        for (int[] mode : modes) {
            // Read on every round, because editor is replaced at the end of the loop with one in a
            // new activity.
            MyAppLayoutActivity layout = (MyAppLayoutActivity) editor.getActivity();
            Backends.tap(editor.views.mainLayout.findViewById(R.id.header_more));
            android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
            // Calls the popup's listener directly with the item, as choosing it from the menu
            // would.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(mode[0]));
            if (mode[0] == R.id.search) {
                // the search box's hint: the app's name
                Backends.tap(editor.views.mainLayout.findViewById(R.id.search_layout));
                shadowOf(Looper.getMainLooper()).idle();
                // The hint dialog is found by its input_hint tag once idling has run the tap.
                app.ui.InputHintDialog hint = (app.ui.InputHintDialog) layout.getSupportFragmentManager().findFragmentByTag("input_hint");
                hint.views.contentInput.setText(name);
                Backends.tap(hint.views.okButton);
            }
            app.ui.EditColorDialogFragment colours = MyAppLayoutActivityTest.colourSheet(layout, editor.views.editColorLayout);
            // shownRow brings colour row mode[1] into view before its swatch is tapped.
            Backends.tap(Backends.shownRow(colours.viewHolder.colorList, mode[1]).findViewById(R.id.list_color));
            colours.dismiss();
            shadowOf(layout).clickMenuItem(R.id.check);
            // The check item saves and finishes the editor, so the App tab reflects the new
            // header.
            Backends.awaitUntil(layout::isFinishing);

            MyAppDashboardFragment tab = Backends.appTab(editor.appData.uniqueId);
            AppViewAct view = preview(tab);
            // Only hide removes the toolbar; each of title, search and logo shows for exactly its
            // own mode.
            assertEquals(mode[0] != R.id.hide, view.toolbar.isShown());
            assertEquals(mode[0] == R.id.name, view.toolbarTitle.isShown());
            assertEquals(mode[0] == R.id.search, view.searchView.isShown());
            assertEquals(mode[0] == R.id.logo, view.logoView.isShown());
            if (mode[0] == R.id.search) {
                assertEquals(name, view.searchView.getQueryHint().toString());
            }

            // the layout editor again, from the App tab
            editor = MyAppLayoutActivityTest.editorFrom(Backends.appTab(editor.appData.uniqueId));
        }
    }

    /**
     * One product priced 1,500,000,000, added twice, gives 3,000,000,000, which is above
     * Integer.MAX_VALUE (2,147,483,647), so the cart total must be kept without int overflow.
     */
    @Test
    public void thePreviewsProductListTotalsACartAboveTheIntLimit() throws Exception {
        // A product list shown as a list with detail, made in the layout editor, its first item's form left
        MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "bagas");
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();
        MyComponentCreateActivity create = MyAppLayoutActivityTest.addComponent(layout, preview, 0);
        create.pageState.views.componentName.setText("Perhiasan");
        MyAppLayoutActivityTest.pickListedIcon(create, create.pageState.views.componentIcon);
        create.resultHolder.holder.styleSpinner.setSelection(4);
        shadowOf(create).clickMenuItem(R.id.check);
        // Saving starts the list creation screen; it is answered as cancelled so the editor goes
        // on with the component alone.
        shadowOf(create).receiveResult(Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity.class), Activity.RESULT_CANCELED, null);
        MyAppLayoutActivityTest.created(layout, preview, create, 1);
        // The price is passed as a long straight to the server.
        com.welvevex.buataplikasiandroid.act.order.Market.addProduct(backend, preview.appData.components.get(0).uniqueId, "Kalung berlian", 1500000000L, 50);

        // The App tab's preview: the stepper's plus tapped twice, 2 x 1,500,000,000 in the cart bar
        AppViewAct view = preview(Backends.appTab(preview.appData.uniqueId));
        layout(view);
        // The first pager page holds the product list as a RecyclerView whose row 0 is that
        // product.
        View page = Backends.shownPage((ViewPager) view.contentHolder.content, 0);
        View row = Backends.shownRow((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.list), 0);
        Backends.tap(row.findViewById(R.id.plus));
        Backends.tap(row.findViewById(R.id.plus));
        View cartBar = page.findViewById(R.id.cart_summary_layout);
        assertEquals(view.getString(R.string.app_view_list_num_item, 2), ((TextView) cartBar.findViewById(R.id.num_item)).getText().toString());
        // The expected total formats 3000000000L with the default locale's grouping, prefixed by
        // the item's currency and a space.
        assertEquals(view.appState.components.get(0).items.get(0).currency + " " + java.text.NumberFormat.getNumberInstance(java.util.Locale.getDefault()).format(3000000000L),
                ((TextView) cartBar.findViewById(R.id.total_cart)).getText().toString());
    }

    /** Whether a text shown on the screen reads so. */
    private static boolean shows(View view, String text) {
        // An invisible or gone view hides all its children, so the search of this branch stops
        // here.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Matching text counts only with a width above 0, so a view that was never laid out does
        // not pass.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.getWidth() > 0;
        }
        // Searches children depth-first and returns at the first match.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Measures and lays out the whole window at an exact 800 by 1600, then idles the main looper
     * so work posted during layout runs too.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 800, 1600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> component(String name) {
        for (Map<String, String> component : ((Map<String, Map<String, String>>) backend.store.get("components")).values()) {
            if (name.equals(component.get("name"))) {
                return component;
            }
        }
        return null;
    }
}
