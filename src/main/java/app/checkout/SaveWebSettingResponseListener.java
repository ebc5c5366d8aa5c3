/*
 * Reads the save-setting response. On success with data, it rebuilds fragment.webSetting from that
 * data with AppConfigModel(data, 33), sets RESULT_OK and finishes the activity. When success is
 * false, it toasts error_msg and re-enables the display-store switch, and a JSON error also
 * re-enables it. Success with a null data field neither finishes nor re-enables the switch.
 */
package app.checkout;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

/*
  Listener untuk penyelesaian permintaan penyimpanan pengaturan web.
  Memperbarui konfigurasi web di aplikasi setelah berhasil disimpan.
  Menyelesaikan aktivitas jika berhasil, atau menampilkan pesan error dan mengaktifkan kembali kontrol jika gagal.
 */

public class SaveWebSettingResponseListener implements Response.Listener {

    private final WebSettingFragment fragment;

    public SaveWebSettingResponseListener(WebSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the response must be a String or this cast throws.
        String res = (String) response;
        String debug = String.format("[%s][%s] %s", "save_web_setting", "RESPONSE", res);

        try {
            JSONObject json = new JSONObject(res);
            boolean success = json.getBoolean("success");
            if (success) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    this.fragment.webSetting = new AppConfigModel(data, 33);

                    // The result is set before finish so the calling activity receives RESULT_OK.
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                }
            } else {
                // A missing error_msg throws here and the catch re-enables the switch instead of
                // showing the toast.
                String errorResponse = json.getString("error_msg");
                String logLine = String.format("[%s][%s] %s", "save_web_setting", "ERROR", errorResponse);
                Toast.makeText(this.fragment.getContext(), errorResponse, Toast.LENGTH_SHORT).show();
                this.fragment.views.displayStoreSwitch.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.fragment.views.displayStoreSwitch.setEnabled(true);
        }
    }
}
