/*
 * Fragment form that collects a call-to-action button's value, description, optional label and
 * icon, then posts it to the server. onCreateView inflates the form, takes the component from a
 * ComponentBase host and uses component.type to hide the value field, relabel it or swap it for a
 * list picker. The check menu item validates the fields, copies them into the shared component and
 * queues a POST through AppController. A cropped icon arrives in onActivityResult, is drawn in
 * onResume and is sent by uploadImage on a background thread. The queued request is kept in a
 * field so onStop can cancel it.
 */
package app.component3;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.CtaButtonTypes;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import androidx.core.content.ContextCompat;
import app.crop.ImageCropper;
import app.model.OptionItem;
import com.android.volley.toolbox.StringRequest;
import app.permission.PermissionRequester;
import app.request2.ComponentBase;
import app.session.AppPrefs;
import app.task.IntArrays;
import app.ui.SelectMyAppDialog;
import app.ui.SelectMyAppFragment;
import app.util2.AppUtils;

public class CtaCreateFragment extends Fragment {

    /**
     * View holder built once per onCreateView; every handler below reads and writes the form
     * through it instead of calling findViewById again.
     */
    public FormViews formViews;
    /**
     * Taken from the host activity and shared with it: the submit path writes value, description
     * and label straight into this object before building the request.
     */
    public OptionItem component;
    public AppPrefs sessionManager;
    /**
     * Only one of the two pickers is created, for type 11 or 18 respectively; for every other type
     * both stay null.
     */
    public SelectMyAppDialog productPicker;
    public SelectMyAppFragment otherPicker;
    public ProgressDialog progressDialog;
    /**
     * Last request queued by the check item, kept so onStop can cancel it; it is not cleared when
     * the request completes.
     */
    public StringRequest request;
    /**
     * Set again in each onCreate and cleared by the first onCreateView after it, so the type-based
     * setup runs once per instance creation; a view rebuilt later without a new onCreate skips it
     * and keeps the layout's default visibility and hints.
     */
    public boolean initPending = true;
    public String label;
    public String viewUid;
    /**
     * Content URI of the cropped icon, set only on a successful crop result; while null,
     * uploadImage returns at once.
     */
    public Uri imageUri;

