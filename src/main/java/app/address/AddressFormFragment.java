/*
 * Shows and edits the user's address form: name, phone and address inputs plus province, city and
 * district labels taken from a CustomerProfile, saved with a POST request. onCreateView builds the
 * views, hooks the three picker buttons and a watcher on every input, then queues the load request
 * once per instance. The check menu item validates all six fields, and sends the update only when
 * all pass, the device is online and the session is logged in. address is never assigned in this
 * class; while it is null, check only retries the load, and request holds whichever load or update
 * was queued last so onStop can cancel it.
 */
package app.address;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.CustomerProfile;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class AddressFormFragment extends Fragment {

    public static final String TAG = AddressFormFragment.class.getSimpleName();

    public AppPrefs session;

    /**
     * Last request queued, load or update; onStop cancels it, so neither of its listeners runs
     * after the fragment stops.
     */
    public StringRequest request;

    /**
     * While null, onResume skips the label refresh and the check item reloads instead of
     * validating.
     */
    public CustomerProfile address;

    public View view;

    /**
     * Every widget of the form, built in onCreateView and also stored as the root view's tag.
     */
    public AddressFormViews views;

    /**
     * True means the next onCreateView queues the load request.
     */
    public Boolean needsLoad = true;

    /**
     * Registers for the options menu so the check item from onCreateOptionsMenu appears and its
     * taps reach onOptionsItemSelected.
     */
    public AddressFormFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Copies name, phone and address text from fragment.address into the inputs, then sets the
     * picker labels; views and address must both be non-null, so it can only run after
     * onCreateView and once an address is set.
     */
    public static void fillFields(AddressFormFragment fragment) {
        fragment.views.nameInput.setText(fragment.address.fullName);
        fragment.views.phoneInput.setText(fragment.address.phoneNumber);
        fragment.views.addressInput.setText(fragment.address.address);

        fragment.updateLabels();
    }

    /**
     * An id of -1 marks a level as unchosen and clears its label whatever the name holds; e.g.
     * provinceId 12 shows provinceName, provinceId -1 sets the input to null.
     */
    public final void updateLabels() {
        if (address.provinceId != -1) {
            views.provinceInput.setText(address.provinceName);
        } else {
            views.provinceInput.setText(null);
        }
        if (address.cityId != -1) {
            views.cityInput.setText(address.cityName);
        } else {
            views.cityInput.setText(null);
        }
        if (address.districtId != -1) {
            views.districtInput.setText(address.districtName);
        } else {
            views.districtInput.setText(null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Not attached here; the fragment manager adds the returned view to the container.
        view = inflater.inflate(R.layout.fragment_my_user_address_form, container, false);
        views = new AddressFormViews(view, getActivity());
        view.setTag(views);

        views.toolbarTitle.setText(R.string.my_user_address_toolbar_title);

        // Each picker listener holds this fragment.
        views.provinceButton.setOnClickListener(new ProvinceClickListener(this));
        views.cityButton.setOnClickListener(new CityClickListener(this));
        views.districtButton.setOnClickListener(new DistrictClickListener(this));

        // Each input gets its own watcher bound to the matching layout, the same layouts the check
        // item sets errors on.
        views.nameInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.nameLayout));
        views.addressInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.addressLayout));
        views.phoneInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.phoneLayout));

        views.provinceInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.provinceLayout));
        views.cityInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.cityLayout));
        views.districtInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.districtLayout));

        // The session is created on every view build, online or not. The save path later calls
        // session.isLoggedIn.
        session = new AppPrefs(getActivity());

        // The saved address is loaded only once per fragment instance
        if (needsLoad) {
            needsLoad = false;
            loadAddress();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the flag lets a later onCreateView on this same instance queue the load again.
        needsLoad = true;
    }

    /** Asks for the saved address, or says there is no connection. */
    private void loadAddress() {
        // Only when online is the load queued, under the tag view_my_user_address; offline it just
        // toasts and leaves address as it was.
        if (AppUtils.isNetworkConnected(getActivity())) {
            request = new AddressLoadRequest(this, Request.Method.POST,
                "https://www.backend.example/api/v3/myuser/view_address.php",
                new AddressLoadResponseListener(this),
                new account.CheckAddressErrorListener(this));

            AppController.getInstance().addRequest(request, "view_my_user_address");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the check item is handled here; any other id goes straight to the superclass.
        if (item.getItemId() == R.id.check) {
            // With no address yet, the picker checks and id strings below cannot be read, so the
            // tap retries the load instead.
            if (address == null) {
                loadAddress();
                return super.onOptionsItemSelected(item);
            }
            // Disabled so a second tap cannot send a second update; each path below that sends
            // nothing turns it back on.
            item.setEnabled(false);

            String errorEmpty = getString(R.string.form_error_empty);
            String errorMinLength = getString(R.string.form_error_min_length);

            // Every field is checked even after one fails, so all errors show at once rather than
            // one per tap.
            Boolean isValid = true;

            String hintName = getString((R.string.my_user_address_form_name));
            int minLengthName = getResources().getInteger(R.integer.my_user_address_form_name_min_length);
            // Empty and too short get different messages: with a minimum of 5, a 3-character name
            // gets errorMinLength formatted with the hint and 5, while an empty one gets
            // errorEmpty with just the hint.
            if (views.nameInput.length() == 0) {
                views.nameLayout.setError(String.format(errorEmpty, hintName));
                isValid = false;
            } else {
                if (views.nameInput.length() < minLengthName) {
                    views.nameLayout.setError(String.format(errorMinLength, hintName, minLengthName));
                    isValid = false;
                }
            }

            String hintAddress = getString((R.string.my_user_address_form_address));
            int minLengthAddress = getResources().getInteger(R.integer.my_user_address_form_address_min_length);
            if (views.addressInput.length() == 0) {
                views.addressLayout.setError(String.format(errorEmpty, hintAddress));
                isValid = false;
            } else {
                if (views.addressInput.length() < minLengthAddress) {
                    views.addressLayout.setError(String.format(errorMinLength, hintAddress, minLengthAddress));
                    isValid = false;
                }
            }

            String hintPhone = getString((R.string.my_user_address_form_phone_number));
            int minLengthPhone = getResources().getInteger(R.integer.my_user_address_form_phone_number_min_length);
            if (views.phoneInput.length() == 0) {
                views.phoneLayout.setError(String.format(errorEmpty, hintPhone));
                isValid = false;
            } else {
                if (views.phoneInput.length() < minLengthPhone) {
                    views.phoneLayout.setError(String.format(errorMinLength, hintPhone, minLengthPhone));
                    isValid = false;
                }
            }

            // The three pickers are judged by whether their name is null, not by their id.
            String hintProvinceId = getString(R.string.my_user_address_form_province);
            if (address.provinceName == null) {
                views.provinceLayout.setError(String.format(errorEmpty, hintProvinceId));
                isValid = false;
            }

            String hintCityId = getString(R.string.my_user_address_form_city);
            if (address.cityName == null) {
                views.cityLayout.setError(String.format(errorEmpty, hintCityId));
                isValid = false;
            }

            String hintDistrictId = getString(R.string.my_user_address_form_district);
            if (address.districtName == null) {
                views.districtLayout.setError(String.format(errorEmpty, hintDistrictId));
                isValid = false;
            }

            if (isValid) {

                if (AppUtils.isNetworkConnected(getActivity())) {

                    String tag_string_req = "update_my_user_address";

                    // Values are read from the inputs at send time; the three ids go as decimal
                    // strings, e.g. cityId 151 becomes "151".
                    if (session.isLoggedIn()) {
                        String fullName = views.nameInput.getText().toString();
                        String phoneNumber = views.phoneInput.getText().toString();
                        String addressText = views.addressInput.getText().toString();
                        String provinceId = String.valueOf(address.provinceId);
                        String cityId = String.valueOf(address.cityId);
                        String districtId = String.valueOf(address.districtId);

                        // The menu item goes to both listeners, so turning it back on after a
                        // reply or a failure is up to them.
                        request = new AddressUpdateRequest(this, Request.Method.POST,
                            "https://www.backend.example/api/v3/myuser/update_address.php",
                            new AddressUpdateResponseListener(this, item),
                            new app.account.PasswordUpdateErrorListener(this, item),
                            fullName,
                            phoneNumber,
                            addressText,
                            provinceId,
                            cityId,
                            districtId
                        );

                        AppController.getInstance().addRequest(request, tag_string_req);
                    } else {
                        Toast
                            .makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT)
                            .show();
                        // Nothing was sent, so the item is usable again.
                        item.setEnabled(true);
                    }
                } else {
                    Toast
                        .makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT)
                        .show();
                    item.setEnabled(true);
                }
            } else {
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here shows any change made to address while the form was not resumed; skipped
        // while address is null, since updateLabels reads it.
        if (address != null) {
            updateLabels();
        }
    }

    @Override
    public void onStop() {
        // Cancelling the load or update here means its listeners do not run against a stopped
        // fragment.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    /**
     * Looks up every widget once; the toolbar title is found in the host activity and the rest in
     * the fragment's layout, so the activity layout must hold toolbar_title.
     */
    public static class AddressFormViews {

        public final AppCompatEditText nameInput;
        public final TextInputLayout nameLayout;

        public final AppCompatEditText phoneInput;
        public final TextInputLayout phoneLayout;

        public final AppCompatEditText addressInput;
        public final TextInputLayout addressLayout;

        public final Button provinceButton;
        public final AppCompatEditText provinceInput;
        public final TextInputLayout provinceLayout;

        public final Button cityButton;
        public final AppCompatEditText cityInput;
        public final TextInputLayout cityLayout;

        public final Button districtButton;
        public final AppCompatEditText districtInput;
        public final TextInputLayout districtLayout;

        public final TextView toolbarTitle;

        public AddressFormViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);

            this.nameInput = view.findViewById(R.id.address_name);
            this.nameLayout = view.findViewById(R.id.address_name_layout);

            this.addressInput = view.findViewById(R.id.address_address);
            this.addressLayout = view.findViewById(R.id.address_address_layout);

            this.phoneInput = view.findViewById(R.id.address_phone_number);
            this.phoneLayout = view.findViewById(R.id.address_phone_number_layout);

            this.provinceButton = view.findViewById(R.id.address_province_button);
            this.provinceInput = view.findViewById(R.id.address_province);
            this.provinceLayout = view.findViewById(R.id.address_province_layout);

            this.cityButton = view.findViewById(R.id.address_city_button);
            this.cityInput = view.findViewById(R.id.address_city);
            this.cityLayout = view.findViewById(R.id.address_city_layout);

            this.districtButton = view.findViewById(R.id.address_district_button);
            this.districtInput = view.findViewById(R.id.address_district);
            this.districtLayout = view.findViewById(R.id.address_district_layout);
        }

    }

}
