/*
 * Handles a failed save of the web setting. The display-store switch that
 * WebSettingCheckedListener disabled is re-enabled first, so it comes back for every error,
 * including those that have no response or body.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/*
  Listener untuk error permintaan penyimpanan pengaturan web.
  Mengaktifkan kembali kontrol setelah error.
 */

public class SaveWebSettingErrorListener implements Response.ErrorListener {
    private final WebSettingFragment fragment;

    public SaveWebSettingErrorListener(WebSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.views.displayStoreSwitch.setEnabled(true);

        if (error.networkResponse == null)
            return;
        if (error.networkResponse.data == null)
            return;

        new String(error.networkResponse.data);
    }
}
