/*
 * Confirms a courier order once the user's location is known. If neither fine nor coarse location
 * is granted, it asks for both and shows a toast. Otherwise it fetches the last known location
 * asynchronously, and a null result only shows a toast. With a location it stores currentPosition,
 * then acts only when the order has an appViewUid. When listFlag is 1, it packs route ends,
 * addresses, the customer position, price, courier type and any chosen services into a result and
 * finishes the activity. In any other case, within the maximum distance, it checks the network and
 * then either sends the user to login or shows a notice.
 */
package app.itemview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;

import app.util2.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourierConfirmClickListener implements View.OnClickListener {
    public final ItemViewCourierFragment fragment;

    public CourierConfirmClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Because of the &&, holding either the fine or the coarse permission is enough to go on.
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted, request it
            ActivityCompat.requestPermissions(
                    fragment.getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    222
            );
            // The toast shows at once, before the user answers the permission prompt, so this
            // click does nothing more even if permission is then granted.
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.permission_location_error), Toast.LENGTH_LONG).show();
        } else {
            // Permission has already been granted
            fragment.locationClient.getLastLocation().addOnSuccessListener(fragment.getActivity(), new OnSuccessListener() {

                @Override
                public void onSuccess(Object location) {
                    Location newLocation = (Location)location;
                    if (newLocation != null) {
                        // currentPosition is set before branching because it is sent below as
                        // customer_lat and customer_lng.
                        fragment.currentPosition = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
                        // With a null appViewUid the click ends here, after only updating
                        // currentPosition.
                        if (fragment.order.appViewUid != null) {
                            if (fragment.listFlag == 1) {
                                Intent result = new Intent();
                                // originLocation and destinationLocation are dereferenced without
                                // a check, so both must be set before confirming in list mode.
                                // Coordinates travel as strings made by String.valueOf.
                                result.putExtra("origin_lat", String.valueOf(fragment.originLocation.getLatitude()));
                                result.putExtra("origin_lng", String.valueOf(fragment.originLocation.getLongitude()));
                                result.putExtra("origin_address", fragment.originAddress);
                                result.putExtra("destination_lat", String.valueOf(fragment.destinationLocation.getLatitude()));
                                result.putExtra("destination_lng", String.valueOf(fragment.destinationLocation.getLongitude()));
                                result.putExtra("destination_address", fragment.destinationAddress);
                                result.putExtra("customer_lat", String.valueOf(fragment.currentPosition.latitude));
                                result.putExtra("customer_lng", String.valueOf(fragment.currentPosition.longitude));
                                result.putExtra("price", fragment.totalPrice);
                                result.putExtra("courrier_type", fragment.order.courierType);
                                // add selected service items
                                boolean serviceAdded = false;
                                if (fragment.order.addService) {
                                    JSONArray selectedServiceItems = new JSONArray();
                                    try {
                                        for (int index = 0; index < fragment.order.courierServices.size(); index++) {
                                            // isRequired is used as the quantity, and only
                                            // services with a count above zero are sent. For
                                            // example, counts 0, 2 and 1 give two entries, with
                                            // qty "2" and "1".
                                            if (fragment.order.courierServices.get(index).isRequired > 0) {
                                                JSONObject serviceItem = new JSONObject();
                                                serviceItem.put("service_view_uid", fragment.order.courierServices.get(index).viewUid);
                                                serviceItem.put("qty", String.valueOf(fragment.order.courierServices.get(index).isRequired));
                                                selectedServiceItems.put(serviceItem);
                                                serviceAdded = true;
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // On a JSON error the entries added so far are kept, and
                                        // serviceAdded reflects only those.
                                        e.printStackTrace();
                                    }
                                    // The services extra is left out entirely when no service has
                                    // a count, rather than sent as an empty array.
                                    if (serviceAdded) {
                                        result.putExtra("services", selectedServiceItems.toString());
                                    }
                                }
                                // return selected courier
                                fragment.getActivity().setResult(Activity.RESULT_OK, result);
                                // setResult runs before finish so the calling activity receives
                                // the packed result with RESULT_OK.
                                fragment.getActivity().finish();
                            } else {
                                // When the point is out of range nothing happens here.
                                if (fragment.isWithinMaxDistance()) {
                                    Activity context = fragment.getActivity();
                                    if (AppUtils.isNetworkConnected(context)) {
                                        if (!fragment.session.isLoggedIn()) {
                                            // user not logged in
                                            Intent loginIntent = new Intent(fragment.getContext(), LoginAct.class);
                                            fragment.startActivity(loginIntent);
                                        } else {
                                            // A logged-in user only gets a notice, and no checkout
                                            // screen is opened from here.
                                            Toast.makeText(fragment.getContext(), R.string.not_checkout_in_main_app, Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(fragment.getContext(), fragment.getString(R.string.permission_location_error), Toast.LENGTH_LONG).show();
                    }
                }

            });
        }

    }
}
