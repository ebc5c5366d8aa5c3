/*
 * Drives an app's security settings screen and checks the two cases in which saving must be
 * refused. The first test loads the screen, waits for both the app settings and the account
 * balance, then makes phone verification required through the "security_dialog" dialog and turns
 * on the IMEI switch. The save must then stop with the minimum-balance toast, leave the screen
 * open, send no PUT and store nothing. The second test starts the screen offline so nothing loads,
 * and checks that saving reports data not loaded.
 */
package com.welvevex.buataplikasiandroid.act.myapp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSettingListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.myapp3.SelectedAppSettingFragment;
import app.myapp5.MyAppSecurityFragment;
import app.ui.SecurityDialog;
import backend.MyApps;

/** The security settings of an app: loaded from the stand-in, changed and saved. */
public class MyAppSettingSecurityActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    @Test
    public void requiredPhoneVerificationWithALowBalanceBlocksSaving() throws Exception {
        MyAppSettingListActivity list = MyAppSettingListActivityTest.settingList("keeper");
        JSONObject app = MyApps.apps(backend, "keeper").get(0);
        MyAppSecurityFragment fragment = MyAppSettingListActivityTest.open(list, R.id.setting_security, MyAppSettingSecurityActivity.class,
                f -> f.appSettings != null);
        // The save check uses the balance, which loads separately from the settings, so the test
        // waits for both before saving.
        Backends.awaitUntil(() -> fragment.balance != null);
        // phone verification made required in its dialog
        Backends.tap(fragment.views.phoneLayout);
        shadowOf(Looper.getMainLooper()).idle();
        SecurityDialog phone = (SecurityDialog) fragment.getActivity().getSupportFragmentManager().findFragmentByTag("security_dialog");
        Backends.tap(phone.views.phoneTypeRequiredRadio);
        Backends.tap(phone.views.saveButton);
        shadowOf(Looper.getMainLooper()).idle();
        // The label under the phone row reflects the choice saved in the dialog.
        assertEquals(fragment.getString(R.string.my_app_setting_need_verified_phone_required), fragment.views.phoneText.getText().toString());

        fragment.views.imeiSwitch.setChecked(true);
        shadowOf(fragment.getActivity()).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        // Saving is refused with the minimum-balance message, since required phone verification
        // was combined with a balance too low for it.
        assertEquals(fragment.getString(R.string.my_app_setting_need_verified_phone_min_balance), ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.getActivity().isFinishing());
        // The request log has no update for this app, so the refusal happened before any request
        // was sent.
        assertFalse(backend.log.contains("PUT /api/myapp/" + app.getString("unique_id")));
        // optInt falls back to 0 when the key is absent, so this passes whether need_imei was
        // never stored or stored as 0.
        assertEquals(0, app.optInt("need_imei"));
    }

    @Test
    public void savingBeforeTheSettingsLoadedSaysSo() throws Exception {
        MyAppSettingListActivity list = MyAppSettingListActivityTest.settingList("nadia");
        SelectedAppSettingFragment settings = (SelectedAppSettingFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.tap(settings.getView().findViewById(R.id.setting_security));
        // The tap only records the intent it started; the activity is then built from it
        // separately.
        Intent intent = shadowOf(list).getNextStartedActivity();
        // opened offline, so nothing loads; the connection is back when save is tapped
        MyAppSettingSecurityActivity screen = AppTab.startOffline(intent, MyAppSettingSecurityActivity.class);

        // The connection is back by now, so the refusal must come from the screen's unloaded state
        // rather than from a failed request.
        shadowOf(screen).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.data_not_loaded_error), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
