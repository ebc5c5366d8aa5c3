/*
 * Runs whole seller and buyer flows against the backend that BackendTest provides, switching the
 * signed-in user as each side acts on screens opened from notices or from the home screen's
 * Activity tab. Each test first builds a new shop and an order with order(), using its own seller
 * and buyer names, so the latest notice and the single-item lists it waits for belong to that
 * order. activityTab closes every open screen before building a home screen, because the tab
 * fragments are held in shared enum fields. cropInto hands an image straight to a form as the
 * cropper would, and finishCashOrder takes and finishes a cash order. Each test checks both the
 * screens and the backend's stored order.
 */
package com.welvevex.buataplikasiandroid.act.ordersell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;
import com.welvevex.buataplikasiandroid.act.order.OrderCheckPaymentActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderConfirmPaymentActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderGiveComplainActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderGiveReviewActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderSubmittedComplainActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderTrackActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import account.AccountComplainFragment;
import app.account.ActivityListFragment;
import app.order.CheckPaymentFragment;
import app.order.ComplainFragment;
import app.order.GiveReviewFragment;
import app.order.OrderDetailFragment;
import app.order.OrderTrackFragment;
import app.ordersell.GiveComplainFragment;
import app.ordersell.OrderSellDetailFragment;
import app.ordersell.OrderSellRejectFragment;
import app.ordersell.PickupRequestFragment;
import app.ordersell.SellDoneFragment;
import app.ordersell.SubmitWaybillFragment;
import app.util2.AppUtils;
import app.util2.AccountTab;
import app.util2.MainTab;
import backend.Orders;

/** A seller takes an order from the Sales list and carries it through; the buyer follows it in the Shopping list. */
public class SellingTest extends com.welvevex.buataplikasiandroid.BackendTest {

