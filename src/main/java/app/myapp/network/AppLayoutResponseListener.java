/*
 * Handles a successful reply to the app-layout request for MyAppLayoutActivity. When error is
 * false and app is present, it rebuilds the activity's settings and sets the toolbar title. With
 * mode 0 it then installs a new preview fragment; with mode 1 it asks the current layout fragment
 * to refresh. A missing or null app finishes the activity with RESULT_OK, and a server error shows
 * error_msg in a toast.
 */
package app.myapp.network;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.myapp.layout.MyAppPreviewFragment;
import app.model.AppConfigModel;
import app.myapp3.MyAppLayoutFragment;
import app.myapp3.MyAppLayoutFragment2;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLayoutResponseListener implements Response.Listener {
    public final MyAppLayoutActivity activity;
    public final int mode;

    public AppLayoutResponseListener(MyAppLayoutActivity activity, int mode){
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener delivers an Object; the cast expects the String body a StringRequest
        // delivers, and it runs outside the try.
        String r = (String) response;
        int defaultMode = MyAppLayoutActivity.defaultMode;
        String.format("[%s][%s] %s", "view_my_app_layout", "RESPONSE", r);

        try {
            JSONObject jsonResponse = new JSONObject(r);
            // getBoolean throws if "error" is missing or not a boolean. The catch below then
            // leaves the screen unchanged.
            boolean hasError = jsonResponse.getBoolean("error");
            if (!hasError) {
                // isNull is true both for a missing key and for a JSON null, so either case
                // finishes the activity.
                if(!jsonResponse.isNull("app")){
                    JSONObject appObj = jsonResponse.getJSONObject("app");
                    // Settings are replaced before any fragment work, so the new fragment or the
                    // refresh reads the new config.
                    activity.settings = new AppConfigModel(appObj, 3);

                    TextView toolbar_title = (TextView) activity.findViewById(R.id.toolbar_title);
                    toolbar_title.setText(activity.settings.name);
                    // A mode other than 0 or 1 only updates the settings and the title.
                    if(mode == 0){
                        if(activity.settings.emptyComponents){
                            activity.fragment = new MyAppPreviewFragment();
                            // The branches differ only in loadMode: 0 when the settings report no
                            // components, 1 otherwise.
                            activity.loadMode = 0;
                        }else {
                            activity.fragment = new MyAppPreviewFragment();
                            activity.loadMode = 1;
                        }
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // replace removes whatever is in the container. The fragment is kept on
                        // the activity so a later mode-1 reply can find it.
                        fragmentTransaction.replace(R.id.container, activity.fragment);
                        // A plain commit throws IllegalStateException if the activity has already
                        // saved its state.
                        fragmentTransaction.commit();
                    }else if(mode == 1){
                        // Only these two fragment types are refreshed; any other fragment, such as
                        // the mode-0 preview, gets no refresh call.
                        if(activity.fragment instanceof MyAppLayoutFragment) {
                            MyAppLayoutFragment fragment = (MyAppLayoutFragment) activity.fragment;
                            fragment.refreshCurrentFragment();
                        }else if(activity.fragment instanceof MyAppLayoutFragment2) {
                            MyAppLayoutFragment2 fragment = (MyAppLayoutFragment2) activity.fragment;
                            fragment.refreshCurrentTab();
                        }
                    }
                }else{
                    // The result is set before finish so that the caller receives RESULT_OK.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } else {
                // getString throws if error_msg is missing; that is caught below and no toast is
                // shown.
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_layout", "ERROR", errorMsg);
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e) {
            // Malformed JSON is only printed; no toast is shown.
            e.printStackTrace();
        }
    }
}
