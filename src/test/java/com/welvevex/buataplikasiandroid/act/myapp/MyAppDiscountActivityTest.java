package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.myapp3.MyAppDiscountFragment;
import app.ui.DiscountFormDialog;
import backend.BackendServer;
import backend.Discounts;
import backend.MyAppApi;

@RunWith(RobolectricTestRunner.class)
public class MyAppDiscountActivityTest {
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
        Backends.signIn(backend, "joko");
        String appId = MyAppApi.seedApp(backend, "joko", true);
        createDiscount(appId, "HEMAT10");
        createDiscount(appId, "HEMAT20");

        MyAppDiscountFragment discounts = open(appId);
        Backends.awaitUntil(() -> discounts.app != null);
        assertEquals(View.INVISIBLE, discounts.v.discountList.getVisibility());

        discounts.v.discountSwitch.setChecked(true);
        Backends.awaitUntil(() -> Integer.valueOf(1).equals(backend.store.get("discount.flag:" + appId)));
        RecyclerView list = discounts.v.discountList;
        Backends.awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());

        RecyclerView.ViewHolder row = layOut(list).findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.delete_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Backends.awaitUntil(() -> Discounts.discounts(backend, appId).size() == 1);
        assertEquals("HEMAT20", Discounts.discounts(backend, appId).get(0).getString("code"));
        Backends.awaitUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aDiscountMadeInTheFormIsStoredAndListed() throws Exception {
        Backends.signIn(backend, "lukas");
        String appId = MyAppApi.seedApp(backend, "lukas", true);
        Backends.postAsSignedIn(backend, "/api/v3/myapp/update_discount.php", "unique_id=" + appId + "&discount_flag=1");
        MyAppDiscountFragment discounts = open(appId);
        Backends.awaitUntil(() -> discounts.app != null && discounts.v.discountSwitch.isChecked());
        assertEquals(discounts.getString(R.string.my_app_discount_content_notavailable), discounts.v.contentText.getText().toString());

        discounts.v.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DiscountFormDialog form = (DiscountFormDialog) discounts.getActivity().getSupportFragmentManager().findFragmentByTag("discount_create_dialog");
        form.views.codeInput.setText("BARU15");
        form.views.valueInput.setText("15");
        form.views.minPriceInput.setText("40000");
        form.views.quantityInput.setText("50");
        form.views.submitButton.performClick();

        Backends.awaitUntil(() -> Discounts.discounts(backend, appId).size() == 1);
        assertEquals("BARU15", Discounts.discounts(backend, appId).get(0).getString("code"));
        assertEquals(40000, Discounts.discounts(backend, appId).get(0).getInt("min_price"));
        RecyclerView list = discounts.v.discountList;
        Backends.awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aFormWithoutCodeValueMinimumAndQuantityIsMarkedAndNotSent() throws Exception {
        Backends.signIn(backend, "mira");
        String appId = MyAppApi.seedApp(backend, "mira", true);
        MyAppDiscountFragment discounts = open(appId);
        Backends.awaitUntil(() -> discounts.app != null);

        discounts.v.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DiscountFormDialog form = (DiscountFormDialog) discounts.getActivity().getSupportFragmentManager().findFragmentByTag("discount_create_dialog");
        form.views.submitButton.performClick();

        String empty = discounts.getString(R.string.form_error_empty);
        assertEquals(String.format(empty, discounts.getString(R.string.discount_code_hint)), String.valueOf(form.views.codeLayout.getError()));
        assertEquals(String.format(empty, discounts.getString(R.string.discount_quantity)), String.valueOf(form.views.quantityLayout.getError()));
        assertEquals(true, form.views.submitButton.isEnabled());
        assertEquals(0, Discounts.discounts(backend, appId).size());
    }

    @Test
    public void anAppWithoutPremiumGetsNoDiscountListEvenWhenSwitchedOn() throws Exception {
        Backends.signIn(backend, "kiki");
        String appId = MyAppApi.seedApp(backend, "kiki", false);
        createDiscount(appId, "GRATIS");
        Backends.postAsSignedIn(backend, "/api/v3/myapp/update_discount.php", "unique_id=" + appId + "&discount_flag=1");

        MyAppDiscountFragment discounts = open(appId);
        Backends.awaitUntil(() -> discounts.app != null);
        assertEquals(true, discounts.v.discountSwitch.isChecked());
        assertEquals(View.INVISIBLE, discounts.v.discountList.getVisibility());
        assertEquals(View.VISIBLE, discounts.v.offContent.getVisibility());
        assertEquals(discounts.getString(R.string.my_app_discount_content_available), discounts.v.contentText.getText().toString());
    }

    private static String createDiscount(String appId, String code) throws Exception {
        return Backends.postAsSignedIn(backend, "/api/mydiscount", "app_unique_id=" + appId + "&code=" + code
                + "&type=1&style=0&value=10&min_price=50000&max_price=20000&quantity=100&start_date=2026-01-01&end_date=2026-12-31")
                .getJSONObject("data").getString("unique_id");
    }

    private static MyAppDiscountFragment open(String appId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAppDiscountActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appId);
        MyAppDiscountActivity activity = Robolectric.buildActivity(MyAppDiscountActivity.class, intent).setup().get();
        return (MyAppDiscountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
