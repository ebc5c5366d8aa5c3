/*
 * Checks, for every list item kind on both the create and the edit screen, that saving sends the
 * first picture and that the saved row ends up with an image named after its view uid, whose bytes
 * equal the picked file. Each test makes a fresh seller through create, or courier for the courier
 * kind, fills the form through one of the small builders at the end, and may reopen the saved item
 * through edit. Every test then finishes with saveWithImage. The static items field carries the
 * list editor from create to edit within one test, and users numbers the sellers.
 */
package com.welvevex.buataplikasiandroid.act.mylist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import app.model.ShopItem;
import app.mylist3.CourierListFormFragment;
import app.mylist3.MyListBlogFragment;
import app.mylist3.MyListBlogUpdateFragment;
import app.mylist3.MyListCourierFragment;
import app.mylist3.MyListPpobCreateFragment;
import app.mylist3.MyListCtaFragment;
import app.mylist3.MyListLinkFragment;
import app.mylist3.MyListLinkCreateFragment;
import app.mylist3.MyListPlaceFormFragment;
import app.mylist3.MyListPlaceFragment;
import app.mylist3.MyListProductFragment;
import app.mylist3.MyListProductUpdateFragment;
import app.mylist3.MyListServiceFragment;
import app.mylist3.MyListServiceCreateFragment;
import app.mylist3.MyListCtaUpdateFragment;
import app.mylist3.MyListWidgetFragment;
import app.mylist3.MyListWidgetUpdateFragment;
import app.util2.AppUtils;

