/*
 * Form screen for editing a driver's profile: name, email, photo, license plate, vehicle model,
 * and which vehicle types the driver has and shows. On first view creation it queues a request for
 * the vehicle icon list. fetchDriver loads the user record, and its listener stores driver and
 * calls fillForm. fillForm builds vehicleTypes from the online list in vehicles or, without that
 * list, from a bundled string array. The check menu item validates the form and sends a PUT
 * update, and a cropped photo URI from onActivityResult is shown on resume and uploaded on a
 * background thread by uploadImage.
 */
package app.driver;

import com.android.volley.toolbox.StringRequest;
import app.model.Choice;
import app.model.Courier;
import app.model.UserProfile;
import app.session.AppPrefs;
import app.util2.AppUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.Locale;

public class DriverFormFragment extends Fragment {
    /**
     * Set in onAttach; onResume passes it to Glide when it loads the server photo.
     */
    public Context context;
    /**
     * Non-cancelable dialog shown while a photo upload runs; dismissProgress hides it.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds only the request queued last (icons, driver fetch or update), and onStop cancels only
     * that one.
     */
    public StringRequest request;
    public AppPrefs session;

    /**
     * Read from the host activity's intent in onCreateView. It is the path segment of both the
     * fetch URL and the update URL.
     */
    public String userViewId;
    /**
     * Also read from the intent; it is sent as the unique_id query value of the icon list request.
     */
    public String appId;
    public DriverFormFragment.DriverFormViews views;
    /**
     * Gates the icon request to one attempt. It is cleared before the network check, so after a
     * failed attempt with no connection, later view recreations do not retry until onCreate or
     * onDestroy sets it again.
     */
    public boolean firstLoad = true;

    /**
     * Set by DriverInfoResponseListener just before it calls fillForm.
     */
    public UserProfile driver;
    /**
     * Online icon list. When it is non-null, fillForm takes the type names from it instead of from
     * the bundled array.
     */
    public ArrayList<Courier> vehicles;
    /**
     * Choices behind the type button. Entries can be null where neither source gives a name.
     */
    public ArrayList<Choice> vehicleTypes;
    /**
     * Cropped photo picked by the user; null until a crop succeeds.
     */
    public Uri imageUri;

