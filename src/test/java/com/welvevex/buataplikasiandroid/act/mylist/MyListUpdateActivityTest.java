/*
 * Tests for the item edit screen reached from a row of a list component's editor. They cover
 * moving an item up, hiding it, giving it a partner, placing it under another item, adding and
 * deleting a picture, copying, a product's region, courier services and prices, link editing and
 * validation, a save held back across stop and start, and deletion. Items are made with the
 * MyListCreateActivityTest helpers and opened with openFirst. Backend rows are read through
 * stored, which keeps only the rows of the component of the most recently stored row. child drives
 * the sub-screens a courier form starts and returns their results to it, and courier builds a
 * premium owner's courier item for callers.
 */
package com.welvevex.buataplikasiandroid.act.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;
import com.welvevex.buataplikasiandroid.act.mylistcourrierprice.MyListCourrierPriceCreateActivity;
import com.welvevex.buataplikasiandroid.act.mylistcourrierprice.MyListCourrierPriceUpdateActivity;
import com.welvevex.buataplikasiandroid.act.mylistcourrierservice.MyListCourrierServiceCreateActivity;
import com.welvevex.buataplikasiandroid.act.mylistcourrierservice.MyListCourrierServiceUpdateActivity;

import app.courier.CourierServiceFormFragment;
import app.courier.PriceFormFragment;
import app.courier.PriceCreateFormFragment;
import app.courier.ServiceFormFragment;
import app.mycomponent.MyComponentListItemsFragment;
import app.mylist3.CourierListFormFragment;
import app.mylist3.MyListCourierFragment;
import app.mylist3.MyListLinkFragment;
import app.mylist3.MyListLinkCreateFragment;
import app.mylist3.MyListProductFragment;
import app.mylist3.MyListProductUpdateFragment;
import app.ui.SubmenuDialog;

