/*
 * Volley error callback for the component-create activity: it reads the activity's static default
 * mode and builds a log string tagged get_material_design and ERROR from the error message.
 */
package app.component2;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;

import com.android.volley.Response;

public class CreateErrorListener implements Response.ErrorListener {

    public CreateErrorListener(MyComponentCreateActivity activity) { }

    @Override
    public void onErrorResponse(VolleyError error) {
        int defaultMode = MyComponentCreateActivity.defaultMode;
        // With a message of "timeout" the string reads "[get_material_design][ERROR] timeout".
        String log = String.format("[%s][%s] %s", "get_material_design", "ERROR", error.getMessage());
    }
}
