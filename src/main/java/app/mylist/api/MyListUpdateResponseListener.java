/*
 * Handles the view_my_list response for the update screen. On success with a data object, it
 * replaces activity.listData with a ShopItem built from that data and sets its ids from the
 * activity. It also reads platinum_flag and adds a new MyListFormFragment. On failure it toasts
 * error_msg, while JSON errors are only printed.
 */
package app.mylist.api;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import app.model.ShopItem;
import app.mylist3.MyListFormFragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

// Listener sukses view_my_list - bangun model list, buka MyListFormFragment.
public class MyListUpdateResponseListener implements Response.Listener {

    public final MyListUpdateActivity activity;

    public MyListUpdateResponseListener(MyListUpdateActivity activity) {
        this.activity = activity;
    }

    // Parse response JSON, bangun listData dari objek data, tautkan componentUniqueId/uniqueId,
    // baca platinum_flag, buka MyListFormFragment, atau tampilkan toast error.
    @Override
    public void onResponse(Object response) {
        String responseText = (String) response;
        String.format("[%s][%s] %s", "view_my_list", "RESPONSE", responseText);
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            // Cabang error/sukses berdasarkan field success boolean.
            if (jsonObject.getBoolean("success")) {
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    // The whole listData object is replaced here, whereas the create-screen
                    // listener mutates the existing one; the 2 is passed to the ShopItem
                    // constructor as given.
                    activity.listData = new ShopItem(data, 2);
                    // Both ids are taken from the activity's componentId and listId, not from the
                    // response body.
                    activity.listData.componentUniqueId = activity.componentId;
                    activity.listData.uniqueId = activity.listId;
                    // platinum_flag counts as true only when it is exactly 1; null, absent or any
                    // other number gives false.
                    activity.listData.platinumFlag = (!data.isNull("platinum_flag") && data.getInt("platinum_flag") == 1);

                    activity.fragment = new MyListFormFragment();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.container, activity.fragment);
                    // commitAllowingStateLoss lets the form be added even after the activity's
                    // state was saved, though the addition can then be lost on restore.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } else {
                // Tampilkan pesan error dari field error_msg sebagai toast.
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_list", "ERROR", errorMsg);
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
