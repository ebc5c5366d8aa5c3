/*
 * Handles a successful reply to the choose-layout request for MyAppChooseLayoutActivity. When
 * error is false and app is present, it rebuilds the activity's settings, and in mode 0 it puts a
 * new ChooseLayoutFragment into the container. A missing or null app finishes the activity with
 * RESULT_OK, and a server error shows error_msg in a toast. JSON parse failures are only printed.
 */
package app.myapp.network;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;

import app.myapp.layout.ChooseLayoutFragment;
import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseLayoutResponseListener implements Response.Listener {
    public final MyAppChooseLayoutActivity activity;
    public final int mode;

    public ChooseLayoutResponseListener(MyAppChooseLayoutActivity activity, int mode){
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener passes an Object; the cast expects a String body and sits outside the
        // try.
        String r = (String) response;
        int DEFAULT_LAYOUT_CODE = MyAppChooseLayoutActivity.DEFAULT_LAYOUT_CODE;
        String.format("[%s][%s] %s", "view_my_app_choose_layout", "RESPONSE", r);

        try {
            JSONObject jsonResponse = new JSONObject(r);
            boolean hasError = jsonResponse.getBoolean("error");
            if (!hasError) {
                // A missing key and a JSON null both count as no app and end the screen.
                if(!jsonResponse.isNull("app")){
                    JSONObject appObj = jsonResponse.getJSONObject("app");
                    // Settings are replaced before the fragment is created, so the fragment reads
                    // the new config.
                    activity.settings = new AppConfigModel(appObj, 3);
                    // Any mode other than 0 only updates the settings and shows nothing new.
                    if(mode == 0){
                        if(activity.settings.emptyComponents){
                            activity.currentFragment = new ChooseLayoutFragment();
                        }else {
                            activity.currentFragment = new ChooseLayoutFragment();
                        }
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // replace clears the container first. currentFragment keeps a reference to
                        // the fragment on the activity.
                        fragmentTransaction.replace(R.id.container, activity.currentFragment);
                        // A plain commit throws if the activity's state is already saved.
                        fragmentTransaction.commit();
                    }
                }else{
                    // RESULT_OK is set before finish so that the caller sees it.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } else {
                // A missing error_msg throws and is caught below, so no toast appears.
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_choose_layout", "ERROR", errorMsg);
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
