/*
 * Error handler for loading the menu segment's component list. It reads the error body, and if the
 * body is a JSON object with a non-null message, it replaces the list, use button and title with
 * empty-state text worded for the sheet's category. A missing body, a body that is not JSON, or
 * JSON without a message leaves the sheet's views unchanged.
 */
package app.ui;

import com.android.volley.Response;
import android.view.View;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentListErrorListener implements Response.ErrorListener {
    public final MenuSegmentBottomSheet owner;

    public ComponentListErrorListener(MenuSegmentBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Failures with no networkResponse, such as a timeout or a lost connection, fall through
        // with nothing shown.
        if (!(error.networkResponse == null || error.networkResponse.data == null)) {
            // The bytes are decoded with the platform default charset.
            String errorBody = new String(error.networkResponse.data);

            try {
                JSONObject errorJsonObject = new JSONObject(errorBody);
                if (!errorJsonObject.isNull("message")) {
                    // errorBody now holds the server message, but only the category label is
                    // written to emptyText.
                    errorBody = errorJsonObject.getString("message");

                    String.format("[%s][%s] %s", "get_all_component", "ERROR", errorBody);

                    // Three views are hidden and only emptyText is shown, so the message takes the list's
                    // place.
                    owner.views.menuList.setVisibility(View.GONE);
                    owner.views.useButton.setVisibility(View.GONE);
                    owner.views.menuTitleText.setVisibility(View.GONE);
                    owner.views.emptyText.setVisibility(View.VISIBLE);

                    // Categories 0 to 4 pick the label placed in the template: component, product,
                    // map, button link, group link. Any other value leaves emptyText shown with its
                    // previous text.
                    if (owner.category == 0) {
                        owner.views.emptyText.setText(String.format(Locale.getDefault(), owner.getString(R.string.dialog_menu_segment_no_list), owner.getString(R.string.component_text)));
                    } else if (owner.category == 1) {
                        owner.views.emptyText.setText(String.format(Locale.getDefault(), owner.getString(R.string.dialog_menu_segment_no_list), owner.getString(R.string.segment_product)));
                    } else if (owner.category == 2) {
                        owner.views.emptyText.setText(String.format(Locale.getDefault(), owner.getString(R.string.dialog_menu_segment_no_list), owner.getString(R.string.component_map)));
                    } else if (owner.category == 3) {
                        owner.views.emptyText.setText(String.format(Locale.getDefault(), owner.getString(R.string.dialog_menu_segment_no_list), owner.getString(R.string.segment_button_link)));
                    } else if (owner.category == 4) {
                        owner.views.emptyText.setText(String.format(Locale.getDefault(), owner.getString(R.string.dialog_menu_segment_no_list), owner.getString(R.string.segment_group_link)));
                    }
                }
            } catch (JSONException e) {
                // A malformed body is only printed to the stack trace, and the views keep their
                // current state.
                e.printStackTrace();
            }
        }
    }
}
