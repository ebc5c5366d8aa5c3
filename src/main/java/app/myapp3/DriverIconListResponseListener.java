/*
 * Handles the reply to the driver icon list request. A successful reply with data is parsed into
 * the fragment's drivers and shown in a three-column grid. A successful reply whose data is null
 * sets RESULT_OK and finishes the activity. A failed reply shows its message in a toast.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.model.Courier;
import app.myapp.ui.DriverIconAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverIconListResponseListener implements Response.Listener {
    public final DriverIconFragment owner;

    public DriverIconListResponseListener(DriverIconFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", 
                "view_my_app_driver_icon", "RESPONSE", responseString);
        try {
            // getBoolean and getString throw JSONException when their keys are missing; the catch
            // below prints it and leaves the screen unchanged.
            JSONObject responseObject = new JSONObject(responseString);
            // A reply that arrives after the fragment has left its activity is dropped before
            // anything is read from it.
            if (owner.getActivity() == null) {
                return;
            }
            if (responseObject.getBoolean("success")) {
                if (!responseObject.isNull("data")) {
                    JSONArray iconsArray = responseObject.getJSONArray("data");
                    owner.drivers = Courier.parseCouriers(iconsArray, 
                        owner.getContext());
                    owner.driverIconAdapter = new DriverIconAdapter(owner.getContext(), 
                        owner.drivers, owner);
                    owner.binding.recyclerView.setAdapter(owner.driverIconAdapter);
                    // The grid always has three columns, for example seven icons fill rows of
                    // three, three and one.
                    owner.gridLayoutManager = new GridLayoutManager(
                        owner.getContext(), 3);
                    owner.binding.recyclerView.setLayoutManager(owner.gridLayoutManager);
                    // Nested scrolling is turned off for the list.
                    owner.binding.recyclerView.setNestedScrollingEnabled(false);
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                String message = responseObject.getString("message");
                String.format("[%s][%s] %s", 
                    "view_my_app_driver_icon", "ERROR", message
                );
                Toast.makeText(owner.getContext(), 
                    message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