    public DriverFormFragment() {
        // Turns on the options menu so onCreateOptionsMenu adds the check item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_form, container, false);
        // Rebuilt on every view inflation, so views always refers to the current layout's widgets.
        views = new DriverFormFragment.DriverFormViews(view, getActivity());
        view.setTag(views);

        // Both ids come from string extras of the launching intent, and each is null if the intent
        // did not set it.
        Intent intent = getActivity().getIntent();
        userViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_user_view_id");
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // Must exist before fetchDriver or onOptionsItemSelected runs, because both call
        // isLoggedIn on it.
        session = new AppPrefs(getActivity());

        views.toolbarTitle.setText(getString(R.string.account_driver_update_toolbar_title));

        views.licensePlateInput.addTextChangedListener(new LicensePlateTextWatcher(this));
        views.modelInput.addTextChangedListener(new ModelTextWatcher(this));

        this.progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so a back press cannot dismiss it while an upload runs.
        this.progressDialog.setCancelable(false);

        views.photoView.setOnClickListener(new ProfilePhotoClickListener(this));
        views.nameInput.addTextChangedListener(new DriverNameTextWatcher(this));

        if (firstLoad) {
            // Load data when first created
            firstLoad = false;
            // Unlike the driver fetch and the update, the icon request has no login check.
            if (AppUtils.isNetworkConnected(getActivity())) {
                // Load icons

                String url = "https://app.appmaker.example/api/myapp/courierIcon/all?unique_id=" + appId;
                request = new ViewDriverIconRequest(this,
                        com.android.volley.Request.Method.GET, url,
                        new DriverIconResponseListener(this), new DriverIconErrorListener(this));
                AppController.getInstance().addRequest(request, "view_app_driver_icon");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    /**
     * Checks connectivity first and login second, then queues an authenticated GET of the user
     * record and replaces fragment.request with it. Each failed check only shows a toast.
     */
    public static void fetchDriver(DriverFormFragment fragment) {
        Activity activity = fragment.getActivity();
        if (AppUtils.isNetworkConnected(activity)) {
            if (fragment.session.isLoggedIn()) {
                // Builds base/users/{userViewId}?driver=1; for a userViewId of 42 the path ends in
                // /42?driver=1.
                String url = String.format(Locale.getDefault(), "%s/%s?%s=%s",
                        "https://app.appmaker.example/api/users", fragment.userViewId, "driver", "1");
                fragment.request = new AuthRequest(fragment, com.android.volley.Request.Method.GET, url,
                        new DriverInfoResponseListener(fragment), new DriverInfoErrorListener(fragment));
                AppController.getInstance().addRequest(fragment.request, "driver_view");
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies driver fields into the views, rebuilds vehicleTypes, wires the type and address
     * buttons and loads the server photo.
     */
    public static void fillForm(DriverFormFragment fragment) {
        // Fill form with JSON data
        // Note: fragment.driver must be initialized before

        fragment.views.licensePlateInput.setText(fragment.driver.driverLicensePlate);
        fragment.views.modelInput.setText(fragment.driver.driverModel);
        // vehicle types
        Context context = fragment.getContext();
        // Offline path, taken only when there is no online icon list. It fills a fresh list, so
        // each position i matches the label at i.
        if (context != null && fragment.vehicles == null) {
            // Offline data
            fragment.vehicleTypes = new ArrayList<>();
            String[] labels = fragment.getResources().getStringArray(R.array.vehicle_type);
            for (int i=0, n=labels.length; i<n; ++i) {
                Choice choice = new Choice(i, labels[i]);
                // active marks types listed in driverTypeIds and visible marks types listed in
                // activeDriverTypeIds. The two are set independently, so a type can be visible
                // without being active.
                if (fragment.driver != null
                        && fragment.driver.driverTypeIds != null
                        && fragment.driver.driverTypeIds.size() > 0
                        && fragment.driver.driverTypeIds.contains(choice.id)) {
                    choice.active = true;
                }
                if (fragment.driver != null
                        && fragment.driver.activeDriverTypeIds != null
                        && fragment.driver.activeDriverTypeIds.size() > 0
                        && fragment.driver.activeDriverTypeIds.contains(choice.id)) {
                    choice.visible = true;
                }
                // Each label is added whether or not it matched, so the list always has one entry
                // per label.
                fragment.vehicleTypes.add(choice);
            }
        }
        if (fragment.getContext() != null) {
            // Try to resolve names in online data by merging them with offline data list.
            // Offline data will only be used when we have no icon list online.
            if (fragment.vehicles != null) {
                String[] labels = fragment.getResources().getStringArray(R.array.vehicle_type);
                fragment.vehicleTypes = new ArrayList<>();
                // The list is rebuilt from scratch so its positions follow vehicles. Example with
                // 3 labels and vehicles [named courier of type 5, null, unnamed, unnamed]: the
                // result is [Choice(5, name), Choice(1, labels[1]), Choice(2, labels[2]), null].
                for (int i = 0, n = fragment.vehicles.size(); i < n; ++i) {
                    Choice choice = null;
                    Courier courier = fragment.vehicles.get(i);
                    if (courier != null && courier.name != null) {
                        // Using names from online icon list
                        choice = new Choice(courier.courierType, courier.name);
                        if (fragment.driver != null
                                && fragment.driver.driverTypeIds != null
                                && fragment.driver.driverTypeIds.size() > 0
                                && fragment.driver.driverTypeIds.contains(choice.id)) {
                            choice.active = true;
                        }
                        if (fragment.driver != null
                                && fragment.driver.activeDriverTypeIds != null
                                && fragment.driver.activeDriverTypeIds.size() > 0
                                && fragment.driver.activeDriverTypeIds.contains(choice.id)) {
                            choice.visible = true;
                        }
                        fragment.vehicleTypes.add(choice);
                    } else if (i < labels.length) {
                        // Using names from offline data
                        choice = new Choice(i, labels[i]);
                        if (fragment.driver != null
                                && fragment.driver.driverTypeIds != null
                                && fragment.driver.driverTypeIds.size() > 0
                                && fragment.driver.driverTypeIds.contains(choice.id)) {
                            choice.active = true;
                        }
                        if (fragment.driver != null
                                && fragment.driver.activeDriverTypeIds != null
                                && fragment.driver.activeDriverTypeIds.size() > 0
                                && fragment.driver.activeDriverTypeIds.contains(choice.id)) {
                            choice.visible = true;
                        }
                        fragment.vehicleTypes.add(choice);
                    } else {
                        // A null entry keeps positions aligned with vehicles, and
                        // updateSelectedLabels skips null entries.
                        fragment.vehicleTypes.add(null);
                    }
                }
            }
        }
        // vehicleTypes is null here only when there was no context and no earlier call had built a
        // list; in that case the button gets no listener and the labels are not updated.
        if (fragment.vehicleTypes != null) {
            fragment.views.typeButton.setOnClickListener(new DriverTypesClickListener(fragment));
            fragment.updateSelectedLabels();
        }
        // account profile
        fragment.views.nameInput.setText(fragment.driver.name);
        fragment.views.emailInput.setText(fragment.driver.email);
        
        if (fragment.driver.photo != null) {
            // Only the stored photo name comes from the driver record; it is appended to the photo
            // endpoint.
            String url = "https://www.appmaker.example/api/userphoto/" + fragment.driver.photo;
            Glide.with(fragment.getContext())
                    .load(url)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(fragment.views.photoView);
        }

        fragment.views.addressButton.setOnClickListener(new EditAddressClickListener(fragment));
    }

    /**
     * Does nothing without an activity or a cropped imageUri. Without image read permission it
     * asks for it and returns without uploading, so the upload must be started again after the
     * grant. Otherwise it shows the progress dialog and runs PhotoUploadTask on a new thread.
     */
    public static void uploadImage(DriverFormFragment fragment, MenuItem item) {
        Uri imageUri = fragment.imageUri;
        if (fragment.getActivity() != null && imageUri != null) {
            int checkWritePermission = androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission());
            if (checkWritePermission != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{AppUtils.getImageReadPermission()}, 223);
            } else {
                try {
                    fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
                    // The isShowing check avoids calling show on a dialog that an earlier call
                    // already opened.
                    if (!fragment.progressDialog.isShowing()) {
                        fragment.progressDialog.show();
                    }

                    // The upload runs off the main thread, and PhotoUploadTask receives the
                    // fragment and the URI.
                    new Thread(new PhotoUploadTask(fragment, imageUri)).start();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is disabled first so repeated taps cannot queue duplicate updates. Each branch
        // that sends nothing enables it again.
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            item.setEnabled(false);
            boolean validationResult = true;
            // Validate form
            String errorEmpty = getString(R.string.form_error_empty);
            String errorMinLength = getString(R.string.form_error_min_length);
            // Validate NAME
            String i1Name = getString(R.string.account_profile_form_name);
            // The minimum comes from an integer resource. With a value of 3, a two-letter name
            // fails and gets errorMinLength formatted with the field label and 3.
            int minLength = getResources().getInteger(R.integer.account_profile_form_name_min_length);
            // All three fields are checked even after one fails, so every invalid field shows its
            // error at the same time.
            if (views.nameInput.length() == 0) {
                validationResult = false;
                views.nameLayout.setError(String.format(errorEmpty, i1Name));
            } else if (views.nameInput.length() < minLength) {
                validationResult = false;
                views.nameLayout.setError(String.format(errorMinLength, i1Name, minLength));
            }
            // Validate LICENSE PLATE
            String i2Name = getString(R.string.account_driver_form_license_plate);
            if (views.licensePlateInput.length() == 0) {
                validationResult = false;
                views.licensePlateLayout.setError(String.format(errorEmpty, i2Name));
            }
            // Validate MODEL (Vehicle name)
            String i4Name = getString(R.string.account_driver_form_model);
            if (views.modelInput.length() == 0) {
                validationResult = false;
                views.modelLayout.setError(String.format(errorEmpty, i4Name));
            }
            // GO ON
            if (validationResult) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        // PUT to the same user path as the fetch but without the driver query.
                        // DriverUpdateRequest supplies the body.
                        final String url = String.format("%s/%s", "https://app.appmaker.example/api/users", userViewId);
                        request = new DriverUpdateRequest(this, com.android.volley.Request.Method.PUT, url,
                                new DriverUpdateResponseListener(this, item), new DriverUpdateErrorListener(this, item));
                        AppController.getInstance().addRequest(request, "driver_update");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks isShowing, so calling it when the dialog is not shown does nothing.
     */
    public final void dismissProgress() {
        // progress
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop result is handled; any other request code only reaches super.
        if (requestCode == app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The URI is only stored here. onResume, which runs after this callback, shows it.
                imageUri = result.getUriContent();
                views.photoError.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A picked local image takes priority over the server photo, so resuming does not replace
        // it.
        if (imageUri != null) {
            views.photoView.setImageURI(imageUri);
            views.photoView.setScaleType(ImageView.ScaleType.FIT_XY);
            views.photoView.setBackground(null);
        }else if (driver!=null && driver.photo != null) {
            String url = "https://www.appmaker.example/api/userphoto/" + driver.photo;
            // Uses the context saved in onAttach instead of getContext().
            Glide.with(context)
                    .load(url)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(views.photoView);
            views.photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * Joins the labels of active entries into typeLabel and those of visible entries into
     * activeLabel, putting ", " before each one. substring(2) then drops the leading separator, so
     * active car and bike give ", car, bike" and then "car, bike". With no match the text is set
     * to null. vehicleTypes must not be null.
     */
    public void updateSelectedLabels() {
        String activeLabel = "";
        String typeLabel = "";
        for (Choice entry : vehicleTypes) {
            if (entry != null && entry.label != null && entry.active) {
                typeLabel += ", " + entry.label;
            }
        }
        for (Choice entry : vehicleTypes) {
            if (entry != null && entry.label != null && entry.visible) {
                activeLabel += ", " + entry.label;
            }
        }
        if (typeLabel.length() > 0) {
            views.typeLabel.setText(typeLabel.substring(2));
        } else {
            views.typeLabel.setText(null);
        }
        if (activeLabel.length() > 0) {
            views.activeLabel.setText(activeLabel.substring(2));
        } else {
            views.activeLabel.setText(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset together with onCreate, so the next creation of this instance requests the icons
        // again.
        firstLoad = true;
    }

    @Override
    public void onStop() {
        // Cancelling before super.onStop means Volley does not deliver this request's response, so
        // its listeners do not run against a stopped fragment.
        if (request != null)
            request.cancel();
        super.onStop();
    }

    /**
     * Looks up every form widget once per inflation. toolbarTitle comes from the activity layout
     * and the rest from the fragment view.
     */
    public static class DriverFormViews {
        public final TextView toolbarTitle;
        public final AppCompatEditText licensePlateInput;
        public final TextInputLayout licensePlateLayout;
        public final AppCompatEditText modelInput;
        public final TextInputLayout modelLayout;

        public final ImageView photoView;
        public final TextView photoError;
        public final AppCompatEditText nameInput;
        public final TextInputLayout nameLayout;
        public final Button typeButton;
        public final TextView typeLabel;
        public final TextView activeLabel;
        public final AppCompatEditText emailInput;
        public final Button addressButton;

        public DriverFormViews(View v, Activity activity) {
            // findViewById returns null when the activity layout has no toolbar_title, and setting
            // the toolbar title in onCreateView would then throw.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            licensePlateInput = v.findViewById(R.id.driver_license_plate);
            licensePlateLayout = v.findViewById(R.id.driver_license_plate_layout);
            modelInput = v.findViewById(R.id.driver_model);
            modelLayout = v.findViewById(R.id.driver_model_layout);

            photoView = v.findViewById(R.id.account_photo);
            photoError = v.findViewById(R.id.account_photo_error);
            nameInput = v.findViewById(R.id.account_name);
            nameLayout = v.findViewById(R.id.account_name_layout);
            typeButton = v.findViewById(R.id.type_button);
            typeLabel = v.findViewById(R.id.type_label);
            activeLabel = v.findViewById(R.id.active_label);
            emailInput = v.findViewById(R.id.account_email);
            // The email layout is looked up, but no field holds it.
            TextInputLayout emailLayout = v.findViewById(R.id.account_email_layout);
            addressButton = v.findViewById(R.id.address_button);
        }
    }
}
