/*
 * Lets the user edit the popup settings of the selected app, meaning its flag, value and image,
 * with the app id read from the activity intent. onCreateView creates the session, the progress
 * dialog and a SelectMyAppDialog bound to the value field, then sends the GET view request
 * whenever it is online. The check menu item sends a PUT through PopupFlagRequest, whose listeners
 * receive the item. A cropped image arrives in onActivityResult as imageUri, onResume shows it,
 * and pickImage uploads it on a thread through uploadImage. onStop cancels whatever request was
 * stored last.
 */
package app.myapp3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.crop.ImageCropper;
import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.ui.SelectMyAppDialog;
import app.util.UrlBuilder;
import app.util2.AppUtils;

/**
 * Form for the popup settings of the selected app.
 */
public class MyAppPopupFragment extends Fragment {

    public static final String TAG = MyAppPopupFragment.class.getSimpleName();

    /**
     * Stored in onAttach; the Glide loads in onResume and populateViews use it.
     */
    public Context context;

    /**
     * Recreated on every onCreateView, before the loader setup and any request, so it is set once
     * a view exists.
     */
    public AppPrefs session;

    public String appId;

    public PopupViews views;

    /**
     * Null until a model is assigned; onResume checks it before loading the server image, and
     * populateViews requires it.
     */
    public AppConfigModel app;

    /**
     * The latest view or update request; onStop cancels only this one.
     */
    public StringRequest request;

    /**
     * Latest cropped image; onResume shows it instead of the server image, and pickImage uploads
     * it.
     */
    public Uri imageUri;

    public ProgressDialog progressDialog;
    /**
     * Set up in onCreateView with the app id, the session and the value field, plus the delete
     * button as its iconView.
     */
    public SelectMyAppDialog loader;


    public MyAppPopupFragment() {
        // Opts into the options menu so the check item is added and its clicks arrive.
        setHasOptionsMenu(true);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }


    /**
     * Sends the view request on every view creation while online; offline it only shows a toast
     * and leaves request as it was.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // inflate layout
        View rootView = inflater.inflate(R.layout.fragment_my_app_popup,
                container, false);

        // construct Views
        this.views = new PopupViews(rootView, getActivity());

        // associate Views and values
        rootView.setTag(this.views);

        // read extras
        this.appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // Sets the title in the activity's toolbar.
        this.views.toolbarTitle.setText(getString(R.string.my_app_popup));

        this.session = new AppPrefs(getActivity());

        // construct progress dialog
        this.progressDialog = new ProgressDialog(getActivity());
        // Non-cancelable so Back cannot close it while an upload runs; hideProgress closes it.
        this.progressDialog.setCancelable(false);

        this.views.popupImage.setOnClickListener(new ImageShareClickListener(this));

        //construct view loader
        this.loader = new SelectMyAppDialog();

        // perform setup
        this.loader.setup(appId, session, this.views.valueEdit);

        this.loader.iconView = this.views.deleteButton;

        this.views.selectButton.setOnClickListener(new SelectAppClickListener(this));

        this.views.deleteButton.setOnClickListener(new ClearSearchClickListener(this));

        // check network connection
        if (AppUtils.isNetworkConnected(getActivity())) {

            // request to view my app view from web server
            this.request = new PartnerAuthRequest(this, Request.Method.GET,
                    String.format("%s/%s",
                            "https://app.appmaker.example/api/myapp",
                            this.appId),
                    new ViewMyAppPopupResponseListener(this),
                    new ViewMyAppPopupErrorListener(this));

            // add request to request queue
            AppController.getInstance().addRequest(this.request,
                    "view_my_app_popup");

        } else {
            Toast.makeText(getContext(), R.string.no_connection_error,
                    Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The item is not stored; the handlers get it passed in instead.
        inflater.inflate(R.menu.check, menu);
    }


    /**
     * Disables the check item, then sends the PUT only when online and logged in, passing the item
     * to the update listeners; the other paths re-enable it here.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == R.id.check) {

            // disable item to prevent double-click
            item.setEnabled(false);

            // check network connection
            if (AppUtils.isNetworkConnected(getActivity())) {

                // check if user already login
                if (this.session.isLoggedIn()) {

                    // request to update popup settings on web server
                    this.request = new PopupFlagRequest(this,
                            Request.Method.PUT,
                            String.format("%s/%s",
                                    "https://app.appmaker.example/api/myapp", this.appId),
                            new UpdatePopupResponseListener(this, item),
                            new UpdatePopupErrorListener(this, item));

                    // add request to request queue
                    AppController.getInstance().addRequest(this.request,
                            "update_my_app_popup");

                } else {
                    Toast.makeText(getContext(), R.string.not_login_error,
                            Toast.LENGTH_SHORT).show();

                    // enable item
                    item.setEnabled(true);
                }

            } else {
                Toast.makeText(getContext(), R.string.no_connection_error,
                        Toast.LENGTH_SHORT).show();

                // enable item
                item.setEnabled(true);
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Each successful crop replaces imageUri; a crop error is only logged, not shown, and imageUri
     * keeps its previous value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 203: crop image request, 204: crop error
        if (requestCode == 203) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                this.imageUri = result.getUriContent();
            } else if (resultCode == 204) {
                Log.e("crop_image", result.getError().getMessage());
            }
        }
    }


    /**
     * Runs after onActivityResult, so a just-cropped image shows at once; the server image is
     * loaded only while no local Uri is set and app is loaded.
     */
    @Override
    public void onResume() {
        if (this.imageUri != null) {
            this.views.popupImage.setImageURI(this.imageUri);
        } else if (this.app != null && this.app.popupImage != null) {
            String fullImageUrl = UrlBuilder.from("https://www.appmaker.example/api/apppopup/")
                    .append(this.app.popupImage)
                    .toString();
            // show image using Glide
            Glide.with(this.context)
                    .load(fullImageUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(this.views.popupImage);
        }
        super.onResume();
    }


    /**
     * Cancels only the latest stored request; a cancelled Volley request delivers to no listener.
     */
    @Override
    public void onStop() {

        // cancel request
        if (this.request != null) {
            this.request.cancel();
        }

        super.onStop();
    }



    /**
     * Dismisses only when showing, so any path may call it.
     */
    public final void hideProgress() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }


