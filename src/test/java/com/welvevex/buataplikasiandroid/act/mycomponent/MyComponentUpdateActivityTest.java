/*
 * Opens the editor for each kind of component (text, link, CTA, list, map), starting from a
 * segment form or the layout editor, and checks what it loads, what it stores when saved, and that
 * it survives being paused and resumed. segmentEditor is the shared path: it builds a segment form
 * for a new owner with a component of the given row kind, lets a callback fill in and save that
 * component, then taps the segment's edit button and waits for the editor's fragment view.
 * mapEditor and openCtaEditor build on it for map and CTA components, and IconUploadTest reuses
 * mapEditor and locationsTab. Stored results are read back from the backend's "components", "ctas"
 * and "locations" entries. Checked exceptions inside callbacks are rethrown as AssertionError so
 * that a failure stops the test.
 */
package com.welvevex.buataplikasiandroid.act.mycomponent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;
import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentFormActivity;
import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentFormActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import app.adapter2.CtaEditListAdapter;
import app.mycomponent.MyComponentCtaUpdateTabsFragment;
import app.mycomponent.MyComponentLinkFormFragment;
import app.mycomponent.MyComponentListUpdateTabsFragment;
import app.mycomponent.MyComponentMapUpdateTabsFragment;
import app.mycomponent.MyComponentMapSetLocationFragment;

import app.mycomponent.MyComponentTextFragment;
import app.ui.CtaButtonFormDialog;

