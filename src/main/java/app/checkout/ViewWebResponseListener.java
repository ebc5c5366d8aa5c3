package app.checkout;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

/*
  Listener untuk menangani respons dari permintaan detail web.
  Jika "data" kosong, finish aktivitas. Jika ada data, parse detail aplikasi
  dan panggil bindMyApp untuk mengisi UI.
 */

public class ViewWebResponseListener implements Response.Listener {
    private final WebFragment fragment;

    public ViewWebResponseListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is untyped, so a response other than a String throws ClassCastException.
        String res = (String) response;
        String debug = String.format("[%s][%s] %s", "view_web", "RESPONSE", res);

        try {
            JSONObject json = new JSONObject(res);
            boolean success = json.getBoolean("success");

            if (success) {
                // Success with null data does not bind anything; it closes the screen with
                // RESULT_OK.
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    this.fragment.appDetail = new AppConfigModel(data, 33);
                    WebFragment.bindMyApp(fragment);
                } else {
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                }
            } else {
                // A missing error_msg throws JSONException, which is logged and reported in a
                // toast.
                String errorResponse = json.getString("error_msg");
                String logLine = String.format("[%s][%s] %s", "view_web", "ERROR", errorResponse);
                Toast.makeText(fragment.getContext(), errorResponse, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (fragment.getContext() != null) {
                Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
