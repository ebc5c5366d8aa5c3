/*
 * Applies an upload settings reply to the fragment. On a non-error reply, it sets uploadLimitMb
 * from max_size and replaces allowedMimeTypes with the strings in supported_types. Each key is
 * applied only when present and non-null, so a missing key keeps the fragment's earlier value. An
 * error reply toasts its error_msg.
 */
package app.chat2;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get upload file types response listeners
 */
public class UploadFileTypeListener implements Response.Listener {
    public final MessageConversationFragment fragment;

    /**
     * Get upload file types listener to initialize component
     */
    public UploadFileTypeListener(MessageConversationFragment messageConversation) {
        this.fragment = messageConversation;
    }

    @Override
    public void onResponse(Object response) {
        String responseContent = (String) response;
        String.format("[%s][%s] %s", "get_upload_file_type", "RESPONSE", responseContent);

        try {
            JSONObject jsonObject = new JSONObject(responseContent);
            if (jsonObject.getBoolean("error")) {
                String error = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "get_upload_file_type", "ERROR", error);
                Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
            } else {
                if (!jsonObject.isNull("max_size")) {
                    // getInt coerces numbers, so 10.7 becomes 10 and the numeric string "5"
                    // becomes 5.
                    this.fragment.uploadLimitMb = jsonObject.getInt("max_size");
                }

                if (!jsonObject.isNull("supported_types")) {
                    // The list is replaced rather than added to, so an empty supported_types array
                    // leaves the fragment with an empty list.
                    this.fragment.allowedMimeTypes = new ArrayList<>();
                    JSONArray fileTypeList = jsonObject.getJSONArray("supported_types");
                    for (int i = 0 ; i < fileTypeList.length(); i++) {
                        try {
                            // An entry that throws is printed and skipped, so the entries after it
                            // are still added.
                            this.fragment.allowedMimeTypes.add(fileTypeList.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
