/*
 * Lets the user pick a place on a map and returns it to the host activity. onCreate starts the
 * Maps SDK. onCreateView inflates the layout, creates the fused location client, requests the map
 * asynchronously and wires the places button, the autocomplete selection and the marker label.
 * onMapReady centres the camera on the last known location or on fixed default coordinates when no
 * point is selected yet. Listeners and ReverseGeocodeTask share selectedLatLng, lastLocation,
 * selectedAddress and addressLookup, and returnPlace finishes the activity with the result.
 */
package app.inbox;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

import java.util.Arrays;

public class PlacePickerFragment extends Fragment implements OnMapReadyCallback, OnMapsSdkInitializedCallback {
    public View rootView;
    public PlacePickerViews views;

    /**
     * Null until onMapReady supplies the map.
     */
    public GoogleMap mapCallback;
    public LatLng defaultLatLng;
    /**
     * Once set, later onMapReady calls skip the location lookup and camera move.
     */
    public LatLng selectedLatLng;
    /**
     * Created in onCreateView when attached to an activity; onMapReady reads the last known
     * location from it.
     */
    public FusedLocationProviderClient placesClient;
    /**
     * Reset to false on every view creation and every camera idle.
     */
    public boolean suppressMarkerText;

    public Location lastLocation;
    public String selectedAddress;
    /** The reverse geocoding thread started by the last first tap on the marker label. */
    public Thread addressLookup;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapCallback = googleMap;

        // Location setup runs only while no point is selected.
        if (selectedLatLng == null) {
            // checkSelfPermission returns 0 for granted, so the request fires only when neither
            // fine nor coarse location is granted.
            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                    androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                // Results arrive at the host activity under request code 222; meanwhile the camera
                // is centred on the default point.
                androidx.core.app.ActivityCompat.requestPermissions(getActivity(), new String[]{
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                }, 222);
                // Fixed default coordinates, also used below when no last location exists.
                selectedLatLng = new LatLng(-6.178403817595555, 106.83267849999993);
                CameraUpdate loc = CameraUpdateFactory.newLatLngZoom(selectedLatLng, getResources().getInteger(R.integer.list_courrier_default_zoom_map));
                mapCallback.moveCamera(loc);
            } else {

                // Reached only with at least one location permission granted, which
                // setMyLocationEnabled requires.
                mapCallback.setMyLocationEnabled(true);

                placesClient.getLastLocation()
                        .addOnSuccessListener(getActivity(), new OnSuccessListener() {
                            @Override
                            public void onSuccess(Object o) {
                                Location loc = (Location) o;
                                // getLastLocation can yield null when there is no recent fix; the
                                // default point and an error toast are used then.
                                if (loc != null) {
                                    selectedLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                                    // Biases autocomplete results towards the device position.
                                    AppUtils.setSearchLocationBias(views.autocompleteFragment, selectedLatLng);
                                } else {
                                    selectedLatLng = new LatLng(-6.178403817595555, 106.83267849999993);
                                    Toast.makeText(getContext(), getString(R.string.permission_location_error), Toast.LENGTH_LONG).show();
                                }
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(selectedLatLng, getResources().getInteger(R.integer.list_courrier_default_zoom_map));
                                mapCallback.moveCamera(cameraUpdate);
                            }
                        });
            }
        }

        // Each time the camera stops moving, the label text is reset and suppression is cleared.
        mapCallback.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                suppressMarkerText = false;
                views.markerText.setText(getString(R.string.place_picker_marker));
            }
        });
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer themeMode) {
        switch (themeMode) {
        }
    }

    /**
     * Hands the picked place to the host activity as RESULT_OK with the extras place_name,
     * place_lat and place_lng, then finishes it; does nothing when detached.
     */
    public void returnPlace(final String addr, final double lat, final double lng) {
        if (getActivity() != null) {
            Intent output = new Intent();
            output.putExtra("place_name", addr);
            output.putExtra("place_lat", lat);
            output.putExtra("place_lng", lng);
            getActivity().setResult(Activity.RESULT_OK, output);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the latest map renderer; this fragment is called back through
        // onMapsSdkInitialized.
        MapsInitializer.initialize(getContext(), MapsInitializer.Renderer.LATEST, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root kept from an earlier creation is detached from its old parent first, so it can be
        // returned again if the inflation below fails.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_place_picker, container, false);
        } catch (InflateException e) {
            // keep the previous view
        }

        // PlacePickerViews needs the inflated children, including the autocomplete fragment's own
        // view.
        views = new PlacePickerViews(rootView, this);
        rootView.setTag(views);

        suppressMarkerText = false;

        // Places is initialised only once per process, before the autocomplete fragment uses it.
        if (!Places.isInitialized()) {
            Places.initialize(getActivity().getApplicationContext(), getString(R.string.map_google_api_key));
        }

        if (getActivity() != null) {
            placesClient = LocationServices.getFusedLocationProviderClient(getActivity());
        }
        // The map loads asynchronously, and onMapReady runs later on the main thread.
        views.mapFragment.getMapAsync(this);

        views.placesButton.setOnClickListener(new LocationClickListener(this));

        // Autocomplete is limited to the country code "ID" and asks only for the name and
        // coordinates.
        views.autocompleteFragment.setCountry("ID");

        views.autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG));

        // Set up a PlaceSelectionListener to handle the response.
        views.autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectedListener(this));


        views.markerText.setOnClickListener(new PlacePickerConfirmClickListener(this));

        return rootView;
    }

    /**
     * Building this holder needs the map and autocomplete child fragments to exist, with the
     * autocomplete's view already created.
     */
    public static class PlacePickerViews {
        public final SupportMapFragment mapFragment;
        public final Button markerText;
        public final AutocompleteSupportFragment autocompleteFragment;
        public final EditText searchInput;
        public final ImageButton placesButton;

        public PlacePickerViews(View root, Fragment fragment) {

            mapFragment = (SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map);
            markerText = (Button) root.findViewById(R.id.locationMarkertext);
            LinearLayout marker = (LinearLayout) root.findViewById(R.id.locationMarker);
            autocompleteFragment = (AutocompleteSupportFragment) fragment.getChildFragmentManager().findFragmentById(R.id.places);
            // The search input sits inside the autocomplete fragment's view; ReverseGeocodeTask
            // writes the found address into it.
            searchInput = autocompleteFragment.getView().findViewById(R.id.places_autocomplete_search_input);
            ImageButton clearInput = autocompleteFragment.getView().findViewById(R.id.places_autocomplete_search_button);

            placesButton = (ImageButton) root.findViewById(R.id.places_button);
        }
    }
}
