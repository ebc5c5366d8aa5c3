/*
 * Handles the reply to a product-duplicate request. On success it keeps the new copy's view uid on
 * the fragment and, when the server returns the copy's unique id, opens the update screen for that
 * copy with the original's component id and name. On failure it shows the server's error message.
 */
package app.mylist3;

import android.content.Intent;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ShopItem;
import com.android.volley.Response;

public class DuplicateProductResponseListener implements Response.Listener {

    public final MyListFormFragment fragment;
    public final ShopItem formData;

    public DuplicateProductResponseListener(MyListFormFragment fragment, ShopItem formData) {
        this.fragment = fragment;
        this.formData = formData;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][%s] %s", "duplicate_product", "RESPONSE", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A null or missing success key counts as failure instead of throwing, unlike
            // error_msg below.
            boolean success = !jsonObject.isNull("success") && jsonObject.getBoolean("success");
            if (success) {
                // Store extracted view uid.
                JSONObject jsonData;
                if (!jsonObject.isNull("data")) {
                    jsonData = jsonObject.getJSONObject("data");
                    if (!jsonData.isNull("view_uid")) {
                        // Stored on the fragment even when no unique_id follows, and before the
                        // editor is opened.
                        fragment.duplicateUid = jsonData.getString("view_uid");
                    }

                    if (!jsonData.isNull("unique_id")) {
                        String uniqueId = jsonData.getString("unique_id");
                        // Start product editing.
                        Intent intent = new Intent(fragment.getContext(), MyListUpdateActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", formData.componentUniqueId);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", formData.componentName);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", uniqueId);
                        // Started for a result with request code 121, so the fragment's
                        // onActivityResult receives the outcome.
                        fragment.startActivityForResult(intent, 121);
                    }
                }
            } else {
                // getString throws when error_msg is absent; the catch only prints the stack
                // trace, so no toast appears then.
                String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "duplicate_product", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
