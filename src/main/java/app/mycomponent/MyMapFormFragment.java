/*
 * Edit form for one map location. On its first onCreateView it reads the app and component ids
 * from the host intent, wires the form's listeners and, when online and logged in, queues an
 * authorised GET for the location. bindLocation copies a loaded Listing into the inputs and into
 * the coordinate, place and icon-name fields. A place picker result (682) replaces latitude,
 * longitude and placeName, and a crop result (203) stores imageUri, which onResume shows in place
 * of the saved icon. uploadImage sends that image for a location id on a background thread once
 * the image-read permission is granted.
 */
package app.mycomponent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.model.Listing;
import app.session.AppPrefs;
import app.util.ShowcaseTypeHelper;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import androidx.core.content.ContextCompat;
import app.crop.ImageCropper;
import app.permission.PermissionRequester;

public class MyMapFormFragment extends Fragment {
    public AppPrefs session;
    public Context context;
    public String appId, componentId;
    /**
     * Starts true and is cleared on the first onCreateView, so a later view created by the same
     * instance does not send the location load again.
     */
    public boolean firstLoad = true;
    /**
     * Non-cancelable dialog created in onCreateView; uploadImage shows it with its upload message
     * and dismissProgress closes it.
     */
    public ProgressDialog progressDialog;
    public StringRequest loadRequest;
    public MapFormViews views;

    /**
     * bindLocation reads this without a null check, so it must be set before that call; onResume
     * checks it for null.
     */
    public Listing location;
    /**
     * Content uri of the cropped image, set only by a RESULT_OK crop result; while non-null it is
     * shown instead of the saved icon and is what uploadImage sends.
     */
    public Uri imageUri;
    /**
     * placeName follows the address text; iconName takes the Listing's listUniqueId in
     * bindLocation.
     */
    public String placeName, iconName;
    /**
     * Set from the loaded Listing in bindLocation and replaced by a place picker result, where a
     * missing extra gives 0.0.
     */
    public double latitude, longitude;

    /**
     * Looks up the form's views once; the toolbar title comes from the activity's layout, the
     * others from the inflated root.
     */
    public static class MapFormViews {
        public final TextView toolbarTitle;
        public final ImageView iconView;
        public final TextView iconErrorView;
        public final AppCompatEditText nameInput;
        public final TextView nameErrorView;
        public final AppCompatEditText locationInput;
        public final TextView addressErrorView;
        public final Button locationButton;
        public final CheckBox mainAddressCheck;
        public final EditText descriptionInput;
        public final AppCompatEditText storeInput;
        public final Button storeButton;
        public final Button saveButton;
        public final Button deleteButton;
        public final ImageView deleteStoreIcon;

