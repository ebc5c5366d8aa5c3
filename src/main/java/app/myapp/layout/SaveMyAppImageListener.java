/*
 * Handles the reply to saving an image. If "error" is true, the choose button is enabled again.
 * Any reply that parses ends with finishIfDone, and in mode 3 the fragment's finishing flag is
 * cleared before that check.
 */
package app.myapp.layout;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveMyAppImageListener implements Response.Listener {

    public final ChooseLayoutFragment fragment;
    public final int mode;

    public SaveMyAppImageListener(ChooseLayoutFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "save_my_app_image", "RESPONSE", res);

        try {
            JSONObject jObj = new JSONObject(res);
            boolean error = jObj.getBoolean("error");
            if (error) {
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_app_image", "ERROR", errorMsg);
                fragment.views.chooseButton.setEnabled(true);
            }
            // Runs whether or not "error" was true.
            if (mode == 3) {
                fragment.finishing = false;
            }
            ChooseLayoutFragment.finishIfDone(fragment);

        } catch (JSONException e) {
            // On a parse failure the button comes back and finishIfDone still runs, but finishing
            // is left unchanged, even in mode 3.
            e.printStackTrace();
            fragment.views.chooseButton.setEnabled(true);
            ChooseLayoutFragment.finishIfDone(fragment);

        }
    }

}
