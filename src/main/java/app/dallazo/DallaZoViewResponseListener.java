package app.dallazo;

import android.app.Activity;
import android.widget.Toast;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

// Listener sukses view_my_app_api - isi appConfig, apiFlag, apiKey dan whitelist IP.
public class DallaZoViewResponseListener implements Response.Listener {

    public final ApiFragment fragment;

    public DallaZoViewResponseListener(ApiFragment fragment) {
        this.fragment = fragment;
    }

    // Parse JSON, isi tampilan dari field data; tanpa data activity ditutup dengan RESULT_OK.
    @Override
    public void onResponse(Object response) {
        String responseText = (String) response;

        String.format("[%s][%s] %s", "view_my_app_api", "RESPONSE", responseText);

        try {
            JSONObject jsonObject = new JSONObject(responseText);

            boolean success = jsonObject.getBoolean("success");
            // Cabang error/sukses berdasarkan field success boolean.
            if (success) {
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    // Assigned before the checkbox is set, so a checked-change handler that reads
                    // appConfig finds it loaded.
                    fragment.appConfig = new AppConfigModel(data, 33);
                    // Only apiFlag equal to 1 checks the box.
                    fragment.views.apiFlag.setChecked(fragment.appConfig.apiFlag == 1);

                    fragment.views.apiKey.setText(fragment.appConfig.apiKey);

                    // Whitelist IP diisi dari appConfig jika appmeta memuat api_whitelist_ips.
                    if (!data.isNull("appmeta")) {
                        JSONObject appmeta = data.getJSONObject("appmeta");
                        if (!appmeta.isNull("api_whitelist_ips")) {
                            fragment.views.whitelistIps.setText(fragment.appConfig.apiWhitelistIps);
                        }
                    }
                } else {
                    // success with null data closes the screen as if it had completed.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // A missing error_msg throws, and no toast is shown.
                String message = jsonObject.getString("error_msg");
                // Tampilkan pesan error dari field error_msg sebagai toast.
                String.format("[%s][%s] %s", "view_my_app_api", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
