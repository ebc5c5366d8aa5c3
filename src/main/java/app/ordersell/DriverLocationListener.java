/*
 * Receives socket events carrying a driver's position and moves the driver marker on the tracking
 * map. The first argument of each event is parsed as JSON, and its message must split on ";" into
 * at least three parts whose first part is "driver"; parts 1 and 2 are then read as latitude and
 * longitude. The marker change is posted to the UI thread, where an existing marker is animated
 * through OrderSellDetailFragment.animateDriverMarker and a missing one is created through the
 * activity's updateDriverMarker. Any failure along the way is caught and printed, leaving the
 * marker unchanged.
 */
package app.ordersell;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

import app.request.LocationTrackingActivity;

// Listener socket yang menerima posisi terbaru driver
// (isi message berformat driver;latitude;longitude)
public class DriverLocationListener implements io.socket.emitter.Emitter.Listener {
    public final OrderSellDetailFragment fragment;
    public DriverLocationListener(OrderSellDetailFragment fragment){this.fragment = fragment;}
    @Override
    public void call(Object... args) {
        try {
            // The argument is turned into text first, so both a JSONObject and a JSON string are
            // accepted.
            JSONObject data = new JSONObject(String.valueOf(args[0]));
            if(!data.isNull("message")){
                // menggunakan separator karakter ";" di antara driver;latitude;longitude
                String message = data.getString("message");
                final String[] split_message = message.split(";");
                // For example "driver;-6.2;106.8" passes and gives the point (-6.2, 106.8), while
                // a message with fewer than three parts or another first part is ignored.
                if(split_message.length >= 3 && split_message[0].equals("driver")) {
                    // Only a LocationTrackingActivity holds driverMarker, so any other host
                    // activity skips the update.
                    if (fragment.getActivity() instanceof LocationTrackingActivity) {
                        if (fragment.getActivity() != null) {
                            try {
                                // perubahan marker dijalankan di UI thread
                                fragment.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Marker drivermarker = ((LocationTrackingActivity) fragment.getActivity()).driverMarker;
                                            // A part that is not a number throws
                                            // NumberFormatException here, which is caught below
                                            // and leaves the marker as it was.
                                            LatLng nextposition = new LatLng(Double.parseDouble(split_message[1]), Double.parseDouble(split_message[2]));
                                            if(drivermarker != null){
                                                OrderSellDetailFragment.animateDriverMarker(fragment,drivermarker, nextposition);
                                            }else{
                                                ((LocationTrackingActivity) fragment.getActivity()).updateDriverMarker(nextposition, fragment.orderDetail.courrierType);
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
