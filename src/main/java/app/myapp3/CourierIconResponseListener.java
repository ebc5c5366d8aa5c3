/*
 * Turns the courier icon list from the server into the fragment's driverIcons and fills its driver
 * spinner. The list is first padded with one null per vehicle_type entry so each icon lands at the
 * index of its courierType, and types past that array are appended after. Spinner labels come from
 * the icon's name, else the vehicle type name at that index, else an empty string. A final "Semua"
 * entry with type -1 is added and preselected. A null data field instead finishes the activity
 * with RESULT_OK, and success false toasts the server's message.
 */
package app.myapp3;

import android.app.Activity;
import com.android.volley.Response;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Courier;

public class CourierIconResponseListener implements Response.Listener {
    public final MyAppBroadcastFragment fragment;

    public CourierIconResponseListener(MyAppBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", "view_app_driver_icon", "RESPONSE", responseString);
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                if (!jsonObject.isNull("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    Context context = fragment.context;
                    ArrayList<Courier> arrayList = new ArrayList<>();
                    int length = context.getResources().getStringArray(R.array.vehicle_type).length;
                    // One slot per known vehicle type; icons are placed at their type index
                    for (int i = 0; i < length; i++) {
                        arrayList.add(null);
                    }
                    // An element that fails to parse is skipped on its own, so one bad entry does
                    // not drop the rest of the list.
                    for (int index = 0; index < jsonArray.length(); index++) {
                        try {
                            Courier courier = new Courier(jsonArray.getJSONObject(index), 0);
                            int type = courier.courierType;
                            // Example: with three vehicle types, an icon of type 1 fills slot 1
                            // and one of type 5 is appended as element 3. If two icons share a
                            // type, the later one overwrites the earlier.
                            if (type < length) {
                                arrayList.set(type, courier);
                            } else {
                                arrayList.add(courier);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    fragment.driverIcons = arrayList;
                    // When the fragment is detached, getContext returns null. The icons are still
                    // stored, but no spinner is built.
                    if (fragment.getContext() != null && fragment.driverIcons != null) {
                        String[] typeNames = fragment.getResources().getStringArray(R.array.vehicle_type);
                        ArrayList names = new ArrayList();
                        int size = fragment.driverIcons.size();
                        for (int position = 0; position < size; position++) {
                            Courier icon = fragment.driverIcons.get(position);
                            // Slots left null, which are types the server sent no icon for, take
                            // the vehicle_type label at the same position so the spinner still
                            // shows them.
                            if (icon != null && icon.name != null) {
                                names.add(icon.name);
                            } else if (position < typeNames.length) {
                                names.add(typeNames[position]);
                            } else {
                                names.add("");
                            }
                        }
                        // The catch-all entry goes into driverIcons too, which keeps spinner
                        // positions equal to list indices. Selecting size - 1 makes it the default
                        // choice.
                        fragment.driverIcons.add(new Courier("Semua", -1));
                        names.add("Semua");
                        ArrayAdapter arrayAdapter = new ArrayAdapter(fragment.getContext(), R.layout.simple_spinner_item, names);
                        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                        fragment.views.driverSpinner.setAdapter(arrayAdapter);
                        fragment.views.driverSpinner.setSelection(names.size() - 1);
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String string = jsonObject.getString("message");
                String.format("[%s][%s] %s", "view_app_driver_icon", "ERROR", string);
                Toast.makeText(fragment.getContext(), string, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
