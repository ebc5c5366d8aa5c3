/*
 * Handles the server reply to the text form's icon upload. It hides the progress dialog and parses
 * the JSON. When "error" is false, it either starts the background upload, if a background was
 * picked, or finishes the activity with the component result. A server error or an unparsable
 * reply re-enables the menu item so the user can submit again.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TextFormIconSaveResponseListener implements Response.Listener {
    public final MyComponentTextFormFragment fragment;
    public final MenuItem menuItem;
    public final String componentName;
    public final String componentDescription;

    public TextFormIconSaveResponseListener(MyComponentTextFormFragment fragment,
                                     MenuItem menuItem,
                                     final String category,
                                     final String appId) {
        this.fragment = fragment;
        this.menuItem = menuItem;
        // The category and appId arguments are stored as componentName and componentDescription
        // and passed unchanged to uploadBackground.
        this.componentName = category;
        this.componentDescription = appId;
    }

    @Override
    public void onResponse(Object response) {
        String responseText = (String) response;
        MyComponentTextFormFragment.hideProgressDialog(this.fragment);
        String.format("[%s][%s] %s", "save_my_component_icon",
                "RESPONSE", responseText);
        try {
            JSONObject jsonObj = new JSONObject(responseText);
            boolean error = jsonObj.getBoolean("error");
            if (!error) {
                // A picked background starts a second upload with the same menu item and arguments
                // instead of finishing here.
                if (this.fragment.backgroundUri != null) {
                    MyComponentTextFormFragment.uploadBackground(this.fragment, this.menuItem,
                            this.componentName, this.componentDescription);
                } else {
                    Intent resultIntent = new Intent();
                    // The result carries the fragment's backgroundUrl as the component id, along
                    // with category "0" and the text-component title.
                    resultIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", this.fragment.backgroundUrl);
                    resultIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_category",
                            Integer.toString(0));
                    resultIntent.putExtra("com.welvevex.buataplikasiandroid.selected_title_segment",
                            this.fragment.getString(R.string.component_text));
                    this.fragment.getActivity().setResult(Activity.RESULT_OK, resultIntent);
                    this.fragment.getActivity().finish();
                }
            } else {
                String errorMesage = jsonObj.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_component_icon",
                        "ERROR", errorMesage);
                this.menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.menuItem.setEnabled(true);
        }
    }
}