    /**
     * Needs app and views to be set. A popupFlag of 1 checks the box and any other value, such as
     * 0, unchecks it; the delete button shows for any non-null value, including an empty string,
     * and the image loads only when a file name is set.
     */
    public static void populateViews(MyAppPopupFragment fragment) {
        // set flag
        fragment.views.flagCheckBox.setChecked(fragment.app.popupFlag == 1);

        // set value
        fragment.views.valueEdit.setText(fragment.app.popupValue);

        // show delete button only when value is set
        if (fragment.app.popupValue != null) {
            fragment.views.deleteButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.deleteButton.setVisibility(View.GONE);
        }

        if (fragment.app.popupImage != null) {
            String fullImageUrl = UrlBuilder.from("https://www.appmaker.example/api/apppopup/")
                    .append(fragment.app.popupImage)
                    .toString();

            // show image using Glide
            Glide.with(fragment.context)
                    .load(fullImageUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(fragment.views.popupImage);
        }
    }

    /**
     * Does nothing when the fragment is detached or no image is picked. Without read permission it
     * requests it with code 223 and re-enables item, and no upload starts in this call; otherwise
     * uploadImage runs, and an exception shows the cannot-access toast.
     */
    public static void pickImage(MyAppPopupFragment fragment, MenuItem item){
        Uri imagePath = fragment.imageUri;

        if (fragment.getActivity() != null && imagePath != null) {

            // check if image read permission not granted
            if (ContextCompat.checkSelfPermission(fragment.getActivity(),
                    AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {

                // request permission
                ActivityCompat.requestPermissions(fragment.getActivity(),
                        new String[]{AppUtils.getImageReadPermission()},
                        223);
                item.setEnabled(true);

            } else {
                try {
                    fragment.uploadImage(imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), fragment.getString(
                            R.string.message_conversation_attach_error_cannot_access),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Shows the upload dialog, reusing it if already up, and starts PopupLogoUploadTask on a new
     * thread with the path; the dialog stays until something dismisses it.
     */
    public final void uploadImage(Uri filePath) {
        if (!filePath.equals("")) {
            this.progressDialog.setMessage(getResources().getString(R.string.upload_image));
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }

            new Thread(new PopupLogoUploadTask(this, filePath)).start();
        } else {
            Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_upload),
                    Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Holder for Views in {@link MyAppPopupFragment}.
     */
    public static class PopupViews {

        public final TextView toolbarTitle;

        public final CheckBox flagCheckBox;

        public final ImageButton popupImage;

        public final EditText valueEdit;

        public final Button selectButton;

        public final ImageView deleteButton;


        /**
         * Looks up views once per view creation; the toolbar title comes from the activity and the
         * rest from rootView.
         */
        public PopupViews(View rootView, Activity activity) {

            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.flagCheckBox = rootView.findViewById(
                    R.id.app_popup_flag);
            this.popupImage = rootView.findViewById(
                    R.id.popup_image);
            TextInputLayout valueLayout = rootView.findViewById(
                    R.id.popup_value_layout);
            this.valueEdit = rootView.findViewById(
                    R.id.popup_value);
            this.selectButton = rootView.findViewById(
                    R.id.select_product_button);
            this.deleteButton = rootView.findViewById(
                    R.id.delete_product_button);
        }

    }

}
