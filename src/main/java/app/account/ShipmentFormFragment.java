/*
 * Edits the user's shipment address together with the language and subscription settings. On the
 * first view it loads the saved address. populateForm and fillRegionFields copy the address model
 * into the inputs, and the check menu item validates the form and posts a save whose listeners
 * receive that item. requestLocation sends the device position to an address check. The single
 * request field holds whichever request was queued last, so onStop can cancel it and onStart can
 * resend an interrupted load or reset the menu after an interrupted save.
 */
package app.account;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.CustomerProfile;
import app.session.AppPrefs;
import app.util.ToastUtils;
import app.util2.AppUtils;
import account.CheckAddressErrorListener;
import account.CheckAddressRequest;
import account.CheckAddressResponseListener;

public class ShipmentFormFragment extends Fragment {

    /**
     * Set in onAttach, and used only for the no-connection toast in checkAddressAtLocation.
     */
    public Context context;
    /**
     * Holds the most recently queued request, whether a load, a save or an address check; each new
     * request replaces it, and onStop cancels whichever one is held.
     */
    public StringRequest request;
    /**
     * Replaced on every requestLocation call.
     */
    public FusedLocationProviderClient locationClient;
    /**
     * Built only when there is no last known location: high-frequency updates every 3000 ms,
     * delivered to LocationUpdateCallback.
     */
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;

    /**
     * Looks up each form widget once from the inflated layout, so the rest of the fragment uses
     * fields instead of repeated findViewById calls.
     */
    public static class ShipmentFormViews {

        public final TextInputLayout nameLayout;
        public final AppCompatEditText nameInput;
        public final TextInputLayout addressLayout;
        public final AppCompatEditText addressInput;
        public final TextInputLayout phoneLayout;
        public final AppCompatEditText phoneInput;
        public final AppCompatEditText provinceInput;
        public final AppCompatEditText cityInput;
        public final AppCompatEditText districtInput;
        public final Button provinceButton;
        public final Button cityButton;
        public final Button districtButton;
        public final TextInputLayout provinceLayout;
        public final TextInputLayout cityLayout;
        public final TextInputLayout districtLayout;
        public final Button logoutAllButton;
        public final Spinner languageSpinner;
        public final CheckBox subscribeCheckBox;

        public ShipmentFormViews(View view, Activity activity) {
            TextView title = activity.findViewById(R.id.toolbar_title);

            nameInput = view.findViewById(R.id.address_name);
            nameLayout = view.findViewById(R.id.address_name_layout);
            addressInput = view.findViewById(R.id.address_address);
            addressLayout = view.findViewById(R.id.address_address_layout);
            phoneInput = view.findViewById(R.id.address_phone_number);
            phoneLayout = view.findViewById(R.id.address_phone_number_layout);
            provinceButton = view.findViewById(R.id.address_province_button);
            provinceInput = view.findViewById(R.id.address_province);
            provinceLayout = view.findViewById(R.id.address_province_layout);
            cityButton = view.findViewById(R.id.address_city_button);
            cityInput = view.findViewById(R.id.address_city);
            cityLayout = view.findViewById(R.id.address_city_layout);
            districtButton = view.findViewById(R.id.address_district_button);
            districtInput = view.findViewById(R.id.address_district);
            districtLayout = view.findViewById(R.id.address_district_layout);
            logoutAllButton = view.findViewById(R.id.logout_all);
            languageSpinner = view.findViewById(R.id.spinner_language);
            subscribeCheckBox = view.findViewById(R.id.subscribe);
        }
    }

    /**
     * Created in onCreateView and also stored as the root view's tag.
     */
    public ShipmentFormViews views;
    public View rootView;
    /**
     * Created on the first view when a connection exists, and replaced by each
     * checkAddressAtLocation made with a connection; it is null until one of those runs.
     */
    public AppPrefs session;
    /**
     * The address model that validation, populateForm and fillRegionFields read. A tap on the
     * check item is ignored while this is null.
     */
    public CustomerProfile address;
    public String language;

