/*
 * Parses the check_username reply as JSON carrying a boolean "success". On true it copies the
 * partner values from "data" into fragment.listItem before calling updatePartnerButtons, so the
 * buttons see the new values.
 */
package app.mylist3;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the server's partner change to the list item, closes the username dialog and refreshes
 * the partner buttons. On failure the server's message is toasted.
 */
public class CheckUsernameResponseListener implements Response.Listener<String> {

    public final MyListFormFragment fragment;

    public CheckUsernameResponseListener(MyListFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "check_username", "RESPONSE", response);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // A missing "success" or a body that is not JSON throws and is only printed. In that
            // case the dialog stays open and no toast appears.
            if (jsonResponse.getBoolean("success")) {
                // If data is missing or null, the partner fields keep their old values. The found
                // toast still shows, and the dialog still closes.
                if (!jsonResponse.isNull("data")) {
                    JSONObject jsonData = jsonResponse.getJSONObject("data");
                    // isNull covers both a missing key and JSON null, and maps either to Java
                    // null. Only a present, non-null value is read with getString.
                    fragment.listItem.partnerName = jsonData.isNull("partner_name") ? null : jsonData.getString("partner_name");
                    fragment.listItem.partnerViewUid = jsonData.isNull("partner_view_uid") ? null : jsonData.getString("partner_view_uid");
                }
                Toast.makeText(fragment.getContext(), R.string.my_list_username_found_partner_message, Toast.LENGTH_SHORT).show();
                fragment.confirmDialog.dismiss();
                fragment.updatePartnerButtons();
            } else {
                // "message" must be present on failure. If it is missing, the exception is only
                // printed and no toast appears.
                String message = jsonResponse.getString("message");
                String.format("[%s][%s] %s", "check_username", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
