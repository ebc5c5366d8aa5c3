/*
 * Applies a generated codename when the reply succeeds with non-null data. It shows the codename
 * layout, hides the change layout, stores the string in owner.lastIconUrl, writes it to both text
 * fields and clears hasPrefilledName. A failure or null data leaves the form as it was; a JSON
 * error only prints the stack trace.
 */
package app.myapp3;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CodenameResponseListener implements Response.Listener<String> {
    public final MyAppCreateFragment owner;

    public CodenameResponseListener(MyAppCreateFragment owner) { this.owner = owner; }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "generate_codename", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success") && !json.isNull("data")) {
                owner.views.codeNameLayout.setVisibility(View.VISIBLE);
                owner.views.changeCodeNameLayout.setVisibility(View.GONE);
                // Both text fields are filled from this stored value, so they always show the same
                // codename.
                owner.lastIconUrl = json.getString("data");
                owner.views.changeCodeName.setText(owner.lastIconUrl);
                owner.views.appCodename.setText(owner.lastIconUrl);
                owner.hasPrefilledName = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
