/*
 * Volley callback that turns a referral list response into UserProfile items and shows them in the
 * fragment's list. Only when the JSON has success true and a non-null data array does it replace
 * the fragment's items and adapter, then attach a vertical linear layout manager. In every other
 * case the list is left as it was.
 */
package app.membership2;

import com.android.volley.Response;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.ReferralAdapter;
import app.model.UserProfile;

public class ReferralListResponseListener implements Response.Listener {
    public final MembershipListReferralFragment fragment;

    public ReferralListResponseListener(MembershipListReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        // The cast requires the request to deliver its body as a String.
        String response = (String) object;
        String.format("[%s][%s] %s", "load_membership_list_referral", "RESPONSE", response);
        try {
            JSONObject result = new JSONObject(response);
            // getBoolean throws when success is missing or not a boolean, which lands in the outer
            // catch with no UI change.
            if (result.getBoolean("success")) {
                if (!result.isNull("data")) {
                    JSONArray data = result.getJSONArray("data");
                    ArrayList<UserProfile> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        try {
                            // Each entry is parsed on its own, so a malformed entry is skipped and
                            // the rest still appear.
                            list.add(new UserProfile(data.getJSONObject(i), 11));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    fragment.items = list;
                    fragment.adapter = new ReferralAdapter(fragment.getContext(), fragment.items, fragment);
                    fragment.viewHolder.list.setAdapter(fragment.adapter);
                    fragment.viewHolder.list.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
