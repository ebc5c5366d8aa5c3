/*
 * Builds the slide form from the hosting editor's components, slide and mode, then saves through
 * two chained network requests kept in the shared request field. The check item checks the image,
 * the connection and the login, then posts the component choice. bindSlider then posts the image,
 * reusing the same progress dialog and menu item. A crop result fills imageUri, which wins over
 * the server image whenever the view is built. onStop cancels whichever request is current.
 */
package app.slider;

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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.ComponentImage;
import app.model.ScreenComponent;
import app.myslider.ui.SliderSpinnerAdapter;
import app.session.AppPrefs;
import app.util.DialogUtils;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import myslider.SliderEditorBase;

/**
 * Form for one slide of an app: its image and the component it opens. The hosting
 * SliderEditorBase gives the components, the slide and the mode (1 edits an existing slide, 0
 * adds one). Saving sends the component choice first; a picked image is uploaded after.
 */
public class SliderFragment extends Fragment {
    public static final String TAG = SliderFragment.class.getSimpleName();

    public Views views;
    public AppPrefs userSession;
    public ComponentImage sliderImage;
    public ArrayList<ScreenComponent> components;
    /**
     * 1 edits an existing slide; any other value adds one, which changes both the menu and the
     * image check on save.
     */
    public int mode;
    /**
     * Only the latest request is kept: bindSlider replaces the save request, so onStop cancels the
     * upload once it has started.
     */
    public StringRequest request;
    /**
     * Null until a crop returns RESULT_OK. Being a field, it outlives a rebuilt view, and
     * onCreateView shows it again.
     */
    public Uri imageUri;
    public ProgressDialog progressDialog;

    /**
     * Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
     * fragment.
     */
    public SliderFragment() {
        setHasOptionsMenu(true);
    }

    public static class Views {
        public final TextView toolbarTitle;
        public final ImageView image;
        public final TextView imageError;
        public final Spinner spinner;

        public Views(View view, Activity activity) {
            // The title is looked up in the activity, not in the fragment's view, so it can be
            // null; onCreateView checks for that before setting text.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            image = view.findViewById(R.id.image);
            imageError = view.findViewById(R.id.image_error);
            spinner = view.findViewById(R.id.spinner);
        }
    }

    /**
     * Uploads the picked image for the slide the server returned after the save.
     */
    public static void bindSlider(SliderFragment fragment, MenuItem menuItem, String viewUid, String name, String uniqueId) {
        // The dialog is shown only if it is not already showing, so a dialog left open by the save
        // step is reused.
        fragment.progressDialog.setMessage(fragment.getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing())
            fragment.progressDialog.show();

        // Replacing request here is what lets onStop cancel the image upload rather than the
        // finished save.
        fragment.request = new SliderImageUploadRequest(fragment, Request.Method.POST,
                "https://www.appmaker.example/api/v3/myapp/upload_image.php",
                new SliderImageUploadResponseListener(fragment, menuItem),
                new SliderImageUploadErrorListener(fragment, menuItem), name, viewUid);
        AppController.getInstance().addRequest(fragment.request, "save_my_slider_image");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_slider_form, container, false);
        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        // The host activity must be a SliderEditorBase; any other activity makes this cast throw
        // ClassCastException.
        SliderEditorBase editor = (SliderEditorBase) getActivity();
        components = editor.getComponents();
        sliderImage = editor.getSlider();
        mode = editor.getSliderType();

        userSession = new AppPrefs(getActivity());
        // Not cancelable, so the user cannot close it while a request runs; the listeners or
        // onStop close it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        if (views.toolbarTitle != null)
            views.toolbarTitle.setText(getString(R.string.my_slider_form_title));

        views.spinner.setAdapter(new SliderSpinnerAdapter(getContext(), R.layout.spinner_item_my_slider, components, userSession));
        // Posting runs SliderSpinnerSelector later on the UI thread, after the adapter just set is
        // in place.
        views.spinner.post(new SliderSpinnerSelector(this));

        views.image.setOnClickListener(new SliderImagePickClickListener(this));
        // A freshly cropped image takes precedence; the server image loads only when nothing was
        // picked and the slide has an image name.
        if (imageUri != null) {
            views.image.setImageURI(imageUri);
        } else if (sliderImage != null && sliderImage.image != null) {
            // The URL is the base path plus the slide's image name, so image "a.png" loads
            // ".../appslider/a.png".
            Glide.with(this)
                    .load(UrlBuilder.from("https://www.appbuilder.example/api/appslider/").append(sliderImage.image).toString())
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(views.image);
        }

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before resultCode is checked; it is used only when the crop
            // returned RESULT_OK.
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                imageUri = result.getUriContent();
                views.image.setImageURI(imageUri);
                // A valid pick clears the "image required" error shown by the check item.
                views.imageError.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Mode 1 inflates check_del, which carries the delete item handled below; add mode gets
        // check only.
        inflater.inflate(mode == 1 ? R.menu.check_del : R.menu.check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // Disabled to block a second submit. Each failing check below re-enables it, and on
            // the request path the listeners re-enable it.
            item.setEnabled(false);

            // A new slide needs an image; an existing one keeps its image unless another is picked.
            if (mode != 1 && imageUri == null) {
                views.imageError.setVisibility(View.VISIBLE);
                item.setEnabled(true);
            } else if (!AppUtils.isNetworkConnected(getActivity())) {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            } else if (!userSession.isLoggedIn()) {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            } else {
                // The component choice is saved first; the image upload follows only through
                // bindSlider.
                request = new SliderComponentRequest(this, Request.Method.POST,
                        "https://www.appmaker.example/api/v3/myslider/save_my_slider.php",
                        new SliderSaveResponseListener(this, "save_my_slider", item),
                        new SliderSaveErrorListener(this, "save_my_slider", item));
                AppController.getInstance().addRequest(request, "save_my_slider");
            }
        } else if (itemId == R.id.delete) {
            // The confirmation is shown only with a connection; SliderDeleteConfirmListener
            // carries out the delete.
            if (AppUtils.isNetworkConnected(getActivity())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.my_slider_delete_confirmation_title));
                builder.setMessage(getString(R.string.my_slider_delete_confirmation_message));
                builder.setPositiveButton(getString(R.string.yes), new SliderDeleteConfirmListener(this, item));
                builder.setNegativeButton(getString(R.string.cancel), null);
                DialogUtils.show(builder.create(), getContext());
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Handled items also return super's result, so both the save and the delete report
        // whatever the base class returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Cleanup runs only if a request was ever made. Rebuilding the menu replaces any item left
        // disabled by a cancelled save.
        if (request != null) {
            request.cancel();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (getActivity() != null)
                getActivity().invalidateOptionsMenu();
        }
        super.onStop();
    }
}