    /** A buyer's order of one product of a new shop, paid by transfer (row 0) or cash (row 1); its id. */
    private static String order(String seller, String buyer, boolean jne, int paymentRow) throws Exception {
        // The boolean decides whether the shop ships by courier; OrderFixtures passes false for
        // its shop, which has no courier.
        org.json.JSONObject shop = Market.shop(backend, seller, "Toko " + seller, jne);
        // Naming the product after the seller lets the search below find only this test's product.
        Market.addProduct(backend, shop.getString("list_component"), "Keripik " + seller, 20000, 300);
        Backends.signIn(backend, buyer);
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("keripik " + seller).holder.addCartButton);
        // paymentRow is the row picked on the checkout's payment list; the order id is read from
        // the intent that checkout started.
        return Market.checkout(backend, "", paymentRow).getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
    }

    /** The seller's home screen with its Activity tab ready for the seller's app (its pages are shared by every home screen). */
    private static ActivityController<MainAct> activityTab(String seller) throws Exception {
        Backends.signIn(backend, seller);
        // The Activity tab's fragment is reached through MainTab.ACTIVITY.config, which every home
        // screen shares, so screens left open by earlier steps are closed before the new home is
        // built.
        OrderFixtures.closeAll();
        ActivityController<MainAct> home = Robolectric.buildActivity(MainAct.class).setup();
        ActivityListFragment tab = (ActivityListFragment) MainTab.ACTIVITY.config.fragment;
        // The wait makes sure the shared tab now belongs to this home, has an app selected and
        // shows one tab for each AccountTab value, so later getTabAt calls find their tab.
        Backends.awaitUntil(() -> tab.getActivity() == home.get() && home.get().selectedApp != null && tab.views != null
                && tab.views.tabLayout.isAttachedToWindow() && tab.views.tabLayout.getTabCount() == AccountTab.values().length);
        return home;
    }

    /** The cropper's result for a form's first image slot, as the form receives it. */
    private static File cropInto(Fragment form, String name) throws Exception {
        shadowOf(form.requireActivity().getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        File image = Backends.imageFile(name);
        // The result goes straight into onActivityResult, the way the cropper's return would
        // arrive, with the file wrapped by Backends.cropResult.
        form.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(image));
        return image;
    }

    @Test
    public void aTransferOrderIsConfirmedSentByCourierReceivedAndReviewed() throws Exception {
        // Row 0 pays by transfer, and true gives the shop a courier, so this order goes through
        // payment confirmation, pickup and waybill.
        String orderId = order("dewi", "eko", true, 0);

        // the seller sees it among the sales of the Activity tab, and takes it from the Sales notices
        ActivityController<MainAct> home = activityTab("dewi");
        ActivityListFragment activityTab = (ActivityListFragment) MainTab.ACTIVITY.config.fragment;
        // Selecting another tab first turns the Sales selection into a change, so TabLayout calls
        // its selected listener even if Sales was already the current tab.
        activityTab.views.tabLayout.getTabAt(AccountTab.REVIEW.ordinal()).select();
        activityTab.views.tabLayout.getTabAt(AccountTab.SALES.ordinal()).select();
        app.account.AccountSalesFragment sales = (app.account.AccountSalesFragment) AccountTab.SALES.tabFragment;
        // Exactly one sale is expected, and its number has to match the order_no the backend
        // stored.
        Backends.awaitUntil(() -> sales.items != null && sales.items.size() == 1);
        assertEquals(Orders.orders(backend).get(orderId).getString("order_no"), sales.items.get(0).orderNo);
        // The home screen is torn down before the notices are opened, as a user leaving it would.
        home.pause().stop().destroy();
        // paid by transfer, it waits for the money
        OrderSellDetailFragment sell = OrderFixtures.openFromSales(backend, "dewi");
        com.welvevex.buataplikasiandroid.Backends.tap(sell.toolbarViews.actionButton);
        // A transfer order accepted by the seller reaches status 1, not the 2 a cash order
        // reaches, and the action button then offers payment confirmation.
        Backends.awaitUntil(() -> sell.orderDetail.orderStatus == 1);
        assertEquals(sell.getString(R.string.order_sell_detail_button_confirm_payment), sell.toolbarViews.actionButton.getText().toString());

        // the buyer opens the payment check from Shopping and says the transfer is made
        OrderCheckPaymentActivity check = OrderFixtures.openFromShopping(backend, "eko", OrderCheckPaymentActivity.class);
        CheckPaymentFragment howToPay = (CheckPaymentFragment) Market.shown(check);
        Backends.awaitUntil(() -> howToPay.order != null);
        // The payment note has to name the shop, whose name order() built from the seller's name.
        assertTrue(howToPay.order.paymentSellerNote.contains("Toko dewi"));
        OrderFixtures.open(howToPay.views.confirmButton, OrderConfirmPaymentActivity.class);
        // Opening the confirm screen from the payment check is followed only by a wait on the
        // backend's payment_confirmed flag becoming 1.
        Backends.awaitUntil(() -> Orders.orders(backend).get(orderId).optInt("payment_confirmed") == 1);

        // the seller confirms the money, sends it by JNE with its waybill
        OrderSellDetailFragment paid = OrderFixtures.openFromSales(backend, "dewi");
        com.welvevex.buataplikasiandroid.Backends.tap(paid.toolbarViews.actionButton);
        // In a courier shop, a confirmed order at status 2 shows the waybill button, where a shop
        // without a courier shows the finish button.
        Backends.awaitUntil(() -> paid.orderDetail.orderStatus == 2 && paid.toolbarViews.waybillButton.getVisibility() == View.VISIBLE);

        // it asks JNE to fetch the parcel (the date and time picked, the place typed), then calls the pickup off
        OrderSellRequestPickupActivity pickup = OrderFixtures.open(paid.toolbarViews.pickupButton, OrderSellRequestPickupActivity.class);
        PickupRequestFragment request = (PickupRequestFragment) Market.shown(pickup);
        request.views.noteField.setText("Ambil di gudang belakang");
        com.welvevex.buataplikasiandroid.Backends.tap(request.views.dateField);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, as DatePickerDialog does.
        date.updateDate(2030, 0, 15);
        com.welvevex.buataplikasiandroid.Backends.tap(date.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Idling lets the time dialog, which follows the date, open before it is fetched as the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        com.welvevex.buataplikasiandroid.Backends.tap(time.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        android.widget.EditText place = request.views.placesFragment.getView().findViewById(R.id.places_autocomplete_search_input);
        place.setText("Gudang Dewi, Jalan Kenanga 3");
        // The typed text goes into the places widget's own input, and the search action submits it
        // as the place.
        place.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        com.welvevex.buataplikasiandroid.Backends.tap(request.views.submitButton);
        Backends.awaitUntil(pickup::isFinishing);
        // The pickup screen was built apart from the detail screen, so its RESULT_OK is handed to
        // the detail screen by hand to make it reload the order.
        shadowOf(paid.requireActivity()).receiveResult(new android.content.Intent(paid.getContext(), OrderSellRequestPickupActivity.class), Activity.RESULT_OK, null);
        JSONObject asked = Orders.orders(backend).get(orderId);
        assertEquals("Gudang Dewi, Jalan Kenanga 3", asked.getString("pickup_address"));
        // The stored pickup_date has to equal the text the date field shows, and the next assert
        // checks that it holds the picked year.
        assertEquals(request.views.dateField.getText().toString(), asked.getString("pickup_date"));
        assertTrue(asked.getString("pickup_date").contains("2030"));
        // Once the pickup is stored the reloaded order has pickupFlag 1 and shows the cancel
        // button, and cancelling sets the flag back to 0 on both the screen and the backend.
        Backends.awaitUntil(() -> paid.orderDetail.pickupFlag == 1 && paid.toolbarViews.cancelPickupButton.getVisibility() == View.VISIBLE);
        com.welvevex.buataplikasiandroid.Backends.tap(paid.toolbarViews.cancelPickupButton);
        Backends.awaitUntil(() -> paid.orderDetail.pickupFlag == 0);
        assertEquals(0, Orders.orders(backend).get(orderId).getInt("pickup_flag"));

        // it hands the parcel to JNE with its waybill
        OrderSellSubmitWaybillActivity waybill = OrderFixtures.open(paid.toolbarViews.waybillButton, OrderSellSubmitWaybillActivity.class);
        SubmitWaybillFragment form = (SubmitWaybillFragment) Market.shown(waybill);
        form.views.noteInput.setText("JNE0012345678");
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.submitButton);
        Backends.awaitUntil(waybill::isFinishing);
        // Submitting the waybill moves the stored order to status 3.
        assertEquals(3, Orders.orders(backend).get(orderId).getInt("order_status"));

        // the order sent, the seller prints its shipping label: the PDF is saved in Downloads under the order's number
        shadowOf(paid.requireActivity()).receiveResult(new android.content.Intent(paid.getContext(), OrderSellSubmitWaybillActivity.class), Activity.RESULT_OK, null);
        Backends.awaitUntil(() -> paid.orderDetail.orderStatus == 3 && paid.toolbarViews.printButton.getVisibility() == View.VISIBLE);
        com.welvevex.buataplikasiandroid.Backends.tap(paid.toolbarViews.printButton);
        // Printing asks for confirmation in an AlertDialog first, and its positive button starts
        // the print.
        Backends.awaitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        com.welvevex.buataplikasiandroid.Backends.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        org.robolectric.shadows.ShadowContentResolver downloads = shadowOf(paid.requireActivity().getContentResolver());
        // Decoding as ISO-8859-1 maps every byte to one character, so the PDF header and its text
        // string can be searched without a decoding error.
        String label = new String(Backends.openedDownload("application/pdf"), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(label, label.startsWith("%PDF") && label.contains("(Waybill: JNE0012345678   Order: " + paid.orderDetail.orderNo + ")"));
        String saved = downloads.getInsertStatements().get(0).getContentValues().getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME);
        // The saved name must begin with the order number stripped of everything but letters,
        // digits and dots, and end in .pdf.
        assertTrue(saved, saved.startsWith(paid.orderDetail.orderNo.replaceAll("[^A-Za-z0-9.]", "")) && saved.endsWith(".pdf"));
        // The backend's request log has to show the print call, so the label was asked of the
        // server.
        assertTrue(backend.log.contains("POST /api/v3/ordersell/print_shipping_label.php"));

        // the buyer tracks it, receives it and reviews it with a photo
        OrderDetailActivity detail = OrderFixtures.openFromShopping(backend, "eko", OrderDetailActivity.class);
        OrderDetailFragment buyer = (OrderDetailFragment) Market.shown(detail);
        // The buyer's screen is used only once it shows status 3, the sent order.
        Backends.awaitUntil(() -> buyer.order != null && buyer.order.orderStatus == 3);
        OrderTrackActivity track = OrderFixtures.open(buyer.buttonHolder.trackButton, OrderTrackActivity.class);
        OrderTrackFragment tracking = (OrderTrackFragment) Market.shown(track);
        Backends.awaitUntil(() -> tracking.order != null);
        assertEquals("JNE0012345678", tracking.views.waybill.getText().toString());
        // The first tracking entry has to mention the waybill number the seller submitted.
        assertTrue(tracking.order.tracks.get(0).description.contains("JNE0012345678"));
        com.welvevex.buataplikasiandroid.Backends.tap(buyer.buttonHolder.receiveButton);
        // Receiving moves the order to status 4, and the screen then shows the review button.
        Backends.awaitUntil(() -> buyer.order.orderStatus == 4 && buyer.buttonHolder.giveReviewButton.getVisibility() == View.VISIBLE);
        OrderGiveReviewActivity review = OrderFixtures.open(buyer.buttonHolder.giveReviewButton, OrderGiveReviewActivity.class);
        GiveReviewFragment stars = (GiveReviewFragment) Market.shown(review);
        com.welvevex.buataplikasiandroid.Backends.tap(stars.stars[4]);
        stars.views.giveReviewNote.setText("Renyah, sampai dengan rapi");
        File photo = cropInto(stars, "review.png");
        com.welvevex.buataplikasiandroid.Backends.tap(stars.views.giveReviewButton);
        Backends.awaitUntil(review::isFinishing);
        JSONObject reviewed = Orders.orders(backend).get(orderId);
        assertEquals(5, reviewed.getInt("review_rating"));
        // A five-star review with a note and a photo is stored with review_flag 0.
        assertEquals(0, reviewed.getInt("review_flag"));
        // The review photo is found by the first id in review_images and compared byte for byte
        // with the cropped file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.files.get(reviewed.getJSONArray("review_images").getString(0)));
    }

    /** The seller takes the latest cash order from the Sales notices and finishes it without a courier. */
    private static void finishCashOrder(String seller) throws Exception {
        // Accepting a cash order in a shop without a courier gives status 2 and the finish button,
        // and the done screen's button then closes it; the callers expect status 3 afterwards.
        OrderSellDetailFragment sell = OrderFixtures.openFromSales(backend, seller);
        com.welvevex.buataplikasiandroid.Backends.tap(sell.toolbarViews.actionButton);
        Backends.awaitUntil(() -> sell.orderDetail.orderStatus == 2 && sell.toolbarViews.finishButton.getVisibility() == View.VISIBLE);
        OrderSellDoneActivity done = OrderFixtures.open(sell.toolbarViews.finishButton, OrderSellDoneActivity.class);
        com.welvevex.buataplikasiandroid.Backends.tap(((SellDoneFragment) Market.shown(done)).views.doneButton);
        Backends.awaitUntil(done::isFinishing);
    }

    @Test
    public void aComplaintAboutAFinishedOrderIsAnsweredByTheSeller() throws Exception {
        // Row 1 pays cash on delivery, and false gives a shop without a courier, so
        // finishCashOrder can finish it.
        String orderId = order("wati", "fajar", false, 1);

        // cash on delivery: taken, then finished by the seller without a courier
        finishCashOrder("wati");
        assertEquals(3, Orders.orders(backend).get(orderId).getInt("order_status"));

        // the buyer complains, with a photo
        OrderDetailActivity detail = OrderFixtures.openFromShopping(backend, "fajar", OrderDetailActivity.class);
        OrderDetailFragment buyer = (OrderDetailFragment) Market.shown(detail);
        Backends.awaitUntil(() -> buyer.order != null);
        // The complain button is used on an order that is finished but not yet received.
        OrderGiveComplainActivity complaint = OrderFixtures.open(buyer.buttonHolder.complainButton, OrderGiveComplainActivity.class);
        ComplainFragment complain = (ComplainFragment) Market.shown(complaint);
        complain.views.noteInput.setText("Kemasan bocor");
        File photo = cropInto(complain, "bocor.png");
        com.welvevex.buataplikasiandroid.Backends.tap(complain.views.giveButton);
        // The complaint counts as sent once the submitted-complaint screen has been started.
        Market.started(OrderSubmittedComplainActivity.class);

        // the seller finds it in the Activity tab's complaints and answers it from the order's screen
        ActivityController<MainAct> home = activityTab("wati");
        ActivityListFragment activityTab = (ActivityListFragment) MainTab.ACTIVITY.config.fragment;
        // The shared tab fragment is used again, now on its complaints page.
        activityTab.views.tabLayout.getTabAt(AccountTab.COMPLAIN.ordinal()).select();
        AccountComplainFragment list = (AccountComplainFragment) AccountTab.COMPLAIN.tabFragment;
        // One complaint is expected, with the buyer's note.
        Backends.awaitUntil(() -> list.complains != null && list.complains.size() == 1);
        assertEquals("Kemasan bocor", list.complains.get(0).comment);
        // The tap goes to the row's view_complain view, not to the row itself.
        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(list.views.complainList, 0).findViewById(R.id.view_complain));
        android.content.Intent opened = Market.started(OrderSellDetailActivity.class);
        // The home screen is torn down before the order screen that the tap started is built.
        home.pause().stop().destroy();
        OrderSellDetailFragment answer = (OrderSellDetailFragment) Market.shown(Robolectric.buildActivity(OrderSellDetailActivity.class, opened).setup().get());
        Backends.awaitUntil(() -> answer.orderDetail != null);
        OrderSellGiveComplainActivity reply = OrderFixtures.open(answer.toolbarViews.complainButton, OrderSellGiveComplainActivity.class);
        GiveComplainFragment replyForm = (GiveComplainFragment) Market.shown(reply);
        replyForm.views.noteInput.setText("Kami kirim ganti besok");
        com.welvevex.buataplikasiandroid.Backends.tap(replyForm.views.giveComplainButton);
        // The seller's answer counts as sent once the seller's submitted-complaint screen has been
        // started.
        Market.started(OrderSellSubmittedComplainActivity.class);

        org.json.JSONArray complaints = Orders.orders(backend).get(orderId).getJSONArray("complaints");
        // The buyer's complaint sits at index 0 with its photo, and the seller's answer follows at
        // index 1, each marked by who wrote it.
        assertEquals("Kemasan bocor", complaints.getJSONObject(0).getString("note"));
        assertEquals("buyer", complaints.getJSONObject(0).getString("by"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.files.get(complaints.getJSONObject(0).getJSONArray("images").getString(0)));
        assertEquals("Kami kirim ganti besok", complaints.getJSONObject(1).getString("note"));
        assertEquals("seller", complaints.getJSONObject(1).getString("by"));
    }

    @Test
    public void aRejectionNeedsAReasonWhichTheBuyerSees() throws Exception {
        String orderId = order("tari", "gita", false, 1);
        OrderSellDetailFragment sell = OrderFixtures.openFromSales(backend, "tari");
        OrderSellRejectActivity reject = OrderFixtures.open(sell.toolbarViews.rejectButton, OrderSellRejectActivity.class);
        OrderSellRejectFragment form = (OrderSellRejectFragment) Market.shown(reject);
        // Tapping reject with an empty note puts the form's empty-field error, filled with the
        // note's label, on the note's layout, and no dialog opens.
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.rejectButton);
        assertEquals(String.format(reject.getString(R.string.form_error_empty), reject.getString(R.string.order_sell_reject_note)),
                String.valueOf(form.views.rejectNoteLayout.getError()));

        form.views.rejectNote.setText("Stok habis");
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.rejectButton);
        // With a note given, the tap opens a confirmation dialog; idling lets it appear before its
        // positive button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        com.welvevex.buataplikasiandroid.Backends.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(reject::isFinishing);
        // The reject screen finishes with RESULT_OK after the confirmation.
        assertEquals(Activity.RESULT_OK, shadowOf(reject).getResultCode());

        OrderDetailActivity detail = OrderFixtures.openFromShopping(backend, "gita", OrderDetailActivity.class);
        OrderDetailFragment buyer = (OrderDetailFragment) Market.shown(detail);
        Backends.awaitUntil(() -> buyer.order != null);
        // A rejected order has status -1 on both the buyer's screen and the backend, and the
        // buyer's screen shows the seller's reason.
        assertEquals(-1, buyer.order.orderStatus);
        assertEquals("Stok habis", buyer.detailHolder.rejectNote.getText().toString());
        assertEquals(-1, Orders.orders(backend).get(orderId).getInt("order_status"));
    }

    /** A finished cash order: the seller's Sales tab lists it by category, and the category's row opens its revenue sheet with the order's total. */
    @Test
    public void theRevenueSheetTotalsTheFinishedSalesOfACategory() throws Exception {
        String orderId = order("lestari", "umar", false, 1);
        finishCashOrder("lestari");
        OrderDetailFragment buyer = (OrderDetailFragment) Market.shown(OrderFixtures.openFromShopping(backend, "umar", OrderDetailActivity.class));
        // The buyer receives the finished order and takes it to status 4 before the seller's Sales
        // tab is opened, and the test then expects it in successList.
        Backends.awaitUntil(() -> buyer.order != null && buyer.order.orderStatus == 3);
        com.welvevex.buataplikasiandroid.Backends.tap(buyer.buttonHolder.receiveButton);
        Backends.awaitUntil(() -> buyer.order.orderStatus == 4);

        ActivityController<MainAct> home = activityTab("lestari");
        ActivityListFragment activityTab = (ActivityListFragment) MainTab.ACTIVITY.config.fragment;
        activityTab.views.tabLayout.getTabAt(AccountTab.REVIEW.ordinal()).select();
        // As in the transfer test, Review is selected first so that selecting Sales is a change
        // that fires its listener.
        activityTab.views.tabLayout.getTabAt(AccountTab.SALES.ordinal()).select();
        app.account.AccountSalesFragment sales = (app.account.AccountSalesFragment) AccountTab.SALES.tabFragment;
        // The successful-sales list should have exactly one row, this order's category.
        Backends.awaitUntil(() -> sales.views.successList.getAdapter() != null && sales.views.successList.getAdapter().getItemCount() == 1);
        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.act.myapp.AppTab.row(sales.views.successList, 0));
        // Idling lets the row's tap open the revenue sheet, which is then found by its tag in the
        // home screen's fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.RevenueTransactionsSheet sheet = (app.ui.RevenueTransactionsSheet) home.get().getSupportFragmentManager()
                .findFragmentByTag("dialog_revenue_transactions");
        Backends.awaitUntil(() -> sheet.revenue != null);
        // The sheet's total has to equal the total_price the backend stored for the single
        // finished order.
        assertEquals(Orders.orders(backend).get(orderId).getLong("total_price"), sheet.revenue.total);
        com.welvevex.buataplikasiandroid.Backends.tap(sheet.views.closeButton);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping close removes the sheet from the fragment manager.
        assertFalse(sheet.isAdded());
        home.pause().stop().destroy();
    }

    /** The seller's complaint, its photo's upload stopped by leaving the app, is sent again on return and then submitted. */
    @Test
    public void aComplaintPhotoStoppedByLeavingIsSentOnReturn() throws Exception {
        String orderId = order("nanda", "rio", false, 1);
        OrderSellDetailFragment sell = OrderFixtures.openFromSales(backend, "nanda");
        com.welvevex.buataplikasiandroid.Backends.tap(sell.toolbarViews.actionButton);
        // At status 2 the seller's detail screen shows the complain button.
        Backends.awaitUntil(() -> sell.orderDetail.orderStatus == 2 && sell.toolbarViews.complainButton.getVisibility() == View.VISIBLE);
        com.welvevex.buataplikasiandroid.Backends.tap(sell.toolbarViews.complainButton);
        // The complaint screen is built by hand so its controller can be paused and resumed later.
        ActivityController<OrderSellGiveComplainActivity> screen = Robolectric.buildActivity(OrderSellGiveComplainActivity.class, Market.started(OrderSellGiveComplainActivity.class)).setup();
        GiveComplainFragment form = (GiveComplainFragment) Market.shown(screen.get());
        form.views.noteInput.setText("Alamat tidak lengkap");
        File photo = cropInto(form, "alamat.png");

        // the note's reply reaches the main thread; the photo's upload then waits in a stopped queue
        com.android.volley.RequestQueue queue = com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue();
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.giveComplainButton);
        // The loop waits up to about 30 seconds for the note's reply to reach the main thread,
        // then the queue is stopped so the photo upload stays queued.
        for (int i = 0; i < 1500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        Backends.stopQueue(queue);
        try {
            Backends.awaitUntil(() -> form.request instanceof app.ordersell.ImageUploadRequest);
            // The screen stops while the ImageUploadRequest is pending, and the finally block
            // restarts the shared queue whatever happens.
            screen.pause().stop();
        } finally {
            queue.start();
        }
        // Returning to the screen must send the photo again and then move on to the
        // submitted-complaint screen.
        screen.start().resume();

        Market.started(OrderSellSubmittedComplainActivity.class);
        // The first complaint's first image is compared byte for byte with the file handed to the
        // form.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.files.get(Orders.orders(backend).get(orderId)
                .getJSONArray("complaints").getJSONObject(0).getJSONArray("images").getString(0)));
    }
}
