/*
 * A test for editing a price by weight. It adds one price through the create screen and opens it
 * again from its row's update button, checking that the edit form is filled in. It then cancels a
 * delete, saves a new price, and checks that the backend and the courier form both hold the
 * replacement, not a second price.
 */
package com.welvevex.buataplikasiandroid.act.mylistcourrierprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivityTest;

import org.junit.Test;


import app.courier.PriceFormFragment;
import backend.Courier;

public class MyListCourrierPriceUpdateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    @Test
    public void theEditedPriceReplacesTheStoredOne() throws Exception {
        // a courier item with a price by weight, added through its form
        app.mylist3.MyListCourierFragment courier = MyListUpdateActivityTest.courier("kurir");
        // A tap toggles the flag, so it is tapped only while it is unchecked.
        if (!courier.views.priceCustomFlag.isChecked()) {
            Backends.tap(courier.views.priceCustomFlag);
        }
        Backends.tap(courier.views.priceCustomButton);
        MyListUpdateActivityTest.<app.courier.PriceCreateFormFragment>child(courier, MyListCourrierPriceCreateActivity.class, form -> {
            form.views.greaterThanEdit.setText("1000");
            form.views.priceEdit.setText("9000");
        }, R.id.check);
        // The courier form must have reloaded its single price before its row can be tapped.
        Backends.awaitUntil(() -> courier.myList.courierPrices != null && courier.myList.courierPrices.size() == 1);

        // its row's edit button
        Backends.tap(Backends.shownRow(courier.views.priceCustomList, 0).findViewById(R.id.update_button));
        android.content.Intent editing = Backends.awaitNextActivity(courier.getActivity());
        MyListCourrierPriceUpdateActivity activity = com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest.build(MyListCourrierPriceUpdateActivity.class, editing);
        PriceFormFragment fragment = (PriceFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The edit form arrives filled with the stored weight and price.
        assertEquals("1000", fragment.views.greaterThanInput.getText().toString());
        assertEquals("9000", fragment.views.priceInput.getText().toString());

        // its delete, cancelled in the confirmation, can be tapped again
        org.robolectric.fakes.RoboMenuItem delete = new org.robolectric.fakes.RoboMenuItem(R.id.delete);
        // The delete is sent through a RoboMenuItem the test holds, so that item's enabled state
        // can be read after the cancel.
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, delete);
        Backends.tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Once the confirmation is cancelled, the delete item is enabled again.
        assertTrue(delete.isEnabled());

        fragment.views.priceInput.setText("12000");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String listId = editing.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");
        // One price is stored and it now reads 12000, so the edit replaced the stored price
        // instead of adding one.
        assertEquals(1, Courier.prices(backend, "kurir", listId).size());
        assertEquals(12000, Courier.prices(backend, "kurir", listId).get(0).getInt("price"));
        shadowOf(courier.getActivity()).receiveResult(editing, Activity.RESULT_OK, null);
        // The result handed back makes the courier form reload its prices until the first shows
        // 12000.
        Backends.awaitUntil(() -> courier.myList.courierPrices.get(0).price == 12000);
    }
}
