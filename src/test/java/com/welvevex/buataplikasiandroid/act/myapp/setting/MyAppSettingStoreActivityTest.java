/*
 * Edits an app's store listing (visibility switch, description, phone, email), saves it through
 * the check item and checks both what the backend stores and what the screen shows when it is
 * opened again from the settings list. The test waits for the activity to finish before reading
 * the stored values, because the save completes asynchronously.
 */
package com.welvevex.buataplikasiandroid.act.myapp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity;

import org.json.JSONObject;
import org.junit.Test;

import app.myapp5.MyAppStoreSettingFragment;
import backend.MyApps;

/** The store listing of an app: loaded from the stand-in, edited and saved. */
public class MyAppSettingStoreActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    @Test
    public void theEditedListingIsStoredAndTheScreenCloses() throws Exception {
        MyAppSettingListActivity list = MyAppSettingListActivityTest.settingList("tari");
        // Read before the save; the asserts after saving rely on the backend updating this same
        // object.
        JSONObject app = MyApps.apps(backend, "tari").get(0);
        MyAppStoreSettingFragment fragment = MyAppSettingListActivityTest.open(list, R.id.setting_store, MyAppSettingStoreActivity.class,
                f -> f.app != null);
        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        // The listing starts hidden, so checking the switch is a real change that has to be stored
        // as 1.
        assertFalse(fragment.views.visibleSwitch.isChecked());

        fragment.views.visibleSwitch.setChecked(true);
        fragment.views.descriptionInput.setText("Nasi kotak dan tumpeng untuk acara kantor.");
        fragment.views.phoneInput.setText("081234567890");
        ((android.widget.EditText) fragment.getView().findViewById(R.id.store_email)).setText("halo@tari.example");
        shadowOf(activity).clickMenuItem(R.id.check);
        // Stored values and the result code are only final once the save has finished the
        // activity.
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, app.getInt("is_visible"));
        assertEquals("Nasi kotak dan tumpeng untuk acara kantor.", app.getString("description"));
        assertEquals("081234567890", app.getString("phone"));
        assertEquals("halo@tari.example", app.getString("email"));

        // shown again when the list opens it again
        MyAppStoreSettingFragment again = MyAppSettingListActivityTest.reopen(list, MyAppSettingStoreActivity.class, f -> f.app != null);
        assertEquals("halo@tari.example", ((android.widget.EditText) again.getView().findViewById(R.id.store_email)).getText().toString());
    }
}
