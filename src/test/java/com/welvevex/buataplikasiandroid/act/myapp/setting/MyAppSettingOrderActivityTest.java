/*
 * Drives an app's order settings screen from the settings list under Robolectric and checks what
 * gets saved and what survives view or activity recreation. Each test opens the screen through
 * MyAppSettingListActivityTest.open and waits until the fragment's settings have loaded before it
 * touches any view. Every dialog is an OrderSettingDialog found by the tag "order_dialog". The
 * main looper is idled after the tap that opens a dialog, because the fragment transaction that
 * adds it only runs then. Saving goes through the toolbar's check item, and the test then waits
 * for the activity to finish before reading the app's JSON from the backend.
 */
package com.welvevex.buataplikasiandroid.act.myapp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.myapp5.MyAppOrderSettingFragment;
import app.ui.OrderSettingDialog;
import backend.MyApps;

/** The order settings of an app: loaded from the stand-in, changed through the switches and the dialogs, saved. */
public class MyAppSettingOrderActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    @Test
    public void savingStoresTheSwitchesTheOrderTypeAndTheMinimumPrice() throws Exception {
        MyAppSettingListActivity list = MyAppSettingListActivityTest.settingList("dewi");
        // Taken before the screen saves, so the asserts at the end see the new values only if the
        // save updates this same object.
        JSONObject app = MyApps.apps(backend, "dewi").get(0);
        MyAppOrderSettingFragment fragment = MyAppSettingListActivityTest.open(list, R.id.setting_order, MyAppSettingOrderActivity.class,
                f -> f.settings != null);
        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        // The quantity switch's starting state is read rather than assumed, so toggling it always
        // produces a change whatever the backend loaded.
        boolean quantity = fragment.views.useQuantitySwitch.isChecked();
        assertFalse(fragment.views.autoOrderSwitch.isChecked());
        // Order type 0 is the system ordering, which shows the payment section.
        assertEquals(View.VISIBLE, fragment.views.paymentLayout.getVisibility());

        // Switches are set directly instead of tapped; the values are only read when the check
        // item saves.
        fragment.views.autoOrderSwitch.setChecked(true);
        fragment.views.useQuantitySwitch.setChecked(!quantity);

        Backends.tap(fragment.views.minOrderPriceLayout);
        // Runs the pending transaction that adds the dialog, without which findFragmentByTag below
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        OrderSettingDialog price = (OrderSettingDialog) activity.getSupportFragmentManager().findFragmentByTag("order_dialog");
        price.views.minOrderPrice.setText("25000");
        Backends.tap(price.views.saveButton);
        shadowOf(Looper.getMainLooper()).idle();
        // The grouping separator depends on the locale's number format, so both "Rp 25.000" and
        // "Rp 25,000" are accepted.
        assertTrue(fragment.views.minOrderPriceText.getText().toString().matches("Rp 25[.,]000"));

        Backends.tap(fragment.views.orderTypeLayout);
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again by the same tag because the price dialog was dismissed on save and this
        // is a new instance.
        OrderSettingDialog type = (OrderSettingDialog) activity.getSupportFragmentManager().findFragmentByTag("order_dialog");
        type.views.manualOrderType.setChecked(true);
        Backends.tap(type.views.saveButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.my_app_setting_order_type_manual), fragment.views.orderTypeText.getText().toString());
        // Picking the manual type hides the payment section that the system type showed above.
        assertEquals(View.GONE, fragment.views.paymentLayout.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.check);
        // The save is asynchronous, so the result code and the stored values are only checked once
        // the activity is finishing.
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, app.getInt("auto_order"));
        // The switch was flipped from its loaded state, so a loaded true must be stored as 0 and a
        // loaded false as 1.
        assertEquals(quantity ? 0 : 1, app.getInt("use_quantity"));
        assertEquals(25000, app.getJSONObject("setting").getInt("min_order_price"));
        // Manual was picked in the type dialog; it is stored as 1, next to the system type 0 noted
        // above.
        assertEquals(1, app.getInt("order_type_id"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h4000dp") // the dialog's layout does not scroll
    public void theBusyHourEndPickerKeepsItsOwnTime() throws Exception {
        MyAppSettingListActivity list = MyAppSettingListActivityTest.settingList("sari");
        MyAppOrderSettingFragment fragment = MyAppSettingListActivityTest.open(list, R.id.setting_order, MyAppSettingOrderActivity.class,
                f -> f.settings != null);
        Backends.tap(fragment.views.busyHourLayout);
        shadowOf(Looper.getMainLooper()).idle();
        OrderSettingDialog busy = (OrderSettingDialog) fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("order_dialog");
        Backends.tap(busy.views.busyHourSwitch);
        // Advances the looper clock 100 ms so tasks posted with a delay after the switch tap also
        // run, which a plain idle() would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        pick(busy.views.busyHourStart, 9, 15);
        // The start is set first, then the end, so the check below shows whether setting the end
        // overwrote the start.
        pick(busy.views.busyHourEnd, 18, 30);
        assertEquals("09:15", busy.views.busyHourStart.getText().toString());
        Backends.tap(busy.views.busyHourStart);
        // Reopening the start picker must show hour 9 from its own pick, not 18 from the end
        // picker.
        assertEquals(9, shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog()).getHourOfDay());
    }

    /** Opens the time picker of the field, checks it starts at its own default, and picks the time. */
    private static void pick(View field, int hour, int minute) {
        Backends.tap(field);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Each field is expected to open at its own default: the start pick (9) expects 8, the end
        // pick (18) expects 17, so sharing one picker state between the two fields fails here.
        assertEquals(hour < 12 ? 8 : 17, shadowOf(time).getHourOfDay());
        time.updateTime(hour, minute);
        // The positive button commits the time to the field; updateTime alone only changes the
        // dialog.
        Backends.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aTurnedScreenClosesTheOpenSettingDialog() throws Exception {
        MyAppSettingListActivity list = MyAppSettingListActivityTest.settingList("rudi");
        MyAppOrderSettingFragment fragment = MyAppSettingListActivityTest.open(list, R.id.setting_order, MyAppSettingOrderActivity.class,
                f -> f.settings != null);
        Backends.tap(fragment.views.minOrderPriceLayout);
        // Recreating the activity stands for a screen turn; the tap above left the price dialog
        // open.
        fragment.requireActivity().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() yields a new activity instance, so the resumed one is looked up through the
        // lifecycle registry instead of reusing the old reference.
        MyAppSettingOrderActivity turned = (MyAppSettingOrderActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .stream().filter(MyAppSettingOrderActivity.class::isInstance).findFirst().get();
        // No "order_dialog" fragment may be restored into the new activity.
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("order_dialog"));
    }

    @Test
    public void aRecreatedViewShowsTheLoadedSettings() throws Exception {
        MyAppSettingListActivity list = MyAppSettingListActivityTest.settingList("yuni");
        MyAppOrderSettingFragment fragment = MyAppSettingListActivityTest.open(list, R.id.setting_order, MyAppSettingOrderActivity.class,
                f -> f.settings != null);
        // the order type label is empty in the layout and keeps no state of its own
        String system = fragment.getString(R.string.my_app_setting_order_type_system);
        assertEquals(system, fragment.views.orderTypeText.getText().toString());
        androidx.fragment.app.FragmentManager manager = fragment.getParentFragmentManager();
        // Detach then attach destroys and rebuilds the fragment's view while keeping the fragment
        // and its loaded settings, so the label must be filled again from those settings.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(system, fragment.views.orderTypeText.getText().toString());
    }
}

