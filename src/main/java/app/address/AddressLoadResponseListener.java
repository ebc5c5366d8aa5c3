package app.address;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.myuser.MyUserAddressUpdateActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.CustomerProfile;

/**
 * Stores the loaded address on the fragment, and on the host activity for the pickers, then fills
 * the form. An error reply shows its "error_msg".
 */
public class AddressLoadResponseListener implements Response.Listener {
    public final AddressFormFragment fragment;

    public AddressLoadResponseListener(AddressFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][%s] %s", "view_my_user_address", "RESPONSE", response);

        try {
            JSONObject json = new JSONObject(response);
            if (!json.getBoolean("error")) {
                if (!json.isNull("user_address")) {
                    fragment.address = new CustomerProfile(json.getJSONObject("user_address"), 0);
                    // The pickers write into the host's address, so both refer to one instance.
                    if (fragment.getActivity() instanceof MyUserAddressUpdateActivity) {
                        ((MyUserAddressUpdateActivity) fragment.getActivity()).address = fragment.address;
                    }
                    AddressFormFragment.fillFields(fragment);
                }
            } else {
                String message = json.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_user_address", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