        public MapFormViews(View root, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            iconView = root.findViewById(R.id.icon_location);
            iconErrorView = root.findViewById(R.id.icon_error_location);
            TextInputLayout nameIn = root.findViewById(R.id.name_location_layout);
            nameInput = root.findViewById(R.id.name_location);
            nameErrorView = root.findViewById(R.id.name_error_location);
            TextInputLayout addressIn = root.findViewById(R.id.location_layout);
            locationInput = root.findViewById(R.id.location);
            addressErrorView = root.findViewById(R.id.address_error_location);
            locationButton = root.findViewById(R.id.location_button);
            mainAddressCheck = root.findViewById(R.id.main_address);
            descriptionInput = root.findViewById(R.id.description_location);
            TextInputLayout storeIn = root.findViewById(R.id.store_layout);
            storeInput = root.findViewById(R.id.store);
            storeButton = root.findViewById(R.id.store_button);
            saveButton = root.findViewById(R.id.save_location);
            deleteButton = root.findViewById(R.id.delete_location);
            deleteStoreIcon = root.findViewById(R.id.delete_store);
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public MyMapFormFragment() {
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending location load so its listeners do not run against a destroyed
        // view.
        if (loadRequest != null) {
            loadRequest.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that the Glide loads in onResume and bindLocation have a context.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_map_form, container, false);
        views = new MapFormViews(view, getActivity());
        view.setTag(views);

        // getActivity() is used without a check, so the fragment must be attached while its view
        // is built.
        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");

        session = new AppPrefs(getContext());
        views.toolbarTitle.setText(getString(R.string.fragment_my_map_form_toolbar_update_title));
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        views.iconView.setOnClickListener(new ImagePickerClickListener(this));
        views.storeButton.setOnClickListener(new StoreDialogClickListener(this));
        views.deleteButton.setVisibility(View.VISIBLE);
        views.deleteButton.setOnClickListener(new DeleteClickListener(this));
        views.storeInput.addTextChangedListener(new StoreTextWatcher(this));
        views.deleteStoreIcon.setOnClickListener(new ClearTextClickListener(this));
        views.saveButton.setOnClickListener(new SaveLocationClickListener(this));
        views.locationButton.setOnClickListener(new PlacePickerClickListener(this));
        // firstLoad is cleared before the network and login checks, so a first attempt that fails
        // either check is not retried when the view is created again.
        if (firstLoad) {
            firstLoad = false;
            if (!AppUtils.isNetworkConnected(getActivity())) {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            } else if (!session.isLoggedIn()) {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            } else {
                // The component id becomes the last path segment of the maps address.
                String url = String.format("%s/%s", "https://app.appmaker.example/api/mycomponent-maps", componentId);
                // Kept in loadRequest so that onDestroyView can cancel it.
                loadRequest = new SimpleAuthRequest(this, Request.Method.GET, url,
                        new ViewLocationResponseListener(this), new ViewLocationErrorListener(this));
                AppController.getInstance().addRequest(loadRequest, "view_location");
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A picked image comes first; the saved icon is loaded only when there is no picked image
        // and both the location and its icon are set.
        if (imageUri != null) {
            views.iconView.setImageURI(imageUri);
            views.iconView.setBackground(null);
        } else if (location != null && location.icon != null) {
            String url = UrlBuilder.start("https://www.appmaker.example/api/compicon/maps/")
                    .append(location.icon).toString();
            // The Glide request passes through applyShowcaseImage with 10 before loading into the
            // icon view, as in bindLocation.
            ShowcaseTypeHelper.applyShowcaseImage(10, Glide.with(context).load(url))
                    .into(views.iconView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The coordinates fall back to 0.0 when their extras are missing, and the place name is
        // shown in the location input.
        if (requestCode == 682 && resultCode == Activity.RESULT_OK) {
            latitude = data.getDoubleExtra("place_lat", 0.0D);
            longitude = data.getDoubleExtra("place_lng", 0.0D);
            placeName = data.getStringExtra("place_name");
            views.locationInput.setText(placeName);
        }
        // The crop result is read whatever the resultCode is. Only RESULT_OK stores the uri; 204
        // shows the error message.
        if (requestCode == 203) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                imageUri = result.getUriContent();
                views.iconErrorView.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dismisses only when the dialog is showing, so a call while it is hidden does nothing.
     */
    public final void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Static helper that takes the fragment explicitly; frag.location must be non-null. It fills
     * the inputs and then sets latitude, longitude, placeName and iconName from the same Listing,
     * so these fields match the shown location until the user picks something else.
     */
    public static void bindLocation(MyMapFormFragment frag) {
        frag.views.nameInput.setText(frag.location.name);
        frag.views.locationInput.setText(frag.location.address);
        // mainAddress is an int; only the value 1 ticks the box.
        frag.views.mainAddressCheck.setChecked(frag.location.mainAddress == 1);
        frag.views.descriptionInput.setText(frag.location.description);
        frag.views.storeInput.setText(frag.location.listName);
        // Without an icon, the view keeps its current image and background.
        if (frag.location.icon != null) {
            String url = UrlBuilder.start("https://www.appmaker.example/api/compicon/maps/")
                    .append(frag.location.icon).toString();
            ShowcaseTypeHelper.applyShowcaseImage(10, Glide.with(frag.context).load(url))
                    .into(frag.views.iconView);
            frag.views.iconView.setBackground(null);
        }
        frag.latitude = frag.location.lat;
        frag.longitude = frag.location.lng;
        // iconName takes listUniqueId from the same Listing whose listName fills the store input.
        frag.iconName = frag.location.listUniqueId;
        frag.placeName = frag.location.address;
    }

    /**
     * Does nothing unless the fragment is attached and an image was picked.
     */
    public static void uploadImage(final MyMapFormFragment frag, final String locationUniqueId) {
        Uri imageUri = frag.imageUri;
        if (frag.getActivity() != null && imageUri != null) {
            int permissionCheck = ContextCompat.checkSelfPermission(frag.getActivity(),
                    AppUtils.getImageReadPermission());
            // Without the image-read permission, this call only requests it with code 223 and
            // uploads nothing, so the upload needs another call after the grant.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // permission request code
                PermissionRequester.requestPermissions(frag.getActivity(),
                        new String[]{AppUtils.getImageReadPermission()}, 223);
            } else {
                try {
                    frag.progressDialog.setMessage(frag.getResources().getString(R.string.upload_image));
                    // The dialog is shown only when it is not already up, and its message is
                    // replaced in either case.
                    if (!frag.progressDialog.isShowing()) {
                        frag.progressDialog.show();
                    }
                    // The upload runs on its own thread with the picked uri and the location id;
                    // the dialog stays open when the thread starts.
                    Thread thread = new Thread(new IconUploadTask(frag, imageUri, locationUniqueId));
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(frag.getContext(), frag.getString(R.string.message_conversation_attach_error_cannot_access),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
