/*
 * Fragment for requesting a pickup of a sold order. onCreateView inflates the layout, caches the
 * views in a holder set as the root view's tag, reads the selected order id from the host intent,
 * opens app preferences and clears the address and location. It then limits the Places
 * autocomplete child fragment to Indonesia, with name and coordinates only. Listeners for place
 * selection, note edits, the date field and the submit button are each given this fragment. onStop
 * cancels any pending request.
 */
package app.ordersell;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;

import app.session.AppPrefs;

import java.util.Arrays;
import java.util.Calendar;

public class PickupRequestFragment extends Fragment {
    public String orderId;
    public String pickupAddress;
    public AppPrefs session;
    public Location location;
    /**
     * Last pickup request sent from this screen, if any; onStop reads it to cancel it.
     */
    public StringRequest request;
    /**
     * Created once per fragment instance with the current time; onCreateView does not reset it, so
     * it survives view recreation.
     */
    public Calendar calendar = Calendar.getInstance();

    public View view;
    public PickupRequestViews views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_order_sell_request_pickup, container, false);
        views = new PickupRequestViews(view, getActivity(), this);
        view.setTag(views);

        Intent intent = getActivity().getIntent();

        orderId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.order_sell_request_pickup_title));

        // Cleared on each view creation, so a recreated view starts with no chosen address or
        // location.
        pickupAddress = null;
        location = null;

        views.placesFragment.setHint(getString(R.string.order_sell_request_pickup_location_hint));

        // Places must be initialized before the autocomplete widget is used; the check skips a
        // second initialization when the view is recreated.
        if (! Places.isInitialized())
            Places.initialize(getActivity().getApplicationContext(), getString(R.string.map_google_api_key));

        // ISO country code ID restricts suggestions to Indonesia.
        views.placesFragment.setCountry("ID");
        // Only the name and coordinates are fetched for a selected place.
        views.placesFragment.setPlaceFields(Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG));

        views.placesFragment.setOnPlaceSelectedListener(new PlaceSelectListener(this));

        views.noteField.addTextChangedListener(new NoteTextWatcher(this));

        views.submitButton.setOnClickListener(new RequestPickupClickListener(this));

        PickupDateSetListener dateListener = new PickupDateSetListener(this);
        // The date-set callback is built first and handed to the click listener, and both hold
        // this fragment.
        views.dateField.setOnClickListener(new DatePickerClickListener(this, dateListener));

        return view;
    }

    @Override
    public void onStop() {
        // When no response has been delivered yet, the submit button is re-enabled before
        // cancelling so the user can submit again; cancel keeps Volley from delivering a late
        // response to the listeners.
        if (request != null) {
            if (!request.hasHadResponseDelivered())
                views.submitButton.setEnabled(true);
            request.cancel();
        }

        super.onStop();
    }

    /**
     * Holds views looked up once per inflation. The toolbar title comes from the activity. The
     * places widget is a child fragment found through this fragment's child fragment manager,
     * after the layout has been inflated.
     */
    public static class PickupRequestViews {
        public final TextView toolbarTitle;
        public final Button submitButton;
        public final TextInputLayout noteLayout;
        public final AppCompatEditText noteField;
        public final AutocompleteSupportFragment placesFragment;
        public final AppCompatEditText dateField;
        public final TextInputLayout dateLayout;

        public PickupRequestViews(View view, Activity activity, Fragment fragment){
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            submitButton = view.findViewById(R.id.button_submit_waybill);

            noteLayout = view.findViewById(R.id.submit_waybill_note_layout);
            noteField = view.findViewById(R.id.submit_waybill_note);

            dateLayout = view.findViewById(R.id.pickup_date_layout);
            dateField = view.findViewById(R.id.pickup_date);

            placesFragment = (AutocompleteSupportFragment) fragment.getChildFragmentManager().findFragmentById(R.id.pickup_address);
        }
    }
}
