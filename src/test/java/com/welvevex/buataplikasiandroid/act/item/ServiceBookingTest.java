/*
 * Drives Robolectric end-to-end tests of booking a shop's services against the shared test
 * backend. A seller creates services with working hours and priced variants through the list
 * editor. A buyer then finds each one by market search, picks dates or a date and an hour on the
 * variant sheet, and checks out a service cart. The helpers must run in order: service builds the
 * listing, sheet opens the Buy sheet and records how many variant loads were already posted, buy
 * waits for three more before tapping a row, and book carries the cart through payment and
 * checkout to the stored order. Several checks read the backend's store and request log directly.
 */
package com.welvevex.buataplikasiandroid.act.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;
import com.welvevex.buataplikasiandroid.act.cart.CartServiceAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivityTest;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.cart.CartServiceVariantFragment;
import app.cart.PaymentTypeFragment;
import app.itemview.AppDetailFragment;
import app.mycomponent.MyComponentListItemsFragment;
import app.mylist3.MyListServiceFragment;
import app.mylist3.MyListServiceCreateFragment;
import app.ordersell.OrderSellDetailFragment;
import app.ui.ServiceVariantSheet;
import app.ui.VariantDialog;
import backend.MyApps;
import backend.Orders;

/** A shop's services, made on the list form with their working hours and variants, booked by a buyer from their item screen. */
public class ServiceBookingTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** Today's row of the form's working hours, which start on Monday. */
    private static final int TODAY = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;

    @Test
    public void aShopsServicesAreBookedByDatesAndByTheHourAndTheSellerSeesTheBooking() throws Exception {
        // Both services go on Rina's list editor: the gown is booked by a day range (style 2) and
        // the haircut by date and hour (style 3). Each call returns the view uid later used to
        // look up its variants and its item screen.
        MyComponentListItemsFragment items = MyListCreateActivityTest.listEditor(backend, "rina");
        String gown = service(items, "Sewa Kebaya", 2, "Kebaya Bali", "Kebaya Jawa");
        String haircut = service(items, "Potong Rambut", 3, "Pendek", "Panjang");
        // The shop name the item screen must show is taken from Rina's first app in the backend.
        String shop = MyApps.apps(backend, "rina").get(0).getString("name");

        // the buyer finds the gown by search: its details, then two days of its second variant
        Backends.signIn(backend, "dina");
        // The description carries the " di salon kami" suffix that service() appends. The working
        // hour is the 9 to 17 set on today's row, shown without zero padding.
        AppDetailFragment detail = Market.find("sewa kebaya", AppDetailFragment.class);
        assertEquals("Sewa Kebaya di salon kami", detail.binding.description.getText().toString());
        assertEquals("9:0 - 17:0", detail.binding.workingHour.getText().toString());
        assertEquals(shop, detail.binding.shopName.getText().toString());
        // Tapping the working hours adds a fragment tagged working_hour, and idling the main
        // looper lets that transaction commit before the fragment is looked up.
        com.welvevex.buataplikasiandroid.Backends.tap(detail.binding.workingHourLayout);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getActivity().getSupportFragmentManager().findFragmentByTag("working_hour").isAdded());
        ServiceVariantSheet sheet = sheet(detail);
        com.welvevex.buataplikasiandroid.Backends.tap(sheet.views.startDateLayout);
        // DatePickerDialog months are zero-based, so month 0, day 15 is stored as 2030-01-15.
        pickDate(2030, 0, 15);
        com.welvevex.buataplikasiandroid.Backends.tap(sheet.views.endDateLayout);
        pickDate(2030, 0, 16);
        // Row 1 is the second variant, Kebaya Jawa, saved at 120000 - 20000 * 1 = 100000, so two
        // booked days give 2 * 100000 = 200000.
        JSONObject order = book(sheet, 1);
        assertEquals("2030-01-15", order.getString("book_date"));
        assertEquals("2030-01-16", order.getString("book_end_date"));
        assertEquals(variant(gown, "Kebaya Jawa"), order.getString("variant_view_uid"));
        assertEquals(2 * 100000, order.getLong("total_price"));

        // the haircut, by the hour: its date and its hour
        sheet = sheet(Market.find("potong rambut", AppDetailFragment.class));
        // The by-the-hour sheet has one date and a time field instead of start and end dates;
        // month 1, day 3 becomes 2030-02-03.
        com.welvevex.buataplikasiandroid.Backends.tap(sheet.views.dateHourDateLayout);
        pickDate(2030, 1, 3);
        com.welvevex.buataplikasiandroid.Backends.tap(sheet.views.dateHourTime);
        // The latest dialog after tapping the time field is the TimePickerDialog, and confirming
        // 10:30 stores hour 10 and minute 30 on the order.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        com.welvevex.buataplikasiandroid.Backends.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // Row 0 is Pendek, the first variant saved, at 120000.
        order = book(sheet, 0);
        assertEquals("2030-02-03", order.getString("book_date"));
        assertEquals(10, order.getInt("hour"));
        assertEquals(30, order.getInt("minute"));
        assertEquals(variant(haircut, "Pendek"), order.getString("variant_view_uid"));

        // the seller sees it in Sales: the service, its variant and the hour booked
        OrderSellDetailFragment sale = OrderFixtures.openFromSales(backend, "rina");
        // The seller's order line joins the service and variant names, and shows the booked date
        // and time where a quantity would go.
        assertEquals("Potong Rambut - Pendek", sale.orderDetail.lines.get(0).title);
        assertEquals("2030-02-03 10:30", sale.orderDetail.lines.get(0).textQuantity);

        // the item screen's shop opens the shop, whose row of the haircut opens the haircut again
        Backends.signIn(backend, "dina");
        // The shop row starts AppViewAct, whose started intent is then built into a real activity;
        // the wait covers its content arriving.
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("potong rambut", AppDetailFragment.class).binding.shopLayout);
        AppViewAct view = Robolectric.buildActivity(AppViewAct.class, Backends.awaitStarted(AppViewAct.class)).setup().get();
        Backends.awaitUntil(() -> view.contentHolder != null && view.contentHolder.content != null);
        View root = view.getWindow().getDecorView();
        // The decor view and then the list are measured and laid out at 800 by 1600, so the
        // RecyclerView has bound view holders for findViewHolderForAdapterPosition to return.
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 800, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = root.findViewById(R.id.list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 1600);
        // The buy button at position 1 must open the haircut again, which the list id extra on the
        // started ItemViewAct intent confirms.
        com.welvevex.buataplikasiandroid.Backends.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buy_button));
        assertEquals(haircut, Backends.awaitStarted(ItemViewAct.class).getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id"));
    }

    @Test
    public void aServiceCartThatCannotLoadSaysSo() throws Exception {
        // Only one variant, Satu Jam, at 120000, booked by a day range.
        service(MyListCreateActivityTest.listEditor(backend, "tari"), "Pijat Refleksi", 2, "Satu Jam");
        Backends.signIn(backend, "eka");
        ServiceVariantSheet sheet = sheet(Market.find("pijat refleksi", AppDetailFragment.class));
        com.welvevex.buataplikasiandroid.Backends.tap(sheet.views.startDateLayout);
        pickDate(2030, 2, 1);
        com.welvevex.buataplikasiandroid.Backends.tap(sheet.views.endDateLayout);
        pickDate(2030, 2, 2);
        // The cart intent is obtained while online so the sheet's variant loads succeed; only the
        // cart's own load runs inside the offline block.
        android.content.Intent cart = buy(sheet, 0);
        Backends.offline(backend, () -> {
            Robolectric.buildActivity(CartServiceAct.class, cart).setup();
            // The no-connection toast appearing is the test's only check; awaitUntil fails the
            // test if it never shows.
            Backends.awaitUntil(() -> org.robolectric.shadows.ShadowToast.showedToast(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.no_connection_error)));
        });
    }

    /**
     * The owner's service on the list editor's form, booked in the given style (2 by the day, 3
     * by date and hour), open today from 9 to 17, saved with its image; the editor then opens it
     * for its variants, at 120000 and 100000. Its view uid.
     */
    private static String service(MyComponentListItemsFragment items, String title, int style, String... variants) throws Exception {
        MyListServiceCreateFragment form = MyListCreateActivityTest.addItem(items, 1, MyListServiceCreateFragment.class);
        form.views.listName.setText(title);
        form.views.listDescription.setText(title + " di salon kami");
        form.views.listPrice.setText("100000");
        // style picks the booking mode in the useDateFlag spinner; callers pass 2 or 3.
        form.views.useDateFlag.setSelection(style);
        form.views.workingHourSwitch.setChecked(true);
        ListView days = form.views.workingHourGroup;
        // TODAY is Monday-based: with Calendar's SUNDAY = 1, Monday gives (2 + 5) % 7 = 0 and
        // Sunday (1 + 5) % 7 = 6. The list is scrolled to that row first so shownRow can return an
        // inflated view for it.
        days.setSelection(TODAY);
        View today = com.welvevex.buataplikasiandroid.Backends.shownRow(days, TODAY);
        ((CheckBox) today.findViewById(R.id.day_check)).setChecked(true);
        com.welvevex.buataplikasiandroid.Backends.tap(today.findViewById(R.id.start_time));
        // The start and end time fields each open a TimePickerDialog that pickTime confirms.
        pickTime(9, 0);
        com.welvevex.buataplikasiandroid.Backends.tap(today.findViewById(R.id.end_time));
        pickTime(17, 0);
        MyListCreateActivityTest.pickFirstImage(form, Backends.imageFile("layanan.png"));
        Activity activity = form.requireActivity();
        // The check menu item saves the form, and the form activity finishing marks the save as
        // done.
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        // The form's result is handed to the editor explicitly; the editor then starts the update
        // screen, whose intent is awaited next.
        shadowOf(items.getActivity()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        MyListUpdateActivity update = MyAppUpdateActivityTest.build(MyListUpdateActivity.class, Backends.awaitNextActivity(items.getActivity()));
        // The new service's view uid is read as the last entry of the backend's lists store, so
        // this relies on new saves being appended.
        String viewUid = lists().get(lists().size() - 1).get("view_uid");
        for (int i = 0; i < variants.length; i++) {
            int count = i + 1;
            // The first variant dialog comes up on its own once the update screen opens. Each
            // later one is opened by the Use variant button, after the service fragment shows it.
            if (i > 0) {
                Backends.awaitUntil(() -> update.fragment.childFragment instanceof MyListServiceFragment
                        && ((MyListServiceFragment) update.fragment.childFragment).views.useVariantButton.isShown());
                com.welvevex.buataplikasiandroid.Backends.tap(((MyListServiceFragment) update.fragment.childFragment).views.useVariantButton);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Backends.awaitUntil(() -> update.getSupportFragmentManager().findFragmentByTag("250") instanceof VariantDialog
                    && ((VariantDialog) update.getSupportFragmentManager().findFragmentByTag("250")).variantViews != null);
            VariantDialog dialog = (VariantDialog) update.getSupportFragmentManager().findFragmentByTag("250");
            dialog.variantViews.variantName.setText(variants[i]);
            // Prices fall by 20000 per variant: 120000 for the first, 100000 for the second.
            dialog.variantViews.variantPrice.setText(String.valueOf(120000 - 20000 * i));
            com.welvevex.buataplikasiandroid.Backends.tap(dialog.variantViews.saveButton);
            // Waiting for exactly count stored variants keeps the next pass from reusing a dialog
            // whose save has not reached the backend. containsKey comes first because variantsOf
            // would get a null map before any variant exists.
            Backends.awaitUntil(() -> backend.store.containsKey("variants") && variantsOf(viewUid).size() == count);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Finishing the update screen lets the next service start from the list editor.
        update.finish();
        return viewUid;
    }

    /** The variant loads sent before the sheet opened. */
    private static long loads;

    /** The item screen's Buy: its variant sheet, once the variants are there. */
    private static ServiceVariantSheet sheet(AppDetailFragment detail) throws Exception {
        // The count is taken before Buy so that buy() counts only the loads this sheet triggers;
        // sheet must run before every buy call.
        loads = variantLoads();
        com.welvevex.buataplikasiandroid.Backends.tap(detail.binding.buyButton);
        shadowOf(Looper.getMainLooper()).idle();
        ServiceVariantSheet sheet = detail.serviceSheet;
        // The sheet is handed back only once its views exist and its Buy button is enabled.
        Backends.awaitUntil(() -> sheet.views != null && sheet.views.buyButton.isEnabled());
        return sheet;
    }

    /** The sheet's Buy for the variant of the row given (see buy), the service cart paid by transfer and checked out: the order made. */
    private static JSONObject book(ServiceVariantSheet sheet, int row) throws Exception {
        CartServiceAct cart = Robolectric.buildActivity(CartServiceAct.class, buy(sheet, row)).setup().get();
        // The cart's shown fragment has a non-null cartItem once the cart has loaded.
        CartServiceVariantFragment fragment = (CartServiceVariantFragment) Market.shown(cart);
        Backends.awaitUntil(() -> fragment.cartItem != null);
        payByTransfer(cart, fragment.views.paymentTypeButton);
        com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.checkoutButton);
        // Checkout opens OrderDetailActivity, and its order id extra keys the order in the
        // backend's orders.
        JSONObject order = Orders.orders(backend).get(Market.started(com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity.class)
                .getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id"));
        // the cart showed the price a day times the days, as ordered
        assertEquals(java.text.NumberFormat.getNumberInstance().format(order.getLong("total_price")), fragment.views.total.getText().toString());
        return order;
    }

    /**
     * The variant of the row given picked once the sheet has its variants for the two dates, or
     * the date and hour, picked (three loads: the first and one a pick), then the sheet's Buy: the
     * service cart it starts.
     */
    private static android.content.Intent buy(ServiceVariantSheet sheet, int row) throws Exception {
        // Three loads: one when the sheet opens and one per pick, either the two dates or the date
        // and the time.
        Backends.awaitUntil(() -> variantLoads() == loads + 3);
        // the last load's reply reaches the sheet, as a user waits for the list, before the pick
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = sheet.views.variantList;
        // AT_MOST lets the list take the height of its rows, and the layout pass binds holders so
        // the chosen row's view can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        com.welvevex.buataplikasiandroid.Backends.tap(list.findViewHolderForAdapterPosition(row).itemView);
        com.welvevex.buataplikasiandroid.Backends.tap(sheet.views.buyButton);
        return Backends.awaitStarted(CartServiceAct.class);
    }

    /**
     * Counts exact matches of the variant endpoint's request line in the backend log, while
     * holding the log's lock.
     */
    private static long variantLoads() {
        synchronized (backend.log) {
            return backend.log.stream().filter("POST /api/v3/item/view_service_variant.php"::equals).count();
        }
    }

    /** The cart's payment type button, then its first row, a transfer to the seller. */
    private static void payByTransfer(CartServiceAct cart, View button) throws Exception {
        com.welvevex.buataplikasiandroid.Backends.tap(button);
        shadowOf(Looper.getMainLooper()).idle();
        PaymentTypeFragment payment = (PaymentTypeFragment) Market.shown(cart);
        Backends.awaitUntil(() -> payment.views.list.getAdapter() != null);
        // populateItems makes the ListView create its rows, so getChildAt(0) returns the first row
        // without a layout pass.
        shadowOf(payment.views.list).populateItems();
        com.welvevex.buataplikasiandroid.Backends.tap(payment.views.list.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(int year, int month, int day) {
        // Idling first shows the dialog the tap opened, so getLatestDialog returns it; idling
        // after runs the date callback of the positive button.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        com.welvevex.buataplikasiandroid.Backends.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickTime(int hour, int minute) {
        // Same sequence as pickDate, for the TimePickerDialog the tapped field opens.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        com.welvevex.buataplikasiandroid.Backends.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String variant(String listId, String name) {
        // Matches on the stored variant name and returns its unique_id; get() throws
        // NoSuchElementException if no variant has that name.
        return variantsOf(listId).stream().filter(v -> name.equals(v.get("name"))).findFirst().get().get("unique_id");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> variantsOf(String listId) {
        // getOrDefault yields an empty list for a list that has no variants yet.
        return ((Map<String, List<Map<String, String>>>) backend.store.get("variants")).getOrDefault(listId, List.of());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> lists() {
        return (List<Map<String, String>>) backend.store.get("lists");
    }
}
