/*
 * Handles the JSON reply to the CTA button list request. On success with data, it builds
 * activity.ctaForm from the data, sets its footer to the activity's componentViewId, and adds a
 * CtaFormFragment into R.id.container. On failure it shows error_msg in a short toast, and
 * malformed JSON only prints a stack trace.
 */
package app.request2;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponentcta.MyComponentCTAButtonListUpdateActivity;

import app.model.OptionItem;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import app.component3.CtaFormFragment;

public class ButtonListResponseListener implements Response.Listener {
    public final MyComponentCTAButtonListUpdateActivity activity;

    public ButtonListResponseListener(MyComponentCTAButtonListUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String, as a StringRequest delivers; any other type fails this
        // cast.
        String responseString = (String) response;
        String msg = String.format("[%s][%s] %s",
                "view_my_cta", "RESPONSE", responseString);
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                // A successful reply whose data is absent or JSON null leaves the screen
                // unchanged.
                if (!jsonObject.isNull("data")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // activity.ctaForm and its footer are set before the transaction is committed.
                    activity.ctaForm = new OptionItem(dataObject, 1);
                    activity.ctaForm.footer = activity.componentViewId;
                    CtaFormFragment fragment = new CtaFormFragment();
                    FragmentManager manager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    // add, not replace, places the form over whatever R.id.container already
                    // holds.
                    transaction.add(R.id.container, fragment);
                    transaction.commit();
                }
            } else {
                // getString throws JSONException when error_msg is missing. That lands in the
                // catch below, and no toast is shown.
                String error = jsonObject.getString("error_msg");
                String msg2 = String.format("[%s][%s] %s",
                        "view_my_cta", "ERROR", error);
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
