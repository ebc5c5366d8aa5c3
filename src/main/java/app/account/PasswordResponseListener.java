/*
 * Handles the password-status response. When the server reports no error and sends a user_password
 * object, its "updated" value decides whether the old-password field is shown. When that object is
 * absent, the host activity finishes with RESULT_OK. A server-reported error shows error_msg as a
 * short toast.
 */
package app.account;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordResponseListener implements Response.Listener {

    public final ChangePasswordFragment fragment;

    public PasswordResponseListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String content = (String) response;

        String.format("[%s][%s] %s", "view_my_user_password", "RESPONSE", content);

        try {
            JSONObject jObj = new JSONObject(content);
            if (!jObj.getBoolean("error")) {
                if(!jObj.isNull("user_password")){
                    JSONObject passwordObj = jObj.getJSONObject("user_password");

                    // The raw count is stored on the fragment. A value of 1 or 3 shows the
                    // old-password field, and 0 hides it. A missing "updated" key throws
                    // JSONException, which goes to the catch block.
                    fragment.oldPasswordRequired = passwordObj.getInt("updated");
                    if(fragment.oldPasswordRequired>0){
                        fragment.views.oldPasswordLayout.setVisibility(View.VISIBLE);
                    }else{
                        fragment.views.oldPasswordLayout.setVisibility(View.GONE);
                    }

                }else{

                    // The result is set before finish so the launching screen receives RESULT_OK.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }

            } else {
                String error = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_user_password", "ERROR", error);
                // The error text comes from the server's error_msg and is shown as it stands.
                Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
