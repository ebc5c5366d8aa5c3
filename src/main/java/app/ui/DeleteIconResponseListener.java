/*
 * Handles the server reply to an icon-delete request: it parses the string body as JSON and, when
 * success is true, hides the icon preview and its delete button and resets the preview image.
 */
package app.ui;

import com.android.volley.Response;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteIconResponseListener implements Response.Listener {

    public final CtaButtonFormDialog owner;

    public DeleteIconResponseListener(CtaButtonFormDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object result) {
        String rawResponse = (String) result;
        String.format("[%s][%s] %s", "delete_icon_cta", "RESPONSE", rawResponse);
        try {
            JSONObject response = new JSONObject(rawResponse);
            // A missing success key throws JSONException, which the catch below prints, leaving
            // the views unchanged; a false value also leaves them unchanged.
            if(response.getBoolean("success")) {
                String.format("[%s][%s] %s", "delete_icon_cta", "message", response.getString("message"));
                owner.binding.iconImage.setVisibility(View.GONE);
                owner.binding.deleteIconButton.setVisibility(View.GONE);
                // The add-picture drawable is set while the view is hidden, so it is already in
                // place if the preview is shown again.
                owner.binding.iconImage.setImageResource(R.drawable.ic_add_picture);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
