/*
 * Form screen for creating a blog-type list entry. It takes the shared data model from a
 * MyListBaseActivity host, shows its images in a pager through MyListImageAdapter, validates the
 * first image, name and description when the save item is tapped, and posts the form as a Volley
 * request. uploadImage runs each image upload on its own thread under one progress dialog, and
 * finishUploads closes the activity with RESULT_OK once none of the first five image flags is set.
 * The scroll position survives recreation through the saved-instance bundle.
 */
package app.mylist3;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import androidx.core.content.ContextCompat;
import app.crop.ImageCropper;
import app.model.ShopItem;
import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.permission.PermissionRequester;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyListBlogFragment extends ImageSelectionFragment {

    public static final String TAG = MyListBlogFragment.class.getSimpleName();

    /**
     * Holds the fragment's views.
     */
    public static class FormViews {
        public final ScrollView scrollView;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final AppCompatEditText listNameInput;
        public final TextInputLayout listNameLayout;
        public final EditText descriptionInput;
        public final TextView descriptionError;
        public final LinearLayout categoryLayout;
        public final EditText categoryInput;
        public final View categoryLine;

        /**
         * Create view holder for fragment from root view.
         *
         * @param root The root view of this fragment.
         */
        public FormViews(View root) {
            // findViewById returns null for ids not in the inflated layout, so the root passed
            // here must contain all of these views.
            scrollView = root.findViewById(R.id.scroll_view);
            imagePager = root.findViewById(R.id.image_pager);
            imageError = root.findViewById(R.id.image_error);
            listNameInput = root.findViewById(R.id.list_name);
            listNameLayout = root.findViewById(R.id.list_name_layout);
            descriptionInput = root.findViewById(R.id.list_description);
            descriptionError = root.findViewById(R.id.description_error);
            categoryLayout = root.findViewById(R.id.category_layout);
            categoryInput = root.findViewById(R.id.list_category);
            categoryLine = root.findViewById(R.id.line_category);
        }
    }

    /**
     * Passed to the image adapter as it stands when the view is created; a later submit replaces
     * this field but not the reference the adapter already holds. onStop cancels whatever request
     * this holds.
     */
    public StringRequest createRequest;
    public ProgressDialog progressDialog;
    public FormViews views;
    public MyListImageAdapter imageAdapter;
    public ShopItem formData;
    public AppPrefs session;
    /**
     * Set in onCreate and onDestroy, cleared in onCreateView, which then calls refreshViews once.
     */
    public boolean pendingInit = true;
    /**
     * Index of selected product image.
     */
    public int selectedImageIndex;

    public MyListBlogFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Starts the upload of the image at position, or asks for the read permission first. Without
     * the permission it only requests it with code 223 and does not upload in this call. A null
     * URI at that position or a detached fragment makes it do nothing.
     */
    public static void startImageUpload(MyListBlogFragment fragment, MenuItem item,
                                        String viewUid, String title, int position) {
        Uri uri = fragment.formData.imageUris[position];
        if (fragment.getActivity() != null && uri != null) {
            // Check the image read permission at run time.
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission())
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.requestPermissions(fragment.getActivity(),
                        new String[]{AppUtils.getImageReadPermission()},
                        223);
            } else {
                // Any exception raised while starting the upload is shown as the cannot-access
                // toast instead of propagating.
                try {
                    fragment.uploadImage(uri, title, viewUid, position);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(),
                            fragment.getString(R.string.message_conversation_attach_error_cannot_access),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        selectedImageIndex = index;
    }

    /**
     * While the progress dialog is showing, the activity finishes only when flags 0 to 4 are all
     * false; any set flag leaves it open. Example: flags {false, true, false, false, false} keep
     * the dialog up. With the dialog hidden it finishes at once. getActivity() is dereferenced, so
     * the fragment must be attached.
     */
    public final void finishUploads() {
        if (progressDialog.isShowing()) {
            boolean next = true;
            for (int i = 0; i < 5; i++) {
                if (formData.boolFlags[i]) {
                    next = false;
                    break;
                }
            }
            if (next) {
                progressDialog.dismiss();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else {
            progressDialog.dismiss();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    public final void refreshViews() {
        // Setting the adapter again makes the pager rebuild its pages from the current form data.
        views.imagePager.setAdapter(imageAdapter);
        // The category row shows only when labels are enabled (flag exactly 1) and the item is
        // premium.
        if (formData.useLabelFlag == 1 && formData.premiumFlag) {
            views.categoryLayout.setVisibility(View.VISIBLE);
            views.categoryLine.setVisibility(View.VISIBLE);
        } else {
            views.categoryLayout.setVisibility(View.GONE);
            views.categoryLine.setVisibility(View.GONE);
        }
    }

    public final void uploadImage(Uri imageUri, String title, String viewUid, int position) {
        // Show progress dialog.
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        // The isShowing check lets several uploads share one dialog.
        if (!progressDialog.isShowing())
            progressDialog.show();
        // Each call starts its own thread, so several images can upload at the same time.
        new Thread(new BlogCreateImageUploadTask(this, imageUri, title, viewUid, position)).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Get result from image cropper.
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The cropped URI replaces the image at the index chosen before the cropper
                // opened, and the pager is rebuilt to show it.
                formData.imageUris[selectedImageIndex] = result.getUriContent();
                views.imagePager.setAdapter(imageAdapter);
                if (selectedImageIndex == 0) {
                    // Only slot 0 is validated on save, so only a crop into slot 0 clears the
                    // image error.
                    views.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Exception error = result.getError();
                Log.e(TAG, "Image crop failed", error);
                // String.valueOf turns a null message into the text "null" rather than passing
                // null on.
                Toast.makeText(getContext(), String.valueOf(error.getMessage()),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingInit = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_list_blog, container, false);

        views = new FormViews(view);
        // The holder is also stored as the root's tag, so code that has only the view can reach
        // it.
        view.setTag(views);
        // Get data model from activity.
        if (getActivity() instanceof MyListBaseActivity) {
            MyListBaseActivity activity = (MyListBaseActivity) getActivity();
            formData = activity.getMyList();
        }

        session = new AppPrefs(getActivity());
        // Prepare progress dialog.
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user cannot dismiss it while uploads or the request are pending.
        progressDialog.setCancelable(false);

        imageAdapter = new MyListImageAdapter(getContext(), formData, this, createRequest, session);
        views.imagePager.setAdapter(imageAdapter);
        views.listNameInput.addTextChangedListener(new ListNameTextWatcher(this));
        views.descriptionInput.addTextChangedListener(new ListDescriptionTextWatcher(this));

        if (pendingInit) {
            pendingInit = false;
            refreshViews();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingInit = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Hide keyboard.
            AppUtils.hideKeyboard(getActivity());
            // Disabled against double submits; every failure branch in this method re-enables it,
            // while a sent request leaves it disabled.
            item.setEnabled(false);

            // All checks run even after one fails, so every invalid field shows its error at once.
            boolean valid = true;
            int min;

            String errorEmpty = getString(R.string.form_error_empty);
            String errorMin = getString(R.string.form_error_min_length);

            // First product image.
            if (formData.imageUris[0] == null) {
                String fieldName = getString(R.string.my_list_form_image);
                views.imageError.setVisibility(View.VISIBLE);
                // The error strings are format templates: the empty one takes the field name, the
                // min-length one the field name and the minimum.
                views.imageError.setText(String.format(errorEmpty, fieldName));
                valid = false;
            }

            // Product name.
            // Validate product name length.
            String nameField = getString(R.string.my_list_form_blog_name);
            min = getResources().getInteger(R.integer.my_list_form_name_min_length);
            // Example: if the minimum were 3, an empty name shows the empty error and a
            // 2-character name shows the min-length error with 3.
            if (views.listNameInput.length() == 0) {
                views.listNameLayout.setError(String.format(errorEmpty, nameField));
                valid = false;
            } else if (views.listNameInput.length() < min) {
                views.listNameLayout.setError(String.format(errorMin, nameField, min));
                valid = false;
            }

            // Product description.
            // Validate product description length.
            String descriptionField = getString(R.string.my_list_form_blog_description);
            min = getResources().getInteger(R.integer.my_list_form_blog_description_min_length);
            if (views.descriptionInput.length() == 0) {
                views.descriptionError.setText(String.format(errorEmpty, descriptionField));
                views.descriptionError.setVisibility(View.VISIBLE);
                valid = false;
            } else if (views.descriptionInput.length() < min) {
                views.descriptionError.setText(String.format(errorMin, descriptionField, min));
                views.descriptionError.setVisibility(View.VISIBLE);
                valid = false;
            }

            if (!valid) {
                item.setEnabled(true);
            } else {
                // Submit product form.
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // The getText() null checks guard the toString calls; text reaches formData
                    // only after all checks pass.
                    if (session.isLoggedIn() && views.listNameInput.getText() != null
                            && views.descriptionInput.getText() != null) {
                        String listName = views.listNameInput.getText().toString();
                        String description = views.descriptionInput.getText().toString();
                        formData.title = listName;
                        formData.content = description;
                        // Post product data.
                        String url = "https://app.service.example/api/mylist";
                        // formData has the new title and content before the request is built and
                        // queued under the tag create_my_list_blog.
                        createRequest = new MyListFormRequest(this, Request.Method.POST, url,
                                new CreateMyListBlogListener(this, item),
                                new MyListMenuItemErrorListener(this, item));
                        AppController.getInstance().addRequest(createRequest, "create_my_list_blog");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error,
                                Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error,
                            Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            }
        }
        // The super result is returned for every item, the save item included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the pager and the category row follow any change made while the
        // screen was away.
        refreshViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (views != null) {
            int[] scrollPosition = {
                    views.scrollView.getScrollX(),
                    views.scrollView.getScrollY()
            };
            // Stored as {x, y} under SCROLL_POSITION and read back in onViewStateRestored.
            outState.putIntArray("SCROLL_POSITION", scrollPosition);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        if (createRequest != null) {
            // Cancelling keeps Volley from delivering the reply after the fragment stops;
            // rebuilding the options menu brings back a save item that was disabled.
            createRequest.cancel();
            getActivity().invalidateOptionsMenu();
        }
        super.onStop();
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");
            if (scrollPosition != null) {
                // Posted so the scroll runs after layout, when the content size is known.
                views.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        views.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
                    }
                });
            }
        }
    }
}
