/*
 * Handles the server reply to a product update. A successful reply with data flags the product's
 * filled image slots, of which there are five, and starts an attach for each one, or a permission
 * request where access is missing. It then calls dismissAndFinish. A success without data ends the
 * activity with RESULT_OK. A server error shows the returned message and re-enables the save item,
 * and a JSON error only re-enables it.
 */
package app.mylist3;

import android.app.Activity;
import com.android.volley.Response;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductUpdateResponseListener implements Response.Listener {
    public final MyListProductUpdateFragment fragment;
    public final MenuItem menuItem;

    public ProductUpdateResponseListener(MyListProductUpdateFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;

        String.format("[%s][%s] %s", "update_my_list_product", "RESPONSE", responseStr);

        try {
            JSONObject json = new JSONObject(responseStr);
            // Success needs an explicit true; a null or missing field is treated as failure,
            // avoiding the exception getBoolean would throw.
            boolean success = !json.isNull("success") && json.getBoolean("success");

            if (success) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    String uniqueId = data.getString("view_uid");
                    String title = data.getString("title");

                    // The flags are rebuilt on each successful reply. Each flag is set true before
                    // its attach call, so the flag exists even when that call only requests
                    // permission.
                    fragment.product.boolFlags = new boolean[5];

                    for (int i = 0; i < 5; i++) {
                        if (fragment.product.imageUris[i] != null) {
                            fragment.product.boolFlags[i] = true;

                            MyListProductUpdateFragment.attachImageOrRequestPermission(
                                    fragment, menuItem, uniqueId, title, i);
                        } else {
                            fragment.product.boolFlags[i] = false;
                        }
                    }

                    // Runs once all slots have been handled, with the flags already set for every
                    // filled slot.
                    fragment.dismissAndFinish();
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // getString throws when error_msg is absent, which moves control to the catch
                // below.
                String errorMessage = json.getString("error_msg");

                String.format("[%s][%s] %s", "update_my_list_product", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            menuItem.setEnabled(true);
        }
    }
}
