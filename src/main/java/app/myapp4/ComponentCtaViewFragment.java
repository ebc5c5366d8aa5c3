package app.myapp4;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posted to the UI thread with the JSON error body of a failed upload; shows its "message".
 */
public class ComponentCtaViewFragment implements Runnable {
    public final MassImportFragment fragment;
    public final JSONObject response;

    public ComponentCtaViewFragment(MassImportFragment fragment, JSONObject response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        fragment.dismissProgressDialog();
        try {
            String message = response.getString("message");
            String.format("[%s][%s] %s", "mass_import_upload_excel", "ERROR", message);
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
