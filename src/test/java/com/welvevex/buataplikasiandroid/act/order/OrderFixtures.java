package com.welvevex.buataplikasiandroid.act.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.NotificationAct;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellDetailActivity;
import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellDoneActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.inbox.NotificationFragment;
import app.inbox.SalesNotificationFragment;
import app.order.OrderDetailFragment;
import app.ordersell.OrderSellDetailFragment;
import app.ordersell.SellDoneFragment;
import backend.BackendServer;
import backend.Orders;

/** The steps before an order screen, taken through the app's screens: a seller's shop and product, a cart, an order, its delivery. */
public final class OrderFixtures {
    private static int users;
    private static BackendServer sellerBackend;
    /** The view uid of the product "Kopi" that seller() puts on sale. */
    public static String product;
    /** The view uid of the seller's app, the shop the cart is opened for. */
    public static String shopApp;
    /** The buyer who placed the last order. */
    public static String buyer;

    private OrderFixtures() {
    }

    /** A test class against its own stand-in, whose tests start once seller()'s shop is there. */
    public abstract static class Shop {
        protected static BackendServer backend;

        @org.junit.BeforeClass
        public static void startBackend() throws Exception {
            backend = BackendServer.start(0);
            System.setProperty("backend.url", backend.baseUrl());
        }

        @org.junit.AfterClass
        public static void stopBackend() {
            System.clearProperty("backend.url");
            backend.stop();
        }

        /** Made through the app's screens, so within a test; once for the class. */
        @org.junit.Before
        public void seller() throws Exception {
            OrderFixtures.seller(backend);
        }
    }

    /** A seller "toko" whose shop (made through the app, no courier) sells "Kopi" at 15000, 200 g, from Kuta, added on the list form. */
    public static void seller(BackendServer backend) throws Exception {
        if (backend == sellerBackend) {
            return;
        }
        sellerBackend = backend;
        String[] shop = shop(backend, "toko");
        shopApp = shop[0];
        product = Market.addProduct(backend, shop[1], "Kopi", 15000, 200);
    }

    /** A new app of the seller (signed in) made through the app, with a list component added in its layout editor: its view uid and the component's id. */
    public static String[] shop(BackendServer backend, String seller) throws Exception {
        JSONObject app = Market.shop(backend, seller, "Toko " + seller, false);
        return new String[] {app.getString("view_uid"), app.getString("list_component")};
    }

    /** A list component added to the seller's app (its unique id) in the layout editor, the seller signed in; its id. */
    public static String listComponent(BackendServer backend, String seller, String appId) throws Exception {
        Backends.signIn(backend, seller);
        return AppTab.addListComponent(appId, "Produk");
    }

    /** Signs the app in as a new buyer, who found seller()'s product by search and tapped its add-to-cart button as often as given. */
    public static String buyerWithCart(BackendServer backend, int taps) throws Exception {
        String name = "buyer" + (++users);
        Backends.signIn(backend, name);
        app.itemview.ProductViewFragment screen = Market.find("kopi");
        for (int i = 1; i <= taps; i++) {
            int count = i;
            com.welvevex.buataplikasiandroid.Backends.tap(screen.holder.cartButton);
            Backends.awaitUntil(() -> Orders.cart(backend, name).stream().mapToInt(line -> line.optInt("qty")).sum() == count);
        }
        return name;
    }

