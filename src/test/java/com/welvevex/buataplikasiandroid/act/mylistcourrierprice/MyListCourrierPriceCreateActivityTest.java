/*
 * Robolectric tests drive a courier item's form through its child screens, for a price by weight
 * and for a per-city price adjustment, and check what the backend stores and what the form shows
 * afterwards. Each child screen is built from the intent the courier form fired, then filled in
 * and confirmed through its check menu item. Its result is then handed back to the courier
 * activity with receiveResult before the next step, so the courier form reloads as it would on a
 * real return.
 */
package com.welvevex.buataplikasiandroid.act.mylistcourrierprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import app.courier.PriceCreateFormFragment;
import app.mylist3.MyListCourierFragment;
import backend.Courier;
import app.courier.PriceRegionFormFragment;
import app.courier.PriceRegionUpdateFormFragment;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;

public class MyListCourrierPriceCreateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** The courier form's button for a price by weight: the create screen it opens. */
    private static MyListCourrierPriceCreateActivity open(MyListCourierFragment courier) throws Exception {
        // A tap toggles the flag, so it is tapped only while unchecked; tapping a checked flag
        // would switch pricing by weight off again.
        if (!courier.views.priceCustomFlag.isChecked()) {
            Backends.tap(courier.views.priceCustomFlag);
        }
        Backends.tap(courier.views.priceCustomButton);
        // The screen is built from the intent the courier activity started, so it carries the same
        // extras, the selected list id among them.
        return MyAppUpdateActivityTest.build(MyListCourrierPriceCreateActivity.class, Backends.awaitNextActivity(courier.getActivity()));
    }

    /**
     * The create form is the fragment placed in the activity's container view.
     */
    private static PriceCreateFormFragment form(MyListCourrierPriceCreateActivity activity) {
        return (PriceCreateFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Confirming empty fields must mark both inputs and store nothing; a second price for the same
     * weight, 1000 with 5000 after 1000 with 9000, must be refused.
     */
    @Test
    public void emptyFieldsAreMarkedAndASecondPriceForAWeightIsRefused() throws Exception {
        MyListCourierFragment courier = MyListUpdateActivityTest.courier("kurir");
        MyListCourrierPriceCreateActivity first = open(courier);
        // The list id from the intent's extra is the key for reading the stored prices back.
        String listId = first.getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");
        shadowOf(first).clickMenuItem(R.id.check);
        // Idling the main looper runs the work the click posted, so the field errors are set
        // before they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(form(first).views.greaterThanLayout.getError());
        assertNotNull(form(first).views.priceLayout.getError());
        assertFalse(first.isFinishing());
        assertEquals(0, Courier.prices(backend, "kurir", listId).size());

        form(first).views.greaterThanEdit.setText("1000");
        form(first).views.priceEdit.setText("9000");
        shadowOf(first).clickMenuItem(R.id.check);
        // The save does not finish on the click itself, so the test polls until the screen is
        // finishing.
        Backends.awaitUntil(first::isFinishing);
        // The first screen's result goes back to the courier activity before the second screen
        // opens from the same form.
        shadowOf(courier.getActivity()).receiveResult(first.getIntent(), shadowOf(first).getResultCode(), null);

        MyListCourrierPriceCreateActivity second = open(courier);
        form(second).views.greaterThanEdit.setText("1000");
        form(second).views.priceEdit.setText("5000");
        shadowOf(second).clickMenuItem(R.id.check);
        // The refusal shows only as a toast, so the test waits for its text.
        Backends.awaitUntil(() -> "a price for this weight already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertEquals(1, Courier.prices(backend, "kurir", listId).size());
        // The stored price is still the first one, 9000, not the refused 5000.
        assertEquals(9000, Courier.prices(backend, "kurir", listId).get(0).getInt("price"));
    }

    /** The region rows of the courier form, once it has come back to the screen and reloaded them. */
    private static java.util.List<app.model.CityOption> regionsAfterReturn(MyListCourierFragment courier, int count) throws Exception {
        // Resuming the courier activity is what makes the form reload its region rows.
        MyAppUpdateActivityTest.resume(courier.getActivity());
        android.widget.ListView rows = courier.views.priceRegionList;
        // Polls until the adapter exists and holds exactly the expected number of rows.
        Backends.awaitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        return ((app.courier.adapter.CourierPriceRegionAdapter) rows.getAdapter()).regions;
    }

    /** A platinum owner's courier: a city gets a price adjustment, which is changed and then removed. */
    @Test
    public void aCityGetsItsOwnPriceAdjustment() throws Exception {
        Backends.signIn(backend, "rudi");
        Backends.membershipPaid(backend, "type=0&num=1&level=4");
        MyListCourierFragment courier = MyListUpdateActivityTest.courier("rudi");
        // The region flag is usable only once it is enabled, so the test waits for that after the
        // membership is recorded.
        Backends.awaitUntil(courier.views.priceRegionFlag::isEnabled);
        com.welvevex.buataplikasiandroid.Backends.tap(courier.views.priceRegionFlag);

        // two cities, each picked from the create screen's list with its adjustment typed, saved
        for (int[] city : new int[][] {{1, 15}, {0, 10}}) {
            com.welvevex.buataplikasiandroid.Backends.tap(courier.views.priceRegionButton);
            Intent create = Backends.awaitNextActivity(courier.getActivity());
            MyListCourierPriceRegionCreateActivity screen = MyAppUpdateActivityTest.build(MyListCourierPriceRegionCreateActivity.class, create);
            PriceRegionFormFragment form = (PriceRegionFormFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
            // The city list must be loaded before the city field is tapped to open the picker.
            Backends.awaitUntil(() -> form.cities != null);
            com.welvevex.buataplikasiandroid.Backends.tap(form.views.cityNameLayout);
            shadowOf(Looper.getMainLooper()).idle();
            // city[0] is the row picked in the city list and city[1] the adjustment typed: row 1
            // with 15 first, then row 0 with 10.
            com.welvevex.buataplikasiandroid.Backends.tap(AppTab.row(form.cityRecyclerView, city[0]).findViewById(R.id.city_name));
            form.views.adjustment.setText(String.valueOf(city[1]));
            shadowOf(screen).clickMenuItem(R.id.check);
            Backends.awaitUntil(screen::isFinishing);
            // The result goes back under the intent that started this screen.
            shadowOf(courier.getActivity()).receiveResult(create, shadowOf(screen).getResultCode(), null);
        }
        java.util.List<app.model.CityOption> regions = regionsAfterReturn(courier, 2);
        assertEquals("Kota Denpasar", regions.get(0).cityName);
        assertEquals(15, regions.get(0).adjustment);
        // The second row's name is checked through the list's shown text rather than the adapter's
        // data.
        assertEquals("Kabupaten Badung", MyListUpdateActivityTest.shownText(courier.views.priceRegionList, 1));
        assertEquals(10, regions.get(1).adjustment);

        // the second row's update button: its adjustment changed; then the first row's region deleted
        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(courier.views.priceRegionList, 1).findViewById(R.id.update_button));
        // The block changes the update form's adjustment from 10 to -5, and R.id.check is the menu
        // item passed to confirm it.
        MyListUpdateActivityTest.<PriceRegionUpdateFormFragment>child(courier, MyListCourierPriceRegionUpdateActivity.class, update -> {
            // the form's fields come with its region's reply
            Backends.awaitUntil(() -> update.views.adjustmentInput.length() > 0);
            assertEquals("10", String.valueOf(update.views.adjustmentInput.getText()));
            update.views.adjustmentInput.setText("-5");
        }, R.id.check);
        // the list re-read on return shows the new adjustment
        MyAppUpdateActivityTest.resume(courier.getActivity());
        // After the resume the second row's adjustment must read -5.
        Backends.awaitUntil(() -> ((app.courier.adapter.CourierPriceRegionAdapter) courier.views.priceRegionList.getAdapter()).regions.get(1).adjustment == -5);
        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(courier.views.priceRegionList, 0).findViewById(R.id.update_button));
        // The first row is opened and R.id.delete is passed with an empty block, so nothing is
        // edited before the delete.
        MyListUpdateActivityTest.<PriceRegionUpdateFormFragment>child(courier, MyListCourierPriceRegionUpdateActivity.class, update -> { }, R.id.delete);
        // Only the Kabupaten Badung row is left after the delete.
        assertEquals("Kabupaten Badung", regionsAfterReturn(courier, 1).get(0).cityName);
    }
}
