package com.welvevex.buataplikasiandroid.act.myapp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.myapp5.MyAppOrderSettingFragment;
import app.ui.OrderSettingDialog;
import backend.BackendServer;
import backend.MyApps;

/** The order settings of an app: loaded from the stand-in, changed through the switches and the dialogs, saved. */
@RunWith(RobolectricTestRunner.class)
public class MyAppSettingOrderActivityTest {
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
    public void savingStoresTheSwitchesTheOrderTypeAndTheMinimumPrice() throws Exception {
        Backends.signIn(backend, "dewi");
        JSONObject app = MyApps.addApp(backend, "dewi", "Toko Dewi", "tokodewi");
        app.put("use_quantity", 1);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyAppSettingOrderActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.getString("unique_id"));
        MyAppSettingOrderActivity activity = Robolectric.buildActivity(MyAppSettingOrderActivity.class, intent).setup().get();
        MyAppOrderSettingFragment fragment = (MyAppOrderSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> fragment.settings != null);
        assertTrue(fragment.views.useQuantitySwitch.isChecked());
        assertFalse(fragment.views.autoOrderSwitch.isChecked());
        // Order type 0 is the system ordering, which shows the payment section.
        assertEquals(View.VISIBLE, fragment.views.paymentLayout.getVisibility());

        fragment.views.autoOrderSwitch.setChecked(true);
        fragment.views.useQuantitySwitch.setChecked(false);

        fragment.views.minOrderPriceLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderSettingDialog price = (OrderSettingDialog) activity.getSupportFragmentManager().findFragmentByTag("order_dialog");
        price.views.minOrderPrice.setText("25000");
        price.views.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.views.minOrderPriceText.getText().toString().matches("Rp 25[.,]000"));

        fragment.views.orderTypeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderSettingDialog type = (OrderSettingDialog) activity.getSupportFragmentManager().findFragmentByTag("order_dialog");
        type.views.manualOrderType.setChecked(true);
        type.views.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.my_app_setting_order_type_manual), fragment.views.orderTypeText.getText().toString());
        assertEquals(View.GONE, fragment.views.paymentLayout.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, app.getInt("auto_order"));
        assertEquals(0, app.getInt("use_quantity"));
        assertEquals(25000, app.getJSONObject("setting").getInt("min_order_price"));
        assertEquals(1, app.getInt("order_type_id"));
    }
}
