/*
 * Runs the create form for a map location: it collects a picked place, a store, a cropped icon
 * image and text fields, and wires each control to its own listener object. onActivityResult
 * stores the picked place's coordinates and name and the cropped icon's uri, and onResume displays
 * that icon. uploadImage is a static step that checks the image-read permission, shows the
 * progress dialog and runs MapCreateIconUploadTask on a new thread. hideProgress closes that
 * dialog again.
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import app.crop.ImageCropper;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyMapCreateFormFragment extends Fragment {

    public MyMapFormViews views;

    /**
     * Both values stay 0 until a place result arrives, and they also default to 0 if that result
     * lacks the extras.
     */
    public double longitude, latitude;
    /**
     * Stays null until a crop succeeds; uploadImage returns early while it is null.
     */
    public Uri imageUri;

    public AppPrefs sessionManager;
    /**
     * Created in onCreateView, so uploadImage and hideProgress need the view to exist first; it
     * cannot be dismissed by the user.
     */
    public ProgressDialog progressDialog;

    public StringRequest request;

    public String componentId;
    public String appId, appUid;
    public String placeName;

    /**
     * The context is captured in onAttach and kept in this field for later use.
     */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_map_form, container, false);
        views = new MyMapFormViews(view, getActivity());
        view.setTag(views);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");

        // The title view belongs to the activity layout, not to this fragment's layout.
        views.toolbarTitle.setText(getString(R.string.fragment_my_map_form_toolbar_create_title));

        sessionManager = new AppPrefs(getContext());

        views.locationButton.setOnClickListener(new OpenPlacePickerClickListener(this));
        views.storeButton.setOnClickListener(new MapCreateStoreDialogClickListener(this));

        // setCancelable(false) keeps the dialog up until code dismisses it, for example in
        // hideProgress.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        views.iconLocation.setOnClickListener(new AspectRatioClickListener(this));

        views.saveLocation.setOnClickListener(new MapSaveClickListener(this));

        views.store.addTextChangedListener(new StoreTextWatcher(this));
        views.deleteStore.setOnClickListener(new MapCreateClearTextClickListener(this));

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();

        // The cropped image is applied on resume, after the crop result has set imageUri. FIT_XY
        // stretches it to fill the view, and clearing the background leaves only the image
        // showing.
        if (imageUri != null) {
            views.iconLocation.setImageURI(imageUri);
            views.iconLocation.setScaleType(ImageView.ScaleType.FIT_XY);
            views.iconLocation.setBackground(null);
        }
    }

    @Override
    public void onStop() {
        // Cancelling the pending request on stop keeps its callbacks from running after the form
        // leaves the screen.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 682) {
            if (resultCode == Activity.RESULT_OK) {
                // Coordinates fall back to 0 if the result omits them, and the place name is
                // written into the location field.
                latitude = data.getDoubleExtra("place_lat", 0);
                longitude = data.getDoubleExtra("place_lng", 0);
                placeName = data.getStringExtra("place_name");
                views.location.setText(placeName);
            }
        }

        if (requestCode == 203) {
            // The crop result is read before resultCode is checked, so both branches below use the
            // same parsed result.
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                imageUri = result.getUriContent();
                // A successful crop hides the icon error text.
                views.iconErrorLocation.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                Exception error = result.getError();
                String errorLog = error.getMessage();
                Toast.makeText(getContext(), errorLog, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * The toolbar title is looked up in the activity, so the host's layout must contain it; the
     * other views come from the fragment's layout.
     */
    public static class MyMapFormViews {
        public final TextView toolbarTitle;
        public final ImageView iconLocation;
        public final TextView iconErrorLocation;
        public final AppCompatEditText name;
        public final TextView nameErrorLocation;
        public final AppCompatEditText location;
        public final TextView locationErrorLocation;
        public final Button locationButton;
        public final CheckBox mainAddress;
        public final EditText descriptionLocation;
        public final AppCompatEditText store;
        public final Button storeButton;
        public final Button saveLocation;
        public final ImageView deleteStore;

        public MyMapFormViews(View v, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            iconLocation = v.findViewById(R.id.icon_location);
            iconErrorLocation = v.findViewById(R.id.icon_error_location);
            TextInputLayout nameLocationLayout = v.findViewById(R.id.name_location_layout);
            name = v.findViewById(R.id.name_location);
            nameErrorLocation = v.findViewById(R.id.name_error_location);
            TextInputLayout addressLocationLayout = v.findViewById(R.id.location_layout);
            location = v.findViewById(R.id.location);
            locationErrorLocation = v.findViewById(R.id.address_error_location);
            locationButton = v.findViewById(R.id.location_button);
            mainAddress = v.findViewById(R.id.main_address);
            descriptionLocation = v.findViewById(R.id.description_location);
            TextInputLayout storeLayout = v.findViewById(R.id.store_layout);
            store = v.findViewById(R.id.store);
            storeButton = v.findViewById(R.id.store_button);
            saveLocation = v.findViewById(R.id.save_location);
            deleteStore = v.findViewById(R.id.delete_store);
        }
    }

    /**
     * Returns without doing anything when the fragment is detached or no image is chosen. If the
     * read permission is missing, it requests it with code 223 and returns; this method does not
     * resume the upload after the permission is granted.
     */
    public static void uploadImage(MyMapCreateFormFragment fragment, String newFileName) {

        Uri imageUri = fragment.imageUri;

        if (fragment.getActivity() == null) {
            return;
        }

        if (imageUri == null) {
            return;
        }

        if (ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission())
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(fragment.getActivity(),
                    new String[]{AppUtils.getImageReadPermission()},
                    223);
        } else {
            try {
                // The dialog message is changed to the upload text before the dialog is shown, and
                // show is skipped if the dialog is already open.
                fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
                if (! fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.show();
                }

                // The upload runs off the main thread; the task receives the fragment, the image
                // uri and the target file name.
                Thread thread = new Thread(new MapCreateIconUploadTask(fragment, imageUri, newFileName));
                thread.start();

            } catch (Exception e) {
                // A failure in showing the dialog or starting the thread is reported as a toast.
                e.printStackTrace();
                Toast.makeText(fragment.getContext(),
                        fragment.getString(R.string.message_conversation_attach_error_cannot_access),
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * The dialog is dismissed only while it is showing, so repeated calls do nothing.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
