/*
 * Handles the create screen's reply: when "error" is false it replaces the activity's component
 * list and shows a fresh slider form in the container; when it is true the server's message is
 * shown in a toast, and JSON that cannot be read shows a generic toast.
 */
package myslider;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.model.ScreenComponent;
import app.slider.SliderFragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myslider.MySliderCreateActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CreateSliderResponseListener implements Response.Listener {
    public final MySliderCreateActivity activity;

    public CreateSliderResponseListener(MySliderCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        int logLevel = MySliderCreateActivity.logLevel;
        String viewName = "view_my_slider_component";
        // The log text is formatted but not written anywhere
        Object[] elements = new Object[] {viewName, "RESPONSE", response};
        String.format("[%s][%s] %s", elements);
        try {
            JSONObject responseJson = new JSONObject(response);
            // A missing or non-boolean "error" throws JSONException and lands in the catch.
            if (!responseJson.getBoolean("error")) {
                // Reset first so that a reply whose "components" is absent or JSON null still
                // leaves an empty, non-null list.
                this.activity.items = new ArrayList<ScreenComponent>();
                if (!responseJson.isNull("components"))
                {
                    JSONArray componentsJson = responseJson.getJSONArray("components");
                    this.activity.items = ScreenComponent.parseComponentsV8(componentsJson);
                }
                // A null entry is appended after the parsed components, so on success the list
                // always ends with one null element; code reading items must allow for it.
                this.activity.items.add((ScreenComponent) null);

                SliderFragment sliderFrag = new SliderFragment();
                FragmentManager fragmentManager1 = this.activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction1 = fragmentManager1.beginTransaction();
                // replace removes any fragment already in the container, so repeated replies leave
                // one slider form.
                transaction1.replace(R.id.container, sliderFrag);
                transaction1.commit();
            } else {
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
