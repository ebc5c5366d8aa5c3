/*
 * Handles the rewards-screen response. When the error flag is false and an app object is present,
 * it is turned into a model on the fragment and shown. When the flag is false but there is no app,
 * the activity finishes with an OK result. When the flag is true, error_msg is shown as a short
 * toast.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;

/**
 * ResponseListener implementation to process response result and bind layout elements from json
 */
public class WelbeMexRewardResponseListener implements Response.Listener {
  public final WelbeMexRewardFragment fragment;

  public WelbeMexRewardResponseListener(WelbeMexRewardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Object response) {
    // The raw Volley listener delivers an Object, so this cast requires the request to be a string
    // request.
    String strResponse = (String)response;
    String.format(
      "[%s][%s] %s",
      "view_my_app_driver_points_reward", "RESPONSE", strResponse
    );

    // Skips all work once the fragment has no activity, because the branches below use it.
    if (fragment.getActivity() == null) {
      return;
    }

    try {
      JSONObject jsonResponse = new JSONObject(strResponse);
      // getBoolean throws when the error field is missing, which ends in the catch block and shows
      // nothing to the user.
      boolean error = jsonResponse.getBoolean("error");

      if (!error) {
        if (!jsonResponse.isNull("app")) {
          // parsing json object
          JSONObject jsonApp = jsonResponse.getJSONObject("app");

          fragment.app = new AppConfigModel(jsonApp, 29);

          WelbeMexRewardFragment.showRewards(fragment);
        } else {
          // A success with no app object closes the screen and reports RESULT_OK to the caller.
          fragment.getActivity().setResult(Activity.RESULT_OK);
          fragment.getActivity().finish();
        }
      } else {
        // error message
        String errorMsg = jsonResponse.getString("error_msg");
        String.format(
          "[%s][%s] %s", "view_my_app_driver_points_reward", "ERROR", errorMsg
        );
        Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
