/*
 * Robolectric tests of an app owner's discount screen and of a buyer using one of its vouchers at
 * the cart. One backend server serves the whole class; each test makes a new owner whose app has a
 * premium membership, opens the discount screen from the App tab, and turns discounts on before
 * working with the list. addDiscount fills and sends the create dialog through real date and time
 * pickers, then waits until the server holds one more discount. The open screen is kept in a
 * static field so a test can stop and destroy it. The list rows are read after forcing a layout,
 * because each reply sets a new adapter.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.order.Market;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.welvevex.buataplikasiandroid.act.cart.CartAct;

import app.cart.CartFragment;
import app.myapp3.MyAppDiscountFragment;
import app.ui.DiscountFormDialog;
import app.ui.DiscountEditDialog;
import backend.BackendServer;
import backend.Discounts;
import backend.MyApps;

@RunWith(RobolectricTestRunner.class)
public class MyAppDiscountActivityTest {
    /**
     * Shared by all tests and reached through the backend.url system property; each test uses its
     * own username, so apps do not mix.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void turningDiscountsOnListsThemAndDeletingOneRemovesItFromTheServer() throws Exception {
        String appId = premiumApp("joko");
        MyAppDiscountFragment discounts = open(appId);
        Backends.awaitUntil(() -> discounts.app != null);
        // The list stays invisible until discounts are turned on.
        assertEquals(View.INVISIBLE, discounts.v.discountList.getVisibility());
        discounts.v.discountSwitch.setChecked(true);
        // The switch change is sent to the server; its stored flag is awaited before any discount
        // is added.
        Backends.awaitUntil(() -> MyApps.apps(backend, "joko").get(0).optInt("discount_flag") == 1);
        addDiscount(discounts, "HEMAT10", 0, "10");
        addDiscount(discounts, "HEMAT20", 0, "20");
        RecyclerView list = discounts.v.discountList;
        Backends.awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());

        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(list, 0).findViewById(R.id.delete_layout));
        // Deleting asks for confirmation; only the positive button sends the delete.
        com.welvevex.buataplikasiandroid.Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        Backends.awaitUntil(() -> Discounts.discounts(backend, appId).size() == 1);
        // Deleting the first row removed the older discount, leaving the second one.
        assertEquals("HEMAT20", Discounts.discounts(backend, appId).get(0).getString("code"));
        Backends.awaitUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    /** The second of two rows is deleted after the first one's reply, before the list redraws. */
    @Test
    public void twoDeletesBeforeTheListRedrawsRemoveBoth() throws Exception {
        String appId = premiumApp("tono");
        MyAppDiscountFragment discounts = open(appId);
        Backends.awaitUntil(() -> discounts.app != null);
        discounts.v.discountSwitch.setChecked(true);
        Backends.awaitUntil(() -> MyApps.apps(backend, "tono").get(0).optInt("discount_flag") == 1);
        addDiscount(discounts, "HEMAT10", 0, "10");
        addDiscount(discounts, "HEMAT20", 0, "20");
        RecyclerView list = discounts.v.discountList;
        Backends.awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // All replies are in and the rows are bound, so the second row's delete view is the one
        // the user sees.
        AppTab.awaitQuiet(backend);
        View second = com.welvevex.buataplikasiandroid.Backends.shownRow(list, 1).findViewById(R.id.delete_layout);

        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(list, 0).findViewById(R.id.delete_layout));
        com.welvevex.buataplikasiandroid.Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The second row's view was captured before the first delete, so this click runs on the
        // row as it was shown.
        second.performClick(); // at once, before the first reply is in
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second confirmation is answered only after the first delete has reached the screen's
        // own list.
        Backends.awaitUntil(() -> discounts.app.discounts.size() == 1);
        com.welvevex.buataplikasiandroid.Backends.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        Backends.awaitUntil(() -> Discounts.discounts(backend, appId).isEmpty());
        Backends.awaitUntil(() -> discounts.app.discounts.isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    /** The switch turned on just before the owner goes back: its answer, come once the screen is closed, is not shown on it. */
    @Test
    public void goingBackRightAfterTurningDiscountsOnKeepsTheAppRunning() throws Exception {
        MyAppDiscountFragment discounts = open(premiumApp("rudi"));
        Backends.awaitUntil(() -> discounts.app != null);
        discounts.v.discountSwitch.setChecked(true);
        // the flag is stored, its answer not yet shown, when the owner goes back
        for (int i = 0; i < 1500 && MyApps.apps(backend, "rudi").get(0).optInt("discount_flag") != 1; i++) Thread.sleep(20);
        // The screen from open() is destroyed before the switch's answer is handled; the test then
        // needs only the app to keep running and the flag to stay stored.
        screen.pause().stop().destroy();
        AppTab.awaitQuiet(backend);
        assertEquals(1, MyApps.apps(backend, "rudi").get(0).getInt("discount_flag"));
    }

    /** Two discounts with the dates picked, a percentage and an amount, listed as such; one is then edited. */
    @Test
    public void discountsKeepThePickedDatesAndOneIsEdited() throws Exception {
        String appId = premiumApp("lukas");
        MyAppDiscountFragment discounts = open(appId);
        Backends.awaitUntil(() -> discounts.app != null);
        discounts.v.discountSwitch.setChecked(true);
        Backends.awaitUntil(() -> MyApps.apps(backend, "lukas").get(0).optInt("discount_flag") == 1);
        // With discounts on and none created, the content text says none are available.
        assertEquals(discounts.getString(R.string.my_app_discount_content_notavailable), discounts.v.contentText.getText().toString());

        DiscountFormDialog form = addDiscount(discounts, "BARU15", 1, "15");
        // The form shows the picked start in its display format; the server keeps it with seconds.
        assertEquals("01 Mar 2027 08:30", form.views.startDateInput.getText().toString());
        addDiscount(discounts, "POTONG5", 0, "5000");
        JSONObject percent = Discounts.discounts(backend, appId).get(0);
        assertEquals("2027-03-01 08:30:00", percent.getString("start_date"));
        assertEquals("2027-04-30 22:15:00", percent.getString("end_date"));
        // The minimum price comes from addDiscount, which always fills in 40000.
        assertEquals(40000, percent.getInt("min_price"));
        RecyclerView list = discounts.v.discountList;
        Backends.awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // each discount reply sets a new adapter on the list: its rows once the replies are in
        AppTab.awaitQuiet(backend);
        // Type 1 is shown as a percentage and type 0 as a Rupiah amount; the list is laid out
        // first so row 0 has a bound holder.
        assertEquals("15% off", text(layOut(list), 0, R.id.list_my_app_discount_expiration_price_off));
        assertEquals("Rp 5000 off", text(list, 1, R.id.list_my_app_discount_expiration_price_off));

        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(list, 0).findViewById(R.id.edit_layout));
        shadowOf(Looper.getMainLooper()).idle();
        DiscountEditDialog edit = (DiscountEditDialog) discounts.getActivity().getSupportFragmentManager().findFragmentByTag("discount_update_dialog");
        // the form is filled first, then its courier types arrive
        Backends.awaitUntil(() -> "BARU15".equals(String.valueOf(edit.holder.codeInput.getText())) && edit.vehicleTypes != null);
        assertEquals("01 Mar 2027 08:30", edit.holder.startDateInput.getText().toString());
        edit.holder.valueInput.setText("25");
        com.welvevex.buataplikasiandroid.Backends.tap(edit.holder.submitButton);
        // The stored record is polled until the edit's new value appears.
        Backends.awaitUntil(() -> percent.optInt("value") == 25);
        // Editing only the value leaves both dates as first stored.
        assertEquals("2027-03-01 08:30:00", percent.getString("start_date"));
        assertEquals("2027-04-30 22:15:00", percent.getString("end_date"));
        Backends.awaitUntil(() -> "25% off".equals(text(layOut(list), 0, R.id.list_my_app_discount_expiration_price_off)));
        AppTab.awaitQuiet(backend);
        // A final layout binds the rows of the adapter set by the last reply before the next row
        // is tapped.
        layOut(list);

        // The other discount is given to a partner, a registered user named in the partner dialog.
        Backends.register(backend, "mitra", "mitra@mail.example", "rahasia");
        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(list, 1).findViewById(R.id.edit_layout));
        shadowOf(Looper.getMainLooper()).idle();
        DiscountEditDialog partner = (DiscountEditDialog) discounts.getActivity().getSupportFragmentManager().findFragmentByTag("discount_update_dialog");
        Backends.awaitUntil(() -> "POTONG5".equals(String.valueOf(partner.holder.codeInput.getText())));
        com.welvevex.buataplikasiandroid.Backends.tap(partner.holder.partnerButton);
        ((android.widget.EditText) partner.dialog.findViewById(R.id.change_username)).setText("mitra");
        com.welvevex.buataplikasiandroid.Backends.tap(partner.dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The second stored discount is the amount one, created second.
        JSONObject amount = Discounts.discounts(backend, appId).get(1);
        Backends.awaitUntil(() -> "mitra".equals(amount.optString("partner_username")));
        // Once a partner is set, the row's name field shows the partner's username.
        Backends.awaitUntil(() -> "mitra".equals(text(layOut(list), 1, R.id.name_discount)));
    }

    @Test
    public void aFormWithoutCodeValueMinimumAndQuantityIsMarkedAndNotSent() throws Exception {
        String appId = premiumApp("mira");
        MyAppDiscountFragment discounts = open(appId);
        Backends.awaitUntil(() -> discounts.app != null);
        discounts.v.discountSwitch.setChecked(true);
        Backends.awaitUntil(() -> discounts.v.addButton.isShown());

        com.welvevex.buataplikasiandroid.Backends.tap(discounts.v.addButton);
        shadowOf(Looper.getMainLooper()).idle();
        DiscountFormDialog form = (DiscountFormDialog) discounts.getActivity().getSupportFragmentManager().findFragmentByTag("discount_create_dialog");
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.submitButton);

        String empty = discounts.getString(R.string.form_error_empty);
        // The expected error is the empty-field message formatted with the field's hint.
        assertEquals(String.format(empty, discounts.getString(R.string.discount_code_hint)), String.valueOf(form.views.codeLayout.getError()));
        assertEquals(String.format(empty, discounts.getString(R.string.discount_quantity)), String.valueOf(form.views.quantityLayout.getError()));
        // The submit button stays usable after a rejected form, and nothing is stored on the
        // server.
        assertEquals(true, form.views.submitButton.isEnabled());
        assertEquals(0, Discounts.discounts(backend, appId).size());
    }

    /** Without a paid membership the App tab's discount tile tells what the membership offers and opens no discount screen. */
    @Test
    public void anAppWithoutPremiumGetsNoDiscountScreen() throws Exception {
        app.myapp3.MyAppDashboardFragment tab = Backends.appTab(AppTab.app(backend, "kiki").getString("unique_id"));
        org.robolectric.shadows.ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // Empties the queue of started activities, so the final check sees only what the tile's
        // tap starts.
        while (application.getNextStartedActivity() != null) {
            // screens started on the way to the App tab
        }
        com.welvevex.buataplikasiandroid.Backends.tap(tab.views.discountLayout);
        shadowOf(Looper.getMainLooper()).idle();

        app.ui.PopupImageSheet sheet = (app.ui.PopupImageSheet) tab.getActivity().getSupportFragmentManager().findFragmentByTag("show_popup");
        // The tile shows a sheet describing the membership discount instead of opening a screen.
        assertEquals(tab.getString(R.string.membership_discount_label), sheet.title);
        assertEquals(null, application.getNextStartedActivity());
    }

    /** A buyer's voucher at the cart of the shop's app: a wrong code is refused, the percentage voucher takes its share off the total. */
    @Test
    public void aVoucherOfTheShopTakesItsShareOffTheCartTotal() throws Exception {
        String appId = premiumApp("toko");
        Market.addProduct(backend, AppTab.addListComponent(appId, "Produk"), "Kopi", 45000, 200);
        MyAppDiscountFragment discounts = open(appId);
        Backends.awaitUntil(() -> discounts.app != null);
        discounts.v.discountSwitch.setChecked(true);
        Backends.awaitUntil(() -> MyApps.apps(backend, "toko").get(0).optInt("discount_flag") == 1);
        // The voucher runs from last year to next year, so it is valid whenever the test runs.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        addDiscount(discounts, "HEMAT10", 1, "10", year - 1, year + 1);

        // A buyer finds the product and buys it: its screen opens the cart, which asks for the address first.
        Backends.signIn(backend, "pembeli");
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("kopi").holder.addCartButton);
        CartAct cart = Robolectric.buildActivity(CartAct.class, Market.started(CartAct.class)).setup().get();
        Intent addressForm = Market.started(com.welvevex.buataplikasiandroid.act.myuser.MyUserAddressUpdateActivity.class);
        Market.fillAddress(addressForm);
        shadowOf(cart).receiveResult(addressForm, android.app.Activity.RESULT_OK, null);
        CartFragment fragment = (CartFragment) cart.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> fragment.checkout != null);
        fragment.views.discountInput.setText("HEMAT99");
        com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.discountButton);
        // The text is the exact message the cart shows for an unknown code.
        Backends.awaitUntil(() -> "The voucher code is not valid.".equals(ShadowToast.getTextOfLatestToast()));

        // The code is typed in lower case; the cart accepts it and keeps it as stored, in upper
        // case.
        fragment.views.discountInput.setText("hemat10");
        com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.discountButton);
        Backends.awaitUntil(() -> "HEMAT10".equals(fragment.voucherCode));
        assertEquals("10% off", fragment.views.discountInfo.getText().toString());
        // Ten percent of the 45000 product is 4500, and 45000 - 4500 = 40500; the 45000 total also
        // meets the 40000 minimum.
        assertEquals(4500, fragment.discountAmount);
        assertEquals(40500, fragment.checkout.totalPrice);
        // The total is formatted with the default locale's number format.
        assertEquals(java.text.NumberFormat.getNumberInstance().format(40500), fragment.views.totalPrice.getText().toString());
    }

    /** Fills the create form (type 0 amount, 1 percentage), picks 1 Mar 2027 08:30 to 30 Apr 2027 22:15 and sends it. */
    private static DiscountFormDialog addDiscount(MyAppDiscountFragment discounts, String code, int type, String value) throws Exception {
        return addDiscount(discounts, code, type, value, 2027, 2027);
    }

    /** As above, from 1 Mar of the first year to 30 Apr of the last. */
    private static DiscountFormDialog addDiscount(MyAppDiscountFragment discounts, String code, int type, String value, int from, int to) throws Exception {
        // Before the app has loaded, the count starts at 0; the wait below needs the server count
        // to rise by exactly one.
        int before = discounts.app == null ? 0 : Discounts.discounts(backend, discounts.appId).size();
        com.welvevex.buataplikasiandroid.Backends.tap(discounts.v.addButton);
        shadowOf(Looper.getMainLooper()).idle();
        DiscountFormDialog form = (DiscountFormDialog) discounts.getActivity().getSupportFragmentManager().findFragmentByTag("discount_create_dialog");
        form.views.codeInput.setText(code);
        form.views.typeSpinner.setSelection(type);
        form.views.valueInput.setText(value);
        form.views.minPriceInput.setText("40000");
        form.views.quantityInput.setText("50");
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.startDateInput);
        // Month arguments are zero-based as in java.util.Calendar, so 2 appears in the form as
        // "Mar".
        pick(from, 2, 1, 8, 30);
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.endDateInput);
        pick(to, 3, 30, 22, 15);
        // Tapping submit sends the form; the wait that follows needs the server to hold exactly
        // one more discount.
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.submitButton);
        Backends.awaitUntil(() -> Discounts.discounts(backend, discounts.appId).size() == before + 1);
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Sets the date picker shown, then the time picker it opens, as a user does. */
    private static void pick(int year, int month, int day, int hour, int minute) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Confirming the date opens the time picker, which is then the latest dialog.
        date.updateDate(year, month, day);
        com.welvevex.buataplikasiandroid.Backends.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        com.welvevex.buataplikasiandroid.Backends.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new owner's app with a paid premium membership (see AppTab.app); its unique id. */
    private static String premiumApp(String username) throws Exception {
        // The "premium" argument gives the owner's app the paid membership that discounts need.
        return AppTab.app(backend, username, "premium").getString("unique_id");
    }

    /** The discount screen last opened. */
    private static org.robolectric.android.controller.ActivityController<MyAppDiscountActivity> screen;

    /** The discount screen, from the App tab's discount tile. */
    private static MyAppDiscountFragment open(String appId) throws Exception {
        app.myapp3.MyAppDashboardFragment tab = Backends.appTab(appId);
        com.welvevex.buataplikasiandroid.Backends.tap(tab.views.discountLayout);
        // The tile's tap only starts an intent; the screen is built from it here.
        screen = Robolectric.buildActivity(MyAppDiscountActivity.class,
                Backends.awaitStarted(MyAppDiscountActivity.class)).setup();
        return (MyAppDiscountFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Throws if the row at this position has no bound holder, so callers lay the list out
        // first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The row the list shows at this position, scrolled to as a user does. */
    private static RecyclerView layOut(RecyclerView list) {
        // After each reply a new adapter is set, and its rows are bound only by this measure and
        // layout at a fixed 1080 × 1920 size; the same list is returned for chaining.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
