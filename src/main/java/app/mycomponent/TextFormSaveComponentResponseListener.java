/*
 * Handles the server reply to saving a text component from MyComponentTextFormFragment. After
 * hiding the host's progress dialog, it parses the reply as JSON. On success the activity finishes
 * with RESULT_OK and an intent holding the host's backgroundUrl under the component-id key,
 * category "0" and the text-component title. A server error or an unparseable reply instead
 * re-enables the save item.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TextFormSaveComponentResponseListener implements Response.Listener {

    public final MyComponentTextFormFragment host;
    public final MenuItem saveItem;

    public TextFormSaveComponentResponseListener(MyComponentTextFormFragment host, MenuItem saveItem) {
        this.host = host;
        this.saveItem = saveItem;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        MyComponentTextFormFragment.hideProgressDialog(host);

        String requestName = "save_my_component_background";
        String.format("[%s][%s] %s",
                requestName,
                "RESPONSE",
                strResponse);

        try {
            JSONObject object = new JSONObject(strResponse);
            boolean error = object.getBoolean("error");
            if (!error) {
                Intent intent = new Intent();
                // The component-id extra carries host.backgroundUrl, so any reader of
                // selected_component_id from this result receives that value.
                intent.putExtra(
                        "com.welvevex.buataplikasiandroid.selected_component_id",
                        host.backgroundUrl);
                intent.putExtra(
                        "com.welvevex.buataplikasiandroid.selected_component_category",
                        Integer.toString(0));
                intent.putExtra(
                        "com.welvevex.buataplikasiandroid.selected_title_segment",
                        host.getString(R.string.component_text));
                host.getActivity().setResult(Activity.RESULT_OK, intent);
                host.getActivity().finish();
            } else {
                String errorMessage = object.getString("error_msg");
                String.format("[%s][%s] %s",
                        requestName,
                        "ERROR",
                        errorMessage);
                // The form stays open with the save item usable again, so the user can retry.
                saveItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            saveItem.setEnabled(true);
        }
    }

}
