/*
 * Bottom sheet form that collects a CTA button's icon, value, description and label, and shapes
 * its inputs by an integer component type. The host sets value, description, componentType and
 * selectedText before the fragment is created, because onCreate copies the first three into
 * component and onCreateView reads selectedText. onCreateView builds the views, starts the icon
 * recommendation request and runs the type-specific setup once. A cropped image returns through
 * onActivityResult, is recorded in imageUri and imageState, and is drawn by onResume. startUpload
 * sends it on a background thread behind progressDialog, which dismissProgress hides; each
 * listener wired up here is handed this fragment itself.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.component3.MyComponentCtaButtonListFragment;
import app.model.IconItem;
import app.model.OptionItem;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.component3.DescriptionTextWatcher;
import app.component3.ValueTextWatcher;

import com.canhub.cropper.CropImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

/**
 * Bottom sheet form for creating a CTA button component.
 */
public class CtaButtonCreateDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Replaced with a fresh empty list on every onCreateView.
     */
    public ArrayList<IconItem> items;
    /**
     * Stays null when the device is offline or the user is logged out, so onStop must null-check
     * it before cancelling.
     */
    public StringRequest recommendationRequest;
    public AppPrefs session;
    /**
     * Content URI of the last successful crop; startUpload does nothing while this is null.
     */
    public Uri imageUri;
    public String iconUrl;
    public String description;
    public String hint;
    public String label;
    public String value;
    /**
     * Icon source for onResume: -1 shows nothing, 0 shows the local imageUri and 1 loads iconUrl.
     */
    public int imageState = -1;
    /**
     * Reset to true in onCreate and cleared by the first onCreateView, so the type-specific setup
     * runs once per created instance.
     */
    public boolean firstLaunch = true;
    /**
     * Copied into component.type in onCreate and also used as an index into
     * CtaButtonTypes.values(), so it must be a valid ordinal of that enum.
     */
    public int componentType;
    /**
     * Passed to the type 43 picker as appVuid, so it must be set before onCreateView runs.
     */
    public String selectedText;
    public OptionItem component;
    public MyComponentCtaButtonListFragment attachmentRequest;
    public FormViews viewHolder;
    /**
     * Created in onCreateView; startUpload and dismissProgress both dereference it, so neither may
     * run before the view exists.
     */
    public ProgressDialog progressDialog;
    public SelectMyAppFragment paymentPicker;
    public SelectMyAppDialog iconRecommender;
    public SelectMyMenuFragment productPicker;

    /**
     * Creates the dialog and expands the bottom sheet
     * once it is shown.
     *
     * @param savedInstanceState a mapping from String keys to values
     *
     * @return   the created dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog)
                super.onCreateDialog(savedInstanceState);
        // The sheet's view only exists once the dialog is shown, so the state change has to wait
        // for this listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                com.google.android.material.bottomsheet.BottomSheetDialog d =
                        (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = d.findViewById(
                        R.id.design_bottom_sheet
                );
                // Throws if the lookup returned null, so the dialog's layout must contain the
                // design_bottom_sheet container.
                BottomSheetBehavior<FrameLayout> bottom = BottomSheetBehavior.from(bottomSheet);
                // 3 is the expanded state
                bottom.setState(3);
            }
        });
        return dialog;
    }

    /**
     * Get value from Intent data,
     * one value for a matching key.
     *
     * @param requestCode unique identifier
     * @param resultCode  definition of success or error for child activity
     * @param data        result data of the child activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203: image crop request
        if (requestCode == app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Read before the result code is checked because both the success and error branches
            // need it.
            CropImageView.CropResult crop = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                imageUri = crop.getUriContent();
                // Marks the icon as local so that onResume, which runs after this callback, draws
                // imageUri.
                imageState = 0;
                viewHolder.addIconButton.setVisibility(View.VISIBLE);
                viewHolder.iconError.setVisibility(View.GONE);
            } else if (resultCode == 204) {
                // 204: crop error
                Exception error = crop.getError();
                // Any other result code, such as a user cancel, falls through silently and leaves
                // the previous icon in place.
                String message = error.getMessage();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * This method called when the fragment is first created.
     * It instantiates the AppPrefs class and the OptionItem class.
     *
     * @param saved bundle parameter to save object
     */
    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);

        // Built here rather than in the constructor because getContext() needs the fragment to be
        // attached.
        session = new AppPrefs(getContext());
        firstLaunch = true;
        component = new OptionItem();
        // Captures value, description and componentType as they are at this moment; later changes
        // to those fields do not reach component.
        component.uniqueId = value;
        component.footer = description;
        component.type = componentType;
    }

    /**
     * This method is called to have the fragment instantiate its
     * user interface view. It inflates the form, sets up its listeners,
     * requests the icon recommendations and prepares the inputs
     * for the component type.
     *
     * @param inflater LayoutInflater instance
     * @param parent decides where the fragment should place
     *        the view in the activity
     *
     * @param saved a mapping from String keys to values
     * @return an instance of the View class
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup parent,
            Bundle saved) {
        View root = inflater.inflate(R.layout.dialog_cta_button_form, parent, false);
        viewHolder = new FormViews(root);
        // Tags the root with its holder so code holding only the view can recover the inputs.
        root.setTag(viewHolder);
        items = new ArrayList<>();

        final String titleCreate = getString(R.string.dialog_cta_button_form_create_title);
        final String action = titleCreate;
        viewHolder.titleText.setText(action);
        viewHolder.valueInput.addTextChangedListener(new ValueTextWatcher(this));

        viewHolder.descriptionInput.addTextChangedListener(new DescriptionTextWatcher(this));

        viewHolder.addIconButton.setOnClickListener(new IconCropClickListener(this));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        viewHolder.saveButton.setOnClickListener(new CtaSubmitClickListener(this));
        viewHolder.closeButton.setOnClickListener(new BackClickListener(this));
        // The request is sent only if the device is online and the user is logged in; otherwise a
        // single toast explains which check failed.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                recommendationRequest = new CtaCreateIconRecommendationRequest(this, Request.Method.GET,
                        "https://app.example/api/v2/owner/component/cta/icon-recomendation",
                        new IconsResponseListener(this),
                        new IconRecommendationErrorListener(this));
                // The tag names the request in AppController's queue, separately from the object
                // kept in recommendationRequest.
                AppController.getInstance().addRequest(recommendationRequest,
                        "view_icon_recommendation");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error,
                    Toast.LENGTH_SHORT).show();
        }

        // Guards the setup below so a second onCreateView on the same instance keeps whatever the
        // first pass configured.
        if (firstLaunch) {
            firstLaunch = false;
            // This local shadows the field and takes its value from component, which onCreate
            // filled from the field.
            int componentType = component.type;
            // Types that are not listed in either case group fall to default, which keeps the
            // free-text value input.
            switch (componentType) {
                // these types have no value input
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
                    // Only the layout is hidden; the EditText inside it still exists, but users
                    // cannot type into it.
                    viewHolder.valueLayout.setVisibility(View.GONE);
                    break;
                // these types pick their value through a select button
                case 11:
                case 18:
                case 43: {
                    // The field hint comes from titleRes and the button text from hintRes, both
                    // looked up by using the type as the enum ordinal.
                    String hint = getString(
                            androidx.fragment.app.CtaButtonTypes.titleRes(
                                    androidx.fragment.app.CtaButtonTypes.values()[componentType]
                            )
                    );
                    final String buttonLabel = getString(
                            androidx.fragment.app.CtaButtonTypes.hintRes(
                                    androidx.fragment.app.CtaButtonTypes.values()[componentType]
                            )
                    );
                    this.hint = hint;

                    viewHolder.valueLayout.setHint(hint);
                    viewHolder.selectProductButton.setText(buttonLabel);
                    viewHolder.selectProductButton.setVisibility(View.VISIBLE);
                    // Disabling the layout means the value can only be filled in by the picker,
                    // which receives valueInput to write into.
                    viewHolder.valueLayout.setEnabled(false);
                    // Each branch creates its picker now and wires the select button to open it
                    // later; only 11, 18 and 43 can reach this switch.
                    switch (component.type) {
                        case 11:
                            iconRecommender = new SelectMyAppDialog();
                            iconRecommender.setup(component.uniqueId,
                                    session,
                                    viewHolder.valueInput);
                            viewHolder.selectProductButton.setOnClickListener(
                                    new SelectAppClickListener(this));
                            break;
                        case 18:
                            paymentPicker = new SelectMyAppFragment();
                            paymentPicker.setup(component.uniqueId, session, viewHolder.valueInput);
                            viewHolder.selectProductButton.setOnClickListener(
                                    new OpenSelectAppClickListener(this));
                            break;
                        case 43:
                            productPicker = new SelectMyMenuFragment();
                            // Relies on selectedText having been set on this dialog before its
                            // view was created.
                            productPicker.appVuid = selectedText;
                            productPicker.session = session;
                            productPicker.emptyText = viewHolder.valueInput;
                            viewHolder.selectProductButton.setOnClickListener(
                                    new OpenAppSelectClickListener(this));
                            break;
                    }
                    break;
                }
                default:
                    // The info line appears only when that helper returns 0 for the type; the type
                    // is again used as the enum index.
                    if (app.task.IntArrays.ordinal(androidx.fragment.app.CtaButtonTypes.values()[componentType]) == 0) {
                        viewHolder.valueInfo.setVisibility(View.VISIBLE);
                    }
                    this.hint = getString(
                            androidx.fragment.app.CtaButtonTypes.hintRes(
                                    androidx.fragment.app.CtaButtonTypes.values()[componentType]
                            )
                    );
                    // Uses the field just assigned, because no local hint exists in this branch.
                    viewHolder.valueLayout.setHint(hint);
            }

            // Re-reads the type for the label switch; types 12 and 15 show the label. For example,
            // 12 shows the label with no value input, while 15 shows both.
            componentType = component.type;
            switch (componentType) {
                // only these types use a label
                case 15:
                case 12:
                    viewHolder.labelLayout.setVisibility(View.VISIBLE);
                    viewHolder.labelNote.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.labelLayout.setVisibility(View.GONE);
                    viewHolder.labelNote.setVisibility(View.GONE);
            }
        }

        return root;
    }

    /**
     * Command called in Fragment when the fragment is ready to be displayed
     * in the application
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onActivityResult, so a fresh crop is drawn here without extra
        // wiring.
        if (imageState == 0) {
            if (imageUri != null) {
                viewHolder.addIconButton.setImageURI(imageUri);
                viewHolder.addIconButton.setScaleType(ImageView.ScaleType.FIT_XY);
                viewHolder.addIconButton.setVisibility(View.VISIBLE);
            }
        } else if (imageState == 1) {
            // A null context means the fragment is detached and Glide cannot be started, so the
            // remote icon is skipped.
            if (iconUrl != null && getContext() != null) {
                com.bumptech.glide.Glide.with(getContext())
                        .load(iconUrl)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(viewHolder.addIconButton);
                viewHolder.addIconButton.setScaleType(ImageView.ScaleType.FIT_XY);
                // The background fills any transparent area of the remote icon; the local crop
                // branch does not set one.
                viewHolder.addIconButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(
                        getContext(),
                        R.color.my_component_form_icon_background
                ));
                viewHolder.addIconButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When Stopped, we cancel the Http request,
     * which could lead to an exception
     */
    @Override
    public void onStop() {
        // Cancelling stops Volley from delivering the response or error to listeners that
        // reference views which may be gone.
        if (recommendationRequest != null) {
            recommendationRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Static helper that reads the fragment's imageUri and progressDialog; it returns at once if
     * the fragment is detached or no crop exists yet.
     */
    public static void startUpload(CtaButtonCreateDialog fragment) {
        Uri path = fragment.imageUri;
        if (fragment.getActivity() == null || path == null) {
            return;
        }
        // If the read permission is missing it is requested and nothing is uploaded, so the upload
        // must be started again after the user grants it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                fragment.getActivity(),
                AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(
                    fragment.getActivity(),
                    new String[]{AppUtils.getImageReadPermission()},
                    223
            );
        } else {
            try {
                String message = fragment.getResources().getString(R.string.upload_image);
                fragment.progressDialog.setMessage(message);
                // Showing only when hidden lets repeated calls reuse the one dialog.
                if (!fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.show();
                }

                // The upload runs off the main thread; CtaCreateIconUploadTask gets the fragment
                // so it can reach dismissProgress.
                Thread t = new Thread(new CtaCreateIconUploadTask(fragment, path));
                t.start();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(fragment.getContext(),
                        fragment.getString(R.string.message_conversation_attach_error_cannot_access),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Safe to call more than once: it only dismisses when the dialog is showing.
     */
    public final void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Looks up every form view once so the callbacks do not repeat findViewById; a field is null
     * if the layout lacks that id.
     */
    public static class FormViews {
        public final AppCompatEditText valueInput;
        public final AppCompatEditText descriptionInput;
        public final AppCompatEditText labelInput;
        public final TextInputLayout valueLayout;
        public final TextInputLayout descriptionLayout;
        public final TextInputLayout labelLayout;
        public final ImageView addIconButton;
        public final TextView labelNote;
        public final TextView valueInfo;
        public final Button saveButton;
        public final ImageView closeButton;
        public final TextView titleText;
        public final RecyclerView iconList;
        public final TextView iconError;
        public final Button selectProductButton;

        public FormViews(View root) {
            valueInput = root.findViewById(R.id.button_value);
            valueLayout = root.findViewById(R.id.button_value_layout);
            descriptionInput = root.findViewById(R.id.button_description);
            descriptionLayout = root.findViewById(R.id.button_description_layout);
            labelInput = root.findViewById(R.id.button_label);
            labelLayout = root.findViewById(R.id.button_label_layout);
            addIconButton = root.findViewById(R.id.button_add_icon);
            selectProductButton = root.findViewById(R.id.select_product_button);
            labelNote = root.findViewById(R.id.label_note);
            valueInfo = root.findViewById(R.id.value_info);
            saveButton = root.findViewById(R.id.save_dialog);
            closeButton = root.findViewById(R.id.close_dialog);
            titleText = root.findViewById(R.id.title_dialog);
            iconList = root.findViewById(R.id.icon_recommendation_list);
            iconError = root.findViewById(R.id.icon_error);
        }
    }
}
