/*
 * Handles the blocked-member list response by parsing its JSON body. On success it turns each
 * entry of the data array into a UserProfile, stores the list on the fragment and refreshes the
 * list's visibility. On failure it toasts the server's message.
 */
package app.myapp5;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserProfile;

public class MemberBlockSuccessListener implements Response.Listener {

    private final MemberBlockFragment fragment;

    public MemberBlockSuccessListener(MemberBlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;

        String methodName = "view_member_block";
        String message = String.format("[%s][%s] %s", methodName, "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            boolean success = jObj.getBoolean("success");

            if (success) {

                // A null or missing data field leaves the fragment's previous list and visibility
                // untouched.
                if (!jObj.isNull("data")) {
                    JSONArray dArray = jObj.getJSONArray("data");
                    ArrayList<UserProfile> blockedMembers = new ArrayList<>();
                    for (int i = 0; i < dArray.length(); i++) {
                        // Each entry is parsed in its own try, so one malformed entry is dropped
                        // while the rest are kept.
                        try {
                            blockedMembers.add(new UserProfile(dArray.getJSONObject(i), 14));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    fragment.blocks = blockedMembers;
                    // Runs after the assignment so the visibility check sees the new list,
                    // including an empty one.
                    MemberBlockFragment.updateListVisibility(fragment);
                }

            } else {

                // Displaying error message
                String errorMsg = jObj.getString("message");
                String message2 = String.format("[%s][%s] %s", methodName, "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();

            }

        } catch (JSONException e) {
            // A body that is not JSON, or that lacks success or message, lands here and is only
            // printed, with no toast.
            e.printStackTrace();
        }
    }
}
