package app.mycomponent;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStatusErrorListener implements r2.l_2.a_2 {

    public final MyComponentListFragment4 owner;
    public final CustomFontSwitch switchView;

    public UpdateStatusErrorListener(MyComponentListFragment4 fragment, CustomFontSwitch switchEnable) {
        owner = fragment;
        switchView = switchEnable;
    }

    /**
     * The switch is re-enabled first, whatever the error. A toast appears only when the body is
     * JSON with a non-null "message"; any other failure gives no feedback.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        switchView.setEnabled(true);
        r2.i_2 errorRes = error.n;

        if (errorRes != null && errorRes.b != null) {
            // new String(byte[]) decodes with the platform default charset.
            String jsonError = new String(errorRes.b);
            String tag = MyComponentListFragment4.TAG;

            try {
                JSONObject errorObj = new JSONObject(jsonError);

                if (!errorObj.isNull("message")) {
                    String errorMessage = errorObj.getString("message");
                    String.format("[%s][%s] %s", "update_status", "ERROR", errorMessage);
                    Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                switchView.setEnabled(true);
                e.printStackTrace();
            }

        }
    }
}
