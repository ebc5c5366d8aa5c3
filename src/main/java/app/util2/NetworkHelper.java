package app.util2;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.io.DataOutputStream;
import java.io.IOException;

import app.session.AppPrefs;

public class NetworkHelper {

    public static void loginWithToken(Activity activity, AppPrefs prefs, Request request, String method,
                                      boolean finishOnSuccess) {
        // only request when a network connection is available
        if (AppUtils.isNetworkConnected(activity)) {
            LoginTokenRequest tokenRequest = new LoginTokenRequest(
                    Request.Method.POST,
                    "https://app.example/api/loginToken",
                    new LoginTokenResponseListener(method, prefs, finishOnSuccess, activity),
                    new LoginTokenErrorListener(method, finishOnSuccess, activity),
                    prefs);

            String tag = "load_bearer_token";
            AppController.getInstance().addRequest(tokenRequest, tag);
        }
    }

    public static void writeMultipartPart(DataOutputStream dos, String lineEnd, String twoHyphen,
                                          String name, String value) {
        // function to write multipart/form-data value to http dataoutputstream
        try {
            // open name header
            dos.writeBytes(twoHyphen);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + lineEnd);
            dos.writeBytes(lineEnd);

            // write value
            dos.writeBytes(value);

            // finish name header
            dos.writeBytes(lineEnd);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
