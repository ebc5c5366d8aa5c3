/*
 * Handles the list-info response for the create screen. When error is false and a list object is
 * present, it marks the activity's result as OK and copies flags and ids from that object onto the
 * activity's existing listData. It then adds a new MyListFormFragment to the container. When error
 * is true it toasts error_msg, while JSON errors are only printed.
 */
package app.mylist.api;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;

import app.mylist3.MyListFormFragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

// Listener sukses view_my_list_info - isi model list, buka MyListFormFragment.
public class MyListInfoResponseListener implements Response.Listener {

    public final MyListCreateActivity activity;

    public MyListInfoResponseListener(MyListCreateActivity activity) {
        this.activity = activity;
    }

    // Parse response JSON, isi listData lalu buka MyListFormFragment, atau tampilkan toast error.
    @Override
    public void onResponse(Object response) {
        String responseText = (String) response;
        String.format("[%s][%s] %s", "view_my_list_info", "RESPONSE", responseText);
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            // Cabang error/sukses berdasarkan field error boolean.
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                // With a null or absent list nothing happens: no result is set and no form is
                // shown.
                if (!jsonObject.isNull("list")) {
                    // The result is set before the fields are read, so if a later getInt throws,
                    // the result stays OK but no form fragment is added.
                    activity.setResult(Activity.RESULT_OK);

                    JSONObject listData = jsonObject.getJSONObject("list");

                    // use_quantity is required; a missing or non-numeric value throws and aborts
                    // every step below.
                    activity.listData.useQuantity = listData.getInt("use_quantity");
                    // Flags count only the value 1 as true, so null, absent or 2 all give false;
                    // the misspelled key on the next line is read exactly as written.
                    activity.listData.premiumFlag = (!listData.isNull("premium_flag") && listData.getInt("premium_flag") == 1);
                    activity.listData.courierShowWarning = (!listData.isNull("courrier_show_warning") && listData.getInt("courrier_show_warning") == 1);
                    activity.listData.appUniqueId = !listData.isNull("app_unique_id") ? listData.getString("app_unique_id") : null;
                    activity.listData.appViewUid = !listData.isNull("app_view_uid") ? listData.getString("app_view_uid") : null;
                    // Unlike the boolean flags, use_label_flag keeps its integer value and
                    // defaults to 0 when null or absent.
                    activity.listData.useLabelFlag = !listData.isNull("use_label_flag") ? listData.getInt("use_label_flag") : 0;
                    activity.listData.platinumFlag = !listData.isNull("platinum_flag") && listData.getInt("platinum_flag") == 1;

                    // Stored on the activity before the transaction so that other code can reach
                    // the form fragment.
                    activity.fragment = new MyListFormFragment();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.container, activity.fragment);
                    // commitAllowingStateLoss still commits if the response arrives after the
                    // activity's state was saved, at the cost of the addition being lost if that
                    // state is later restored.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } else {
                // Tampilkan pesan error dari field error_msg sebagai toast.
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_list_info", "ERROR", errorMsg);
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
