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


import app.courier.PriceFormFragment2;
import app.mylist3.MyListCourierFragment;
import backend.Courier;

public class MyListCourrierPriceCreateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** The courier form's button for a price by weight: the create screen it opens. */
    private static MyListCourrierPriceCreateActivity open(MyListCourierFragment courier) throws Exception {
        Backends.tap(courier.views.priceCustomButton);
        return MyAppUpdateActivityTest.build(MyListCourrierPriceCreateActivity.class, Backends.awaitNextActivity(courier.getActivity()));
    }

    private static PriceFormFragment2 form(MyListCourrierPriceCreateActivity activity) {
        return (PriceFormFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void emptyFieldsAreMarkedAndASecondPriceForAWeightIsRefused() throws Exception {
        MyListCourierFragment courier = MyListUpdateActivityTest.courier("kurir");
        MyListCourrierPriceCreateActivity first = open(courier);
        String listId = first.getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");
        shadowOf(first).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(form(first).views.greaterThanLayout.getError());
        assertNotNull(form(first).views.priceLayout.getError());
        assertFalse(first.isFinishing());
        assertEquals(0, Courier.prices(backend, "kurir", listId).size());

        form(first).views.greaterThanEdit.setText("1000");
        form(first).views.priceEdit.setText("9000");
        shadowOf(first).clickMenuItem(R.id.check);
        Backends.awaitUntil(first::isFinishing);
        shadowOf(courier.getActivity()).receiveResult(first.getIntent(), shadowOf(first).getResultCode(), null);

        MyListCourrierPriceCreateActivity second = open(courier);
        form(second).views.greaterThanEdit.setText("1000");
        form(second).views.priceEdit.setText("5000");
        shadowOf(second).clickMenuItem(R.id.check);
        Backends.awaitUntil(() -> "a price for this weight already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertEquals(1, Courier.prices(backend, "kurir", listId).size());
        assertEquals(9000, Courier.prices(backend, "kurir", listId).get(0).getInt("price"));
    }
}
