/*
 * Handles the reply to saving a partner icon from the partner form. The progress indicator is
 * hidden first, whatever the outcome. On success with reload set, APK generation continues through
 * generateApk with the owner's app; without reload, the host activity finishes with RESULT_OK. A
 * server error or an unparseable reply enables the menu item again so the save can be retried.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SavePartnerIconResponseListener implements Response.Listener {
    public final MyAppPartnerFormFragment owner;
    public final boolean reload;
    public final MenuItem menuItem;

    public SavePartnerIconResponseListener(MyAppPartnerFormFragment owner, boolean reload, MenuItem menuItem) {
        this.owner = owner;
        this.reload = reload;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        String TAG = MyAppPartnerFormFragment.TAG;

        owner.hideProgress();

        String.format("[%s][%s] %s", "save_my_app_partner_icon", "RESPONSE", strResponse);
        try {
            JSONObject jsonObject = new JSONObject(strResponse);
            // A missing error key throws here and takes the catch path, which also re-enables the
            // item.
            boolean error = jsonObject.getBoolean("error");

            if (!error) {
                if (reload) {
                    MyAppPartnerFormFragment.generateApk(owner, owner.app);
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                // A missing error_msg throws and lands in the catch, which still re-enables the
                // item.
                String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_app_partner_icon", "ERROR", errorMessage);
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
