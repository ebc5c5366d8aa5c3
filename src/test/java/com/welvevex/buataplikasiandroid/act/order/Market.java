package com.welvevex.buataplikasiandroid.act.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.act.cart.CartAct;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;
import com.welvevex.buataplikasiandroid.act.main.SearchAct;
import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingOrderActivity;
import com.welvevex.buataplikasiandroid.act.myuser.MyUserAddressUpdateActivity;

import org.json.JSONObject;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.address.AddressFormFragment;
import app.cart.CartFragment;
import app.cart.ExpeditionFragment;
import app.cart.ExpeditionTypeFragment;
import app.cart.PaymentTypeFragment;
import app.inbox.SearchProductFragment;
import app.itemview.ProductViewFragment;
import app.myapp5.MyAppOrderSettingFragment;
import app.mylist3.CourierListFormFragment;
import app.mylist3.MyListProductFragment;
import app.ui.OrderSettingDialog;
import app.util2.SearchSortTab;
import app.util2.AppUtils;
import backend.BackendServer;

/** Steps a user takes on the way to an order: tapping rows, adding a product through the app's list form. */
public final class Market {
    private Market() {
    }

    /** Waits for the screen of the given class to be started (from any screen), passing over others started before it. */
    public static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        Intent next = Backends.awaitStartedActivity();
        while (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName())) {
            next = Backends.awaitStartedActivity();
        }
        return next;
    }

    /** The fragment an activity shows in its container. */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for a list with a row whose text holds the label, and taps that row. */
    public static void tap(java.util.function.Supplier<ListView> list, String label) throws InterruptedException {
        int[] row = {-1};
        Backends.awaitUntil(() -> {
            ListView view = list.get();
            if (view == null || view.getAdapter() == null) {
                return false;
            }
            for (int i = 0; i < view.getAdapter().getCount(); i++) {
                if (text(view.getAdapter().getView(i, null, view)).contains(label)) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        com.welvevex.buataplikasiandroid.Backends.tapRow(list.get(), row[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the text a row shows. */
    public static String text(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString();
    }

    /** The first ListView of the fragment the activity shows. */
    public static ListView listOf(FragmentActivity activity) {
        Fragment fragment = shown(activity);
        return fragment == null || fragment.getView() == null ? null : firstList(fragment.getView());
    }

    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The signed-in seller adds a product to a list component through the list form (type
     * product): name, description, price, weight, an image as the cropper hands it back, and, the
     * first time, the shop's region picked from its lists. Returns the stored item's view uid.
     */
    public static String addProduct(BackendServer backend, String componentId, String title, long price, int weight) throws Exception {
        return addItem(backend, componentId, 0, title, price, weight);
    }

    /** The same for another type of the list form: 2 a blog entry (its text only), 3 the shop's own courier, at a price a kilometre. */
    @SuppressWarnings("unchecked")
    public static String addItem(BackendServer backend, String componentId, int type, String title, long price, int weight) throws Exception {
        return addItem(backend, componentId, type, title, price, weight, form -> { });
    }

    /** The same, with what else the seller sets on the product form before the save. */
    @SuppressWarnings("unchecked")
    public static String addItem(BackendServer backend, String componentId, int type, String title, long price, int weight,
            java.util.function.Consumer<MyListProductFragment> more) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        MyListCreateActivity activity = listForm(backend, componentId);
        Backends.awaitUntil(() -> activity.fragment != null && activity.fragment.getView() != null);
        activity.fragment.headerViews.typeSpinner.setSelection(type);
        if (type == 2) {
            Backends.awaitUntil(() -> activity.fragment.childFragment instanceof app.mylist3.MyListBlogFragment && activity.fragment.childFragment.getView() != null);
            app.mylist3.MyListBlogFragment blog = (app.mylist3.MyListBlogFragment) activity.fragment.childFragment;
            blog.views.listNameInput.setText(title);
            blog.views.descriptionInput.setText(title + " buatan sendiri");
            return save(backend, activity, blog, title);
        }
        if (type == 3) {
            Backends.awaitUntil(() -> activity.fragment.childFragment instanceof CourierListFormFragment && activity.fragment.childFragment.getView() != null);
            CourierListFormFragment courier = (CourierListFormFragment) activity.fragment.childFragment;
            courier.views.listName.setText(title);
            courier.views.listDescription.setText(title + " dalam kota");
            courier.views.listPrice.setText(String.valueOf(price));
            return save(backend, activity, courier, title);
        }
        Backends.awaitUntil(() -> activity.fragment.childFragment instanceof MyListProductFragment && activity.fragment.childFragment.getView() != null);
        MyListProductFragment first = (MyListProductFragment) activity.fragment.childFragment;
        if (first.myList.districtId == -1) {
            com.welvevex.buataplikasiandroid.Backends.tap(first.views.provinceButton);
            tap(() -> listOf(activity), "Bali");
            com.welvevex.buataplikasiandroid.Backends.tap(productForm(activity).views.cityButton);
            tap(() -> listOf(activity), "Badung");
            com.welvevex.buataplikasiandroid.Backends.tap(productForm(activity).views.districtButton);
            tap(() -> listOf(activity), "Kuta");
        }
        // the form is made anew each time it comes back from a picker: the one shown now
        MyListProductFragment form = productForm(activity);
        form.views.listName.setText(title);
        form.views.listDescription.setText(title + " buatan sendiri");
        form.views.price.setText(String.valueOf(price));
        form.views.weight.setText(String.valueOf(weight));
        form.views.quantity.setText("20");
        more.accept(form);
        return save(backend, activity, form, title);
    }

    /** The list form as the signed-in owner opens it: the App tab's product screen of the component's app, its add button, then a single item in its choice. */
    @SuppressWarnings("unchecked")
    public static MyListCreateActivity listForm(BackendServer backend, String componentId) throws Exception {
        String appId = ((Map<String, Map<String, String>>) backend.store.get("components")).get(componentId).get("app_uid");
        com.welvevex.buataplikasiandroid.Backends.tap(Backends.appTab(appId).views.manageProduct);
        com.customkt.activity.myapp.MyAppProductActivity products = com.welvevex.buataplikasiandroid.act.myapp.AppTab.start(
                Backends.awaitStarted(com.customkt.activity.myapp.MyAppProductActivity.class), com.customkt.activity.myapp.MyAppProductActivity.class);
        app.myapp.MyAppProductFragment list = (app.myapp.MyAppProductFragment) shown(products);
        Backends.awaitUntil(() -> list.getCategories() != null && list.getProductAdapter() != null);
        com.welvevex.buataplikasiandroid.Backends.tap(list.getBinding().add_product_button);
        shadowOf(Looper.getMainLooper()).idle();
        com.welvevex.buataplikasiandroid.Backends.tap(((app.productdialog.ProductDialogFragment) products.getSupportFragmentManager().findFragmentByTag("create_product_dialog"))
                .getBinding().footerLayout);
        Intent intent = Backends.awaitStarted(MyListCreateActivity.class);
        if (!componentId.equals(intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id"))) {
            throw new AssertionError("the add dialog took another component");
        }
        return Robolectric.buildActivity(MyListCreateActivity.class, intent).setup().get();
    }

    /** The product form the list form shows, once its view is made. */
    private static MyListProductFragment productForm(MyListCreateActivity activity) throws InterruptedException {
        Backends.awaitUntil(() -> activity.fragment.childFragment instanceof MyListProductFragment && activity.fragment.childFragment.getView() != null);
        return (MyListProductFragment) activity.fragment.childFragment;
    }

    /** The form's first picture slot tapped and the cropper's image handed back, then the save: the stored item's view uid. */
    @SuppressWarnings("unchecked")
    private static String save(BackendServer backend, MyListCreateActivity activity, Fragment form, String title) throws Exception {
        com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivityTest.pickFirstImage(form, Backends.imageFile(title.replace(' ', '_') + ".png"));
        int before = ((List<Map<String, String>>) backend.store.getOrDefault("lists", List.of())).size();
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        List<Map<String, String>> lists = (List<Map<String, String>>) backend.store.get("lists");
        return lists.get(before).get("view_uid");
    }

    /**
     * A seller's shop: the app created through the app, with a list component, and, when it sends
     * by courier, its order settings' courier switch on and JNE ticked.
     */
    public static JSONObject shop(BackendServer backend, String seller, String name, boolean jne) throws Exception {
        return shop(backend, seller, name, jne, jne);
    }

    /** The same, the courier switch and the JNE tick given apart (a shop with only its own courier). */
    public static JSONObject shop(BackendServer backend, String seller, String name, boolean byCourier, boolean jne) throws Exception {
        Backends.signIn(backend, seller);
        JSONObject app = Backends.createApp(backend, seller, name, false);
        app.put("list_component", com.welvevex.buataplikasiandroid.act.myapp.AppTab.addListComponent(app.getString("unique_id"), "Produk"));
        if (byCourier) {
            // the App tab's settings list, its order row
            com.welvevex.buataplikasiandroid.Backends.tap(Backends.appTab(app.getString("unique_id")).views.appSettingApp);
            com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity list = com.welvevex.buataplikasiandroid.act.myapp.AppTab.start(
                    Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity.class), com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity.class);
            com.welvevex.buataplikasiandroid.Backends.tap(shown(list).getView().findViewById(R.id.setting_order));
            MyAppSettingOrderActivity settings = com.welvevex.buataplikasiandroid.act.myapp.AppTab.start(
                    Backends.awaitStarted(MyAppSettingOrderActivity.class), MyAppSettingOrderActivity.class);
            MyAppOrderSettingFragment form = (MyAppOrderSettingFragment) shown(settings);
            Backends.awaitUntil(() -> form.settings != null);
            form.views.useExpeditionSwitch.setChecked(true);
            com.welvevex.buataplikasiandroid.Backends.tap(form.views.expeditionLayout);
            shadowOf(Looper.getMainLooper()).idle();
            OrderSettingDialog couriers = (OrderSettingDialog) settings.getSupportFragmentManager().findFragmentByTag("order_dialog");
            couriers.views.jneCheckBox.setChecked(jne);
            com.welvevex.buataplikasiandroid.Backends.tap(couriers.views.saveButton);
            shadowOf(settings).clickMenuItem(R.id.check);
            Backends.awaitUntil(settings::isFinishing);
        }
        return app;
    }

    /** The product screen of the first result of a search, as the search screen opens it. */
    public static ProductViewFragment find(String query) throws Exception {
        return find(query, ProductViewFragment.class);
    }

    /** The item screen of the first result of a search, once it shows the fragment of the item's type. */
    public static <T extends Fragment> T find(String query, Class<T> type) throws Exception {
        org.robolectric.android.controller.ActivityController<SearchAct> search = Robolectric.buildActivity(SearchAct.class,
                new Intent().putExtra("com.welvevex.buataplikasiandroid.search_query", query)).setup();
        SearchProductFragment results = (SearchProductFragment) SearchSortTab.POPULAR.fragment;
        Backends.awaitUntil(() -> results.views.productGrid.getAdapter() != null && results.views.productGrid.getAdapter().getCount() > 0
                && text(results.views.productGrid.getAdapter().getView(0, null, results.views.productGrid)).toLowerCase().contains(query));
        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(results.views.productGrid, 0));
        Intent opened = started(ItemViewAct.class);
        // the search's pages are shared by every search screen: this one closes as the user leaves it
        search.pause().stop().destroy();
        ItemViewAct item = Robolectric.buildActivity(ItemViewAct.class, opened).setup().get();
        Backends.awaitUntil(() -> type.isInstance(shown(item)));
        return type.cast(shown(item));
    }

    /** The address form as the cart opens it: the region picked from its lists, the street typed, saved. */
    public static void fillAddress(Intent started) throws Exception {
        MyUserAddressUpdateActivity form = Robolectric.buildActivity(MyUserAddressUpdateActivity.class, started).setup().get();
        Backends.awaitUntil(() -> shown(form) instanceof AddressFormFragment && ((AddressFormFragment) shown(form)).address != null);
        AddressFormFragment address = (AddressFormFragment) shown(form);
        com.welvevex.buataplikasiandroid.Backends.tap(address.views.provinceButton);
        tap(() -> listOf(form), "Bali");
        com.welvevex.buataplikasiandroid.Backends.tap(address.views.cityButton);
        tap(() -> listOf(form), "Denpasar");
        com.welvevex.buataplikasiandroid.Backends.tap(address.views.districtButton);
        tap(() -> listOf(form), "Denpasar Selatan");
        address = (AddressFormFragment) shown(form);
        address.views.nameInput.setText("Budi Santoso");
        address.views.addressInput.setText("Jalan Mawar 1");
        shadowOf(form).clickMenuItem(R.id.check);
        Backends.awaitUntil(form::isFinishing);
    }

    /**
     * The cart the product screen opened, checked out: the address form filled when the cart asks
     * for it, JNE and its first service when the shop sends by courier, the note typed and the
     * payment type of the row given (0 transfer, 1 cash on delivery). Returns the screen started next.
     */
    public static Intent checkout(BackendServer backend, String note, int paymentRow) throws Exception {
        return checkout(backend, note, paymentRow, fragment -> { });
    }

    /** The same, with the cart's lines changed first as the buyer changes them. */
    public static Intent checkout(BackendServer backend, String note, int paymentRow, java.util.function.Consumer<CartFragment> change) throws Exception {
        CartAct cart = Robolectric.buildActivity(CartAct.class, started(CartAct.class)).setup().get();
        CartFragment fragment = (CartFragment) shown(cart);
        Backends.awaitUntil(() -> fragment.checkout != null);
        change.accept(fragment);
        if (fragment.checkout.districtId == 0) {
            Intent addressForm = started(MyUserAddressUpdateActivity.class);
            fillAddress(addressForm);
            shadowOf(cart).receiveResult(addressForm, Activity.RESULT_OK, null);
            Backends.awaitUntil(() -> fragment.checkout.districtName != null);
        }
        if (fragment.checkout.useExpedition == 1) {
            Backends.awaitUntil(() -> shown(cart) instanceof ExpeditionFragment);
            tap(() -> ((ExpeditionFragment) shown(cart)).views.list, "JNE");
            Backends.awaitUntil(() -> shown(cart) instanceof CartFragment);
            com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.expeditionTypeButton);
            shadowOf(Looper.getMainLooper()).idle();
            tap(() -> ((ExpeditionTypeFragment) shown(cart)).viewHolder.list, "JNE REG");
            Backends.awaitUntil(() -> shown(cart) instanceof CartFragment && fragment.checkout.shipping != null && fragment.checkout.shipping.price > 0);
        }
        fragment.views.noteField.setText(note);
        com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.paymentTypeButton2);
        shadowOf(Looper.getMainLooper()).idle();
        PaymentTypeFragment payment = (PaymentTypeFragment) shown(cart);
        Backends.awaitUntil(() -> payment.views.list.getAdapter() != null);
        shadowOf(payment.views.list).populateItems();
        com.welvevex.buataplikasiandroid.Backends.tap(payment.views.list.getChildAt(paymentRow));
        shadowOf(Looper.getMainLooper()).idle();
        com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.checkoutButton);
        return started(OrderDetailActivity.class);
    }
}
