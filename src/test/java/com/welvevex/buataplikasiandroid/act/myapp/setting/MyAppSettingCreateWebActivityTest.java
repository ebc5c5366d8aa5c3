/*
 * Walks one owner through ordering a website domain, starting from the main screen, through the
 * App tab and its settings list, to the web-creation screen, checking the backend order as it
 * goes. Each tap that starts a screen is followed by building that screen by hand from the intent
 * the helpers return. The domain price comes from the class-wide backend set up before the test.
 * The same order object read from the backend is checked against the payment screen, then polled
 * until the payment confirmation has changed its status.
 */
package com.welvevex.buataplikasiandroid.act.myapp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppWebConfirmPaymentActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppWebDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.inbox.MainFragment;
import app.myapp3.MyAppDashboardFragment;
import app.myapp3.MyAppWebPaymentFragment;
import backend.Web;

/** A domain ordered from the app's settings: checked, ordered, its transfer details shown and the transfer told. */
public class MyAppSettingCreateWebActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /**
     * Runs once for the class, before the test, so the checked domain is priced at 150000 and the
     * price line below reads "Rp 150,000".
     */
    @BeforeClass
    public static void setPrices() throws Exception {
        Web.setPrices(backend, 150000, new JSONArray(), new JSONArray());
    }

    @Test
    public void aDomainIsCheckedOrderedAndItsTransferTold() throws Exception {
        Backends.signIn(backend, "rudi");
        JSONObject app = Backends.createApp(backend, "rudi", "Bengkel Rudi", false);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        MainFragment home = (MainFragment) main.currentFragment;
        // Both the app list and the selected app id must be loaded before the pager's dashboard,
        // at index 1, is read.
        Backends.awaitUntil(() -> home.apps != null && main.appUniqueId != null);
        MyAppDashboardFragment tab = (MyAppDashboardFragment) home.pagerAdapter.getItem(1);
        Backends.awaitUntil(() -> tab.views != null);
        Backends.tap(tab.views.appSettingApp);
        // Robolectric does not launch started activities, so each new screen is built from the
        // intent the tap started.
        MyAppSettingListActivity settings = Robolectric.buildActivity(MyAppSettingListActivity.class, Backends.awaitStartedActivity()).setup().get();
        Backends.tap(settings.findViewById(R.id.setting_create_web));
        MyAppSettingCreateWebActivity website = Robolectric.buildActivity(MyAppSettingCreateWebActivity.class, Backends.awaitStartedActivity()).setup().get();

        EditText domain = website.findViewById(R.id.dialog_domain_name);
        Button order = website.findViewById(R.id.dialog_web_make);
        // The domain field is prefilled before any typing; it is then replaced by a full domain
        // for the check.
        assertEquals("bengkelrudi", domain.getText().toString());
        domain.setText("bengkelrudi.id");
        Backends.tap(website.findViewById(R.id.dialog_check_domain));
        // The order button becomes enabled only once the check has answered, so it serves as the
        // signal that the reply arrived.
        Backends.awaitUntil(order::isEnabled);
        assertEquals("bengkelrudi.id: Rp 150,000", ((TextView) website.findViewById(R.id.dialog_domain_price)).getText().toString());
        Backends.tap(order);
        // The order asks for confirmation first; only the dialog's positive button places it.
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        MyAppWebDetailActivity detail = Robolectric.buildActivity(MyAppWebDetailActivity.class, Backends.awaitNextActivity(website)).setup().get();
        assertTrue(website.isFinishing());

        // The first stored order is the one just placed; this same object is polled at the end for
        // its status.
        JSONObject made = Web.orders(backend).get(0);
        assertEquals(app.getString("view_uid"), made.getString("app_vuid"));
        Backends.awaitUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyAppWebPaymentFragment);
        MyAppWebPaymentFragment payment = (MyAppWebPaymentFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("bengkelrudi.id", payment.views.packageQtyText.getText().toString());
        // Non-digits are stripped from the shown total so the formatted amount compares to the
        // stored integer, for example "Rp 150,000" becomes "150000".
        assertEquals(String.valueOf(made.getInt("total_price")), payment.views.totalPaymentText.getText().toString().replaceAll("[^0-9]", ""));
        Backends.tap(payment.views.confirmButton);
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Only setup is needed here: the confirmation screen sends the payment report, and its
        // effect is read from the backend.
        Robolectric.buildActivity(MyAppWebConfirmPaymentActivity.class, Backends.awaitNextActivity(detail)).setup();
        // The order's status reaches 2 only after the confirmation has gone through.
        Backends.awaitUntil(() -> made.optInt("order_status") == 2);
    }
}
