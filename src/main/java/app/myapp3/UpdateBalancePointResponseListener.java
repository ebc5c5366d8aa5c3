/*
 * Handles the balance-point update response. A true success flag closes the activity with an OK
 * result. Otherwise the server's error message is shown and the menu item that started the save is
 * enabled again.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class UpdateBalancePointResponseListener implements Response.Listener {
    public final BalancePointFragment fragment;
    public final MenuItem menuItem;

    public UpdateBalancePointResponseListener(BalancePointFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        final String LOG_TAG = BalancePointFragment.TAG;
        String.format("[%s][%s] %s", "update_my_app_balance_point", "RESPONSE", response);

        // Returns before parsing when the fragment has no activity, because the success branches
        // use it.
        if (fragment.getActivity() == null) return;

        try {
            JSONObject object = new JSONObject(response);
            // The success flag is inverted so the branches read like the error-flag listeners; for
            // example, success false makes isError true.
            boolean isError = !object.getBoolean("success");

            if (!isError) {
                // Both branches set RESULT_OK and finish. The data branch also rebuilds the
                // fragment's app model first.
                if (!object.isNull("data")) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    fragment.app = new AppConfigModel(jsonObject, 33);

                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMessage = object.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_app_balance_point", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            // Bad JSON or a missing key also re-enables the item, so the save can be tried again.
            e.printStackTrace();

            menuItem.setEnabled(true);
        }
    }
}
