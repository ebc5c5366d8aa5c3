/*
 * Handles the server's reply to a create-location request from MyMapCreateFormFragment. When
 * "success" is true and "data" is present, it reads the new component's "unique_id". It then
 * either starts the image upload for that id, if the fragment holds an imageUri, or ends the
 * activity with RESULT_OK. When "success" is false it shows the server's "message" in a Toast, and
 * JSON errors only print a stack trace.
 */
package app.mycomponent;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CreateLocationResponseListener implements Response.Listener {

    public final MyMapCreateFormFragment fragment;

    public CreateLocationResponseListener(MyMapCreateFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String message;
        String logEntry;

        message = (String) o;

        logEntry = String.format("[%s][%s] %s", "create_location", "RESPONSE", message);

        try {
            JSONObject object;

            object = new JSONObject(message);

            if (object.getBoolean("success")) {
                String componentId;
                JSONObject data;

                // A successful reply with null or missing data does nothing, so the activity stays
                // open.
                if (!object.isNull("data")) {
                    data = object.getJSONObject("data");

                    componentId = data.getString("unique_id");

                    if (fragment.imageUri != null) {
                        // The new component's id is needed here because the image is uploaded
                        // against the record just created.
                        MyMapCreateFormFragment.uploadImage(fragment, componentId);
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                }
            } else {
                String error;

                error = object.getString("message");

                logEntry = String.format("[%s][%s] %s", "create_location", "ERROR", error);

                Toast.makeText(fragment.getContext(), error, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