/** The first image of each list form goes to /api/mylist/upload after the item is saved, and lands on the item. */
public class MyListImageUploadTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** A 1x1 PNG. */
    private static final String TEXT = "Dibuat segar setiap pagi";
    /**
     * users is incremented before use, so the first seller is "penjual1". Because it is static,
     * the count keeps growing across the tests of one run, and no two of them reuse a username.
     */
    private static int users;

    @Before
    public void grantImageReading() {
        // The permission is granted before each test, so tapping a picture slot can read images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
    }

    /** The list editor of the last test's new seller. */
    private static app.mycomponent.MyComponentListItemsFragment items;

    /** A new seller's list component, made in the layout editor and opened in its editor: its add button, the given type; its form. */
    private static <T extends Fragment> T create(int type, Class<T> form) throws Exception {
        // items is replaced on every call, and edit relies on it pointing at this test's editor.
        items = MyListCreateActivityTest.listEditor(backend, "penjual" + (++users));
        return MyListCreateActivityTest.addItem(items, type, form);
    }

    /** The new item's form saved, then its row in the list opened: the edit screen's form of the given type. */
    private static <T extends Fragment> T edit(Fragment made, Class<T> form) throws Exception {
        // The new seller's list holds only this item, so the count is 1 and openFirst opens this
        // item.
        MyListCreateActivityTest.saveItem(items, made, 1);
        MyListUpdateActivity activity = MyListUpdateActivityTest.openFirst(items);
        // The edit screen's child form is awaited until it has the requested class and its view.
        Backends.awaitUntil(() -> activity.fragment != null && form.isInstance(activity.fragment.childFragment)
                && activity.fragment.childFragment.getView() != null);
        return form.cast(activity.fragment.childFragment);
    }

    /** Taps the form's first picture slot and takes the cropper's result (a cropped PNG), saves, and checks it landed on the saved item. */
    private static void saveWithImage(Fragment form, ShopItem model) throws Exception {
        // The file's bytes are read before the pick, so they can be compared with what the backend
        // stored.
        File file = Backends.imageFile("crop.png");
        byte[] png = Files.readAllBytes(file.toPath());
        MyListCreateActivityTest.pickFirstImage(form, file);
        // model is the object behind the form. Its first imageUris entry already holds the file's
        // Uri right after the pick, before any save.
        assertEquals(Uri.fromFile(file), model.imageUris[0]);

        Activity activity = form.requireActivity();
        shadowOf(activity).clickMenuItem(R.id.check);
        // The checks below run as soon as the screen finishes, so the picture upload has to be
        // done by then for them to pass.
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Map<String, String>> lists = lists();
        Map<String, String> item = lists.get(lists.size() - 1);
        // The image name is the row's view_uid plus "_1.png", so a view uid "abc" gives
        // "abc_1.png", with 1 matching the first slot.
        assertEquals(item.get("view_uid") + "_1.png", item.get("image"));
        // Comparing every byte shows that the whole file was uploaded, not a part of it.
        assertArrayEquals(png, backend.files.get(item.get("image")));
    }

    @Test
    public void creatingAProduct() throws Exception {
        MyListProductFragment form = product();
        saveWithImage(form, form.myList);
    }

    /** The picked image's stream tells no size ahead (available() is 0, as a content Uri's may): the whole image still goes up. */
    @Test
    public void creatingAProductWithAnImageWhoseStreamTellsNoSize() throws Exception {
        MyListProductFragment form = product();
        File file = Backends.imageFile("crop.png");
        // The content resolver serves this Uri from the supplier, so the form reads the picture
        // through the stream below.
        shadowOf(form.requireActivity().getContentResolver()).registerInputStreamSupplier(Uri.fromFile(file), () -> {
            try {
                return new java.io.FilterInputStream(new java.io.FileInputStream(file)) {
                    @Override
                    public int available() {
                        // A reader that sized its buffer from available() would read nothing here.
                        // The test passing shows the picture is read to the end of the stream.
                        return 0;
                    }
                };
            } catch (java.io.FileNotFoundException e) {
                // The supplier cannot throw a checked exception, so a missing file is rethrown as
                // an AssertionError.
                throw new AssertionError(e);
            }
        });
        saveWithImage(form, form.myList);
    }

    @Test
    public void editingAProduct() throws Exception {
        MyListProductUpdateFragment form = edit(product(), MyListProductUpdateFragment.class);
        // The edit forms keep their model under differing field names: product here, myList,
        // listData, list or mylistData elsewhere.
        saveWithImage(form, form.product);
    }

    @Test
    public void creatingAService() throws Exception {
        MyListServiceCreateFragment form = service();
        saveWithImage(form, form.list);
    }

    @Test
    public void editingAService() throws Exception {
        MyListServiceFragment form = edit(service(), MyListServiceFragment.class);
        form.views.listPrice.setText("25000");
        saveWithImage(form, form.myList);
    }

    @Test
    public void creatingABlogPost() throws Exception {
        MyListBlogFragment form = blog();
        saveWithImage(form, form.formData);
    }

    @Test
    public void editingABlogPost() throws Exception {
        MyListBlogUpdateFragment form = edit(blog(), MyListBlogUpdateFragment.class);
        saveWithImage(form, form.listData);
    }

    @Test
    public void creatingACourier() throws Exception {
        CourierListFormFragment form = courier();
        saveWithImage(form, form.myList);
    }

    @Test
    public void editingACourier() throws Exception {
        MyListCourierFragment form = edit(courier(), MyListCourierFragment.class);
        form.views.listPrice.setText("10000");
        saveWithImage(form, form.myList);
    }

    @Test
    public void creatingAPlace() throws Exception {
        MyListPlaceFormFragment form = place();
        saveWithImage(form, form.listModel);
    }

    @Test
    public void editingAPlace() throws Exception {
        MyListPlaceFragment form = edit(place(), MyListPlaceFragment.class);
        saveWithImage(form, form.myList);
    }

    @Test
    public void creatingADigitalItem() throws Exception {
        // Position 5 is the digital item kind, which is only tested on creation, so it has no
        // builder of its own.
        MyListPpobCreateFragment form = create(5, MyListPpobCreateFragment.class);
        form.views.listNameInput.setText("Buku Resep");
        form.views.listDescriptionInput.setText(TEXT);
        saveWithImage(form, form.listData);
    }

    @Test
    public void creatingALink() throws Exception {
        MyListLinkCreateFragment form = link();
        saveWithImage(form, form.form);
    }

    @Test
    public void editingALink() throws Exception {
        MyListLinkFragment form = edit(link(), MyListLinkFragment.class);
        form.views.listDescription.setText("https://tokokue.example/pesan");
        saveWithImage(form, form.list);
    }

    @Test
    public void creatingAWidget() throws Exception {
        MyListWidgetFragment form = widget();
        saveWithImage(form, form.form);
    }

    @Test
    public void editingAWidget() throws Exception {
        MyListWidgetUpdateFragment form = edit(widget(), MyListWidgetUpdateFragment.class);
        saveWithImage(form, form.myList);
    }

    @Test
    public void creatingACallToAction() throws Exception {
        MyListCtaFragment form = callToAction();
        saveWithImage(form, form.formData);
    }

    @Test
    public void editingACallToAction() throws Exception {
        MyListCtaUpdateFragment form = edit(callToAction(), MyListCtaUpdateFragment.class);
        saveWithImage(form, form.mylistData);
    }

    private static MyListProductFragment product() throws Exception {
        MyListProductFragment form = create(0, MyListProductFragment.class);
        form.views.listName.setText("Kue Lapis");
        form.views.listDescription.setText(TEXT);
        form.views.purchasable.setChecked(false);
        return form;
    }

    private static MyListServiceCreateFragment service() throws Exception {
        MyListServiceCreateFragment form = create(1, MyListServiceCreateFragment.class);
        form.views.listName.setText("Pesan Kue");
        form.views.listDescription.setText(TEXT);
        form.views.listPrice.setText("25000");
        return form;
    }

    private static MyListBlogFragment blog() throws Exception {
        MyListBlogFragment form = create(2, MyListBlogFragment.class);
        form.views.listNameInput.setText("Resep Kue");
        form.views.descriptionInput.setText(TEXT);
        return form;
    }

    private static CourierListFormFragment courier() throws Exception {
        // The courier kind needs a paid membership, and the payment must come after the seller
        // exists and before the kind is chosen. That is why create is split into its two calls
        // here.
        items = MyListCreateActivityTest.listEditor(backend, "penjual" + (++users));
        // the shop's own courier is for premium members: the owner buys a month first
        Backends.membershipPaid(backend, "type=0&num=1&level=1");
        CourierListFormFragment form = MyListCreateActivityTest.addItem(items, 3, CourierListFormFragment.class);
        form.views.listName.setText("Antar Kue");
        form.views.listDescription.setText(TEXT);
        form.views.listPrice.setText("10000");
        return form;
    }

    private static MyListPlaceFormFragment place() throws Exception {
        MyListPlaceFormFragment form = create(4, MyListPlaceFormFragment.class);
        form.views.listName.setText("Toko Kue");
        form.views.listDescription.setText(TEXT);
        form.views.originFlagSwitch.setChecked(false);
        return form;
    }

    private static MyListLinkCreateFragment link() throws Exception {
        MyListLinkCreateFragment form = create(6, MyListLinkCreateFragment.class);
        form.views.listName.setText("Pesan Online");
        form.views.listDescription.setText("https://tokokue.example/pesan");
        return form;
    }

    private static MyListWidgetFragment widget() throws Exception {
        MyListWidgetFragment form = create(7, MyListWidgetFragment.class);
        form.holder.listName.setText("Promo");
        // The widget's description holds HTML markup.
        form.holder.listDescription.setText("<b>Diskon</b> akhir pekan");
        return form;
    }

    private static MyListCtaFragment callToAction() throws Exception {
        MyListCtaFragment form = create(8, MyListCtaFragment.class);
        form.views.listName.setText("Hubungi Kami");
        // Only the name is filled for a call to action before the picture and save.
        return form;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> lists() {
        // The backend store keeps list items under "lists", each item a map of string fields.
        return (List<Map<String, String>>) backend.store.get("lists");
    }
}
