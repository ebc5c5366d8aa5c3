/*
 * Wraps one private SharedPreferences file that holds session and settings values: login state and
 * tokens, region, language, search history, selected app, switch mode and Bluetooth device. Each
 * getter reads a single key and falls back to a fixed default. Each setter writes through one
 * shared Editor and then calls commit(), so the value is on disk when the call returns. saveLogin
 * commits the login first and then reports a registration event to the AppsFlyer SDK. loadRegion
 * and saveRegion move the same six region keys between the prefs and a ShopItem.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import app.model.ShopItem;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPrefs {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("jugglejack", Context.MODE_PRIVATE);
        // One Editor is created here and reused by every setter. commit() flushes every pending
        // edit on it, so each method puts its values and commits them together.
        editor = prefs.edit();
    }

    public String getBearerToken() {
        // Returns null when the key is absent. clearLogin stores null, which removes the key, so
        // this also returns null after logout.
        return prefs.getString("bearerToken", null);
    }

    public String getBluetoothDevice() {
        return prefs.getString("bluetooth_device", null);
    }

    public int getCloseAccount() {
        return prefs.getInt("close_account", 0);
    }

    public String getHistorySearch() {
        // If no history has been saved, this returns a fixed comma-separated list of six terms.
        // setHistorySearch replaces the whole string.
        return prefs.getString("history_search", "Tampilan,Atur,Aplikasi,Produk,Jarak,Biaya");
    }

    public String getLanguage() {
        return prefs.getString("language", "in");
    }

    /**
     * Fills the passed ShopItem in place. Missing ids become -1 and missing names become null. The
     * keys must stay in step with saveRegion.
     */
    public void loadRegion(ShopItem shop) {
        int provinceId = prefs.getInt("province", -1);
        int cityId = prefs.getInt("city", -1);
        int districtId = prefs.getInt("district", -1);
        String provinceName = prefs.getString("province_name", null);
        String cityName = prefs.getString("city_name", null);
        String districtName = prefs.getString("district_name", null);
        shop.provinceId = provinceId;
        shop.cityId = cityId;
        shop.districtId = districtId;
        shop.provinceName = provinceName;
        shop.cityName = cityName;
        shop.districtName = districtName;
    }

    public String getReferral() {
        return prefs.getString("referral", null);
    }

    public int getSelectedApp() {
        return prefs.getInt("selected_app", 0);
    }

    public int getSwitchMode() {
        return prefs.getInt("switch_mode", 0);
    }

    public String getUserToken() {
        // Unlike getBearerToken, this falls back to "-" rather than null, and it does so after
        // clearLogin removes the key too.
        return prefs.getString("userToken", "-");
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("isLoggedIn", false);
    }

    public void setBluetoothDevice(String address) {
        editor.putString("bluetooth_device", address);
        editor.commit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        editor.commit();
    }

    public void setGuestMode(boolean guestMode) {
        editor.putBoolean("guest_mode", guestMode);
        editor.commit();
    }

    public void setHistorySearch(String historySearch) {
        editor.putString("history_search", historySearch);
        editor.commit();
    }

    /**
     * The user object must be non-null because isNull is called on it. The login values and the
     * reset of selected_app_activity to -1 are committed before the analytics step. A
     * JSONException there is only printed, so the login is still stored.
     */
    public void saveLogin(String userToken, JSONObject user, String method) {
        editor.putBoolean("isLoggedIn", true);
        editor.putString("userToken", userToken);
        editor.putInt("selected_app_activity", -1);
        editor.commit();

        try {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            // If view_uid is absent or JSON null, the event is sent without a customer id.
            if (!user.isNull("view_uid")) {
                eventValues.put("af_customer_user_id", user.getString("view_uid"));
            }
            eventValues.put("af_registration_method", method);

            // Passes the application context so the SDK does not hold on to the activity context.
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(),
                    "af_complete_registration",
                    eventValues);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Touches only the login flag and the two tokens. Guest mode, region and the other settings
     * stay as they were.
     */
    public void clearLogin() {
        editor.putBoolean("isLoggedIn", false);
        editor.putString("userToken", null);
        editor.putString("bearerToken", null);
        editor.commit();
    }

    public void saveRegion(ShopItem shop) {
        editor.putInt("province", shop.provinceId);
        editor.putInt("city", shop.cityId);
        editor.putInt("district", shop.districtId);
        editor.putString("province_name", shop.provinceName);
        editor.putString("city_name", shop.cityName);
        editor.putString("district_name", shop.districtName);
        editor.commit();
    }

    public void setSelectedApp(int selectedApp) {
        editor.putInt("selected_app", selectedApp);
        editor.commit();
    }

    public void setSwitchMode(int switchMode) {
        editor.putInt("switch_mode", switchMode);
        editor.commit();
    }
}
