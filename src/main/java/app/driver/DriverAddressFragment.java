/*
 * Edits a driver's address in a form of six fields. On first resume it queues an authenticated GET
 * for the driver named by the launching intent; once a loaded address is stored in address,
 * fillFields copies it into the form, and later resumes only refresh the three region fields.
 * Choosing the check menu item sends the text of name, address and phone, plus the region ids held
 * in address, as a PUT. Both requests go into the one request field, so onStop cancels whichever
 * was queued last. onCreateView must run first, because views, driverId and session are set there.
 */
package app.driver;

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

import app.model.CustomerProfile;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DriverAddressFragment extends Fragment {
    public static final String TAG = DriverAddressFragment.class.getSimpleName();
    public static final String tag = TAG;

    /**
     * Null until a response stores the loaded model. Its provinceId, cityId and districtId are
     * what the PUT sends, and -1 in any of them means that region is not set.
     */
    public CustomerProfile address;
    /**
     * Holds only the last queued request; queuing the PUT replaces the GET, so onStop cancels just
     * the newest one.
     */
    public StringRequest request;

    public DriverAddressViews views;
    /**
     * Read in onCreateView from the launching intent and used as the last path segment of both the
     * GET and PUT URLs.
     */
    public String driverId;
    /**
     * Created in onCreateView and again in loadAddress; onOptionsItemSelected reads it, so it must
     * be set before the menu is used.
     */
    public AppPrefs session;

    /**
     * This is true while the GET still has to be queued. It is cleared once the GET is queued and
     * set again when the GET is cancelled before an address arrives. Once address is loaded,
     * onResume refills the region fields from it instead of fetching again.
     */
    public Boolean firstLoad = true;

    /**
     * Without this call onCreateOptionsMenu is not invoked and the check item never appears.
     */
    public DriverAddressFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Holds the form's views so each is looked up once per created view.
     */
    public static class DriverAddressViews {
        public final TextView toolbarTitle;
        public final AppCompatEditText driverName;
        public final AppCompatEditText driverAddress;
        public final AppCompatEditText driverPhoneNumber;
        public final AppCompatEditText driverProvince;
        public final Button provinceButton;
        public final AppCompatEditText driverCity;
        public final Button cityButton;
        public final AppCompatEditText driverDistrict;
        public final Button districtButton;

        /**
         * The toolbar title is looked up in the activity, not under view; every other view is
         * found under the fragment's root.
         */
        public DriverAddressViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            final TextInputLayout driverNameLayout = view.findViewById(R.id.driver_name_layout);
            driverName = view.findViewById(R.id.driver_name);
            final TextInputLayout driverAddressLayout = view.findViewById(R.id.driver_address_layout);
            driverAddress = view.findViewById(R.id.driver_address);
            final TextInputLayout driverPhoneNumberLayout = view.findViewById(R.id.driver_phone_number_layout);
            driverPhoneNumber = view.findViewById(R.id.driver_phone_number);
            final TextInputLayout driverProvinceLayout = view.findViewById(R.id.driver_province_layout);
            driverProvince = view.findViewById(R.id.driver_province);
            provinceButton = view.findViewById(R.id.driver_province_button);
            final TextInputLayout driverCityLayout = view.findViewById(R.id.driver_city_layout);
            driverCity = view.findViewById(R.id.driver_city);
            cityButton = view.findViewById(R.id.driver_city_button);
            final TextInputLayout driverDistrictLayout = view.findViewById(R.id.driver_district_layout);
            driverDistrict = view.findViewById(R.id.driver_district);
            districtButton = view.findViewById(R.id.driver_district_button);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        final View view = inflater.inflate(R.layout.fragment_driver_address, container, false);

        views = new DriverAddressViews(view, getActivity());
        view.setTag(views);

        // The same key EditAddressClickListener fills with the driver's viewUid.
        driverId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_user_view_id");
        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.fragment_driver_address_form_toolbar));

        // Each picker button gets its own listener holding this fragment.
        views.provinceButton.setOnClickListener(new OpenProvinceClickListener(this));
        views.cityButton.setOnClickListener(new OpenCityClickListener(this));
        views.districtButton.setOnClickListener(new OpenDistrictClickListener(this));

        return view;
    }

    /**
     * address stays null until a loaded address is stored in it, so nothing is refreshed before
     * the first response. Until then, the GET is queued here whenever firstLoad is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (address != null) {
            refreshFields();
        } else if (firstLoad) {
            loadAddress();
        }
    }

    /**
     * Queues the GET for the driver's address. firstLoad is cleared only once the GET is queued.
     */
    private void loadAddress() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getContext());
            if (session.isLoggedIn()) {
                // The driver id becomes the last path segment, so the GET and the PUT share one
                // URL for the same driver.
                final String url = String.format("%s/%s", "https://backend.example/api/v2/owner/driver/address", driverId);
                // Kept in request so onStop can cancel it before its reply arrives.
                request = new app.driver.AuthenticatedJsonRequest(this,
                        com.android.volley.Request.Method.GET, url,
                        new app.driver.DriverAddressResponseListener(this),
                        new app.driver.DriverAddressErrorListener(this));

                AppController.getInstance().addRequest(request, "view_driver_address");
                firstLoad = false;
            } else {
                // firstLoad stays true on both failure branches, so the next onResume tries the
                // GET again.
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels the pending GET or PUT so Volley does not deliver its reply to a stopped fragment.
     * A GET cancelled before an address arrives is queued again on the next resume.
     */
    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        if (address == null) {
            firstLoad = true;
        }

        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The check item inflated here is the one handled in onOptionsItemSelected.
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Disabling the item blocks a second PUT while one is pending; each branch below that
            // queues nothing enables it again, and the PUT's listeners are given the item.
            AppUtils.hideKeyboard(getActivity());
            item.setEnabled(false);

            if (AppUtils.isNetworkConnected(getActivity())) {
                // A null value from any of the three text fields, or an address not loaded yet,
                // also takes the not-logged-in branch.
                if (session.isLoggedIn() && this.address != null && views.driverName.getText() != null
                        && views.driverAddress.getText() != null
                        && views.driverPhoneNumber.getText() != null) {
                    // Read at tap time, so the current, possibly unsaved, text of the three fields
                    // is what the PUT sends.
                    final String name = views.driverName.getText().toString();
                    final String address = views.driverAddress.getText().toString();
                    final String phoneNumber = views.driverPhoneNumber.getText().toString();
                    // The local "address" shadows the field, so "this." is required. this.address
                    // is checked for null above.
                    final String provinceId = String.valueOf(this.address.provinceId);
                    // The region text fields are not read; the ids come from address, and an unset
                    // region is sent as "-1".
                    final String cityId = String.valueOf(this.address.cityId);
                    final String districtId = String.valueOf(this.address.districtId);

                    final String url = String.format("%s/%s", "https://backend.example/api/v2/owner/driver/address", driverId);
                    // All six values reach UpdateAddressRequest as strings, and the same menu item
                    // is passed to both listeners.
                    request = new UpdateAddressRequest(this, com.android.volley.Request.Method.PUT, url,
                            new app.driver.UpdateAddressResponseListener(this, item),
                            new app.driver.UpdateAddressErrorListener(this, item),
                            name, address, phoneNumber, provinceId, cityId, districtId);

                    AppController.getInstance().addRequest(request, "update_driver_address");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        // super's result is returned for every item, the check item included.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs both views and address set; it is static, so the fragment is passed in. It writes all
     * six fields, then refreshFields rewrites the three region fields, so a region whose id is -1
     * ends up empty even if its name was set above.
     */
    public static void fillFields(final DriverAddressFragment fragment) {
        fragment.views.driverName.setText(fragment.address.fullName);
        fragment.views.driverAddress.setText(fragment.address.address);
        fragment.views.driverPhoneNumber.setText(fragment.address.phoneNumber);
        fragment.views.driverProvince.setText(fragment.address.provinceName);
        fragment.views.driverCity.setText(fragment.address.cityName);
        fragment.views.driverDistrict.setText(fragment.address.districtName);

        fragment.refreshFields();
    }

    // An id of -1 means the region is not set, so its field is cleared
    public final void refreshFields() {
        // Example: provinceId 12 shows provinceName, while provinceId -1 clears the field whatever
        // provinceName holds.
        if (address.provinceId != -1) {
            views.driverProvince.setText(address.provinceName);
        } else {
            views.driverProvince.setText(null);
        }

        if (address.cityId != -1) {
            views.driverCity.setText(address.cityName);
        } else {
            views.driverCity.setText(null);
        }

        if (address.districtId != -1) {
            views.driverDistrict.setText(address.districtName);
        } else {
            views.driverDistrict.setText(null);
        }
    }
}
