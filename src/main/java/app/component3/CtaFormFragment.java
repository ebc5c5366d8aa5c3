/*
 * Edit screen for an existing CTA button. onCreateView binds the form to the component from a
 * ComponentBase host activity and shapes the fields by cta.type. The check menu item validates the
 * form and sends a PUT through Volley, and the delete item asks for confirmation first. A cropped
 * icon arrives through onActivityResult into imageUri, which onResume shows in place of the remote
 * icon. uploadSelectedIcon sends that image from a background thread behind a non-cancelable
 * progress dialog. initCall limits form filling and picker wiring to the first view creation of
 * each instance.
 */
package app.component3;

import app.model.OptionItem;
import app.request2.ComponentBase;
import app.session.AppPrefs;
import app.task.IntArrays;
import app.ui.SelectMyAppDialog;
import app.ui.SelectMyAppFragment;
import app.util.DialogUtils;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.crop.ImageCropper;
import com.android.volley.toolbox.StringRequest;
import app.permission.PermissionRequester;
import androidx.core.content.ContextCompat;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.CtaButtonTypes;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class CtaFormFragment extends Fragment {

    /**
     * Holds the form's views; it is built in onCreateView, so it is null until the first view
     * exists.
     */
    public ViewHolder vh;
    /**
     * Set from the value field's hint resource and reused as the field name in the empty-value
     * error message.
     */
    public String hintText;
    /**
     * True until the first onCreateView of this instance fills the form; onCreate sets it back to
     * true.
     */
    public boolean initCall = true;

    public Context mContext;
    public AppPrefs session;
    /**
     * The component being edited, taken from a ComponentBase host; a save writes the typed value,
     * description and label back into it.
     */
    public OptionItem cta;
    public String viewUid;
    public Uri imageUri;

    /**
     * Kept so that onStop can cancel an update that is still in flight.
     */
    public StringRequest updateRequest;
    public SelectMyAppDialog appListDialog;
    public SelectMyAppFragment botListDialog;
    public ProgressDialog progressDialog;

    /**
     * Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked for
     * this fragment.
     */
    public CtaFormFragment() { setHasOptionsMenu(true); }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCall = true;
    }

    /**
     * check_del supplies the check and delete items that onOptionsItemSelected handles.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {inflater.inflate(R.menu.check_del, menu);}


   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_component_cta_button_form, container, false);
        // toolbarTitle is looked up in the activity, not the inflated view, so the activity's own
        // layout must already be set.
        vh = new ViewHolder(view, getActivity());
        view.setTag(vh);

        // cta stays null for any other host, yet the setup below reads cta.type, so the host must
        // be a ComponentBase.
        if (getActivity() instanceof ComponentBase)
            cta = ((ComponentBase) getActivity()).getComponent();
        session = new AppPrefs(getActivity());

        vh.valueInput.addTextChangedListener(new ValueTextWatcher(this));
        vh.descriptionInput.addTextChangedListener(new DescriptionTextWatcher(this));
        vh.addIconView.setOnClickListener(new ImagePickClickListener(this));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // Only the first view creation fills the fields and wires the pickers; a later view from
        // the same instance skips all of it.
        if (initCall) {
            initCall = false;

            // Types 11 and 18 take their value from a picker, so the text field is disabled and
            // the select button is shown.
            if (cta.type == 11 || cta.type == 18) {
                // cta.type is used directly as an index into CtaButtonTypes.values(), so it must lie within that
                // array's bounds.
                hintText = getString(CtaButtonTypes.hintRes(CtaButtonTypes.values()[cta.type]));
                vh.valueLayout.setHint(hintText);
                vh.selectProductButton.setVisibility(View.VISIBLE);
                vh.valueLayout.setEnabled(false);

                if (cta.type == 11) {
                    appListDialog = new SelectMyAppDialog();
                    appListDialog.setup(cta.uniqueId, session, vh.valueInput);
                    // Type 11 opens the app list dialog and type 18 opens the other fragment, each
                    // through its own listener on the same button.
                    vh.selectProductButton.setOnClickListener(new OpenProductPickerClickListener(this));
                } else if (cta.type == 18) {
                    botListDialog = new SelectMyAppFragment();
                    botListDialog.setup(cta.uniqueId, session, vh.valueInput);
                    vh.selectProductButton.setOnClickListener(new OpenOtherPickerClickListener(this));
                }
            } else if (cta.type == 8 || cta.type == 9 || cta.type == 10 || cta.type == 12 || cta.type == 13
                    || cta.type == 14 || cta.type == 16 || cta.type == 17 || cta.type == 19 || cta.type == 20
                    || cta.type == 21 || cta.type == 22 || cta.type == 23 || cta.type == 24 || cta.type == 25
                    || cta.type == 26 || cta.type == 27 || cta.type == 28 || cta.type == 29 || cta.type == 30
                    || cta.type == 31 || cta.type == 32 || cta.type == 33 || cta.type == 34 || cta.type == 35
                    || cta.type == 36 || cta.type == 37 || cta.type == 38) {
                // These types need no value, so the field is hidden; the save check also skips the
                // empty-value test for them.
                vh.valueLayout.setVisibility(View.GONE);
            } else {
                // The info text appears only when IntArrays.ordinal returns 0 for this type.
                if (IntArrays.ordinal(CtaButtonTypes.values()[cta.type]) == 0) vh.valueInfo.setVisibility(View.VISIBLE);

                hintText = getString(CtaButtonTypes.hintRes(CtaButtonTypes.values()[cta.type]));
                vh.valueLayout.setHint(hintText);
            }

            // Only types 12 and 15 show the label field and its note.
            if (cta.type == 15 || cta.type == 12) {
                vh.labelLayout.setVisibility(View.VISIBLE);
                vh.labelNote.setVisibility(View.VISIBLE);
            } else {
                vh.labelLayout.setVisibility(View.GONE);
                vh.labelNote.setVisibility(View.GONE);
            }

            // The title also indexes CtaButtonTypes.values() with cta.type, and this happens for
            // every type.
            vh.toolbarTitle.setText(CtaButtonTypes.titleRes(CtaButtonTypes.values()[cta.type]));
            vh.valueInput.setText(cta.value);
            vh.labelInput.setText(cta.label);
            vh.descriptionInput.setText(cta.description);

            // For example, icon a.png gives .../api/compicon/ctas/a.png; the URL is loaded only
            // when icon is not null.
            String iconUrl = "https://www.builder.example/api/compicon/ctas/" + cta.icon;

            if (cta.icon != null)
                Glide.with(mContext).load(iconUrl).apply(AppUtils.createDefaultRoundedImageOptions()).into(vh.addIconView);
            else
                vh.addIconView.setImageResource(R.drawable.ic_add_picture);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The item is disabled to block repeat taps. Each path that does not send re-enables it,
        // and the update listeners receive the item for when the request ends.
        if (itemId == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            item.setEnabled(false);
            String inputEmpty = getString(R.string.form_error_empty);
            boolean validation = true;

            // The value is required unless the type is in this list. The list matches the
            // hidden-value types in onCreateView plus type 15, whose value field stays visible but
            // is optional.
            if (vh.valueInput.length() == 0 && !(cta.type == 8 || cta.type == 9|| cta.type == 10 || cta.type == 12
                    || cta.type == 13 || cta.type == 14 || cta.type == 15 || cta.type == 16 || cta.type == 17
                    || cta.type == 19 || cta.type == 20 || cta.type == 21 || cta.type == 22 || cta.type == 23
                    || cta.type == 24 || cta.type == 25 || cta.type == 26 || cta.type == 27 || cta.type == 28
                    || cta.type == 29 || cta.type == 30 || cta.type == 31 || cta.type == 32 || cta.type == 33
                    || cta.type == 34 || cta.type == 35 || cta.type == 36 || cta.type == 37 || cta.type == 38)) {
                // form_error_empty is a format string with one placeholder, which is filled with
                // the field's hint.
                vh.valueLayout.setError(String.format(inputEmpty, hintText));
                validation = false;
            }

            String descriptionHint = getString(R.string.my_component_cta_button_description);

            if (vh.descriptionInput.length() == 0) {
                vh.descriptionLayout.setError(String.format(inputEmpty, descriptionHint));
                validation = false;
            }

            // When validation fails, the inline errors stay visible and only the item is
            // re-enabled.
            if (Boolean.valueOf(validation)) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn() && vh.valueInput.getText() != null && vh.descriptionInput.getText() != null
                            && vh.labelInput.getText() != null) {

                        String value = vh.valueInput.getText().toString();
                        String description = vh.descriptionInput.getText().toString();
                        String label = vh.labelInput.getText().toString();

                        // cta is updated before the request is built, so it holds the submitted
                        // text even if the request then fails.
                        cta.value = value;
                        cta.description = description;
                        cta.label = label;

                        String endPoint = "https://app.builder.example/api/v2/owner/component/cta";
                        // PUT to the endpoint plus /viewUid; for example, viewUid abc gives
                        // .../owner/component/cta/abc.
                        updateRequest = new ComponentCtaRequest(this, com.android.volley.Request.Method.PUT, String.format("%s/%s", endPoint, cta.viewUid), new UpdateResponseListener(this, item), new UpdateErrorListener(this, item));
                        AppController.getInstance().addRequest(updateRequest, "my_component_cta_update");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else item.setEnabled(true);
        } else if (itemId == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());

            if (AppUtils.isNetworkConnected(getActivity())) {
                if(session.isLoggedIn()) {
                    // Delete leaves the item enabled and only asks for confirmation;
                    // DeleteClickListener receives the item and acts on Yes.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setTitle(getString(R.string.my_cta_delete_confirmation_title));
                    alertDialogBuilder.setMessage(getString(R.string.my_cta_delete_confirmation_message));
                    alertDialogBuilder.setPositiveButton(getString(R.string.yes), new DeleteClickListener(this, item));
                    // A null listener means Cancel simply closes the dialog.
                    alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
                    DialogUtils.show(alertDialogBuilder.create(), getContext());
                }else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Both branches fall through to the superclass result rather than returning true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the cropper's result is handled here; other request codes are ignored.
        if (requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);

            // The cropped image is only remembered here; onResume displays it and
            // uploadSelectedIcon sends it.
            if (resultCode == Activity.RESULT_OK) imageUri = result.getUriContent();
            else if (resultCode == 204) Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs after the cropper returns, so a new pick replaces the remote icon straight
        // away.
        if (imageUri != null) {
            vh.addIconView.setImageURI(imageUri);
            vh.addIconView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            if (cta != null && cta.icon != null) {
                // This builds the same URL as onCreateView, here with UrlBuilder.
                String iconUrl = UrlBuilder.startBuilder("https://www.builder.example/api/compicon/ctas/").append(cta.icon).toString();

                Glide.with(mContext).load(iconUrl).apply(AppUtils.createDefaultRoundedImageOptions()).into(vh.addIconView);
                vh.addIconView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                vh.addIconView.setImageResource(R.drawable.ic_add_picture);
            }
        }
    }

    @Override
    public void onStop() {
        // Cancelling stops Volley from delivering the update reply after the fragment has stopped.
        if (updateRequest != null) updateRequest.cancel();
        super.onStop();
    }

    /**
     * Static entry point that needs imageUri set and the fragment attached; if either is missing,
     * it does nothing.
     */
    public static void uploadSelectedIcon(CtaFormFragment fragment, MenuItem mnuSend) {
        Uri iconSelect = fragment.imageUri;

        if (fragment.getActivity() != null && iconSelect != null) {
            // Without read permission, it requests the permission with code 223 and returns
            // without uploading, so the upload must be started again after the grant.
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) == PackageManager.PERMISSION_GRANTED) {
                try {
                    fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
                    // The dialog is shown only if it is hidden, so a repeat call does not show it
                    // twice.
                    if (!fragment.progressDialog.isShowing()) fragment.progressDialog.show();

                    // The upload runs off the UI thread while the non-cancelable dialog blocks
                    // input.
                    new Thread(new CtaIconUploadTask(fragment, iconSelect)).start();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                }
            } else PermissionRequester.requestPermissions(fragment.getActivity(), new String[]{AppUtils.getImageReadPermission()}, 223);
        }
    }

    /**
     * Dismisses only when the dialog is showing, so it can be called on any exit path.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * Caches the form's views once per inflated view; onCreateView also stores the holder as the
     * view's tag.
     */
    public static class ViewHolder {
        public final TextView toolbarTitle;
        public final AppCompatEditText valueInput;
        public final TextInputLayout valueLayout;
        public final AppCompatEditText descriptionInput;
        public final TextInputLayout descriptionLayout;
        public final AppCompatEditText labelInput;
        public final TextInputLayout labelLayout;
        public final Button selectProductButton;
        public final TextView labelNote;
        public final ImageView addIconView;
        public final TextView valueInfo;

        public ViewHolder(View view, Activity activity) {
            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
            valueInput = (AppCompatEditText) view.findViewById(R.id.button_value);
            valueLayout = (TextInputLayout) view.findViewById(R.id.button_value_layout);
            descriptionInput = (AppCompatEditText) view.findViewById(R.id.button_description);
            descriptionLayout = (TextInputLayout) view.findViewById(R.id.button_description_layout);
            labelInput = (AppCompatEditText) view.findViewById(R.id.button_label);
            labelLayout = (TextInputLayout) view.findViewById(R.id.button_label_layout);
            selectProductButton = (Button) view.findViewById(R.id.select_product_button);
            labelNote = (TextView) view.findViewById(R.id.label_note);
            addIconView = (ImageView) view.findViewById(R.id.button_add_icon);
            valueInfo = (TextView) view.findViewById(R.id.value_info);
        }
    }
}