    /**
     * Gates the first address load in onCreateView so a recreated view does not reload; onDestroy
     * sets it back to true.
     */
    public Boolean firstLoad = true;

    public ShipmentFormFragment() {
        super();
        // With this set, the host calls onCreateOptionsMenu, which adds the check item that saves
        // the form.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if(item.getItemId() == R.id.check) {
            // The item is disabled so a second tap cannot queue a duplicate save. Every path that
            // queues nothing re-enables it below, while a queued save passes the item to its
            // listeners.
            item.setEnabled(false);

            // The region checks below read fields of address, so with no address loaded the tap
            // does nothing.
            if(address == null) {
                item.setEnabled(true);
                return super.onOptionsItemSelected(item);
            }

            // Both messages are filled with the field name, and the minimum-length one also with
            // the minimum count.
            String errorMessage = getString(R.string.form_error_empty);
            String minLengthErrorMessage = getString(R.string.form_error_min_length);
            // Every field is checked even after one fails, so all invalid fields show their errors
            // at once.
            Boolean valid = true;

            String nameFieldName = getString(R.string.my_user_address_form_name);
            int nameMinimumChar = getResources().getInteger(R.integer.my_user_address_form_name_min_length);
            // A length of 0 gets the empty error, and a shorter length gets the minimum-length
            // error. With a minimum of 3, "Al" fails and "Ali" passes.
            if(views.nameInput.length() == 0) {
                views.nameLayout.setError(String.format(errorMessage, nameFieldName));
                valid = false;
            }
            else if(views.nameInput.length() < nameMinimumChar) {
                views.nameLayout.setError(String.format(minLengthErrorMessage, nameFieldName, nameMinimumChar));
                valid = false;
            }

            String addressFieldName = getString(R.string.my_user_address_form_address);
            int addressMinimumChar = getResources().getInteger(R.integer.my_user_address_form_address_min_length);
            if(views.addressInput.length() == 0) {
                views.addressLayout.setError(String.format(errorMessage, addressFieldName));
                valid = false;
            }
            else if(views.addressInput.length() < addressMinimumChar) {
                views.addressLayout.setError(String.format(minLengthErrorMessage, addressFieldName, addressMinimumChar));
                valid = false;
            }

            String phoneFieldName = getString(R.string.my_user_address_form_phone_number);
            int phoneMinimumChar = getResources().getInteger(R.integer.my_user_address_form_phone_number_min_length);
            if(views.phoneInput.length() == 0) {
                views.phoneLayout.setError(String.format(errorMessage, phoneFieldName));
                valid = false;
            }
            else if(views.phoneInput.length() < phoneMinimumChar) {
                views.phoneLayout.setError(String.format(minLengthErrorMessage, phoneFieldName, phoneMinimumChar));
                valid = false;
            }

            String provinceFieldName = getString(R.string.my_user_address_form_province);
            // The region checks read the names on the address model, not the text in the region
            // inputs.
            if(address.provinceName == null) {
                views.provinceLayout.setError(String.format(errorMessage, provinceFieldName));
                valid = false;
            }

            String cityFieldName = getString(R.string.my_user_address_form_city);
            if(address.cityName == null) {
                views.cityLayout.setError(String.format(errorMessage, cityFieldName));
                valid = false;
            }

            String districtFieldName = getString(R.string.my_user_address_form_district);
            if(address.districtName == null) {
                views.districtLayout.setError(String.format(errorMessage, districtFieldName));
                valid = false;
            }

            if(valid) {
                if(AppUtils.isNetworkConnected(getActivity())) {
                    if(session.isLoggedIn()) {
                        String name = views.nameInput.getText().toString();
                        String phone = views.phoneInput.getText().toString();
                        String address2 = views.addressInput.getText().toString();

                        // Region ids are sent as decimal strings, so a districtId of 3175 becomes
                        // "3175".
                        String provinceId = String.valueOf(ShipmentFormFragment.this.address.provinceId);
                        String cityId = String.valueOf(ShipmentFormFragment.this.address.cityId);
                        String districtId = String.valueOf(ShipmentFormFragment.this.address.districtId);

                        // Position 1 maps to "en" and every other position to "in", the reverse of
                        // the mapping populateForm uses to set the spinner.
                        String language = views.languageSpinner.getSelectedItemPosition() == 1 ? "en" : "in";
                        // The box is sent as "1" or "0", matching populateForm, which ticks it
                        // when subscribe equals 1.
                        String subscribe = views.subscribeCheckBox.isChecked() ? "1" : "0";

                        // The menu item stays disabled here; the save listeners receive it
                        // together with the chosen language.
                        request = new SaveAddressRequest(this, com.android.volley.Request.Method.POST, "https://api.example/api/v3/account/shipment_update.php",
                                new LanguageUpdateListener(this, language, item),
                                new LanguageUpdateErrorListener(this, item),
                                name, phone, address2, provinceId, cityId, districtId, language, subscribe);
                        // Keeping the save in request lets onStop cancel it and lets onStart
                        // recognise it as a SaveAddressRequest.
                        AppController.getInstance().addRequest(request,
                                "update_my_user_address");
                    }
                    else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                }
                else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            }
            else {
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_setting_shipment_form, container, false);
        views = new ShipmentFormViews(rootView, getActivity());
        // The holder is also set as the root view's tag, so code that has only the view can reach
        // the fields.
        rootView.setTag(views);

        views.provinceButton.setOnClickListener(new AddressFragmentOpenListener(this));
        views.cityButton.setOnClickListener(new OpenAddressFragmentListener(this));
        views.districtButton.setOnClickListener(new OpenFormFragmentListener(this));

        views.nameInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.nameLayout));
        views.addressInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.addressLayout));
        views.phoneInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.phoneLayout));
        views.provinceInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.provinceLayout));
        views.cityInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.cityLayout));
        views.districtInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.districtLayout));

        views.logoutAllButton.setOnClickListener(new LogoutAllClickListener(this));

        // This topic subscription and token fetch run on every view creation, not only the first;
        // PushTokenListener receives the token when the task completes.
        FirebaseMessaging.getInstance().subscribeToTopic("jgjk");
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTokenListener(this));

        // The order of this array matters, because the save and populateForm treat position 1 as
        // "en" and position 0 as the other language.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.account_language, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.languageSpinner.setAdapter(adapter);

        // If there is no connection on the first view, nothing is sent and firstLoad stays false,
        // so the load does not run again until onDestroy resets it.
        if(firstLoad) {
            firstLoad = false;

            if(AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getActivity());

                loadAddress();
            }
            else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 650 are handled. If the first permission is granted, the
        // lookup is retried with request type 0.
        if(requestCode == 650) {
            if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                requestLocation(0);
            }
        }
    }

    // Uses the last known location; if there is none, asks for location updates instead.
    public final void requestLocation(final int requestType) {
        // The lookup below continues whatever ensureLocationEnabled finds.
        AppUtils.ensureLocationEnabled(getContext());

        Context context = getContext();
        Api<Api.ApiOptions.NoOptions> api = LocationServices.API;

        locationClient = LocationServices.getFusedLocationProviderClient(context);
        // Because the activity is passed, the success listener is removed when that activity
        // stops.
        locationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                Location location = (Location) result;
                if(location!=null){
                    checkAddressAtLocation(ShipmentFormFragment.this, requestType, location);
                } else {
                    // The toast appears only when location mode is off, and updates are requested
                    // either way.
                    if(!AppUtils.isLocationModeEnabled(getActivity())){
                        Toast.makeText(
                                getContext(),
                                getString(R.string.permission_location_error),
                                Toast.LENGTH_LONG).show();
                    }
                    locationRequest = LocationRequest.create();
                    locationRequest.setPriority(100);
                    locationRequest.setInterval(3 * 1000);
                    locationCallback = new LocationUpdateCallback(ShipmentFormFragment.this, requestType);
                    // Updates are requested only with fine or coarse permission; without either,
                    // nothing more happens and no address check is sent.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(),
                            android.Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED
                            || androidx.core.content.ContextCompat.checkSelfPermission(getContext(),
                            android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        // Every update goes to LocationUpdateCallback with the same requestType,
                        // on the looper of the thread running this success callback, and keeps
                        // repeating until the updates are removed.
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    }
                }
            }
        });
    }

    /**
     * Copies the loaded address and the session language into the inputs. address and session must
     * both be set, since both are dereferenced.
     */
    public static void populateForm(ShipmentFormFragment fragment) {
        fragment.views.nameInput.setText(fragment.address.fullName);
        fragment.views.addressInput.setText(fragment.address.address);
        fragment.views.phoneInput.setText(fragment.address.phoneNumber);
        fragment.views.subscribeCheckBox.setChecked(fragment.address.subscribe == 1);

        if(fragment.session.getLanguage().equals("en"))
            fragment.views.languageSpinner.setSelection(1);
        else
            fragment.views.languageSpinner.setSelection(0);

        fragment.fillRegionFields();
    }

    /**
     * A region id of -1 means nothing is selected, so that input is cleared; otherwise the stored
     * name is shown. For example, provinceId 12 with cityId -1 shows the province name and leaves
     * the city input empty.
     */
    public final void fillRegionFields() {
        if(address.provinceId != -1) {
            views.provinceInput.setText(address.provinceName);
        }
        else {
            views.provinceInput.setText(null);
        }
        if(address.cityId != -1) {
            views.cityInput.setText(address.cityName);
        }
        else {
            views.cityInput.setText(null);
        }
        if(address.districtId != -1) {
            views.districtInput.setText(address.districtName);
        }
        else {
            views.districtInput.setText(null);
        }
    }

    /**
     * Posts the location to the address check through addRequestShortTimeout rather than
     * addRequest. type reaches CheckAddressResponseListener unchanged.
     */
    public static void checkAddressAtLocation(ShipmentFormFragment fragment, int type, Location location){
        if(AppUtils.isNetworkConnected(fragment.getActivity())) {
            // Each check made with a connection replaces session with a fresh AppPrefs.
            fragment.session = new AppPrefs(fragment.getActivity());

            // Once stored in request, this check becomes what onStop cancels, in place of any load
            // or save still in flight.
            fragment.request = new CheckAddressRequest(fragment, com.android.volley.Request.Method.POST,
                    "https://api.example/api/v3/account/check_address.php", new CheckAddressResponseListener(fragment, type),
                    new CheckAddressErrorListener(fragment), location);
            AppController.getInstance().addRequestShortTimeout(fragment.request,
                    "check_address");
        }
        else {
            Context context = fragment.getContext();
            // Without a connection only a toast appears, and type is dropped.
            ToastUtils.show(fragment.context, R.string.no_connection_error, context,0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Once an address exists, the region inputs are refilled from it on every resume.
        if(address != null) {
            fillRegionFields();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Reset so that a later onCreateView on this instance sends the address load again.
        firstLoad = true;
    }

    /** Sends the address load, on the first view and again in onStart. */
    private void loadAddress() {
        // onStart uses the ShipmentViewRequest type to tell a cancelled load apart from a
        // cancelled save.
        request = new ShipmentViewRequest(this, com.android.volley.Request.Method.POST, "https://api.example/api/v3/account/shipment_view.php",
                new AddressResponseListener(this), new AddressErrorListener(this));
        AppController.getInstance().addRequest(request, "view_my_user_address");
    }

    @Override
    public void onStart() {
        super.onStart();
        // An address load cancelled in onStop before its reply is sent again.
        if(request instanceof ShipmentViewRequest && request.isCanceled() && !request.hasHadResponseDelivered()) {
            loadAddress();
        }
        // A save cancelled in onStop reaches neither listener, so the menu is rebuilt with the
        // check item enabled.
        if(request instanceof SaveAddressRequest && request.isCanceled()) {
            // Clearing request stops this menu reset from repeating on later starts.
            request = null;
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onStop() {
        // Volley skips both listeners of a cancelled request, which is why onStart checks
        // isCanceled to recover.
        if(request != null)
            request.cancel();

        super.onStop();
    }
}
