/*
 * Handles a failed generate-key request by re-enabling the generate button so the user can try
 * again; the fragment argument is not kept.
 */
package app.dallazo;

import android.widget.Button;

import com.android.volley.VolleyError;

import com.android.volley.Response;

// Listener error generate key api - aktifkan kembali generateButton.
public class DallaZoGenerateErrorListener implements Response.ErrorListener {

    public final Button generateButton;

    // Fragment diterima tanpa disimpan.
    public DallaZoGenerateErrorListener(
            ApiFragment fragment,
            Button generateButton
    ) {
        this.generateButton = generateButton;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "generate_my_app_api", "ERROR", error.getMessage());

        // Re-enabling is the only visible effect of an error here; no message is shown to the
        // user.
        generateButton.setEnabled(true);
    }

}
