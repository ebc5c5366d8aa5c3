/*
 * Handles the courier-location reply. It parses the JSON, records whether driver info windows are
 * on, picks a marker icon and hands the driver array and icon to
 * ItemViewCourierFragment.loadDrivers. A custom icon is fetched through Glide, and
 * CourierIconTarget draws the drivers once it arrives. Otherwise a bundled drawable chosen by
 * courier type is decoded and used at once. A reply flagged as an error shows its message as a
 * toast, and malformed JSON only prints a stack trace.
 */
package app.itemview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public  class DriverResponseListener implements Response.Listener {

    public final ItemViewCourierFragment fragment;

    public   DriverResponseListener(ItemViewCourierFragment fragment) {
        this.fragment =  fragment;
    }

    @Override
    public void onResponse(Object responseObject) {
        // The cast assumes the String body that a StringRequest delivers.
        String response = (String) responseObject;
        String.format("[%s][%s] %s", "view_driver", "RESPONSE", response);
        try {
            JSONObject responseObj = new JSONObject(response);
            // A missing error key throws here and jumps to the catch, with no toast and nothing
            // drawn.
            boolean error = responseObj.getBoolean("error");
            if (!error) {
                // This is read before driverMode is set, so a reply without a driver array changes
                // nothing on the fragment.
                JSONArray driverArray = responseObj.getJSONArray("driver");

                // An absent or JSON-null flag counts as 0.
                fragment.driverMode = (!responseObj.isNull("driver_customer_information_flag") ? responseObj.getInt("driver_customer_information_flag") : 0);
                // Only mode 1 installs the driver info window and its click listener; any other
                // value leaves whatever the map already had.
                if (fragment.driverMode == 1) {
                    fragment.map.setInfoWindowAdapter(fragment.new DriverInfoWindow());
                    fragment.map.setOnInfoWindowClickListener(new BasicClickListener(this));
                }


                // With no context there are no resources or Glide to load an icon with, so nothing
                // is drawn.
                if (fragment.getContext() !=  null) {
                    // A custom icon goes through Glide, and CourierIconTarget gets driverArray
                    // along with it: it loads the drivers once the icon arrives.
                    if (fragment.order.courierIcon != null) {
                        RequestBuilder icon = Glide.with(fragment.getContext()).asBitmap();
                        icon.load("https://www.appbuilder.example/api/appdrivericon/" + fragment.order.courierIcon);

                        icon.into(new CourierIconTarget(this, driverArray));
                    }
                    else {

                        Bitmap courierIcon;
                        // Types 1 to 8 each pick their own circle drawable; any other value, such
                        // as 0, falls to the generic driver circle.
                        switch (fragment.order.courierType) {
                            case 1:
                                courierIcon = BitmapFactory.decodeResource(fragment.getContext().getResources(), R.drawable.ic_car_circle);
                                break;
                            case 2:
                                courierIcon = BitmapFactory.decodeResource(fragment.getContext().getResources(), R.drawable.ic_truck_mini_circle);
                                break;
                            case 3:
                                courierIcon = BitmapFactory.decodeResource(fragment.getContext().getResources(), R.drawable.ic_truck_circle);
                                break;
                            case 4:
                                courierIcon = BitmapFactory.decodeResource(fragment.getContext().getResources(), R.drawable.ic_bus_mini_circle);
                                break;
                            case 5:
                                courierIcon = BitmapFactory.decodeResource(fragment.getContext().getResources(), R.drawable.ic_bus_circle);
                                break;
                            case 6:
                                courierIcon = BitmapFactory.decodeResource(fragment.getContext().getResources(), R.drawable.ic_tricycle_circle);
                                break;
                            case 7:
                                courierIcon = BitmapFactory.decodeResource(fragment.getContext().getResources(), R.drawable.ic_service_circle);
                                break;
                            case 8:
                                courierIcon = BitmapFactory.decodeResource(fragment.getContext().getResources(), R.drawable.ic_other_circle);
                                break;
                            default:
                                courierIcon = BitmapFactory.decodeResource(fragment.getContext().getResources(), R.drawable.ic_driver_circle);
                                break;
                        }
                        // Here the icon is ready at once, so the drivers are drawn straight away,
                        // unlike on the Glide path.
                        ItemViewCourierFragment.loadDrivers(fragment, driverArray, courierIcon);
                    }

                }
            }
            else {
                // getString throws if error_msg is missing, which ends in the catch without a
                // toast.
                String msg = responseObj.getString("error_msg");
                String.format("[%s][%s] %s", "view_driver", "ERROR", msg);
                Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
