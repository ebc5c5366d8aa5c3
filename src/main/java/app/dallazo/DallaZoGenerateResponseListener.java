/*
 * Handles the body of a generate-key response by parsing it as JSON. On success it puts data.key
 * into the fragment's apiKey view; on failure it toasts error_msg. The generate button is
 * re-enabled afterwards, whether parsing succeeded, failed or threw a JSONException.
 */
package app.dallazo;

import android.widget.Button;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

// Listener sukses generate key api - tampilkan key dari field data.key.
public class DallaZoGenerateResponseListener implements Response.Listener {

    public final ApiFragment fragment;
    public final Button generateButton;

    public DallaZoGenerateResponseListener(
            ApiFragment fragment,
            Button generateButton
    ) {
        this.fragment = fragment;
        this.generateButton = generateButton;
    }

    @Override
    public void onResponse(Object response) {
        String responseText = (String) response;

        String.format("[%s][%s] %s", "generate_my_app_api", "RESPONSE", responseText);

        try {
            JSONObject jsonObject = new JSONObject(responseText);

            // getBoolean throws when success is missing or not a boolean; the catch then skips all
            // UI updates but still re-enables the button.
            boolean success = jsonObject.getBoolean("success");
            // Cabang error/sukses berdasarkan field success boolean.
            if (success) {
                // When data is null or absent, the success branch changes nothing on screen.
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // A null or missing key is passed as null, which leaves the apiKey view
                    // showing no text.
                    String keyValue = !data.isNull("key") ? data.getString("key") : null;
                    fragment.views.apiKey.setText(keyValue);
                }
            } else {
                // getString throws if error_msg is missing, which lands in the catch without any
                // toast.
                String message = jsonObject.getString("error_msg");
                // Tampilkan pesan error dari field error_msg sebagai toast.
                String.format("[%s][%s] %s", "generate_my_app_api", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // generateButton diaktifkan kembali setelah respons ditangani.
        generateButton.setEnabled(true);
    }

}
