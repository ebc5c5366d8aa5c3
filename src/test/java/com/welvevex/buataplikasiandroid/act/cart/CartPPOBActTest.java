/*
 * Runs an end-to-end purchase of digital products on a backend started once for the class. Its URL
 * is passed to the app through the backend.url property. A seller creates an app, adds a list
 * component and fills it with two digital items through the list create form. A buyer reaches that
 * app from a product search, then buys each row through the PPOB cart. createPpobItem and buy hold
 * the screen steps, and the test checks the stored orders. The two purchases use different payment
 * choices and expect different follow-up screens.
 */
package com.welvevex.buataplikasiandroid.act.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderCheckPaymentActivity;
import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cart.CartPpobFragment;
import app.cart.PaymentTypeFragment;
import app.mylist3.MyListPpobCreateFragment;
import backend.BackendServer;
import backend.Orders;

/** Digital (PPOB) products of an app's list, bought by a customer through the PPOB cart. */
@RunWith(RobolectricTestRunner.class)
public class CartPPOBActTest {
    /**
     * Shared by every test of the class; set in startBackend and stopped in stopBackend.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // stopBackend clears this property after the class, so later test classes do not see this
        // server's address.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void aPrepaidProductAndABillAreBoughtThroughThePpobCart() throws Exception {
        Backends.signIn(backend, "ana");
        JSONObject app = Backends.createApp(backend, "ana", "Konter Ana", false);
        // The app's list, added in its layout editor, with two digital products.
        String list = com.welvevex.buataplikasiandroid.act.myapp.AppTab.addListComponent(app.getString("unique_id"), "Produk digital");
        // The last argument is the label the buyer's note field gets, such as the phone number for
        // the prepaid item.
        createPpobItem(list, "Pulsa 10.000", "11500", "Nomor HP");
        createPpobItem(list, "Tagihan PLN Juni", "152500", "ID pelanggan");

        Backends.signIn(backend, "budi");
        // the buyer finds a product of the app by search; its seller row opens the app
        app.itemview.ProductViewFragment product = Market.find("pulsa");
        View seller = product.getView().findViewById(R.id.seller_info_layout);
        // The product must be loaded and the seller row must have its click listener before the
        // tap, or the tap would open nothing.
        Backends.awaitUntil(() -> product.product != null && seller.hasOnClickListeners());
        Backends.tap(seller);
        AppViewAct view = Robolectric.buildActivity(AppViewAct.class, Backends.awaitStarted(AppViewAct.class)).setup().get();
        Backends.awaitUntil(() -> view.contentHolder != null && view.contentHolder.content != null);
        View root = view.getWindow().getDecorView();
        // A fixed 800×1600 measure and layout makes the RecyclerView bind its rows, which
        // findViewHolderForAdapterPosition needs later.
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 800, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = root.findViewById(R.id.list);
        assertEquals(2, items.getAdapter().getItemCount());

        // Row 0 with payment choice 0 expects the payment check screen; row 1 with choice 1
        // expects the order detail screen. The two lead to different order_status values, compared
        // here only as numbers.
        JSONObject prepaid = buy(view, items, 0, "081234567890", 0, OrderCheckPaymentActivity.class);
        assertEquals(1, prepaid.getInt("order_status"));
        assertEquals(11500, prepaid.getLong("total_price"));
        // The number typed in the cart is stored as the order's note.
        assertEquals("081234567890", prepaid.getString("note"));
        JSONObject bill = buy(view, items, 1, "5301234567", 1, OrderDetailActivity.class);
        assertEquals(2, bill.getInt("order_status"));
        assertEquals(152500, bill.getLong("total_price"));
        assertEquals("Tagihan PLN Juni", bill.getJSONArray("lines").getJSONObject(0).getString("title"));
    }

    /** A digital product of the list made on its create screen (the PPOB form, opened from the products screen), with a cropped image. */
    private static void createPpobItem(String list, String title, String price, String noteLabel) throws Exception {
        MyListCreateActivity create = Market.listForm(backend, list);
        Backends.awaitUntil(() -> create.fragment != null && create.fragment.getView() != null);
        // Choosing spinner entry 5 swaps in the PPOB child form, which the next wait checks for
        // before the fields are filled.
        create.fragment.headerViews.typeSpinner.setSelection(5);
        Backends.awaitUntil(() -> create.fragment.childFragment instanceof MyListPpobCreateFragment && create.fragment.childFragment.getView() != null);
        MyListPpobCreateFragment form = (MyListPpobCreateFragment) create.fragment.childFragment;
        form.views.listNameInput.setText(title);
        form.views.listDescriptionInput.setText("Dibayar langsung setelah pesanan lunas");
        form.views.purchasableSwitch.setChecked(true);
        form.views.priceInput.setText(price);
        form.views.noteInput.setText(noteLabel);
        // The crop result goes straight to the form's onActivityResult with request code 203
        // instead of going through a crop screen.
        form.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("ppob.png")));
        // The check item submits the form; the wait ends only when the create screen finishes.
        shadowOf(create).clickMenuItem(R.id.check);
        Backends.awaitUntil(create::isFinishing);
    }

    /** The row's buy button opens the PPOB cart: the number typed as the note, a payment type picked, checkout; returns the order made. */
    private static JSONObject buy(AppViewAct view, RecyclerView items, int row, String number, int paymentType, Class<?> next) throws Exception {
        // The list is laid out again before each purchase so the wanted row has a view holder to
        // tap.
        items.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 800, 1600);
        Backends.tap(items.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.buy_button));
        CartPPOBAct cart = Robolectric.buildActivity(CartPPOBAct.class, Backends.awaitStarted(CartPPOBAct.class)).setup().get();
        CartPpobFragment fragment = (CartPpobFragment) cart.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> fragment.item != null);
        fragment.views.note.setText(number);
        Backends.tap(fragment.views.paymentTypeButton);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the payment type button replaced the cart fragment in the container. The earlier
        // fragment reference is kept so the checkout button can be reached after the pick.
        PaymentTypeFragment payment = (PaymentTypeFragment) cart.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> payment.views.list.getAdapter() != null);
        ListView types = payment.views.list;
        // populateItems makes the ListView create its child rows, so getChildAt returns the row
        // for the chosen payment type.
        shadowOf(types).populateItems();
        Backends.tap(types.getChildAt(paymentType));
        // Idling lets the picked type apply and the cart fragment come back before checkout is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Backends.tap(fragment.views.checkoutButton);
        // The cast is unchecked because next is typed Class<?>, while awaitStarted takes an
        // Activity class.
        @SuppressWarnings("unchecked")
        Intent opened = Backends.awaitStarted((Class<? extends Activity>) next);
        return Orders.orders(backend).get(opened.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id"));
    }
}