    public CtaCreateFragment() {
        // Without this, onCreateOptionsMenu is never called and the check item that submits the
        // form does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPending = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_component_cta_button_form, container, false);
        // toolbarTitle is looked up in the activity, so the activity's content view must already
        // contain R.id.toolbar_title when this runs.
        this.formViews = new FormViews(view, getActivity());
        view.setTag(this.formViews);

        // read the component from the host activity
        Activity parent = getActivity();
        // If the host is not a ComponentBase, component stays null and the type switch below
        // throws, so this fragment needs such a host.
        if (parent instanceof ComponentBase) {
            this.component = ((ComponentBase) parent).getComponent();
        }

        // initial some variables
        this.sessionManager = new AppPrefs(getActivity());
        // Listeners are attached on every view creation, before the one-time setup, so a rebuilt
        // view still reacts to edits and icon taps.
        this.formViews.valueInput.addTextChangedListener(new ValueTextWatcher(this));
        this.formViews.descriptionInput.addTextChangedListener(new DescriptionTextWatcher(this));
        this.formViews.addIconView.setOnClickListener(new IconPickClickListener(this));

        // init progress dialog
        this.progressDialog = new ProgressDialog(getActivity());
        // Non-cancelable so the user cannot dismiss it during an upload; it is closed through
        // dismissProgress.
        this.progressDialog.setCancelable(false);

        if (this.initPending) {
            this.initPending = false;
            // type is also an index into CtaButtonTypes.values(), so it must lie within that array.
            int type = this.component.type;

            // Every type from 8 up to 38 except 11, 15 and 18 hides the value field. Types 11 and
            // 18 get a picker. All remaining types, for example 0 to 7 and 15, fall to default and
            // take typed input with a type-specific hint.
            switch (type) {
                // types without a value input
                case 8:
                case 9:
                case 10:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                    // The empty-value check in onOptionsItemSelected skips the same types, and
                    // also 15.
                    this.formViews.valueLayout.setVisibility(View.GONE);
                    break;
                // types whose value is picked from a list
                case 11:
                case 18:
                    // label is used as the hint and again as the field name in the validation
                    // error message.
                    this.label = getString(CtaButtonTypes.hintRes(CtaButtonTypes.values()[type]));
                    this.formViews.valueLayout.setHint(this.label);
                    this.formViews.selectProductButton.setVisibility(View.VISIBLE);
                    // Disabling the layout stops typing, so the value can only come from the
                    // picker, which was given valueInput to fill.
                    this.formViews.valueLayout.setEnabled(false);

                    if (type == 11) {
                        this.productPicker = new SelectMyAppDialog();
                        this.productPicker.setup(this.component.uniqueId, this.sessionManager, this.formViews.valueInput);
                        this.formViews.selectProductButton.setOnClickListener(new AppListClickListener(this));
                    } else {
                        if (type == 18) {
                            this.otherPicker = new SelectMyAppFragment();
                            this.otherPicker.setup(this.component.uniqueId, this.sessionManager, this.formViews.valueInput);
                            this.formViews.selectProductButton.setOnClickListener(new ComponentListClickListener(this));
                        }
                    }
                    break;
                default:
                    // The info line appears only when IntArrays.ordinal returns 0 for this type;
                    // the hint is set in either case.
                    if (IntArrays.ordinal(CtaButtonTypes.values()[type]) == 0) {
                        this.formViews.valueInfo.setVisibility(View.VISIBLE);
                    }

                    this.label = getString(CtaButtonTypes.hintRes(CtaButtonTypes.values()[type]));
                    this.formViews.valueLayout.setHint(this.label);
                    break;
            }

            // set label button visibility
            if (type == 15 || type == 12) {
                this.formViews.labelLayout.setVisibility(View.VISIBLE);
                this.formViews.labelNote.setVisibility(View.VISIBLE);
            } else {
                this.formViews.labelLayout.setVisibility(View.GONE);
                this.formViews.labelNote.setVisibility(View.GONE);
            }

            this.formViews.toolbarTitle.setText(CtaButtonTypes.titleRes(CtaButtonTypes.values()[type]));
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the cropper's request code is handled here; any other result goes no further than
        // the superclass.
        if (requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            // A successful crop only stores the URI; onResume, which runs after this callback,
            // puts the image into the view.
            if (resultCode == Activity.RESULT_OK) {
                this.imageUri = result.getUriContent();
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // The item is disabled on tap to block a second submit; every path that does not queue
            // a request re-enables it, and the request listeners receive the item for the same
            // purpose.
            item.setEnabled(false);

            // validate form
            String errorMessage = getString(R.string.form_error_empty);
            // validated only ever changes from true to false, so both field checks run and both
            // errors can show together.
            boolean validated = true;

            // An empty value fails only for types that show a value field: type 3 with an empty
            // field sets an error, while type 12 or 15 passes.
            if (this.formViews.valueInput.length() == 0) {
                int type = this.component.type;

                switch (type) {
                    // these types need no value
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                        break;
                    default:
                        validated = false;
                        // errorMessage is a format string that takes the field name; label holds
                        // the type's hint, set in onCreateView for every type that reaches this
                        // branch.
                        this.formViews.valueLayout.setError(String.format(errorMessage, this.label));
                        break;
                }
            }

            String description = getString(R.string.my_component_cta_button_description);

            // The description is required for every type.
            if (this.formViews.descriptionInput.length() == 0) {
                validated = false;
                this.formViews.descriptionLayout.setError(String.format(errorMessage, description));
            }

            if (validated) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // The null checks guard the getText calls below; an empty label is still
                    // non-null, so a hidden label field sends an empty string.
                    if (this.sessionManager.isLoggedIn() && this.formViews.valueInput.getText() != null && this.formViews.descriptionInput.getText() != null && this.formViews.labelInput.getText() != null) {
                        // merge value to request
                        this.component.value = this.formViews.valueInput.getText().toString();
                        this.component.description = this.formViews.descriptionInput.getText().toString();
                        this.component.label = this.formViews.labelInput.getText().toString();
                        String url = "https://service.example/api/v2/owner/component/cta";
                        // The item goes to both listeners so they can re-enable it; storing the
                        // request in the field lets onStop cancel it.
                        this.request = new CreateCtaRequest(
                            this,
                            com.android.volley.Request.Method.POST,
                            url,
                            new CreateResponseListener(this, item),
                            new CreateErrorListener(this, item)
                        );
                        AppController.getInstance().addRequest(this.request, "my_component_cta_create");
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
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a chosen icon is drawn again each time the fragment returns,
        // for example after the cropper activity closes.
        if (this.imageUri != null) {
            this.formViews.addIconView.setImageURI(this.imageUri);
            // FIT_XY stretches the image to the view's bounds in place of the placeholder's scale
            // type.
            this.formViews.addIconView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void onStop() {
        if (this.request != null) {
            this.request.cancel();
            // A cancelled request never reaches its listeners, so rebuild the menu to re-enable
            // the check item.
            if (getActivity() != null) getActivity().invalidateOptionsMenu();
        }
        super.onStop();
    }

    public final void dismissProgress() {
        // Checking isShowing first lets callers dismiss the dialog without knowing whether it was
        // shown.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Does nothing without an activity or a cropped image. If image read permission is missing, it
     * only requests it and returns, and nothing here restarts the upload after the grant.
     * Otherwise it shows the progress dialog and runs UploadIconTask on a new thread with the URI.
     */
    public static void uploadImage(CtaCreateFragment fragment, MenuItem menuItem) {
        // The URI is read once into a final local, so the thread gets the value from this moment
        // even if imageUri changes later.
        final Uri imageUri = fragment.imageUri;

        if (fragment.getActivity() == null || imageUri == null) {
            return;
        }

        if (ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.requestPermissions(
                    fragment.getActivity(),
                    new String[]{AppUtils.getImageReadPermission()},
                    223
            );
        } else {
            try {
                fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));

                // Skipping show when the dialog is already visible lets this run while the dialog
                // is still up from an earlier step.
                if (!fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.show();
                }

                new Thread(new UploadIconTask(fragment, imageUri)).start();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(
                        fragment.getContext(),
                        fragment.getString(R.string.message_conversation_attach_error_cannot_access),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    /**
     * Looks up each form view once; for an id missing from the layout, findViewById returns null
     * and the matching field stays null.
     */
    public static class FormViews {
        public final TextInputLayout valueLayout;
        public final TextInputLayout descriptionLayout;
        public final TextInputLayout labelLayout;
        public final AppCompatEditText valueInput;
        public final AppCompatEditText descriptionInput;
        public final AppCompatEditText labelInput;
        public final ImageView addIconView;
        public final Button selectProductButton;
        public final TextView labelNote;
        public final TextView valueInfo;
        public final TextView toolbarTitle;

        public FormViews(View view, Activity parent) {
            this.toolbarTitle = parent.findViewById(R.id.toolbar_title);
            this.valueInput = view.findViewById(R.id.button_value);
            this.valueLayout = view.findViewById(R.id.button_value_layout);
            this.descriptionInput = view.findViewById(R.id.button_description);
            this.descriptionLayout = view.findViewById(R.id.button_description_layout);
            this.labelInput = view.findViewById(R.id.button_label);
            this.labelLayout = view.findViewById(R.id.button_label_layout);
            this.selectProductButton = view.findViewById(R.id.select_product_button);
            this.labelNote = view.findViewById(R.id.label_note);
            this.addIconView = view.findViewById(R.id.button_add_icon);
            this.valueInfo = view.findViewById(R.id.value_info);
        }
    }

}
