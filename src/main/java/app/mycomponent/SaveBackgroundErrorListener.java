/*
 * On a failed background save, dismisses the list form's progress indicator through the fragment's
 * static dismissProgress; no message is shown to the user.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveBackgroundErrorListener implements Response.ErrorListener {

    public final MyComponentListFormFragment owner;

    public SaveBackgroundErrorListener(MyComponentListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Progress is dismissed first, so a failed save does not leave the indicator showing.
        MyComponentListFormFragment.dismissProgress(this.owner);

        Object[] messageArgs;
        messageArgs = new Object[]{"save_my_component_background", "ERROR",
                error.getMessage()};
        String.format("[%s][%s] %s", messageArgs);
    }
}