public class MyComponentUpdateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /**
     * A component of the segment kind at this row, made for a segment of a new owner's menu and
     * filled by the test, then the segment form's edit button: its editor, once its form shows.
     */
    private static MyComponentUpdateActivity segmentEditor(String username, int kind, java.util.function.Consumer<MyComponentCreateActivity> fill) throws Exception {
        // The segment form builds the component from the given kind row, and fill sets its fields
        // before it is saved.
        MySegmentFormActivity segment = MySegmentFormActivityTest.segmentForm(username, kind, fill);
        app.mycomponent.ComponentSegmentFormFragment form = (app.mycomponent.ComponentSegmentFormFragment) segment.getSupportFragmentManager().findFragmentById(R.id.container);
        // The edit button can only be used once the segment's component has loaded.
        Backends.awaitUntil(() -> form.component != null);
        Backends.tap(form.views.editComponent);
        // The editor is built from the intent the edit tap started, not launched directly.
        MyComponentUpdateActivity activity = MyAppUpdateActivityTest.build(MyComponentUpdateActivity.class, Backends.awaitNextActivity(segment));
        // Both the fragment and its view are awaited, since callers read views straight away.
        Backends.awaitUntil(() -> activity.fragment != null && activity.fragment.getView() != null);
        return activity;
    }

    private static String componentId(Activity editor) {
        // The editor's intent carries the component id used to look it up in the store.
        return editor.getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
    }

    @Test
    public void editingASegmentsTextComponentStoresTheNewNameAndContent() throws Exception {
        MyComponentUpdateActivity activity = segmentEditor("tari", 0, MySegmentFormActivityTest.text("Salam", "Selamat datang"));
        MyComponentTextFragment form = (MyComponentTextFragment) activity.fragment;
        // The form fills its inputs only after its component has loaded, so the asserts below wait
        // for that.
        Backends.awaitUntil(() -> form.component != null);
        assertEquals("Salam", form.views.nameInput.getText().toString());
        assertEquals("Selamat datang", form.views.contentInput.getText().toString());

        form.views.nameInput.setText("Salam hangat");
        form.views.contentInput.setText("Selamat datang di toko kue kami");
        // The check item saves; the result is only checked once the activity finishes.
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<String, String> stored = storedComponent(componentId(activity));
        assertEquals("Salam hangat", stored.get("name"));
        // A text component's content is stored in attr1.
        assertEquals("Selamat datang di toko kue kami", stored.get("attr1"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTextComponentsStoredBackgroundKeepsItsRemoveButtonWhenTheEditorResumes() throws Exception {
        MySegmentFormActivity segment = MySegmentFormActivityTest.segmentForm("tomi", 0, MySegmentFormActivityTest.text("Salam", "Selamat datang"));
        app.mycomponent.ComponentSegmentFormFragment segmentForm = (app.mycomponent.ComponentSegmentFormFragment) segment.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> segmentForm.component != null);
        // the component has a background stored at the server
        ((Map<String, Map<String, String>>) backend.store.get("components")).values().stream()
                .filter(component -> "Salam".equals(component.get("name"))).findFirst().get().put("background", "latar.png");
        // The background is put into the store before the edit tap, so the editor loads a
        // component that already has one.
        Backends.tap(segmentForm.views.editComponent);
        MyComponentUpdateActivity activity = MyAppUpdateActivityTest.build(MyComponentUpdateActivity.class, Backends.awaitNextActivity(segment));
        // Waits for the text form specifically and for its loaded component, since the remove
        // button depends on the stored background.
        Backends.awaitUntil(() -> activity.fragment instanceof MyComponentTextFragment && ((MyComponentTextFragment) activity.fragment).component != null);
        MyComponentTextFragment form = (MyComponentTextFragment) activity.fragment;
        // A stored background makes the remove button visible.
        assertEquals(android.view.View.VISIBLE, form.views.removeButton.getVisibility());

        // back from the icon picker, the editor resumes
        MyAppUpdateActivityTest.resume(activity);
        assertEquals(android.view.View.VISIBLE, form.views.removeButton.getVisibility());
    }

    @Test
    public void aSegmentsLinkComponentOpensWithItsLinkAndSavesTheNewOne() throws Exception {
        // Kind row 3 creates a link component; the callback fills in its name, URL and icon before
        // it is saved.
        MyComponentUpdateActivity activity = segmentEditor("vina", 3, created -> {
            app.mycomponent.MyComponentLinkFragment link = (app.mycomponent.MyComponentLinkFragment) created.fragment;
            link.views.nameInput.setText("Tautan");
            link.views.urlInput.setText("https://toko.example/menu");
            MyAppLayoutActivityTest.pickListedIcon(created, link.views.iconView);
        });
        MyComponentLinkFormFragment form = (MyComponentLinkFormFragment) activity.fragment;
        Backends.awaitUntil(() -> form.component != null);
        assertEquals("Tautan", form.views.nameInput.getText().toString());
        assertEquals("https://toko.example/menu", form.views.urlInput.getText().toString());

        form.views.urlInput.setText("https://toko.example/promo");
        form.views.disableZoomSwitch.setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<String, String> stored = storedComponent(componentId(activity));
        // For a link component attr1 holds the URL, and attr2 holds "1" because the disable-zoom
        // switch was checked.
        assertEquals("https://toko.example/promo", stored.get("attr1"));
        assertEquals("1", stored.get("attr2"));
    }

    @Test
    public void aSegmentsCtaComponentListsItsButtons() throws Exception {
        MyComponentUpdateActivity activity = openCtaEditor("wira");
        assertEquals("Hubungi Kami", activity.helper.views.name.getText().toString());
        // The button list sits inside the handler's list container under the id list.
        RecyclerView list = activity.handler.views.listContainer.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The list shows the one button that openCtaEditor added.
        assertEquals("Pesan lewat WhatsApp", ((CtaEditListAdapter) list.getAdapter()).items.get(0).description);
    }

    @Test
    public void aCtaComponentsButtonsLoadWhenTheEditorLeftDuringTheirLoadComesBack() throws Exception {
        MyComponentUpdateActivity activity = openCtaEditor("wulan");
        // the buttons' load is on its way when the editor leaves the screen, and it comes back
        activity.handler.component = null;
        activity.handler.fetchCtaView(0);
        MyAppUpdateActivityTest.resume(activity);

        // The load begun before the pause must still deliver its component after the resume.
        Backends.awaitUntil(() -> activity.handler.component != null);
        RecyclerView list = activity.handler.views.listContainer.findViewById(R.id.list);
        // The list is filled again with the one button from the reloaded component.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aSegmentsCtaComponentSavesItsNewName() throws Exception {
        MyComponentUpdateActivity activity = openCtaEditor("zaki");
        String componentId = componentId(activity);

        // The name is changed on the helper's view and saved through the check item.
        activity.helper.views.name.setText("Hubungi toko");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Hubungi toko", storedComponent(componentId).get("name"));
    }

    @Test
    public void aSegmentsCtaComponentsPickedIconIsUploadedWhenSaved() throws Exception {
        MyComponentUpdateActivity activity = openCtaEditor("ayu");
        String componentId = componentId(activity);
        // the cropper hands over a content:// Uri of its cropped file (read as a stream here: a file's
        // descriptor can't be closed under Java 17 without opening java.io to Robolectric)
        android.net.Uri cropped = android.net.Uri.parse("content://com.welvevex.buataplikasiandroid.cropper.fileprovider/cache/ikon.png");
        // The content resolver is told to serve the image file's stream for this URI, so reading
        // the cropped icon works without a real provider.
        shadowOf(activity.getContentResolver()).registerInputStream(cropped, new java.io.FileInputStream(Backends.imageFile("ikon.png")));
        // The cropper result is handed to the helper with request code 203, as the tests use for
        // every cropper result.
        activity.helper.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(cropped));
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The component's icon is named after its view_uid plus ".png", unlike button icons, which
        // append the picked file's name.
        String icon = storedComponent(componentId).get("view_uid") + ".png";
        assertEquals(icon, storedComponent(componentId).get("icon"));
        byte[] png = backend.files.get(icon);
        // Decoding the stored bytes as a bitmap proves a real image was uploaded; a null or
        // corrupt upload would fail here.
        assertEquals(4, android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }

    @Test
    public void aButtonsIconPickedInItsDialogIsUploadedForIt() throws Exception {
        // Granted before the editor opens, so the button dialog's image pick is permitted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MyComponentUpdateActivity activity = openCtaEditor("yanti");
        // The first row's edit button opens the button form dialog by tag.
        Backends.tap(row(activity.handler.views.listContainer.findViewById(R.id.list), 0).editButton);
        shadowOf(Looper.getMainLooper()).idle();
        CtaButtonFormDialog dialog = (CtaButtonFormDialog) activity.getSupportFragmentManager().findFragmentByTag("cta_button_form_dialog");
        // The dialog loads its button before its fields are filled, so the description is checked
        // only after this.
        Backends.awaitUntil(() -> dialog.ctaItem != null);
        assertEquals("Pesan lewat WhatsApp", dialog.binding.descriptionInput.getText().toString());

        File icon = Backends.imageFile("tombol.png");
        dialog.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(icon));
        Backends.tap(dialog.binding.saveButton);
        // Waits until the button has an icon stored and the dialog has closed, since the upload
        // and the dismissal are asynchronous.
        Backends.awaitUntil(() -> cta(dialog.ctaItem.viewUid).containsKey("icon") && !dialog.isAdded());

        // The key is the button's view uid, "-", and the picked file's name, as in IconUploadTest.
        String stored = dialog.ctaItem.viewUid + "-tombol.png";
        assertEquals(stored, cta(dialog.ctaItem.viewUid).get("icon"));
        assertArrayEquals(Files.readAllBytes(icon.toPath()), backend.files.get(stored));
    }

    @Test
    public void aSegmentsListComponentOpensWithItsItemsAndSavesItsNewName() throws Exception {
        // a list component for the segment, named, with a listed icon; saved, its first item is a product
        MyComponentUpdateActivity activity = segmentEditor("dewi", 1, list -> {
            try {
                // The image-read permission is granted, whichever one AppUtils reports for this
                // platform, before the icon is picked.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.util2.AppUtils.getImageReadPermission());
                shadowOf(Looper.getMainLooper()).idle();
                list.pageState.views.componentName.setText("Menu kue");
                MyAppLayoutActivityTest.pickListedIcon(list, list.pageState.views.componentIcon);
                shadowOf(list).clickMenuItem(R.id.check);
                // Saving the list component starts the first item's create screen; its intent is
                // kept to deliver the result back later.
                Intent firstItem = Backends.awaitNextActivity(list);
                com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity item = MyAppUpdateActivityTest.build(
                        com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity.class, firstItem);
                Backends.awaitUntil(() -> item.fragment != null && item.fragment.getView() != null);
                // Selecting type 0 is what replaces the item's child fragment with the product
                // form awaited next.
                item.fragment.headerViews.typeSpinner.setSelection(0);
                Backends.awaitUntil(() -> item.fragment.childFragment instanceof app.mylist3.MyListProductFragment
                        && item.fragment.childFragment.getView() != null);
                app.mylist3.MyListProductFragment product = (app.mylist3.MyListProductFragment) item.fragment.childFragment;
                product.views.listName.setText("Kue lapis");
                product.views.listDescription.setText("Lapis legit buatan sendiri");
                product.views.purchasable.setChecked(false);
                // The product image is set through the cropper result code, without the picker.
                product.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("lapis.png")));
                shadowOf(item).clickMenuItem(R.id.check);
                Backends.awaitUntil(item::isFinishing);
                // Delivers the item screen's result to the list screen, as returning from it
                // would, so the component's creation can finish.
                shadowOf(list).receiveResult(firstItem, shadowOf(item).getResultCode(), null);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String componentId = componentId(activity);
        // A list component opens in the list tabs fragment.
        assertEquals(MyComponentListUpdateTabsFragment.class, activity.fragment.getClass());
        // The data tab and the list tab load separately, so both holders and their components are
        // awaited.
        Backends.awaitUntil(() -> activity.dataHolder != null && activity.dataHolder.component != null
                && activity.listHolder != null && activity.listHolder.component != null);
        assertEquals("Menu kue", activity.dataHolder.views.nameInput.getText().toString());
        // Exactly the one item created in the callback is listed.
        assertEquals(1, activity.listHolder.listItems.size());
        assertEquals("Kue lapis", activity.listHolder.listItems.get(0).title);

        activity.dataHolder.views.nameInput.setText("Menu kue basah");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Menu kue basah", storedComponent(componentId).get("name"));
    }

    @Test
    public void aSegmentsMapComponentOpensWithItsLocationsAndSavesItsNewName() throws Exception {
        // A callback that does nothing leaves the location as mapEditor fills it.
        MyComponentUpdateActivity activity = mapEditor("fajar", location -> { });
        String componentId = componentId(activity);
        // "Cabang" is the name mapEditor gives every map component it creates.
        assertEquals("Cabang", activity.stateHolder.views.nameInput.getText().toString());
        assertEquals(1, locationsTab(activity).locations.size());
        assertEquals("Toko Pusat", locationsTab(activity).locations.get(0).name);

        activity.stateHolder.views.nameInput.setText("Cabang toko");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Cabang toko", storedComponent(componentId).get("name"));
    }

    /**
     * A map component made for a segment of a new owner's menu ("Cabang", a listed icon): saved, it
     * asks for its first location ("Toko Pusat", its place as the place picker returns it, and what
     * the test fills in); then the segment form's edit button: its editor, once its locations are loaded.
     */
    public static MyComponentUpdateActivity mapEditor(String username, java.util.function.Consumer<app.mycomponent.MyMapCreateFormFragment> location) throws Exception {
        // Kind row 2 creates a map component; its name and icon are set on the
        // MapComponentFormFragment nested inside the create fragment.
        MyComponentUpdateActivity activity = segmentEditor(username, 2, map -> {
            try {
                // Runs pending transactions so the nested form fragment exists before it is
                // searched for.
                shadowOf(Looper.getMainLooper()).idle();
                app.mycomponent.MapComponentFormFragment form = (app.mycomponent.MapComponentFormFragment) map.fragment.getChildFragmentManager()
                        .getFragments().stream().filter(app.mycomponent.MapComponentFormFragment.class::isInstance).findFirst().get();
                form.views.nameInput.setText("Cabang");
                MyAppLayoutActivityTest.pickListedIcon(map, form.views.iconView);
                shadowOf(map).clickMenuItem(R.id.check);
                // Saving the map component starts the first location's create screen.
                Intent first = Backends.awaitNextActivity(map);
                com.welvevex.buataplikasiandroid.act.mymaps.MyMapSetLocationCreateActivity place = MyAppUpdateActivityTest.build(
                        com.welvevex.buataplikasiandroid.act.mymaps.MyMapSetLocationCreateActivity.class, first);
                app.mycomponent.MyMapCreateFormFragment placeForm = (app.mycomponent.MyMapCreateFormFragment) place.getSupportFragmentManager().findFragmentById(R.id.container);
                placeForm.views.name.setText("Toko Pusat");
                // The place picker's answer (latitude, longitude, place name) is handed to the
                // form with request code 682.
                placeForm.onActivityResult(682, Activity.RESULT_OK, new Intent().putExtra("place_lat", -6.2).putExtra("place_lng", 106.8)
                        .putExtra("place_name", "Jl. Sudirman 1"));
                // Lets the caller change the location form, for example to pick an icon, before it
                // is saved.
                location.accept(placeForm);
                Backends.tap(placeForm.views.saveLocation);
                Backends.awaitUntil(place::isFinishing);
                // Delivers the location screen's result and intent to the map screen, as returning
                // from it would.
                shadowOf(map).receiveResult(first, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // A map component opens in the map tabs fragment.
        assertEquals(MyComponentMapUpdateTabsFragment.class, activity.fragment.getClass());
        // The name tab and the locations tab load separately; locationsTab returns null until its
        // fragment exists, so it is checked before its locations.
        Backends.awaitUntil(() -> activity.stateHolder != null && activity.stateHolder.component != null
                && locationsTab(activity) != null && locationsTab(activity).locations != null);
        return activity;
    }

    /** A map component's first location: the shop picked from the app's items is the one it points at. */
    @Test
    @SuppressWarnings("unchecked")
    public void aLocationPointsAtTheShopPickedFromTheAppsItems() throws Exception {
        // the owner's app, with a shop among its items
        String appId = com.welvevex.buataplikasiandroid.act.myapp.AppTab.app(backend, "rara").getString("unique_id");
        // Adds a product to a new list component of the owner's app; the returned id is the shop
        // that the location must later point at.
        String shop = com.welvevex.buataplikasiandroid.act.order.Market.addProduct(backend,
                com.welvevex.buataplikasiandroid.act.myapp.AppTab.addListComponent(appId, "Cabang"), "Cabang Kuta", 1000, 100);

        // the layout editor's add button, a map component named and saved: it asks for its first location
        com.welvevex.buataplikasiandroid.Backends.tap(Backends.appTab(appId).views.appEditApp);
        // The layout editor is built from the intent the edit tap started.
        com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity layout = MyAppUpdateActivityTest.build(
                com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity.class, Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity.class));
        // Adding a component needs the preview fragment with its app data loaded.
        Backends.awaitUntil(() -> layout.fragment instanceof app.myapp.layout.MyAppPreviewFragment && layout.fragment.getView() != null
                && ((app.myapp.layout.MyAppPreviewFragment) layout.fragment).appData != null);
        // Row 3 of the layout editor's kind list is the map kind here, while segments use row 2
        // for maps.
        MyComponentCreateActivity map = MyAppLayoutActivityTest.addComponent(layout, (app.myapp.layout.MyAppPreviewFragment) layout.fragment, 3);
        app.mycomponent.MapComponentFormFragment mapForm = (app.mycomponent.MapComponentFormFragment) map.fragment.getChildFragmentManager()
                .getFragments().stream().filter(app.mycomponent.MapComponentFormFragment.class::isInstance).findFirst().get();
        mapForm.views.nameInput.setText("Cabang");
        MyAppLayoutActivityTest.pickListedIcon(map, mapForm.views.iconView);
        shadowOf(map).clickMenuItem(R.id.check);
        com.welvevex.buataplikasiandroid.act.mymaps.MyMapSetLocationCreateActivity place = MyAppUpdateActivityTest.build(
                com.welvevex.buataplikasiandroid.act.mymaps.MyMapSetLocationCreateActivity.class, Backends.awaitNextActivity(map));
        app.mycomponent.MyMapCreateFormFragment form = (app.mycomponent.MyMapCreateFormFragment) place.getSupportFragmentManager().findFragmentById(R.id.container);
        form.views.name.setText("Toko Kuta");
        // A place picker answer is given first, as in mapEditor, so only the store field is left
        // to set.
        form.onActivityResult(682, Activity.RESULT_OK, new Intent().putExtra("place_lat", -8.72).putExtra("place_lng", 115.17)
                .putExtra("place_name", "Jl. Pantai Kuta 2"));

        // the store field's list: the app's items; the shop picked
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.storeButton);
        // Runs the transaction that shows the store list bottom sheet, tagged "store_dialog".
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.StoreListBottomSheet stores = (app.ui.StoreListBottomSheet) place.getSupportFragmentManager().findFragmentByTag("store_dialog");
        // The sheet loads the app's items asynchronously; exactly one entry is expected, the shop
        // added above.
        Backends.awaitUntil(() -> stores.views.storeList.getAdapter() != null && stores.views.storeList.getAdapter().getItemCount() == 1);
        // laidOut binds the rows so the first one's view can be tapped.
        com.welvevex.buataplikasiandroid.Backends.tap(MyAppLayoutActivityTest.laidOut(stores.views.storeList).findViewHolderForAdapterPosition(0).itemView);
        assertEquals("Cabang Kuta", form.views.store.getText().toString());
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.saveLocation);
        Backends.awaitUntil(place::isFinishing);
        // The stored location is found by the name given in the form.
        Map<String, String> stored = ((Map<String, Map<String, String>>) backend.store.get("locations")).values().stream()
                .filter(location -> "Toko Kuta".equals(location.get("name"))).findFirst().get();
        // The location stores the picked shop's id in list_uid.
        assertEquals(shop, stored.get("list_uid"));

        // re-opened from the layout editor's map component, the location shows its shop
        shadowOf(map).receiveResult(place.getIntent(), shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        // The layout editor's preview now shows the new component; created is given the layout,
        // preview, create screen and 2.
        app.myapp.layout.MyAppPreviewFragment preview = (app.myapp.layout.MyAppPreviewFragment) layout.fragment;
        MyAppLayoutActivityTest.created(layout, preview, map, 2);
        // The item at adapter position 1 of the editor list is the new map component, opened
        // through its edit_menu button.
        Backends.tap(MyAppLayoutActivityTest.editorList(layout, preview).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit_menu));
        MyComponentUpdateActivity editor = MyAppUpdateActivityTest.build(MyComponentUpdateActivity.class, shadowOf(layout).getNextStartedActivity());
        Backends.awaitUntil(() -> editor.fragment != null && locationsTab(editor) != null && locationsTab(editor).locations != null);
        // Reuses IconUploadTest's helper to open the first location row once its location has
        // loaded.
        app.mycomponent.MyMapFormFragment reopened = (app.mycomponent.MyMapFormFragment) IconUploadTest.openLocation(editor)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        // The reopened form shows the shop by its name, resolved from the stored list_uid.
        assertEquals("Cabang Kuta", reopened.views.storeInput.getText().toString());

        // saved again unchanged, it still points at its shop
        Backends.tap(reopened.views.saveButton);
        // The save is asynchronous, so the check below waits for the screen to finish.
        Backends.awaitUntil(reopened.getActivity()::isFinishing);
        // stored is the same map read from the store before the second save, so this passes only
        // if list_uid is still the shop after that save.
        assertEquals(shop, stored.get("list_uid"));
    }

    /** The map editor's tab of locations, once made. */
    public static MyComponentMapSetLocationFragment locationsTab(MyComponentUpdateActivity activity) {
        // Returns the first child of the editor fragment that is a locations tab, or null while
        // none has been added; callers wait on a non-null result.
        for (androidx.fragment.app.Fragment tab : activity.fragment.getChildFragmentManager().getFragments()) {
            if (tab instanceof MyComponentMapSetLocationFragment) {
                return (MyComponentMapSetLocationFragment) tab;
            }
        }
        return null;
    }

    /**
     * A CTA component made for a segment of a new owner's menu (named, with a listed icon), its
     * add button giving it a WhatsApp button, then opened from the segment form: its editor, once
     * its button list is loaded.
     */
    private static MyComponentUpdateActivity openCtaEditor(String username) throws Exception {
        // Kind row 4 creates a CTA component; saving it opens the button kinds screen, where one
        // button is added before the result is delivered back.
        MyComponentUpdateActivity activity = segmentEditor(username, 4, cta -> {
            try {
                // Names the CTA component, picks a listed icon and saves it, returning the
                // activity that started the kinds screen.
                MyComponentCreateActivity saved = MyAppLayoutActivityTest.fillCtaComponent(cta);
                Intent kinds = Backends.awaitNextActivity(saved);
                MyAppLayoutActivityTest.addButton(kinds, "6281234567890", "Pesan lewat WhatsApp");
                // Delivering RESULT_OK lets the create screen finish, so segmentEditor can go on
                // to the edit button.
                shadowOf(saved).receiveResult(kinds, Activity.RESULT_OK, null);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(MyComponentCtaUpdateTabsFragment.class, activity.fragment.getClass());
        // The handler (button list) and the helper (name and icon) each load their component, so
        // both are awaited.
        Backends.awaitUntil(() -> activity.handler != null && activity.handler.component != null
                && activity.helper != null && activity.helper.component != null);
        return activity;
    }

    private static CtaEditListAdapter.CtaListViewHolder row(RecyclerView list, int position) {
        // Runs pending layout and binding so the row's view holder exists;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return (CtaEditListAdapter.CtaListViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> cta(String viewUid) {
        // Linear search over the stored buttons, returning the first whose view_uid matches; no
        // match fails the test.
        for (Map<String, String> cta : (List<Map<String, String>>) backend.store.get("ctas")) {
            if (cta.get("view_uid").equals(viewUid)) {
                return cta;
            }
        }
        throw new AssertionError("no button " + viewUid);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> storedComponent(String id) {
        // Returns null for an id that is not in the store, so callers' get calls would then throw.
        return ((Map<String, Map<String, String>>) backend.store.get("components")).get(id);
    }
}
