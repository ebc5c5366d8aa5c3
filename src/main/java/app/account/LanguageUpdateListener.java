/*
 * Handles the language update reply for ShipmentFormFragment. On success it reports a changed
 * language with RESULT_OK, stores the new language in preferences and finishes the activity. On
 * failure it shows error_msg as a toast and re-enables the menu item.
 */
package app.account;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import app.session.AppPrefs;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageUpdateListener implements Response.Listener {
    public final ShipmentFormFragment fragment;
    public final String language;
    public final MenuItem menuItem;

    public LanguageUpdateListener(
            ShipmentFormFragment fragment,
            String language,
            MenuItem menuItem
    ) {
        this.fragment = fragment;
        this.language = language;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object responseObject) {
        String response = (String) responseObject;

        String.format("[%s][%s] %s", "update_my_user_address", "RESPONSE", response);

        try {
            JSONObject json = new JSONObject(response);

            if (!json.getBoolean("error")) {
                // Tidak beri tahu jika bahasa sama
                if (!this.fragment.session.getLanguage().equals(this.language)) {
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                }

                AppPrefs session = this.fragment.session;
                session.editor.putString("language", this.language);
                // commit writes synchronously, so the stored language is in place before finish
                // runs.
                session.editor.commit();

                this.fragment.getActivity().finish();
            } else {
                String message = json.getString("error_msg");

                String.format("[%s][%s] %s", "update_my_user_address", "ERROR", message);
                Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_SHORT).show();

                this.menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            // A missing error key or a non-JSON reply also re-enables the item, so the user can
            // retry.
            e.printStackTrace();

            this.menuItem.setEnabled(true);
        }
    }
}
