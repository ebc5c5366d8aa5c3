package app.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.analytics.AnalyticsLogger;
import androidx.core.content.ContextCompat;
import app.crop.ImageCropper;
import app.model.UserProfile;
import app.productdialog.DialogClickListener;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

/**
 * Profile edit form for the signed-in user. The first view creation after onCreate sends the
 * profile view request. The check menu item validates the fields and posts the update.
 */
@SuppressLint("NonConstantResourceId")
public class AccountProfileFragment extends Fragment {
    /**
     * Stored in onAttach. onCreate passes it to FirebaseAnalytics.getInstance before
     * super.onCreate, and onAttach always runs first.
     */
    public Context context;
    public AccountProfileViews views;

    /** CONSTRUCTOR **/
    public AccountProfileFragment(){
        //Fragment manager need empty constructor!
        setHasOptionsMenu(true);
    }
    /** end CONSTRUCTOR **/

    /** LIFE CYCLE **/
    /*
     * Lifecycle 1.
     * First, keep the context the fragment is attached to
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.context = context;
    }
    /*end Lifecycle 1*/

    /*
     * Lifecycle 2.
     * Launched firebase analytics
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Bundle savedInstance){
        // Set on every onCreate so the next onCreateView sends the profile request exactly once.
        // onCreateView clears it, so rebuilding only the view does not fetch again.
        firstLoad = true;
        analytics = FirebaseAnalytics.getInstance(context);
        sessionManager = new AppPrefs(getContext());
        super.onCreate(savedInstance);
    }
    /*end Lifecycle 2*/

    /*
     * Lifecycle 3.
     * Inflate menu used in activity
     * onCreate() -> onCreateOptionsMenu()
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // Called only because the constructor set setHasOptionsMenu(true). The inflated menu holds
        // the check item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.check, menu);
    }
    /*end Lifecycle 3*/

    /* Lifecycle 3b
     * Called when the menu item are clicked/selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The item stays disabled while an update request is pending. Every path that sends no
        // request re-enables it, so a double tap cannot queue two updates. The listeners get the
        // item so they can re-enable it.
        if (item.getItemId() == R.id.check){
            //disabled menu item
            item.setEnabled(false);

            // All three fields are checked even after one fails, so each layout shows its own
            // error at the same time.
            boolean valid = true;
            String format;

        /*
         * Validate email
         * required, min length
         */
            //email required
            format = getString(R.string.form_error_empty);
            String labelEmail = getString(R.string.account_profile_form_email);
            // length() counts typed characters, so input made only of spaces passes the required
            // check.
            if (views.emailInput.length() == 0){
                views.emailLayout.setError(String.format(format, labelEmail));
                valid = false;
            } else {
                //email min length
                format = getString(R.string.form_error_min_length);
                // The minimum comes from an integer resource. The min-length format takes two
                // arguments: the field label, then this minimum.
                int minLengthEmail = getResources().getInteger(R.integer.account_profile_form_email_min_length);
                //check min length of the input has been met
                if (views.emailInput.length() < minLengthEmail){
                    views.emailLayout.setError(String.format(format, labelEmail, minLengthEmail));
                    valid = false;
                }
            }
        /** end Validate email**/

            /*
         * Validate name
         * required, min length
         */
            //name required
            format = getString(R.string.form_error_empty);
            String labelName = getString(R.string.account_profile_form_name);
            if (views.nameInput.length() == 0){
                views.nameLayout.setError(String.format(format, labelName));
                valid = false;
            } else {
                format = getString(R.string.form_error_min_length);
                //name min length
                int minLengthName = getResources().getInteger(R.integer.account_profile_form_name_min_length);
                //check min length of the input has been met
                if (views.nameInput.length() < minLengthName){
                    views.nameLayout.setError(String.format(format, labelName, minLengthName));
                    valid = false;
                }
            }
            /** end Validate name **/

            /*
             * Validate username
             * required, min length
             */
            //username required
            format = getString(R.string.form_error_empty);
            String labelUsername = getString(R.string.account_profile_form_username);
            if (views.usernameInput.length() == 0){
                views.usernameLayout.setError(String.format(format, labelUsername));
                valid = false;
            } else {
                //username min length
                format = getString(R.string.form_error_min_length);
                int minLengthUsername = getResources().getInteger(R.integer.account_profile_form_username_min_length);
                //check min length of the input has been met
                if (views.usernameInput.length() < minLengthUsername){
                    views.usernameLayout.setError(String.format(format, labelUsername, minLengthUsername));
                    valid = false;
                }
            }
            /** end Validate username **/