public class MyListUpdateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** A link item added in a new owner's list editor, then its row: its edit screen, once the link form shows. */
    private static MyListUpdateActivity linkItem(String username, String title, String address) throws Exception {
        // Each call signs up a new owner, so the saved link is that list's only item and openFirst
        // reaches it.
        MyComponentListItemsFragment items = MyListCreateActivityTest.listEditor(backend, username);
        MyListLinkCreateFragment link = MyListCreateActivityTest.addItem(items, 6, MyListLinkCreateFragment.class);
        link.views.listName.setText(title);
        link.views.listDescription.setText(address);
        MyListCreateActivityTest.saveItem(items, link, 1);
        MyListUpdateActivity activity = openFirst(items);
        // The link edit form is awaited with its view, so callers can read its fields at once.
        Backends.awaitUntil(() -> activity.fragment != null && activity.fragment.childFragment instanceof MyListLinkFragment
                && activity.fragment.childFragment.getView() != null);
        return activity;
    }

    @Test
    public void anItemIsMovedUpHiddenGivenAPartnerPlacedUnderAnotherAndCopied() throws Exception {
        MyComponentListItemsFragment items = MyListCreateActivityTest.listEditor(backend, "wulan");
        // the partner-to-be has an account
        Backends.register(backend, "mitra_wulan", "mitra.wulan@mail.example", "rahasia123");
        // Two products are saved, and the count given to saveItem is the current size plus one, 1
        // and then 2.
        for (String title : new String[] {"Kue Lapis", "Bolu Pandan"}) {
            MyListProductFragment product = MyListCreateActivityTest.addItem(items, 0, MyListProductFragment.class);
            product.views.listName.setText(title);
            product.views.listDescription.setText(title + " buatan sendiri");
            product.views.purchasable.setChecked(false);
            MyListCreateActivityTest.saveItem(items, product, items.listItems.size() + 1);
        }
        RecyclerView rows = items.views.frameList.findViewById(R.id.list);
        // Rows follow the order of adding, so position 1 is "Bolu Pandan".
        Backends.tap(MyAppLayoutActivityTest.laidOut(rows).findViewHolderForAdapterPosition(1).itemView);
        Intent editing = Backends.awaitNextActivity(items.getActivity());
        MyListUpdateActivity update = MyAppUpdateActivityTest.build(MyListUpdateActivity.class, editing);
        // A non-null product means the edit form has loaded the item.
        Backends.awaitUntil(() -> update.fragment != null && update.fragment.childFragment instanceof MyListProductUpdateFragment
                && ((MyListProductUpdateFragment) update.fragment.childFragment).product != null);
        // The screen's listData.uniqueId is compared with the stored view_uid, so the two hold the
        // same id.
        String boluId = update.listData.uniqueId;

        // moved to the top of the list
        shadowOf(update).clickMenuItem(R.id.pull_up);
        // The move's toast names the item, and waiting for it means the reply has been handled.
        Backends.awaitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("Bolu Pandan"));
        // Row 0 of this component is now the moved item, which shows that the store's order is the
        // list's order.
        assertEquals(boluId, stored(0).get("view_uid"));

        // hidden, after confirming
        shadowOf(update).clickMenuItem(R.id.hidden);
        // The positive button confirms hiding, after which the item's row gets status "-1".
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(() -> "-1".equals(stored(0).get("status")));

        // a partner, by username
        Backends.tap(update.fragment.headerViews.partnerButton);
        AlertDialog partner = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) partner.findViewById(R.id.change_username)).setText("mitra_wulan");
        Backends.tap(partner.getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(() -> "mitra_wulan".equals(stored(0).get("partner_name")));
        // getText returns a CharSequence, so contentEquals compares it with the name.
        Backends.awaitUntil(() -> "mitra_wulan".contentEquals(update.fragment.headerViews.partnerButton.getText()));

        // the submenu choice offers the list's other item
        Backends.tap(update.fragment.headerViews.submenuLayout);
        // Idling lets the submenu dialog fragment be added, so the lookup by tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        SubmenuDialog submenus = (SubmenuDialog) update.getSupportFragmentManager().findFragmentByTag(SubmenuDialog.TAG);
        // The dialog fills its items after a load, so they are awaited before being counted.
        Backends.awaitUntil(() -> submenus.items != null);
        assertEquals(2, submenus.items.size());
        assertEquals("Kue Lapis", submenus.items.get(1).title);
        // Tapping the name in row 1 chooses "Kue Lapis" as the item this one is placed under.
        com.welvevex.buataplikasiandroid.Backends.tap(MyAppLayoutActivityTest.laidOut(submenus.views.submenuList).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name));

        // a second picture: its slot tapped, the cropper's image taken, saved
        MyListProductUpdateFragment bolu = (MyListProductUpdateFragment) update.fragment.childFragment;
        // Page 1 of the image pager is the second picture slot, and it is stored as image2.
        Backends.tap(Backends.shownPage(bolu.views.imagePager, 1).findViewById(R.id.image));
        shadowOf(update).receiveResult(Backends.awaitNextActivity(update), Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("bolu2.png")));
        shadowOf(update).clickMenuItem(R.id.check);
        // Row 0 is still "Bolu Pandan" after the move. Its image2 name is kept so that the file's
        // removal can be checked later.
        Backends.awaitUntil(() -> stored(0).get("image2") != null);
        String picture = stored(0).get("image2");
        Backends.awaitUntil(update::isFinishing);

        // opened again from the list, the picture is deleted after confirming
        shadowOf(items.getActivity()).receiveResult(editing, shadowOf(update).getResultCode(), null);
        Backends.awaitUntil(() -> items.listItems.size() == 2 && "Bolu Pandan".equals(items.listItems.get(0).title));
        shadowOf(Looper.getMainLooper()).idle();
        // After the move, position 0 is "Bolu Pandan".
        Backends.tap(MyAppLayoutActivityTest.laidOut(items.views.frameList.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView);
        MyListUpdateActivity again = MyAppUpdateActivityTest.build(MyListUpdateActivity.class, Backends.awaitNextActivity(items.getActivity()));
        // A non-null adapter means the reopened form has its pictures ready for the pager.
        Backends.awaitUntil(() -> again.fragment != null && again.fragment.childFragment instanceof MyListProductUpdateFragment
                && ((MyListProductUpdateFragment) again.fragment.childFragment).adapter != null);
        MyListProductUpdateFragment reopened = (MyListProductUpdateFragment) again.fragment.childFragment;
        // placed under the other item, by its name
        assertEquals("Kue Lapis", again.fragment.headerViews.submenuText.getText().toString());
        // hidden, it says so; its warning tapped offers to show it again
        assertEquals(again.getString(R.string.layout_text_label_warning_hidden_product), again.fragment.headerViews.warningText.getText().toString());
        // Tapping the warning and confirming shows the item again, so the warning is hidden and
        // the status returns to "1".
        Backends.tap(again.fragment.headerViews.warningText);
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(() -> again.fragment.headerViews.warningText.getVisibility() == View.GONE);
        assertEquals("1", stored(0).get("status"));
        // The delete button on the second page removes that picture after confirming: the row
        // loses image2 and the backend files lose its name.
        Backends.tap(Backends.shownPage(reopened.views.imagePager, 1).findViewById(R.id.delete));
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(() -> stored(0).get("image2") == null);
        assertTrue(!backend.files.containsKey(picture));

        // copied: the copy opens in its own edit screen
        shadowOf(again).clickMenuItem(R.id.duplicate_product);
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the copy starts another edit screen, and its selected_list_id extra names the
        // copy.
        Intent copy = Backends.awaitNextActivity(again);
        assertEquals(MyListUpdateActivity.class.getName(), copy.getComponent().getClassName());
        String copyId = copy.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");
        // The copy is stored third among this component's rows, after the two originals, and keeps
        // the copied title.
        Backends.awaitUntil(() -> copyId.equals(stored(2).get("view_uid")));
        assertEquals("Bolu Pandan", stored(2).get("title"));
    }

    @Test
    public void aProductReopensWithItsRegionAndIsSavedAgain() throws Exception {
        MyComponentListItemsFragment items = MyListCreateActivityTest.listEditor(backend, "dian");
        MyListProductFragment product = MyListCreateActivityTest.addItem(items, 0, MyListProductFragment.class);
        MyListCreateActivity creating = (MyListCreateActivity) product.requireActivity();
        com.welvevex.buataplikasiandroid.Backends.tap(product.views.provinceButton);
        // Market.tap picks the named entry from the list the screen shows. Province, city and
        // district are picked in that order.
        com.welvevex.buataplikasiandroid.act.order.Market.tap(() -> com.welvevex.buataplikasiandroid.act.order.Market.listOf(creating), "Bali");
        // The child form is looked up again after each pick instead of reusing product, so the
        // fragment showing now is the one reached.
        com.welvevex.buataplikasiandroid.Backends.tap(((MyListProductFragment) creating.fragment.childFragment).views.cityButton);
        com.welvevex.buataplikasiandroid.act.order.Market.tap(() -> com.welvevex.buataplikasiandroid.act.order.Market.listOf(creating), "Badung");
        com.welvevex.buataplikasiandroid.Backends.tap(((MyListProductFragment) creating.fragment.childFragment).views.districtButton);
        com.welvevex.buataplikasiandroid.act.order.Market.tap(() -> com.welvevex.buataplikasiandroid.act.order.Market.listOf(creating), "Kuta");
        // The product form is awaited again with its view before its fields are filled.
        Backends.awaitUntil(() -> creating.fragment.childFragment instanceof MyListProductFragment && creating.fragment.childFragment.getView() != null);
        MyListProductFragment form = (MyListProductFragment) creating.fragment.childFragment;
        form.views.listName.setText("Kue Lapis");
        form.views.listDescription.setText("Lapis legit buatan sendiri");
        form.views.price.setText("85000");
        form.views.weight.setText("500");
        form.views.quantity.setText("20");
        MyListCreateActivityTest.saveItem(items, form, 1);

        // opened again, its region shows by name and it is saved again
        MyListUpdateActivity update = openFirst(items);
        Backends.awaitUntil(() -> update.fragment != null && update.fragment.childFragment instanceof MyListProductUpdateFragment
                && ((MyListProductUpdateFragment) update.fragment.childFragment).product != null);
        // On reopening, the district shows by name, "Kuta", not by an id.
        assertEquals("Kuta", ((MyListProductUpdateFragment) update.fragment.childFragment).views.district.getText().toString());
        shadowOf(update).clickMenuItem(R.id.check);
        Backends.awaitUntil(update::isFinishing);
    }

    /** The stored item at the given place among the last test's component's items. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> stored(int position) {
        // The component id comes from the last stored row. After a copy that row is the copy,
        // which belongs to the same component.
        List<Map<String, String>> all = (List<Map<String, String>>) backend.store.get("lists");
        String component = all.get(all.size() - 1).get("component_unique_id");
        // A copy is filtered, so the backend's own list is left unchanged. The positions count
        // only this component's rows, in store order, and an empty store makes the get on the
        // previous line throw.
        List<Map<String, String>> ofComponent = new java.util.ArrayList<>(all);
        ofComponent.removeIf(item -> !component.equals(item.get("component_unique_id")));
        return ofComponent.get(position);
    }

    /** Opens the first row of the list editor's items: the item's edit screen. */
    public static MyListUpdateActivity openFirst(MyComponentListItemsFragment items) throws Exception {
        RecyclerView rows = items.views.frameList.findViewById(R.id.list);
        // laidOut makes sure row 0 has a view holder to tap.
        Backends.tap(MyAppLayoutActivityTest.laidOut(rows).findViewHolderForAdapterPosition(0).itemView);
        Intent edit = Backends.awaitNextActivity(items.getActivity());
        return MyAppUpdateActivityTest.build(MyListUpdateActivity.class, edit);
    }

    /** What a test does with a form before it is saved; it may wait for the form's replies. */
    public interface Fill<F> {
        /**
         * accept may throw any Exception, unlike Consumer, so a fill may wait on the form's
         * replies.
         */
        void accept(F form) throws Exception;
    }

    /** Builds the screen the courier form started, lets the test fill it, saves, and hands the result back. */
    public static <F extends Fragment> void child(MyListCourierFragment courier, Class<? extends androidx.appcompat.app.AppCompatActivity> screen,
            Fill<F> fill, int menu) throws Exception {
        Intent intent = Backends.awaitNextActivity(courier.getActivity());
        // The started screen's class is checked first, so a wrong screen fails here instead of
        // inside fill.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        androidx.appcompat.app.AppCompatActivity opened = Robolectric.buildActivity(screen, intent).setup().get();
        @SuppressWarnings("unchecked")
        F form = (F) opened.getSupportFragmentManager().findFragmentById(R.id.container);
        fill.accept(form);
        shadowOf(opened).clickMenuItem(menu);
        // Deleting asks for confirmation first, while a save with check goes straight through.
        if (menu == R.id.delete) {
            Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        Backends.awaitUntil(opened::isFinishing);
        // The result goes back to the courier screen with the started intent and no result data.
        shadowOf(courier.getActivity()).receiveResult(intent, shadowOf(opened).getResultCode(), null);
    }

    /** A courier item added in a new premium owner's list editor, opened again from the list: its form. */
    public static MyListCourierFragment courier(String username) throws Exception {
        MyComponentListItemsFragment items = MyListCreateActivityTest.listEditor(backend, username);
        // the shop's own courier is for premium members: the owner buys a month first
        Backends.membershipPaid(backend, "type=0&num=1&level=1");
        // Position 3 is the courier kind, chosen only after the membership payment.
        CourierListFormFragment newCourier = MyListCreateActivityTest.addItem(items, 3, CourierListFormFragment.class);
        newCourier.views.listName.setText("Antar Kue");
        newCourier.views.listDescription.setText("Antar dalam kota hari ini");
        newCourier.views.listPrice.setText("10000");
        MyListCreateActivityTest.saveItem(items, newCourier, 1);

        MyListUpdateActivity update = openFirst(items);
        // A non-null myList means the courier edit form has loaded the item.
        Backends.awaitUntil(() -> update.fragment != null && update.fragment.childFragment instanceof MyListCourierFragment
                && ((MyListCourierFragment) update.fragment.childFragment).myList != null);
        return (MyListCourierFragment) update.fragment.childFragment;
    }

    @Test
    public void aCourierGetsServicesAndPricesAndShowsThemAfterEachChange() throws Exception {
        MyListCourierFragment courier = courier("joko");
        // two services (the courier's services switched on), then the second one's price changed
        if (!courier.views.addServiceFlag.isChecked()) {
            Backends.tap(courier.views.addServiceFlag);
        }
        for (String service : new String[] {"Kotak kado", "Kartu ucapan"}) {
            Backends.tap(courier.views.addServiceButton);
            // The explicit type argument fixes F, the form class that child casts the container
            // fragment to.
            MyListUpdateActivityTest.<CourierServiceFormFragment>child(courier, MyListCourrierServiceCreateActivity.class, form -> {
                form.views.nameInput.setText(service);
                form.views.priceInput.setText("5000");
            }, R.id.check);
        }
        // Two saves give two services, and the list row 0 shows the first, "Kotak kado".
        Backends.awaitUntil(() -> courier.myList.courierServices != null && courier.myList.courierServices.size() == 2);
        assertEquals("Kotak kado", shownText(courier.views.serviceList, 0));
        // Row 1's update button opens the edit screen for "Kartu ucapan".
        Backends.tap(Backends.shownRow(courier.views.serviceList, 1).findViewById(R.id.update_button));
        MyListUpdateActivityTest.<ServiceFormFragment>child(courier, MyListCourrierServiceUpdateActivity.class,
                form -> form.views.priceEdit.setText("7500"), R.id.check);
        // Only the second service changes to 7500, while the first keeps 5000, as checked below.
        Backends.awaitUntil(() -> courier.myList.courierServices.get(1).price == 7500);
        assertEquals("Kartu ucapan", courier.myList.courierServices.get(1).name);
        assertEquals(5000, courier.myList.courierServices.get(0).price);

        // two prices by weight (the courier's own prices switched on), then the first deleted
        if (!courier.views.priceCustomFlag.isChecked()) {
            Backends.tap(courier.views.priceCustomFlag);
        }
        // Each tier is {greaterThan, price}: 1000 with 9000, then 5000 with 15000.
        for (String[] tier : new String[][] {{"1000", "9000"}, {"5000", "15000"}}) {
            Backends.tap(courier.views.priceCustomButton);
            MyListUpdateActivityTest.<PriceCreateFormFragment>child(courier, MyListCourrierPriceCreateActivity.class, form -> {
                form.views.greaterThanEdit.setText(tier[0]);
                form.views.priceEdit.setText(tier[1]);
            }, R.id.check);
        }
        Backends.awaitUntil(() -> courier.myList.courierPrices != null && courier.myList.courierPrices.size() == 2);
        // Row 1 shows the second tier, so its text contains "15000".
        assertTrue(shownText(courier.views.priceCustomList, 1).contains("15000"));
        Backends.tap(Backends.shownRow(courier.views.priceCustomList, 0).findViewById(R.id.update_button));
        // Nothing is filled. The delete menu makes child confirm the dialog.
        MyListUpdateActivityTest.<PriceFormFragment>child(courier, MyListCourrierPriceUpdateActivity.class, form -> { }, R.id.delete);
        Backends.awaitUntil(() -> courier.myList.courierPrices.size() == 1);
        // What remains is the second tier, 5000 and 15000.
        assertEquals(5000, courier.myList.courierPrices.get(0).greaterThan);
        assertEquals(15000, courier.myList.courierPrices.get(0).price);
    }

    /** The words of the row that the list shows at this position. */
    public static String shownText(android.widget.ListView list, int row) {
        // shownRow gives the view the ListView shows at that row, and the row's text is read from
        // its description TextView.
        return ((android.widget.TextView) Backends.shownRow(list, row).findViewById(R.id.description)).getText().toString();
    }

    @Test
    public void editingALinkItemStoresTheNewTitleAndAddress() throws Exception {
        MyListUpdateActivity activity = linkItem("vina", "Situs lama", "https://lama.example/menu");
        MyListLinkFragment link = (MyListLinkFragment) activity.fragment.childFragment;
        // The link edit screen shows the link-specific toolbar title.
        assertEquals(activity.getString(R.string.my_list_link_update_toolbar_title),
                activity.fragment.headerViews.toolbarTitle.getText().toString());
        assertEquals("Situs lama", link.views.listName.getText().toString());
        assertEquals("https://lama.example/menu", link.views.listDescription.getText().toString());

        link.views.listName.setText("Situs baru");
        link.views.listDescription.setText("https://baru.example/menu");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<String, String> item = stored(0);
        assertEquals("Situs baru", item.get("title"));
        assertEquals("https://baru.example/menu", item.get("content"));
        // The type stays "6" after editing.
        assertEquals("6", item.get("type"));
    }

    @Test
    public void editingALinkItemToTextThatIsNoAddressShowsTheErrorAndKeepsTheAddress() throws Exception {
        MyListUpdateActivity activity = linkItem("sari", "Situs", "https://situs.example/menu");
        MyListLinkFragment link = (MyListLinkFragment) activity.fragment.childFragment;
        link.views.listDescription.setText("bukan alamat web");
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(String.format(activity.getString(R.string.form_error_url), activity.getString(R.string.my_component_link_form_url)),
                String.valueOf(link.views.listDescriptionLayout.getError()));
        // The model keeps the old address, so text that fails the URL check is not copied into it.
        assertEquals("https://situs.example/menu", link.list.content);
        assertTrue(!activity.isFinishing());
    }

    /** The save's request is held back (the queue stopped) until the screen has stopped, as a slow reply would be. */
    @Test
    public void aBlogPostSaveStoppedBeforeItsReplyCanBeTappedAgainOnReturn() throws Exception {
        MyComponentListItemsFragment items = MyListCreateActivityTest.listEditor(backend, "rina");
        app.mylist3.MyListBlogFragment blog = MyListCreateActivityTest.addItem(items, 2, app.mylist3.MyListBlogFragment.class);
        blog.views.listNameInput.setText("Resep Bolu");
        blog.views.descriptionInput.setText("Bolu pandan tanpa mikser");
        MyListCreateActivityTest.saveItem(items, blog, 1);
        RecyclerView rows = items.views.frameList.findViewById(R.id.list);
        Backends.tap(MyAppLayoutActivityTest.laidOut(rows).findViewHolderForAdapterPosition(0).itemView);
        org.robolectric.android.controller.ActivityController<MyListUpdateActivity> screen =
                Robolectric.buildActivity(MyListUpdateActivity.class, Backends.awaitNextActivity(items.getActivity())).setup();
        // The app's Volley RequestQueue is a shared singleton from AppController, which is why the
        // finally block restarts it.
        com.android.volley.RequestQueue queue = com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue();
        try {
            MyListUpdateActivity activity = screen.get();
            Backends.awaitUntil(() -> activity.fragment != null && activity.fragment.childFragment instanceof app.mylist3.MyListBlogUpdateFragment
                    && activity.fragment.childFragment.getView() != null);
            // The menu is taken from the toolbar so the check item's enabled state can be read.
            android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
            // With the queue stopped, the save request stays unsent.
            Backends.stopQueue(queue);
            // performIdentifierAction runs check like a tap, and the item is then disabled while
            // the save is pending.
            menu.performIdentifierAction(R.id.check, 0);
            assertTrue(!menu.findItem(R.id.check).isEnabled());

            // The screen is stopped while the request is still held, the queue is restarted, and
            // the screen comes back. The check item must then be enabled again.
            screen.pause().stop();
            queue.start();
            screen.start().resume();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(menu.findItem(R.id.check).isEnabled());
        } finally {
            // Restarting the queue and destroying the screen here also happen when an assertion
            // fails, so later tests get a running shared queue.
            queue.start();
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void deletingAnItemAfterConfirmingRemovesIt() throws Exception {
        MyListUpdateActivity activity = linkItem("wati", "Hapus saya", "https://hapus.example/x");
        // The id is read before deleting, since the screen finishes afterwards.
        String listId = activity.listData.uniqueId;
        shadowOf(activity).clickMenuItem(R.id.delete);
        // Idling lets the confirmation dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // No stored row keeps the deleted item's view_uid.
        assertTrue(lists().stream().noneMatch(item -> item.get("view_uid").equals(listId)));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> lists() {
        // The backend store keeps list items under "lists", each item a map of string fields.
        return (List<Map<String, String>>) backend.store.get("lists");
    }
}
