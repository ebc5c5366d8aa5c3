/*
 * Tests the address form that a buyer's cart opens when an address is missing. `open` signs a
 * buyer in, taps the buy button on the shop fixture's "kopi" product, builds the cart and then the
 * form, and keeps the cart and the form's intent in fields. `pick` drives the region pickers,
 * which open inside the same activity's container and return to the form. The tests cover saving
 * and reloading, clearing the city when the province changes, opening while offline, leaving
 * during a load, and validation errors.
 */
package com.welvevex.buataplikasiandroid.act.myuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CartAct;
import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.address.AddressFormFragment;
import app.cart.CartFragment;

/**
 * The Robolectric runner is declared here even though the shop fixtures come from the superclass.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUserAddressUpdateActivityTest extends OrderFixtures.Shop {
    /** The cart of the new buyer, opened from the product's buy button, who fills the address it asks for. */
    private CartAct cart;
    private Intent asked;

    private static Fragment shown(MyUserAddressUpdateActivity act) {
        // Fragment transactions run on the main looper, so idling first makes the container hold
        // the fragment that is shown now.
        ShadowLooper.idleMainLooper();
        return act.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens a picker with its button, waits for its list and taps the row: back on the form. */
    private static void pick(MyUserAddressUpdateActivity act, AddressFormFragment form, int button, int row) throws Exception {
        // The button opens the picker fragment in place of the form in the same container. `shown`
        // then returns the picker.
        com.welvevex.buataplikasiandroid.Backends.tap(form.view.findViewById(button));
        Fragment picker = shown(act);
        ListView list = picker.getView().findViewById(R.id.list);
        // Waits until the list has more than `row` items, so the tap cannot go past the end of a
        // list still loading.
        Backends.awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        Backends.tapRow(list, row);
        // Picking a row sends the container back to the form. Idling finishes that transaction
        // before the next step.
        ShadowLooper.idleMainLooper();
    }

    /** The address form as the given screen's intent opens it, once it holds the stored address. */
    private static AddressFormFragment form(Intent intent) throws Exception {
        // Each call builds a new activity, so reopening the form from the cart sees what is
        // stored, not old fragment state.
        MyUserAddressUpdateActivity act = Robolectric.buildActivity(MyUserAddressUpdateActivity.class, intent).setup().get();
        AddressFormFragment form = (AddressFormFragment) shown(act);
        // `address` is null until the stored address loads. Callers read its fields and views only
        // after this.
        Backends.awaitUntil(() -> form.address != null);
        return form;
    }

    /** A new buyer (signed in) buys seller()'s product: the cart that opens asks for an address, whose form this is. */
    private AddressFormFragment open(String buyer) throws Exception {
        Backends.signIn(backend, buyer);
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("kopi").holder.addCartButton);
        // `Market.started` returns the intent that the previous tap started. The cart is built
        // from it, and its setup starts the address screen.
        cart = Robolectric.buildActivity(CartAct.class, Market.started(CartAct.class)).setup().get();
        asked = Market.started(MyUserAddressUpdateActivity.class);
        return form(asked);
    }

    /** Province, city and district picked from the lists, the street typed: saved, and shown on the next visit. */
    @Test
    public void pickingTheRegionAndSavingStoresTheAddress() throws Exception {
        AddressFormFragment form = open("made");
        MyUserAddressUpdateActivity act = (MyUserAddressUpdateActivity) form.getActivity();
        // The form is prefilled from the new buyer's account: the username as the name and the
        // fixture's phone number.
        assertEquals("made", form.views.nameInput.getText().toString());
        assertEquals("0812000000", form.views.phoneInput.getText().toString());

        pick(act, form, R.id.address_province_button, 0);
        pick(act, form, R.id.address_city_button, 0);
        // Row 0 of the city list under the first province is "Kab. Badung".
        assertEquals("Kab. Badung", form.address.cityName);
        pick(act, form, R.id.address_district_button, 0);
        // After three trips through the pickers, the form is read again from the container rather
        // than relying on the old reference.
        form = (AddressFormFragment) shown(act);
        assertEquals("Bali", form.views.provinceInput.getText().toString());
        assertEquals("Kuta", form.views.districtInput.getText().toString());

        form.views.nameInput.setText("Made Wirawan");
        form.views.addressInput.setText("Jalan Pantai Kuta 12");
        shadowOf(act).clickMenuItem(R.id.check);
        Backends.awaitUntil(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());

        // The backend stores each user's address as JSON text under "address:" plus the username.
        // City and district are stored as ids, not names.
        JSONObject stored = new JSONObject(String.valueOf(backend.store.get("address:made")));
        assertEquals("Made Wirawan", stored.getString("full_name"));
        assertEquals(17, stored.getInt("city"));
        assertEquals(258, stored.getInt("district"));

        // back in the cart, its address button opens the form again
        shadowOf(cart).receiveResult(asked, Activity.RESULT_OK, null);
        com.welvevex.buataplikasiandroid.Backends.tap(((CartFragment) Market.shown(cart)).views.updateAddressButton);
        AddressFormFragment again = form(Market.started(MyUserAddressUpdateActivity.class));
        assertEquals("Jalan Pantai Kuta 12", again.views.addressInput.getText().toString());
        // The reopened form shows the city as "Kabupaten Badung", while the picker row read "Kab.
        // Badung".
        assertEquals("Kabupaten Badung", again.views.cityInput.getText().toString());
    }

    /** Picking another province clears the city and district chosen under the old one. */
    @Test
    public void anotherProvinceClearsCityAndDistrict() throws Exception {
        AddressFormFragment form = open("komang");
        MyUserAddressUpdateActivity act = (MyUserAddressUpdateActivity) form.getActivity();
        pick(act, form, R.id.address_province_button, 0);
        pick(act, form, R.id.address_city_button, 1);
        // Row 1 of the cities under the first province has id 114.
        assertEquals(114, form.address.cityId);
        pick(act, form, R.id.address_province_button, 1);
        form = (AddressFormFragment) shown(act);
        assertEquals("Jawa Barat", form.views.provinceInput.getText().toString());
        assertEquals("", form.views.cityInput.getText().toString());
        // A cleared district id is -1, not 0.
        assertEquals(-1, form.address.districtId);
    }

    /** Opened offline, the form has no address yet: the save tap, back online, loads it instead of failing. */
    @Test
    public void aFormOpenedOfflineLoadsTheAddressWhenSaveIsTapped() throws Exception {
        Backends.signIn(backend, "wayan");
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("kopi").holder.addCartButton);
        cart = Robolectric.buildActivity(CartAct.class, Market.started(CartAct.class)).setup().get();
        Intent intent = Market.started(MyUserAddressUpdateActivity.class);
        ConnectivityManager network = (ConnectivityManager) cart.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The active network is cleared only while the form is built, so its first load fails. It
        // is restored before the save tap.
        shadowOf(network).setActiveNetworkInfo(null);
        MyUserAddressUpdateActivity act = Robolectric.buildActivity(MyUserAddressUpdateActivity.class, intent).setup().get();
        AddressFormFragment form = (AddressFormFragment) shown(act);
        shadowOf(network).setActiveNetworkInfo(online);
        shadowOf(act).clickMenuItem(R.id.check);
        // With no address loaded, the save tap loads it. The form then shows the buyer's name
        // instead of failing.
        Backends.awaitUntil(() -> form.address != null);
        assertEquals("wayan", form.views.nameInput.getText().toString());
    }

    /** The city list left (home button) while it loads and then returned to shows the cities. */
    @Test
    public void cityListLeftWhileLoadingShowsItsCitiesOnReturn() throws Exception {
        open("ketut");
        org.robolectric.android.controller.ActivityController<MyUserAddressUpdateActivity> screen =
                Robolectric.buildActivity(MyUserAddressUpdateActivity.class, asked).setup();
        MyUserAddressUpdateActivity act = screen.get();
        AddressFormFragment form = (AddressFormFragment) shown(act);
        Backends.awaitUntil(() -> form.address != null);
        pick(act, form, R.id.address_province_button, 0);

        Backends.tap(form.view.findViewById(R.id.address_city_button));
        // Running the pending transaction puts the city picker in place before the stop, so the
        // pause falls while its list is loading.
        act.getSupportFragmentManager().executePendingTransactions();
        screen.pause().stop();
        screen.start().resume();

        // After the return, the container must still hold the city list, and it must fill in
        // instead of staying empty.
        ListView list = shown(act).getView().findViewById(R.id.list);
        Backends.awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals("Kab. Badung", list.getAdapter().getItem(0));
    }

    /** Short or missing fields show their errors on save, and nothing is sent. */
    @Test
    public void invalidFormShowsErrorsAndSavesNothing() throws Exception {
        AddressFormFragment form = open("ketut");
        MyUserAddressUpdateActivity act = (MyUserAddressUpdateActivity) form.getActivity();
        form.views.nameInput.setText("Ketut");
        form.views.phoneInput.setText("0812");
        shadowOf(act).clickMenuItem(R.id.check);

        String minLength = act.getString(R.string.form_error_min_length);
        String empty = act.getString(R.string.form_error_empty);
        // The name "Ketut" has 5 characters, under the minimum of 10. Each error is the format
        // string filled with the field's label and the limit.
        assertEquals(String.format(minLength, act.getString(R.string.my_user_address_form_name), 10), String.valueOf(form.views.nameLayout.getError()));
        assertEquals(String.format(empty, act.getString(R.string.my_user_address_form_address)), String.valueOf(form.views.addressLayout.getError()));
        // "0812" has 4 digits, under the phone minimum of 9.
        assertEquals(String.format(minLength, act.getString(R.string.my_user_address_form_phone_number), 9), String.valueOf(form.views.phoneLayout.getError()));
        assertEquals(String.format(empty, act.getString(R.string.my_user_address_form_district)), String.valueOf(form.views.districtLayout.getError()));
        assertFalse(act.isFinishing());
        // The store has no "address:ketut" key, which shows that invalid input sends nothing to
        // the backend.
        assertNull(backend.store.get("address:ketut"));
    }
}
