/*
 * Fragment with a form that creates a component from a name, a markup value and an icon.
 * iconSource tracks where the icon came from: 0 is a cropped image held in iconUri, 1 pairs with
 * iconId and iconUrl, and -1 means no icon has been chosen. onActivityResult sets source 0 after a
 * crop, onResume draws the preview from whichever source is set, and the save item validates all
 * three inputs before posting a create request. The request field and the progress dialog are
 * shared with uploadIcon; onStop cancels the request and dismisses the dialog.
 */
package app.mycomponent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import app.session.AppPrefs;
import app.ui.RecommendedIconDialogFragment;
import app.ui.UploadIconDialogFragment;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.crop.ImageCropper;
import androidx.core.content.ContextCompat;

public class MyComponentPpobFormFragment extends Fragment {

    public MyComponentPpobFormFragment.Views views;
    public AppPrefs session;
    public StringRequest request;
    public ProgressDialog progressDialog;
    public String appId, iconUrl;
    public Uri iconUri;
    /**
     * iconId starts at 0 here, but onCreateView resets it and iconSource to -1, which validation
     * treats as no icon.
     */
    public int iconId, iconSource = -1;
    public RecommendedIconDialogFragment iconPicker;
    public UploadIconDialogFragment controller;

    public MyComponentPpobFormFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Posts an icon upload for the given view uid and name, showing the shared progress dialog
     * only if it is not already up. The menu item is handed to both listeners, and the new request
     * replaces request so that onStop can cancel it.
     */
    public static void uploadIcon(MyComponentPpobFormFragment fragment, MenuItem item, String viewUid, String name) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        fragment.request = new PpobFormIconUploadRequest(fragment, Request.Method.POST,
                "https://www.builder.example/api/v3/mycomponent/upload_icon.php",
                new PpobFormSaveIconResponseListener(fragment, item),
                new PpobFormSaveIconErrorListener(fragment, item),
                name,
                viewUid);
        AppController.getInstance().addRequest(fragment.request, "save_my_component_icon");
    }

    /**
     * Looks up the views once per inflated view: the toolbar title from the activity, the form
     * fields from the fragment layout.
     */
    public static class Views {
        public final TextView toolbarTitle;
        public final ImageView iconView;
        public final TextView iconErrorText;
        public final AppCompatEditText nameInput;
        public final TextInputLayout nameLayout;
        public final AppCompatEditText markupInput;
        public final TextInputLayout markupLayout;

        public Views(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            iconView = view.findViewById(R.id.component_icon);
            iconErrorText = view.findViewById(R.id.component_icon_error);
            nameInput = view.findViewById(R.id.component_name);
            nameLayout = view.findViewById(R.id.component_name_layout);
            markupInput = view.findViewById(R.id.component_markup);
            markupLayout = view.findViewById(R.id.component_markup_layout);
        }
    }

    /**
     * Handles the crop screen's result under code 203. On RESULT_OK the cropped uri becomes the
     * icon with source 0 and the icon error is hidden; result code 204 shows the message of the
     * crop error. The preview itself is drawn in onResume, which runs after this callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203) {
            // Read before the result code check because both branches use it.
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                iconUri = result.getUriContent();
                iconSource = 0;
                views.iconErrorText.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_component_ppob_form, container, false);
        views = new MyComponentPpobFormFragment.Views(rootView, getActivity());
        rootView.setTag(views);

        // Get selected data
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        // The icon choice is cleared each time the view is built, so a recreated view starts with
        // no icon and must pass icon validation again.
        iconUri = null;
        iconSource = -1;
        iconId = -1;

        session = new AppPrefs(getActivity());

        views.toolbarTitle.setText(getString(R.string.my_component_ppob_toolbar_title));

        // Not cancelable, so the user cannot dismiss it while an upload runs; onStop dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        views.iconView.setOnClickListener(new PpobFormUploadIconClickListener(this));
        // No background until a source 1 icon is shown; onResume then sets the icon background
        // color.
        views.iconView.setBackground(null);
        views.nameInput.addTextChangedListener(new NameTextWatcher(this));
        views.markupInput.addTextChangedListener(new MarkupTextWatcher(this));

        // The same grid listener goes to the recommended icon picker, and the upload dialog
        // receives both this fragment and that picker.
        IconGridClickListener gridListener = new IconGridClickListener(this);

        iconPicker = new RecommendedIconDialogFragment();
        iconPicker.itemClickListener = gridListener;

        controller = new UploadIconDialogFragment();
        controller.parentFragment = this;
        controller.iconPicker = iconPicker;

        return rootView;
    }

    /**
     * The save item is disabled at once, so a second tap cannot send a duplicate create. Every
     * path that does not send re-enables it, and the sending path hands the item to the listeners.
     * All checks run before the decision, so every invalid field shows its error at the same time.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.check) {
            item.setEnabled(false);
            Boolean validation = true;

            String errorEmpty = getString(R.string.form_error_empty);
            String errorMinLength = getString(R.string.form_error_min_length);

            // Validate component name input
            String nameTitle = getString(R.string.my_component_form_name);
            int nameMinLength = getResources().getInteger(R.integer.my_component_form_name_min_length);
            // An empty name gets the empty error. A non-empty name shorter than the resource
            // minimum gets the min-length error with that minimum filled in.
            if (views.nameInput.length() == 0) {
                views.nameLayout.setError(String.format(errorEmpty, nameTitle));
                validation = false;
            } else {
                if (views.nameInput.length() < nameMinLength) {
                    views.nameLayout.setError(String.format(errorMinLength, nameTitle, nameMinLength));
                    validation = false;
                }
            }

            // Validate component markup input
            String markupTitle = getString(R.string.my_component_ppob_form_markup);
            if (views.markupInput.length() == 0) {
                views.markupLayout.setError(String.format(errorEmpty, markupTitle));
                validation = false;
            }

            // Validate component image input
            if ((iconSource == 0 && iconUri == null)
                    || (iconSource == 1 && iconId == -1)
                    || iconSource == -1) {
                // Reached when no source is set, when the source is 0 without a uri, or when the
                // source is 1 without an id. For example, source 1 with iconId -1 fails, while
                // source 0 with a uri set passes.
                String iconTitle = getString(R.string.my_component_form_icon);
                views.iconErrorText.setVisibility(View.VISIBLE);
                views.iconErrorText.setText(String.format(errorEmpty, iconTitle));
                validation = false;
            }

            if (validation) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // A null text in either field falls into the same branch as a logged-out
                    // session and shows the login toast.
                    if (session.isLoggedIn()
                            && views.nameInput.getText() != null && views.markupInput.getText() != null) {
                        String nameText = views.nameInput.getText().toString();
                        String markupText = views.markupInput.getText().toString();

                        String serviceUrl = "https://www.builder.example/api/v3/mycomponent/create_ppob.php";
                        // The create request receives the name and the markup text, and the item
                        // goes to both listeners.
                        request = new CreateComponentRequest(this,
                                Request.Method.POST,
                                serviceUrl,
                                new CreateComponentResponseListener(this, item),
                                new PpobErrorListener(this, item),
                                nameText,
                                markupText);

                        AppController.getInstance().addRequest(request, "create_my_component_ppob");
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
     * Redraws the preview each time the fragment resumes, for example after the crop screen
     * returns. Source 0 sets iconUri directly. Source 1 with a chosen id loads iconUrl through
     * Glide with placeholder options and sets the icon background color. Source -1 leaves the view
     * unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Set new image uri to image preview
        if (iconSource == 0) {
            if (iconUri != null) {
                views.iconView.setImageURI(iconUri);
                views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        } else if (iconSource == 1 && iconId != -1 && getContext() != null) {
            Glide.with(getContext()).load(iconUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(views.iconView);
            views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            views.iconView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.my_component_form_icon_background));
        }
    }

    /**
     * Cancels the latest request and dismisses the dialog before stopping, so a pending upload or
     * create does not report into a stopped fragment.
     */
    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }
}
