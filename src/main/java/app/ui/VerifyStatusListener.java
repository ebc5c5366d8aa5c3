/*
 * Handles the verification status response. On success it reads data.code and the optional
 * example_1 and example_2 strings. Codes 0 and 2 open VerifyIdAct for result 303 with those as
 * extras; code 1 opens VerifyIdProcessActivity and dismisses the dialog.
 */
package app.ui;

import android.content.Intent;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdAct;
import com.welvevex.buataplikasiandroid.act.auth.VerifyIdProcessActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class VerifyStatusListener implements Response.Listener {
  public final GuidelineDialogFragment owner;

  public VerifyStatusListener(GuidelineDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(Object response) {
    // The cast needs the request to deliver a String; anything else throws ClassCastException
    // outside the try.
    String result = (String) response;
    String.format("[%s][%s] %s", "verifyStatus", "RESPONSE", result);
    try {
      JSONObject jsonObject = new JSONObject(result);

      // A missing or non-boolean success throws JSONException, which the catch below logs, so no
      // screen opens.
      boolean success = jsonObject.getBoolean("success");

      if (success) {
        JSONObject dataObject = jsonObject.getJSONObject("data");
        int codeStatus = dataObject.getInt("code");

        String img1;
        // A missing or null example becomes a null extra.
        if (!dataObject.isNull("example_1")) {
          img1 = dataObject.getString("example_1");
        } else {
          img1 = null;
        }

        String img2;
        if (!dataObject.isNull("example_2")) {
          img2 = dataObject.getString("example_2");
        } else {
          img2 = null;
        }

        String.format(
            "[%s][%s] %s",
            "verifyStatus", "MESSAGE : ", "STATUS : " + codeStatus);

        // Codes 0 and 2 send the same extras apart from verify_status and leave the dialog open;
        // any other code does nothing.
        if (codeStatus == 0) {
          Intent intent = new Intent(owner.getContext(), VerifyIdAct.class);
          intent.putExtra("layout", "home");
          intent.putExtra("verify_status", String.valueOf(codeStatus));
          intent.putExtra("example_1", img1);
          intent.putExtra("example_2", img2);

          owner.startActivityForResult(intent, 303);
        } else if (codeStatus == 1) {
          owner.startActivity(new Intent(owner.getActivity(), VerifyIdProcessActivity.class));
          owner.dismiss();
        } else if (codeStatus == 2) {
          Intent intent = new Intent(owner.getContext(), VerifyIdAct.class);
          intent.putExtra("layout", "home");
          intent.putExtra("verify_status", String.valueOf(codeStatus));
          intent.putExtra("example_1", img1);
          intent.putExtra("example_2", img2);

          owner.startActivityForResult(intent, 303);
        }
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
