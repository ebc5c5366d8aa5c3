/*
 * Edits one partner's profile. It loads the partner by the view id taken from the host activity's
 * intent, fills the form, and sends the edited form back with a PUT from the check menu item.
 * onCreateView builds FormViews, the session and the listeners, then issues the first GET;
 * ProfileResponseListener stores the result in partner and calls populate, which fills the fields
 * and attaches the spinner and settings-button listeners. The listener classes in this package
 * hold the fragment and read or write its public fields, so views, session, partner, request and
 * imageUri are shared state. A cropped photo arrives through onActivityResult into imageUri, which
 * onResume shows and uploadWithPermission uploads. shouldLoad, onStart and onStop together resend
 * a GET that a stop cancelled.
 */
package app.partner;

import app.model.UserProfile;
import app.session.AppPrefs;
import app.util2.AppUtils;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class PartnerFormFragment extends Fragment {

    public static final String TAG = PartnerFormFragment.class.getSimpleName();

    public AppPrefs session;

    /**
     * Set false once the GET is issued, so a later onCreateView on the same instance does not
     * reload. onCreate and onDestroy set it back to true, and onStop when it cancels the GET
     * unanswered, so that onStart sends it again.
     */
    public boolean shouldLoad = true;

    /**
     * Null until ProfileResponseListener parses a successful response with data; onResume and
     * populate read it, and the settings button is only wired once it is set.
     */
    public UserProfile partner;

    public ProgressDialog progressDialog;

    /**
     * Holds the latest request sent, GET or PUT; each new send replaces it, and onStop cancels
     * whichever one is held.
     */
    public StringRequest request;

    public FormViews views;

    /**
     * Read from the host activity's intent in onCreateView and appended to the users endpoint for
     * both the GET and the PUT; null when the intent carries no such extra.
     */
    public String userViewId;

    /**
     * Set by a successful crop result; while it is non-null, onResume shows this local image
     * instead of the partner's stored photo.
     */
    public Uri imageUri;

    public PartnerFormFragment() {
        // Registered in the constructor so that the check menu inflated in onCreateOptionsMenu
        // appears for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shouldLoad = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the image crop screen
        if (requestCode == app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                this.imageUri = result.getUriContent();
                // Only the error label is hidden here; the image itself is drawn by onResume,
                // which runs after the crop screen returns.
                this.views.photoError.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                Exception error = result.getError();
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The check item submits the form. It is disabled at once so that repeated taps cannot
        // queue a second PUT, and every path below that sends nothing turns it back on.
        if (id == R.id.check) {
            AppUtils.hideKeyboard(getActivity());

            // disable menu item
            item.setEnabled(false);

            final String messageEmpty = getString(R.string.form_error_empty);
            final String messageMinLength = getString(R.string.form_error_min_length);

            Boolean isValidForm = Boolean.TRUE;

            // validate name field
            final String fieldName = getString(R.string.account_profile_form_name);
            // Only the name is validated. With a minimum of 3, an empty name gets the empty-field
            // error, "Al" (length 2) gets the min-length error with 3 filled in, and "Ali" passes.
            final int minName = getResources().getInteger(R.integer.account_profile_form_name_min_length);
            if (this.views.nameField.length() == 0) {
                views.nameLayout.setError(String.format(messageEmpty, fieldName));
                isValidForm = Boolean.FALSE;
            } else if (this.views.nameField.length() < minName) {
                views.nameLayout.setError(String.format(messageMinLength, fieldName, minName));
                isValidForm = Boolean.FALSE;
            }

            if (isValidForm) {
                // check network connection
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (this.session.isLoggedIn()) {
                        String url = String.format("%s/%s",
                                "https://app.appmaker.example/api/users", userViewId);

                        // Both handlers receive the menu item, which this path leaves disabled
                        // while the PUT is in flight.
                        PartnerUpdateListener listener = new PartnerUpdateListener(this, item);
                        app.mycomponent.UpdateCtaErrorListener errorHandler= new app.mycomponent.UpdateCtaErrorListener(this, item);
                        // Kept in request so onStop can cancel it; because it is a PUT, onStop
                        // does not set shouldLoad for it.
                        this.request = new PartnerUpdateRequest(
                                this, Request.Method.PUT, url, listener, errorHandler);

                        // Adding request to request queue
                        AppController.getInstance().addRequest(this.request, "partner_update");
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_partner_form, container, false);
        // The holder is kept both in views and as the root view's tag. It must exist before any
        // listener below is created, because they all reach the widgets through fragment.views.
        rootView.setTag(this.views = new FormViews(rootView, getActivity()));

        Intent intent = getActivity().getIntent();
        this.userViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_user_view_id");

        // The session must be built before loadPartner runs, because PartnerViewRequest reads the
        // bearer token and language from it when its headers are built.
        this.session = new AppPrefs(getActivity());

        // title
        final int title = R.string.account_partner_update_toolbar_title;
        this.views.toolbarTitle.setText(getString(title));

        // Shared by uploadImage and dismissProgress; a new dialog is made for each created view.
        this.progressDialog = new ProgressDialog(getActivity());
        // this progress dialog can not be dismissed by clicking back
        this.progressDialog.setCancelable(false);

        this.views.photo.setOnClickListener(new PhotoClickListener(this));

        this.views.nameField.addTextChangedListener(new NameTextWatcher(this));
        this.views.commissionField.addTextChangedListener(new CommissionTextWatcher(this));

        // Starts with the inactive label. When populate later checks the switch,
        // OrderSwitchListener swaps in the active label; an unchecked partner keeps this one.
        views.orderSwitch.setText(getString(R.string.account_profile_form_order_inactive));
        views.orderSwitch.setOnCheckedChangeListener(new OrderSwitchListener(this));

        // The positions of this array's entries are the indexes that CommissionTypeListener and
        // populate use. The selection listener is not attached here but in populate, after the
        // loaded type has been selected.
        final ArrayAdapter<CharSequence> adapter =  ArrayAdapter.createFromResource(getContext(),
                        R.array.partner_commission_type_user, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.commissionTypeSpinner.setAdapter(adapter);

        // First load. If there is no network or no login, only a toast is shown and shouldLoad
        // stays false, so onStart will not retry; only onCreate, onDestroy or a cancelled GET set
        // it back.
        if (this.shouldLoad) {
            this.shouldLoad = false;
            // check network connection
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (this.session.isLoggedIn()) {
                    loadPartner();
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh crop takes precedence over the server photo, so resuming after the crop screen
        // does not replace it with the Glide load.
        if (this.imageUri != null) {
            this.views.photo.setImageURI(this.imageUri);
            this.views.photo.setScaleType(ImageView.ScaleType.FIT_XY);
            this.views.photo.setBackground(null);
        } else if (partner != null) {
            if (partner.photo != null) {
                final String url = new StringBuilder("https://www.appmaker.example/api/userphoto/")
                        .append(this.partner.photo).toString();
                Glide.with(getContext())
                        .load(url)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(this.views.photo);

                this.views.photo.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // send again the GET that onStop cancelled
        if (this.shouldLoad && this.views != null && AppUtils.isNetworkConnected(getActivity())) {
            this.shouldLoad = false;
            loadPartner();
        }
    }

    /** Sends the GET for the partner's profile. */
    void loadPartner() {
        // A userViewId of "abc" is appended after a slash, giving the users endpoint followed by
        // /abc.
        String url = String.format("%s/%s", "https://app.appmaker.example/api/users", userViewId);

        Response.Listener<String> listener = new ProfileResponseListener(this);
        Response.ErrorListener errorHandler = new ProfileErrorListener(this);
        // Kept in request so onStop can recognise an unanswered GET and cancel it.
        this.request =
                new PartnerViewRequest(this, Request.Method.GET, url, listener, errorHandler);

        // Adding request to request queue
        AppController.getInstance().addRequest(this.request, "partner_view");
    }

    @Override
    public void onStop() {
        if (this.request != null) {
            // Only an unanswered GET marks a reload. A GET whose response was already delivered,
            // or a PUT, is just cancelled and is not resent.
            if (this.request.getMethod() == Request.Method.GET && !this.request.hasHadResponseDelivered()) {
                this.shouldLoad = true;
            }
            this.request.cancel();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.shouldLoad = true;
    }

    /**
     * Requires progressDialog from onCreateView. The dialog is shown only if it is not already up,
     * and the upload runs on a new thread so that network work stays off the main thread;
     * dismissProgress takes the dialog down.
     */
    public final void uploadImage(Uri imageUri) {
        // set progress message
        this.progressDialog.setMessage(getResources().getString(R.string.upload_image));

        // show progress dialog
        if (!this.progressDialog.isShowing())
            this.progressDialog.show();

        // upload the image on a background thread
        new Thread(new PhotoUploadTask(this, imageUri)).start();
    }

    /**
     * Does nothing unless the fragment is attached and a crop has set imageUri. When the read
     * permission is missing, it requests it and returns without uploading, so the upload has to be
     * started again after the permission is granted.
     */
    public static void uploadWithPermission(PartnerFormFragment fragment, MenuItem item) {
        Uri imageUri = fragment.imageUri;
        if (fragment.getActivity() != null && imageUri != null) {
            int permission = ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission());
            if (permission != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(
                        fragment.getActivity(), new String[] {AppUtils.getImageReadPermission()},
                        223);
            } else {
                // Only exceptions raised while starting the upload on this thread reach this
                // catch; anything that fails inside PhotoUploadTask happens on its own thread.
                try {
                    fragment.uploadImage(imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                    final String messageWhenCannotAccessImage = fragment
                            .getString(R.string.message_conversation_attach_error_cannot_access);
                    Toast.makeText(fragment.getContext(),
                            messageWhenCannotAccessImage,
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    /**
     * Does nothing when the dialog is not showing, so it can be called whether or not an upload
     * showed it.
     */
    public final void dismissProgress() {
        if (this.progressDialog.isShowing())
            this.progressDialog.dismiss();
    }

    /**
     * Requires partner and views to be set; ProfileResponseListener calls it right after assigning
     * partner. Every field is overwritten with the loaded values, so anything typed before the
     * response arrived is replaced.
     */
    public static void populate(PartnerFormFragment fragment) {
        fragment.views.nameField.setText(fragment.partner.name);
        fragment.views.emailField.setText(fragment.partner.email);
        fragment.views.commissionField.setText(fragment.partner.partnerCommission);
        fragment.views.maxValueField.setText(fragment.partner.partnerCommissionMaxValue);
        fragment.views.additionalFeeField.setText(String.valueOf(fragment.partner.partnerAdditionalFee));

        if (fragment.partner.photo != null) {
            final String url = new StringBuilder("https://www.appmaker.example/api/userphoto/")
                    .append(fragment.partner.photo).toString();
            Glide.with(fragment.getContext())
                    .load(url)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(fragment.views.photo);
        }

        // Only 1 counts as on; 0 or any other value leaves the switch off.
        Boolean isOnOrder = (fragment.partner.partnerOrder == 1);
        fragment.views.orderSwitch.setChecked(isOnOrder);

        // -1 means no commission type, shown as the last entry
        final int tp = fragment.partner.partnerCommissionTypeUser;
        if (tp == -1) {
            fragment.views.commissionTypeSpinner.setSelection(3);
        } else {
            // Any other value is used directly as the spinner position, with 0 to 2 matching the
            // three commission types that CommissionTypeListener handles.
            fragment.views.commissionTypeSpinner.setSelection(tp);
        }

        // Attached only after the loaded type has been selected, so it reconfigures the commission
        // fields for the types chosen from then on.
        fragment.views.commissionTypeSpinner.setOnItemSelectedListener(new CommissionTypeListener(fragment));

        // Wired only here, so the button does nothing until a partner has loaded, and
        // PartnerSettingClickListener can rely on partner being set.
        fragment.views.settingButton.setOnClickListener(new PartnerSettingClickListener(fragment));
    }

    /**
     * Holds every form widget, looked up once for each onCreateView, so the listeners can reach
     * them through fragment.views.
     */
    public static class FormViews {
        public final TextView toolbarTitle;
        public final ImageView photo;
        public final TextView photoError;
        public final AppCompatEditText nameField;
        public final TextInputLayout nameLayout;
        public final TextInputLayout commissionLayout;
        public final AppCompatEditText commissionField;
        public final Switch orderSwitch;
        public final Spinner commissionTypeSpinner;
        public final TextView commissionTypeMessage;
        public final Button settingButton;

        public final AppCompatEditText emailField;

        public final AppCompatEditText maxValueField;
        public final TextInputLayout maxValueLayout;
        public final AppCompatEditText additionalFeeField;

        public FormViews(View view, Activity activity) {
            // The toolbar title is looked up in the activity, not in the inflated fragment view,
            // because the toolbar belongs to the activity's layout.
            this.toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
            this.photo = (ImageView) view.findViewById(R.id.account_photo);
            this.photoError = (TextView) view.findViewById(R.id.account_photo_error);
            this.nameField = (AppCompatEditText) view.findViewById(R.id.account_name);
            this.nameLayout = (TextInputLayout) view.findViewById(R.id.account_name_layout);
            this.commissionLayout = (TextInputLayout)  view.findViewById(R.id.account_commission_layout);
            this.commissionField = (AppCompatEditText) view.findViewById(R.id.account_commission);
            this.orderSwitch = (Switch) view.findViewById(R.id.partner_order);
            this.commissionTypeSpinner = (Spinner) view.findViewById(R.id.spinner_partner_commission_type_user);
            this.commissionTypeMessage = (TextView) view.findViewById(R.id.partner_commission_type_user_message);
            this.settingButton = (Button) view.findViewById(R.id.partner_setting);

            this.emailField = (AppCompatEditText) view.findViewById(R.id.account_email);
            TextInputLayout emailLayout = (TextInputLayout) view.findViewById(R.id.account_email_layout);

            this.maxValueField = (AppCompatEditText) view.findViewById(R.id.partner_commission_max_value);
            this.maxValueLayout = (TextInputLayout) view.findViewById(R.id.partner_commission_max_value_layout);
            this.additionalFeeField = (AppCompatEditText) view.findViewById(R.id.partner_additional_fee);
        }
    }
}