    /**
     * A new buyer (signed in) finds seller()'s product, buys it, and checks out in the cart that
     * opens: the address form filled when asked, cash on delivery. Returns the order screen that
     * the checkout opens.
     */
    public static Intent placeOrder(BackendServer backend) throws Exception {
        buyer = "buyer" + (++users);
        Backends.signIn(backend, buyer);
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("kopi").holder.addCartButton);
        return Market.checkout(backend, "", 1);
    }

    /**
     * placeOrder's order, taken and finished by the seller from the Sales notices and received by
     * the buyer on the order's screen (opened from the Shopping notices): that screen, which now
     * offers the review.
     */
    public static OrderDetailFragment receivedOrder(BackendServer backend) throws Exception {
        placeOrder(backend);
        OrderSellDetailFragment sell = openFromSales(backend, "toko");
        com.welvevex.buataplikasiandroid.Backends.tap(sell.toolbarViews.actionButton);
        Backends.awaitUntil(() -> sell.orderDetail.orderStatus == 2 && sell.toolbarViews.finishButton.getVisibility() == View.VISIBLE);
        OrderSellDoneActivity done = open(sell.toolbarViews.finishButton, OrderSellDoneActivity.class);
        com.welvevex.buataplikasiandroid.Backends.tap(((SellDoneFragment) Market.shown(done)).views.doneButton);
        Backends.awaitUntil(done::isFinishing);
        OrderDetailFragment order = (OrderDetailFragment) Market.shown(openFromShopping(backend, buyer, OrderDetailActivity.class));
        Backends.awaitUntil(() -> order.order != null && order.order.orderStatus == 3);
        com.welvevex.buataplikasiandroid.Backends.tap(order.buttonHolder.receiveButton);
        Backends.awaitUntil(() -> order.order.orderStatus == 4 && order.buttonHolder.giveReviewButton.getVisibility() == View.VISIBLE);
        return order;
    }

    /** Closes every screen left open, as a user leaving them does (MainAct's tab pages are shared by every home screen). */
    public static void closeAll() {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (Activity open : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)) {
            instrumentation.callActivityOnPause(open);
            instrumentation.callActivityOnStop(open);
            instrumentation.callActivityOnDestroy(open);
        }
    }

    /** A screen opened by a button; the screen built from the intent it started. */
    public static <T extends Activity> T open(View button, Class<T> screen) throws Exception {
        com.welvevex.buataplikasiandroid.Backends.tap(button);
        return Robolectric.buildActivity(screen, Market.started(screen)).setup().get();
    }

    /** A row of a notification page, as its list shows it when scrolled there, tapped. */
    private static void tapNotice(RecyclerView list, int row) {
        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(list, row));
    }

    /** The seller, signed in, opens the notifications' Sales page and taps the latest notice: the order's screen, loaded. */
    public static OrderSellDetailFragment openFromSales(BackendServer backend, String seller) throws Exception {
        Backends.signIn(backend, seller);
        ActivityController<NotificationAct> notifications = Robolectric.buildActivity(NotificationAct.class).setup();
        SalesNotificationFragment sales = page(notifications.get(), SalesNotificationFragment.class);
        Backends.awaitUntil(() -> notifications.get().salesNotifications != null && sales.views != null && sales.views.notificationList.getAdapter() != null);
        tapNotice(sales.views.notificationList, notifications.get().salesNotifications.size() - 1);
        Intent opened = Market.started(OrderSellDetailActivity.class);
        // this screen closes as the user leaves it
        notifications.pause().stop().destroy();
        OrderSellDetailFragment fragment = (OrderSellDetailFragment) Market.shown(Robolectric.buildActivity(OrderSellDetailActivity.class, opened).setup().get());
        Backends.awaitUntil(() -> fragment.orderDetail != null);
        return fragment;
    }

    /** The buyer, signed in, opens the notifications' Shopping page and taps the latest notice: the screen it opens. */
    public static <T extends Activity> T openFromShopping(BackendServer backend, String buyer, Class<T> screen) throws Exception {
        Backends.signIn(backend, buyer);
        ActivityController<NotificationAct> notifications = Robolectric.buildActivity(NotificationAct.class).setup();
        NotificationFragment shopping = page(notifications.get(), NotificationFragment.class);
        Backends.awaitUntil(() -> notifications.get().notifications != null && shopping.viewHolder.notificationList.getAdapter() != null);
        tapNotice(shopping.viewHolder.notificationList, notifications.get().notifications.size() - 1);
        Intent opened = Market.started(screen);
        notifications.pause().stop().destroy();
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    /** The page of the type that a notification screen's pager holds. */
    public static <T extends Fragment> T page(NotificationAct screen, Class<T> type) {
        for (Fragment page : screen.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }
}
