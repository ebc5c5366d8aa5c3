/*
 * Handles the reply to a settings save. It reads the JSON error flag and re-enables the menu item
 * when the server reports an error or the body cannot be parsed. dismissAndFinish is called on
 * both the parsed and the failed-parse path.
 */
package app.myapp5;

import com.android.volley.Response;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveResponseListener implements Response.Listener
{
    public final MyAppSettingFragment fragment;
    public final MenuItem menuItem;
    public final int action;

    public SaveResponseListener(final MyAppSettingFragment fragment, final MenuItem item, final int action)
    {
        this.fragment = fragment;
        this.menuItem = item;
        this.action = action;
    }

    @Override
    @SuppressWarnings("ALL")
    public void onResponse(Object response)
    {
        String imageResp = (String) response;

        String.format("[%s][%s] %s", "save_my_app_image", "RESPONSE", imageResp);

        try {
            JSONObject json = new JSONObject(imageResp);
            // getBoolean throws when the error key is missing or not a boolean, which sends
            // control to the catch block.
            boolean error = json.getBoolean("error");

            // Check json response error flag
            if (error) {
                // response json error
                String errorMsg = json.getString("error_msg");

                String.format("[%s][%s] %s", "save_my_app_image", "ERROR", errorMsg);

                this.menuItem.setEnabled(true);
            }
            // Action 3 is the only value that changes anything here. finished is cleared before
            // dismissAndFinish runs, whether or not the server reported an error.
            if (this.action == 3) {
                this.fragment.finished = false;
            }
            MyAppSettingFragment.dismissAndFinish(this.fragment);
        } catch (JSONException e) {
            e.printStackTrace();

            this.menuItem.setEnabled(true);
            MyAppSettingFragment.dismissAndFinish(this.fragment);
        }
    }
}
