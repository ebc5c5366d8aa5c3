/*
 * When saving an image fails, re-enables the choose button so the user can try again, then lets
 * finishIfDone decide whether the screen can close.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveMyAppImageErrorListener implements Response.ErrorListener {

    public final ChooseLayoutFragment fragment;

    public SaveMyAppImageErrorListener(ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String.format("[%s][%s] %s", "save_my_app_image", "ERROR", error.getMessage());
        fragment.views.chooseButton.setEnabled(true);
        ChooseLayoutFragment.finishIfDone(fragment);
    }
}