            if (Boolean.valueOf(valid)){
                //check network connection
                if (AppUtils.isNetworkConnected(getActivity())){
                    //check has been logged in or not
                    //and don't allow empty required field
                    if (sessionManager.isLoggedIn() && views.nameInput.getText() != null && views.emailInput.getText() != null
                            && views.usernameInput.getText() != null && views.phoneInput.getText() != null){
                        // The null checks above guarantee these getText() calls are non-null.
                        // Phone is sent but never validated, so it may be empty.
                        String name = views.nameInput.getText().toString();
                        String email = views.emailInput.getText().toString();
                        String username = views.usernameInput.getText().toString();
                        String phone = views.phoneInput.getText().toString();
                        //execute request
                        request = new UpdateProfileRequest(this, Request.Method.POST, "https://www.appmaker.example/api/v3/account/profile_update.php", new ProfileUpdateListener(this, email, item), new UpdateProfileErrorListener(this, item), name, email, username, phone);
                        //setup request
                        AppController.getInstance().addRequest(request, "update_account_profile");
                    } else {
                        // Reached when logged out or when any field text is null. Both cases show
                        // the not-logged-in message.
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                        //enabled menu item
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

                    //enabled menu item
                    item.setEnabled(true);
                }
            } else {
                //enabled menu item
                item.setEnabled(true);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /*
     * Lifecycle 4.
     * Get the view
     */
    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance){
        View view = inflater.inflate(R.layout.fragment_account_profile_form, container, false);
        //set the view tag
        view.setTag(views = new AccountProfileViews(view, getActivity()));

        // Set screen name for FirebaseAnalytics.
        AnalyticsLogger.logScreen(analytics, TAG);

        /*
         * Toolbar
         */
        views.toolbarTitle.setText(getString(R.string.account_profile_update_toolbar_title));

        /* Close button to close the current user account */
        if (sessionManager.getCloseAccount() != 0){
            // A nonzero close-account value greys the button, otherwise it uses the primary color.
            // The click listener is attached either way.
            views.closeButton.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        } else {
            views.closeButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }

        /* Close the current user account */
        views.closeButton.setOnClickListener(new DialogClickListener(this, 1));

        //instantiate progress dialog
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the upload dialog can only be closed from code.
        progressDialog.setCancelable(false);

        //pick an image as profile photo
        views.photoView.setOnClickListener(new ProfilePhotoClickListener(this));

        //validate name
        views.nameInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.nameLayout));

