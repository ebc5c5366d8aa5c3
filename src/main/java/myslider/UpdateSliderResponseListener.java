/*
 * Handles the update screen's reply: on success it rebuilds the activity's component list and,
 * only when the reply has a "slider" object, builds the form data from it, stamps it with the
 * activity's app and slider ids, and adds a slider form to the container. A server error shows its
 * message in a toast, and JSON that cannot be read shows a generic one.
 */
package myslider;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.model.ComponentImage;
import app.model.ScreenComponent;
import app.slider.SliderFragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myslider.MySliderUpdateActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class UpdateSliderResponseListener implements Response.Listener {
    public final MySliderUpdateActivity activity;

    public UpdateSliderResponseListener(MySliderUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        int logLevel = MySliderUpdateActivity.logLevel;
        String viewName = "view_my_slider";
        // The log text is formatted but not written anywhere
        Object[] elements = new Object[] {viewName, "RESPONSE", response};
        String.format("[%s][%s] %s", elements);
        try {
            JSONObject responseJson = new JSONObject(response);
            // A missing or non-boolean "error" throws JSONException and goes to the catch.
            if (!responseJson.getBoolean("error")) {
                MySliderUpdateActivity mySliderUpdateActivity1 = this.activity;
                // Reset before parsing so a reply whose "components" is absent or JSON null leaves
                // an empty list rather than the previous one.
                mySliderUpdateActivity1.items = new ArrayList<ScreenComponent>();
                if (!responseJson.isNull("components")) {
                    JSONArray componentsJson = responseJson.getJSONArray("components");
                    mySliderUpdateActivity1.items = ScreenComponent.parseComponentsV8(componentsJson);
                }
                MySliderUpdateActivity mySliderUpdateActivity2 = this.activity;
                // A trailing null element is appended on every success, so the list ends with one
                // null after the parsed components.
                mySliderUpdateActivity2.items.add(null);
                if (!responseJson.isNull("slider")) {
                    JSONObject sliderJson = responseJson.getJSONObject("slider");
                    MySliderUpdateActivity mySliderUpdateActivity3 = this.activity;
                    // Whatever viewUid and uniqueId the constructor sets are then overwritten with
                    // the activity's appId and sliderId, the values this request was sent with.
                    mySliderUpdateActivity3.formData = new ComponentImage(sliderJson, 1);
                    MySliderUpdateActivity mySliderUpdateActivity4 = this.activity;
                    ComponentImage componentImage1 = mySliderUpdateActivity4.formData;
                    componentImage1.viewUid = mySliderUpdateActivity4.appId;
                    MySliderUpdateActivity mySliderUpdateActivity5 = this.activity;
                    ComponentImage componentImage2 = mySliderUpdateActivity5.formData;
                    componentImage2.uniqueId = mySliderUpdateActivity5.sliderId;

                    SliderFragment sliderFrag = new SliderFragment();
                    FragmentManager fragmentManager1 = this.activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction1 = fragmentManager1.beginTransaction();
                    // add keeps any fragment already in the container, so each successful reply
                    // with a slider adds one more form; a reply without a slider adds none.
                    transaction1.add(R.id.container, sliderFrag);
                    transaction1.commit();
                }
            } else {
                // A missing "error_msg" throws JSONException, which the catch below reports.
                String errorMsg = responseJson.getString("error_msg");
                Object[] errorElements = new Object[] {viewName, "ERROR", errorMsg};
                String.format("[%s][%s] %s", errorElements);
                Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON is reported to the user with a short toast.
            e.printStackTrace();
            Toast.makeText(this.activity, R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }
}
