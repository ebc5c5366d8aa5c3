/*
 * Shared steps and tests for adding items through a list component's editor. listEditor builds the
 * chain from a new owner's layout editor to a new list component and its editor, and returns that
 * editor's item list. addItem opens the create screen from that list and picks a kind in its
 * spinner, pickFirstImage answers the picture picker with a cropped file, and saveItem saves the
 * item and feeds the create screen's result back to the editor. The helpers must run in that
 * order, because each one uses the fragment or activity the previous one returned, and the other
 * list test classes call them. The tests check the backend's "lists" rows and request log.
 */
package com.welvevex.buataplikasiandroid.act.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

import app.myapp.layout.MyAppPreviewFragment;
import app.mycomponent.MyComponentListItemsFragment;
import app.mylist3.MyListBlogFragment;
import app.mylist3.MyListLinkCreateFragment;
import app.mylist3.MyListPlaceFormFragment;
import app.mylist3.MyListProductFragment;
import app.mylist3.MyListServiceCreateFragment;
import backend.BackendServer;

public class MyListCreateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /**
     * A component of the given category (1: a list, 2: a map) of the signed-in user's app, stored
     * through the stand-in (left for the map screens, which no test reaches through the map form yet); returns its id.
     */
    public static String createComponent(BackendServer backend, String name, String content, int category) throws Exception {
        // The fields are posted url-encoded to /api/mycomponent, and the reply's data.unique_id is
        // returned. app_uid is fixed to "app1", and name and content are encoded so that spaces or
        // "&" in them cannot split the body.
        return Backends.postAsSignedIn(backend, "/api/mycomponent", "app_uid=app1&category=" + category + "&attr1=" + enc(content) + "&name=" + enc(name))
                .getJSONObject("data").getString("unique_id");
    }

    private static String enc(String value) {
        // The Charset overload of URLEncoder.encode throws no checked exception. Spaces become
        // "+", so "Kue Lapis" is sent as "Kue+Lapis".
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** A list component made in a new owner's layout editor, then opened in its editor; the editor's item list. */
    public static MyComponentListItemsFragment listEditor(BackendServer backend, String username) throws Exception {
        // The image-read permission is granted first, so the icon pick and later picture picks
        // meet no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.util2.AppUtils.getImageReadPermission());
        MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, username);
        MyAppLayoutActivity layout = (MyAppLayoutActivity) preview.getActivity();
        MyComponentCreateActivity list = MyAppLayoutActivityTest.addComponent(layout, preview, 0);
        list.pageState.views.componentName.setText("Etalase");
        MyAppLayoutActivityTest.pickListedIcon(list, list.pageState.views.componentIcon);
        // Started activities are cleared here, so the next started activity awaited below is the
        // one the save opens and not one left over from the layout editor.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(list).clickMenuItem(R.id.check);
        // saved, it offers its first item; that is left for the editor
        shadowOf(list).receiveResult(Backends.awaitNextActivity(list), Activity.RESULT_CANCELED, null);
        MyAppLayoutActivityTest.created(layout, preview, list, 1);
        // Row 0 of the layout editor's list is the component made just above, and its edit_menu
        // opens the component editor.
        Backends.tap(MyAppLayoutActivityTest.editorList(layout, preview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_menu));
        MyComponentUpdateActivity editor = MyAppUpdateActivityTest.build(MyComponentUpdateActivity.class, shadowOf(layout).getNextStartedActivity());
        // Both the holder and its component are awaited, since callers read items.component, for
        // example its uniqueId, straight after this returns.
        Backends.awaitUntil(() -> editor.listHolder != null && editor.listHolder.component != null);
        return editor.listHolder;
    }

    /** The editor's add button, then the item kind at the given place of the kinds: its form, once shown. */
    public static <T extends Fragment> T addItem(MyComponentListItemsFragment items, int kind, Class<T> form) throws Exception {
        // The fab starts the create screen. Its intent is taken from the started activities and
        // built with MyAppUpdateActivityTest.build.
        Backends.tap(items.views.fab);
        Intent create = Backends.awaitNextActivity(items.getActivity());
        MyListCreateActivity activity = MyAppUpdateActivityTest.build(MyListCreateActivity.class, create);
        Backends.awaitUntil(() -> activity.fragment != null && activity.fragment.getView() != null);
        // kind is a spinner position. The tests use 0 product, 1 service, 2 blog, 3 courier, 4
        // place, 5 digital item, 6 link, 7 widget and 8 call to action. Selecting one swaps the
        // child form, so the awaited condition checks both its class and its view.
        activity.fragment.headerViews.typeSpinner.setSelection(kind);
        Backends.awaitUntil(() -> form.isInstance(activity.fragment.childFragment) && activity.fragment.childFragment.getView() != null);
        // The wait above makes sure the child is an instance of form, so this cast cannot fail.
        return form.cast(activity.fragment.childFragment);
    }

    /** The form's first picture slot tapped, as its owner does, and the cropper's image of the file handed back. */
    public static void pickFirstImage(Fragment form, java.io.File image) throws Exception {
        Activity activity = form.requireActivity();
        // Page 0 of the image pager is the first picture slot. Tapping its image starts a picker
        // activity, and receiveResult answers that activity with cropResult of the file, in place
        // of the cropper.
        Backends.tap(Backends.shownPage(form.requireView().findViewById(R.id.image_pager), 0).findViewById(R.id.image));
        shadowOf(activity).receiveResult(Backends.awaitNextActivity(activity), Activity.RESULT_OK, Backends.cropResult(image));
    }

    /** The form's first picture picked, saved, and the result taken back to the editor, which lists the items again. */
    public static void saveItem(MyComponentListItemsFragment items, Fragment form, int count) throws Exception {
        // Every item saved this way carries "barang.png" as its first picture. The link test shows
        // a form refusing to save without one.
        pickFirstImage(form, Backends.imageFile("barang.png"));
        Activity activity = form.requireActivity();
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        // Clearing here means the started activity read below can only be one the editor started
        // while handling this result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The create screen's own intent, result code and result intent are handed to the editor,
        // so the editor treats them as the reply to its add request.
        shadowOf(items.getActivity()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // Idling the main looper runs the editor's result handling before the check for a newly
        // started screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent variants = shadowOf(items.getActivity()).getNextStartedActivity();
        // variants is null when the editor started nothing after the result.
        if (variants != null) {
            // an item sold with variants opens for them; the owner goes back to the list
            assertEquals(MyListUpdateActivity.class.getName(), variants.getComponent().getClassName());
            shadowOf(items.getActivity()).receiveResult(variants, Activity.RESULT_CANCELED, null);
        }
        // count is the total number of items the editor should list after this save, not how many
        // were added. The third save in a test passes 3.
        Backends.awaitUntil(() -> items.listItems.size() == count);
    }

    @Test
    public void itemsOfSeveralKindsAreAddedInAListsEditorAndListed() throws Exception {
        MyComponentListItemsFragment items = listEditor(backend, "intan");

        MyListProductFragment product = addItem(items, 0, MyListProductFragment.class);
        product.views.listName.setText("Kue Lapis");
        product.views.listDescription.setText("Lapis legit delapan belas lapis");
        product.views.purchasable.setChecked(false);
        saveItem(items, product, 1);

        MyListServiceCreateFragment service = addItem(items, 1, MyListServiceCreateFragment.class);
        service.views.listName.setText("Pesan Kue Ulang Tahun");
        service.views.listDescription.setText("Kue sesuai pesanan, tiga hari");
        service.views.listPrice.setText("250000");
        saveItem(items, service, 2);

        MyListBlogFragment blog = addItem(items, 2, MyListBlogFragment.class);
        blog.views.listNameInput.setText("Resep Bolu");
        blog.views.descriptionInput.setText("Bolu pandan tanpa mikser");
        saveItem(items, blog, 3);

        MyListPlaceFormFragment place = addItem(items, 4, MyListPlaceFormFragment.class);
        place.views.listName.setText("Toko Kue Intan");
        place.views.listDescription.setText("Buka setiap hari pukul 08.00 - 20.00");
        place.views.originFlagSwitch.setChecked(false);
        saveItem(items, place, 4);

        MyListLinkCreateFragment link = addItem(items, 6, MyListLinkCreateFragment.class);
        link.views.listName.setText("Pesan Online");
        link.views.listDescription.setText("https://tokokue.example/pesan");
        link.views.disableZoom.setChecked(true);
        saveItem(items, link, 5);
        // The link was saved last, so its row is the last one in the store.
        Map<String, String> stored = lists().get(lists().size() - 1);
        assertEquals(items.component.uniqueId, stored.get("component_unique_id"));
        // "type" is stored as "6" for a link, matching spinner position 6. "style" "1" is what the
        // checked disableZoom switch is saved as.
        assertEquals("6", stored.get("type"));
        // The address typed into the description field is kept in the row's content field.
        assertEquals("https://tokokue.example/pesan", stored.get("content"));
        assertEquals("1", stored.get("style"));

        String[] titles = {"Kue Lapis", "Pesan Kue Ulang Tahun", "Resep Bolu", "Toko Kue Intan", "Pesan Online"};
        for (int i = 0; i < titles.length; i++) {
            // The editor lists the items in the order they were added, which is the order of
            // titles.
            assertEquals(titles[i], items.listItems.get(i).title);
        }

        // the blog post switched off in the list
        androidx.recyclerview.widget.RecyclerView rows = items.views.frameList.findViewById(R.id.list);
        // laidOut makes the RecyclerView lay out its rows, so a holder exists at position 2, which
        // is the blog, the third item added.
        app.adapter2.ComponentListItemsAdapter.ComponentViewHolder blogRow = (app.adapter2.ComponentListItemsAdapter.ComponentViewHolder)
                MyAppLayoutActivityTest.laidOut(rows).findViewHolderForAdapterPosition(2);
        // A newly added item starts switched on.
        assertTrue(blogRow.statusSwitch.isChecked());
        blogRow.statusSwitch.setChecked(false);
        // Advancing the main looper clock by 500 ms lets any delayed work scheduled by the switch
        // run before the store is polled.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        String blogId = items.listItems.get(2).viewUid;
        // A switched-off item is stored with status "-1". The update tests use the same value for
        // a hidden item.
        Backends.awaitUntil(() -> lists().stream().anyMatch(item -> blogId.equals(item.get("view_uid")) && "-1".equals(item.get("status"))));
    }

    @Test
    public void aLinkFormWithAShortNameABadUrlAndNoImageShowsErrorsAndSendsNothing() throws Exception {
        MyComponentListItemsFragment items = listEditor(backend, "eko");
        MyListLinkCreateFragment link = addItem(items, 6, MyListLinkCreateFragment.class);
        Activity activity = link.requireActivity();
        // "ab" has two characters, and the name error is expected to mention 3, a minimum length.
        link.views.listName.setText("ab");
        link.views.listDescription.setText("bukan alamat web");
        // The log size is taken before the tap, so only requests caused by this save are
        // inspected.
        int before = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(String.valueOf(link.views.listNameLayout.getError()).contains("3"));
        // The URL error is form_error_url formatted with the label of the link's URL field.
        assertEquals(String.format(activity.getString(R.string.form_error_url), activity.getString(R.string.my_component_link_form_url)),
                String.valueOf(link.views.listDescriptionLayout.getError()));
        // No picture was picked, so the image error view is shown.
        assertEquals(android.view.View.VISIBLE, link.views.imageError.getVisibility());
        // Log entries are compared whole against "POST /api/mylist". An entry for another path,
        // such as the upload one, would not count as a match.
        assertTrue(!backend.log.subList(before, backend.log.size()).contains("POST /api/mylist"));
    }

    @Test
    public void aProductWeightPastTheNumberRangeShowsAnErrorAndSendsNothing() throws Exception {
        MyComponentListItemsFragment items = listEditor(backend, "rudi");
        MyListProductFragment product = addItem(items, 0, MyListProductFragment.class);
        Activity activity = product.requireActivity();
        product.views.listName.setText("Kue Lapis");
        product.views.listDescription.setText("Lapis legit delapan belas lapis");
        product.views.purchasable.setChecked(false);
        // 3,000,000,000 is larger than the largest int, 2,147,483,647. A picture is still picked,
        // so the weight is the only thing that can block the save.
        product.views.weight.setText("3000000000");
        pickFirstImage(product, Backends.imageFile("barang.png"));
        int before = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.form_error_number), String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the number error.
        assertTrue(!activity.isFinishing());
        assertTrue(!backend.log.subList(before, backend.log.size()).contains("POST /api/mylist"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> lists() {
        // The backend store keeps list items under "lists", each item a map of string fields.
        return (List<Map<String, String>>) backend.store.get("lists");
    }
}