        //validate email
        views.emailInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.emailLayout));

        //validate username
        views.usernameInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.usernameLayout));

        // With no connection the flag is still cleared, so the profile is not fetched on a later
        // view creation until onCreate or onDestroy sets it again.
        if (firstLoad){
            firstLoad = false;
            //check network connection
            if (AppUtils.isNetworkConnected(getActivity())){
                //get active profile from API
                request = new ProfileViewRequest(this, Request.Method.POST, "https://www.appmaker.example/api/v3/account/profile_view.php", new ProfileViewResponseListener(this), new AccountProfileErrorListener(this));

                //setup request
                AppController.getInstance().addRequest(request, "view_account_profile");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }
    /*end Lifecycle 4*/

    /*
     * Lifecycle 4b.
     * Called when the Fragment is visible again
     */
    @Override
    public void onStart(){
        super.onStart();
        // A request that onStop cancelled before its reply reaches no listener: the profile load
        // is sent again, and after a save step the upload dialog is closed and the menu rebuilt
        // with the check item enabled, so the profile can be saved again.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            if (request instanceof ProfileViewRequest) {
                request = new ProfileViewRequest(this, request.getMethod(), request.getUrl(), new ProfileViewResponseListener(this), new AccountProfileErrorListener(this));
                AppController.getInstance().addRequest(request, "view_account_profile");
            } else {
                progressDialog.dismiss();
                request = null;
                getActivity().invalidateOptionsMenu();
            }
        }
    }
    /*end Lifecycle 4b*/

    /*
     * Lifecycle 5.
     * Do something after the current Fragment exit
     * mostly used for pause the registered service/broadcast receiver
     */
    @Override
    public void onStop(){
        // Only the latest request is held: profile view, update or photo upload. Cancelling it
        // means its listeners get no callback after the fragment stops.
        if (request != null) {
            //cancel request
            request.cancel();
        }

        super.onStop();
    }
    /*end Lifecycle 5*/

    /*
     * Lifecycle 6.
     * Called when the Fragment is no longer in use
     * used for clearing up or release the running components
     */
    @Override
    public void onDestroy(){
        // firstLoad is reset here too, so an instance reused after destroy fetches the profile
        // again.
        super.onDestroy();

        //reset boolean
        firstLoad = true;
    }
    /*end Lifecycle 6*/

    /*
     * Lifecycle 7.
     * Called first after the onCreateView()
     * used for set the data in view
     */
    @Override
    public void onResume(){
        super.onResume();

        //displaying profile image
        if (photoUri != null){
            // A locally cropped photo takes precedence over the server photo in profile.photo.
            views.photoView.setImageURI(photoUri);
            views.photoView.setScaleType(ImageView.ScaleType.FIT_XY);
            views.photoView.setBackground(null);
        } else if (profile != null && profile.photo != null){
            //set full url of profile image
            String url = UrlBuilder.base("https://www.appmaker.example/api/userphoto/").append(profile.photo).toString();

            // Loads profile image into image view.
            Glide.with(context)
                    .load(url)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(views.photoView);
            views.photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
    /* end Lifecycle 7 */

    /*
     * Lifecycle 8.
     * Activity result from crop image module
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handle activity from crop image module (crop request code)
        if (requestCode == 203) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // onResume runs after this result is delivered, so the new photo is shown there.
                photoUri = result.getUriContent();
                //disabled photo error message
                views.photoError.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                // crop error result code
                String error = result.getError().getMessage();
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /* end Lifecycle 8 */

    /** START METHOD GET **/
    public static void populateForm(@NonNull AccountProfileFragment fragment){
        //showing view data
        fragment.views.nameInput.setText(fragment.profile.name);
        // Requires profile and views to be set. The loaded email is kept in fragment.email as the
        // email before any edit.
        fragment.views.emailInput.setText(fragment.profile.email);

        //set old email
        fragment.email = fragment.profile.email;

        fragment.views.usernameInput.setText(fragment.profile.username);
        fragment.views.phoneInput.setText(fragment.profile.phone);

        //disable changing username for second time or above
        if (fragment.profile.changeUsername > 0){
            // A changeUsername above zero means the username was changed before. The field is only
            // ever disabled here, never re-enabled.
            fragment.views.usernameInput.setEnabled(false);
        }

        //displaying profile image
        if (fragment.profile.photo != null){
            //set full url of profile image
            String url = UrlBuilder.base("https://www.appmaker.example/api/userphoto/").append(fragment.profile.photo).toString();

            // Loads profile image into image view.
            Glide.with(fragment.context)
                    .load(url)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(fragment.views.photoView);
        }
    }
    /** END METHOD GET **/

    /** START BACKGROUND PROCESS **/
    public static void uploadPhoto(@NonNull AccountProfileFragment fragment, MenuItem item, String accountId, String scopeType){
        //show progress dialog
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        // Showing only when hidden lets repeated uploads reuse the one dialog. The upload then
        // replaces fragment.request, so onStop cancels this request and not an earlier one.
        if (!fragment.progressDialog.isShowing()){
            fragment.progressDialog.show();
        }

        //execute request
        fragment.request = new ProfilePhotoUploadRequest(fragment, Request.Method.POST, "https://www.appmaker.example/api/v3/account/upload_photo.php",
                new SaveProfilePhotoResponseListener(fragment, item),
                new SaveProfilePhotoErrorListener(fragment, item),
                scopeType, accountId);

        //setup request
        AppController.getInstance().addRequest(fragment.request, "save_account_profile_photo");
    }
    /** END BACKGROUND PROCESS **/

    /** VARIABLES **/
    public UserProfile profile;
    public FirebaseAnalytics analytics;
    /**
     * onCreate and onDestroy set it to true, and only onCreateView clears it.
     */
    public Boolean firstLoad = Boolean.TRUE;
    public AppPrefs sessionManager;
    public ProgressDialog progressDialog;
    /**
     * Set only by a successful crop result. While it is non-null, onResume shows it instead of
     * profile.photo.
     */
    public Uri photoUri;
    /**
     * The email as loaded from the server, set by populateForm.
     */
    public String email;
    /**
     * Holds only the most recent request, so onStop can cancel it.
     */
    public StringRequest request;
    /** end VARIABLES **/

    /** CLASS **/
    public static class AccountProfileViews{
        public final TextView toolbarTitle;
        public final ImageView photoView;
        public final TextView photoError;
        public final AppCompatEditText emailInput;
        public final TextInputLayout emailLayout;
        public final AppCompatEditText nameInput;
        public final TextInputLayout nameLayout;
        public final AppCompatEditText usernameInput;
        public final TextInputLayout usernameLayout;
        public final AppCompatEditText phoneInput;
        public final Button closeButton;


        /**
         * Requires a non-null activity. onCreateView passes getActivity(), so this must run while
         * the fragment is attached.
         */
        public AccountProfileViews(View view, @NonNull Activity activity){
            // The toolbar title is in the host activity's layout, not the fragment's, so it is
            // looked up on the activity.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.photoView = view.findViewById(R.id.account_photo);
            this.photoError = view.findViewById(R.id.account_photo_error);
            this.emailInput = view.findViewById(R.id.account_email);
            this.emailLayout = view.findViewById(R.id.account_email_layout);
            this.nameInput = view.findViewById(R.id.account_name);
            this.nameLayout = view.findViewById(R.id.account_name_layout);
            this.usernameInput = view.findViewById(R.id.account_username);
            this.usernameLayout = view.findViewById(R.id.account_username_layout);
            this.phoneInput = view.findViewById(R.id.account_phone);
            TextInputLayout phoneLayout = view.findViewById(R.id.account_phone_layout);
            this.closeButton = view.findViewById(R.id.close_account_button);
        }
    }
    /** end CLASS **/

    /* HELPERS */
    public static final String TAG = AccountProfileFragment.class.getSimpleName();

}
