/*
 * Handles the login-type response. On success with data, it reads the setting object, stores its
 * login type on the fragment and turns the top pager to that page. On success with null data, it
 * ends the activity with RESULT_OK. On failure, it shows the server's message.
 */
package app.myapp.layout;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

public class LoginTemplateResponseListener implements Response.Listener<String> {

    public final LoginTemplateFragment fragment;

    public LoginTemplateResponseListener(LoginTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String responseString) {
        String apiName = "view_type_login";
        String.format("[%s][%s] %s",apiName,"RESPONSE",responseString);

        try {
            JSONObject jObj = new JSONObject(responseString);
            // A missing success field throws JSONException, which the catch below takes, leaving
            // the fragment unchanged.
            boolean success = jObj.getBoolean("success");

            if (success) {
                // parsing the response successful
                if (!jObj.isNull("data")) {

                    // setting must exist inside data; otherwise the exception skips the steps
                    // after this one.
                    JSONObject data = jObj.getJSONObject("data")
                            .getJSONObject("setting");
                    new AppConfigModel(data, 33);
                    fragment.interfaceLoginType = data.getString("interface_login_type");
                    // The type is used as a page index, so "2" selects the third template;
                    // Integer.parseInt needs a numeric string.
                    fragment.viewHolder.topPager.setCurrentItem(Integer.parseInt(fragment.interfaceLoginType));

                } else {
                    // Null data closes the hosting activity instead of touching the pagers.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errMessage = jObj.getString("error_msg");
                String.format("[%s][%s] %s",apiName,"ERROR",errMessage);
                Toast.makeText(fragment.getContext(), errMessage, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
