/*
 * Handles the reply to creating a text component and chains the steps that follow it. On success
 * it stores the returned unique id on the owner, then either starts an icon upload, starts a
 * background upload, or finishes the activity with the new component in the result intent. Server
 * failures show the server's message as a toast. Parse errors are printed. Both failure paths
 * re-enable the menu item so the save can be retried.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateTextResponseListener implements Response.Listener {
    public final MyComponentTextFormFragment owner;
    public final MenuItem menuItem;

    public CreateTextResponseListener(MyComponentTextFormFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", "create_my_component_text", "RESPONSE", responseString);
        try {
            JSONObject data = new JSONObject(responseString);
            if (data.getBoolean("success")) {
                if (!data.isNull("data")) {
                    JSONObject content = data.getJSONObject("data");
                    // view_uid and name are handed on to the upload steps. If any of these three
                    // keys is missing, JSONException jumps to the catch, which re-enables the menu
                    // item.
                    String appId = content.getString("view_uid");
                    String componentName = content.getString("name");
                    // The owner field named backgroundUrl receives unique_id; the finish path
                    // below returns this value as the selected component id.
                    owner.backgroundUrl = content.getString("unique_id");

                    // iconSource 0 takes the icon upload first; any other value goes on to the
                    // background check. On both upload paths the menu item stays disabled here and
                    // is passed to the next step.
                    if (owner.iconSource == 0) {
                        // Upload icon
                        MyComponentTextFormFragment.uploadIcon(owner, menuItem, appId, componentName);
                    } else {
                        // With no background chosen, no upload is needed and the activity finishes
                        // at once.
                        if (owner.backgroundUri != null) {
                            MyComponentTextFormFragment.uploadBackground(owner, menuItem, appId, componentName);
                        } else {
                            // Return component
                            Intent resultIntent = new Intent()
                                    .putExtra("com.welvevex.buataplikasiandroid.selected_component_id",
                                    owner.backgroundUrl)
                                    .putExtra("com.welvevex.buataplikasiandroid.selected_component_category",
                                    Integer.toString(0))
                                    .putExtra("com.welvevex.buataplikasiandroid.selected_title_segment",
                                            owner.getString(R.string.component_text));
                            // The result carries the component id, a category given as the string
                            // "0", and a title taken from resources.
                            owner.getActivity().setResult(Activity.RESULT_OK, resultIntent);
                            owner.getActivity().finish();
                        }
                    }
                } else {
                    // A success reply with null data still finishes with OK, but without any
                    // result extras.
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                String errorMessage = data.getString("error_msg");
                String.format("[%s][%s] %s", "create_my_component_text", "ERROR", errorMessage);
                Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();

                // Re-enabling happens only on the failure paths, because every success path either
                // finishes the activity or hands the item to an upload.
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
