/*
 * Form screen for creating a call-to-action list with images, a name, a description, a button
 * style and a label. The save menu item validates the form and posts it. The form state is the
 * ShopItem taken from the hosting MyListBaseActivity, and the image adapter holds the same object;
 * on save, the field values are copied into it. For images, setSelectedIndex records the slot and
 * onActivityResult stores the cropped Uri there. attachImage and uploadImage then send one slot on
 * a background thread while a progress dialog is shown. finishIfDone closes the activity once the
 * first five upload flags are all false. The scroll position is kept across recreation through the
 * saved-state bundle.
 */
package app.mylist3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.ShopItem;
import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.session.AppPrefs;
import app.ui.SelectMyAppDialog;
import app.ui.SelectMyAppFragment;
import app.util2.AppUtils;

public class MyListCtaFragment extends ImageSelectionFragment {


    /**
     * Holds every view looked up once from fragment_my_list_cta, so the rest of the fragment reads
     * fields instead of repeating findViewById; it is also set as the root view's tag.
     */
    public static class CtaViews {

        public final ScrollView scrollView;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final AppCompatEditText listName;
        public final EditText listDescription;
        public final TextInputLayout listNameLayout;
        public final TextInputLayout listDescriptionLayout;
        public final TextView descriptionError;
        public final TextView premiumOnly;
        public final Spinner style;
        public final Button selectProductButton;
        public final LinearLayout categoryLayout;
        public final EditText listCategory;
        public final EditText buttonLabel;
        public final TextInputLayout buttonLabelLayout;
        public final TextView labelNote;

        public CtaViews(View root) {
            scrollView = root.findViewById(R.id.scroll_view);
            imagePager = root.findViewById(R.id.image_pager);
            imageError = root.findViewById(R.id.image_error);
            listName = root.findViewById(R.id.list_name);
            listNameLayout = root.findViewById(R.id.list_name_layout);
            listDescriptionLayout = root.findViewById(R.id.list_description_layout);
            listDescription = root.findViewById(R.id.list_description);
            descriptionError = root.findViewById(R.id.description_error);
            premiumOnly = root.findViewById(R.id.premium_only);
            style = root.findViewById(R.id.style);
            selectProductButton = root.findViewById(R.id.select_product_button);
            categoryLayout = root.findViewById(R.id.category_layout);
            listCategory = root.findViewById(R.id.list_category);
            buttonLabel = root.findViewById(R.id.button_label);
            buttonLabelLayout = root.findViewById(R.id.button_label_layout);
            labelNote = root.findViewById(R.id.label_note);
        }
    }

    public MyListImageAdapter imageAdapter;
    /**
     * Set true at construction and again in onCreate and onDestroy, and cleared in onCreateView.
     * As a result, refreshViews runs on the first view creation of each fragment instance but not
     * when only the view is recreated.
     */
    public boolean firstLoad = true;
    /**
     * Non-cancelable dialog shown while uploads run; finishIfDone uses whether it is showing to
     * tell whether any upload was started.
     */
    public ProgressDialog progressDialog;
    public AppPrefs helper;
    /**
     * The most recent create request; onStop cancels it. The same field is handed to the image
     * adapter when the view is created.
     */
    public StringRequest request;
    public SelectMyAppDialog tracker;
    public SelectMyAppFragment session;
    public CtaViews views;
    /**
     * Form state from the hosting activity, shared by reference with MyListImageAdapter, so Uris
     * written here show up in the pager.
     */
    public ShopItem formData;
    /**
     * The image slot that the next crop result goes into, set through setSelectedIndex.
     */
    public int imageIndex;

    public MyListCtaFragment() {
        // Needed so that onCreateOptionsMenu is called and the save item appears in the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_list_cta, container, false);
        views = new CtaViews(root);
        root.setTag(views);
        // If the host is some other activity, formData keeps whatever value it already had.
        if (getActivity() instanceof MyListBaseActivity) {
            formData = ((MyListBaseActivity) getActivity()).getMyList();
        }
        helper = new AppPrefs(getActivity());
        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setCancelable(false);
        // The adapter gets this fragment and the same formData, which lets it report the chosen
        // slot and read the current Uris.
        imageAdapter = new MyListImageAdapter(getContext(), formData, this, request, helper);
        views.imagePager.setAdapter(imageAdapter);
        views.listName.addTextChangedListener(new CtaCreateNameTextWatcher(this));
        views.listDescription.addTextChangedListener(new DescriptionWatcher(this));

        // style spinner
        int count = androidx.fragment.app.CtaButtonTypes.values().length;
        String[] styles = new String[count];
        for (int i = 0; i < count; i++ ) {
            // Labels are built in CtaButtonTypes order, so the spinner position saved later as
            // formData.style equals the enum index; picking the third entry stores 2.
            styles[i] = getString(androidx.fragment.app.CtaButtonTypes.titleRes(androidx.fragment.app.CtaButtonTypes.values()[i]));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, styles);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.style.setAdapter(adapter);
        views.style.setOnItemSelectedListener(new CategoryItemSelectedListener(this));

        // refresh views only on the first load
        if (firstLoad) {
            // Cleared before refreshing so that a later onCreateView in the same instance skips
            // refreshViews; updateEmptyState runs on both paths.
            firstLoad = false;
            refreshViews();
            updateEmptyState();
        } else {
            updateEmptyState();
        }
        return root;
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // The array holds scrollX then scrollY, as written by onSaveInstanceState.
            int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");
            if (scrollPosition != null) {
                // Posted so the scroll happens after the next layout pass, when the content has
                // its size and the offset is not cut short.
                views.scrollView.post( new Runnable() {
                    @Override
                    public void run() {
                        views.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
                    }
                });
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // views is null when no view was ever created, and in that case no scroll position is
        // saved.
        if (views != null) {
            outState.putIntArray("SCROLL_POSITION",
                    new int[]{ views.scrollView.getScrollX(), views.scrollView.getScrollY()});
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203: crop image result, 204: crop error
        if (requestCode == app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Read before the result code is checked because both the success branch and the error
            // branch use it.
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // Stores the crop into the slot chosen earlier; setting the adapter again forces
                // the pager to rebuild its pages with the new image.
                formData.imageUris[imageIndex] = result.getUriContent();
                views.imagePager.setAdapter(imageAdapter);
                // Only slot 0 is required by validation, so only its error text is hidden here.
                if (imageIndex == 0) {
                    views.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Exception error = result.getError();
                // Falls back to the generic cannot-access string when the exception carries no
                // message.
                String message = error.getMessage();
                Toast.makeText(getContext(),
                        message != null ? message : getString(R.string.message_conversation_attach_error_cannot_access),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        // Records the slot that the next crop result will fill.
        this.imageIndex = selectedIndex;
    }

    /**
     * Uploads slot idx with the given texts. An empty slot or a detached fragment does nothing. If
     * the check result is not PERMISSION_GRANTED, the read permission is requested (ActivityCompat.requestPermissions) with code
     * 223 and this call uploads nothing.
     */
    public static void attachImage(MyListCtaFragment store, MenuItem item, String list, String des, int idx) {
        // flag turns false for an empty slot, which skips both the permission check and the
        // upload.
        boolean flag = true;
        Uri uri = store.formData.imageUris[idx];
        if (store.getActivity() == null) {
            return;
        }

        if (uri == null) {
            flag = false;
        }

        if (flag) {
            // The same AppUtils permission name is used for the check and for the request, so the
            // two always refer to one permission.
            int hasActivityPermissiton = androidx.core.content.ContextCompat.checkSelfPermission(store.getActivity(), AppUtils.getImageReadPermission());
            if (hasActivityPermissiton != PackageManager.PERMISSION_GRANTED) {
                String permission = AppUtils.getImageReadPermission();
                // Request code 223 identifies this request in the permission result callback.
                androidx.core.app.ActivityCompat.requestPermissions(store.getActivity(), new String[]{permission}, 223);
            } else {
                try {
                    // The argument order changes here: uploadImage takes the description before
                    // the list name, so des goes second and list third.
                    store.uploadImage(uri, des, list, idx);
                } catch (Exception error) {
                    // A failure to start the upload shows the same cannot-access toast used for
                    // crop errors.
                    error.printStackTrace();
                    Toast.makeText(
                            store.getContext(),
                            store.getString(R.string.message_conversation_attach_error_cannot_access),
                            Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    // finishes the screen once no image upload is pending
    public final void finishIfDone() {
        // A showing dialog means uploads were started, so the screen stays open while any of
        // formData.boolFlags 0 to 4 is true. For example, {false, true, false, false, false} keeps
        // the screen open, while five false values dismiss the dialog and finish with RESULT_OK.
        if (progressDialog.isShowing()) {
            boolean flag = true;
            for (int i = 0; i < 5; i++ ) {
                if (formData.boolFlags[i]) {
                    flag = false;
                    break;
                }
            }

            if (flag) {
                progressDialog.dismiss();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else {
            // With no dialog showing nothing is pending, so the activity finishes at once with
            // RESULT_OK.
            progressDialog.dismiss();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    public final void refreshViews() {
        // Setting the same adapter again makes the pager rebuild its pages from formData's current
        // Uris.
        views.imagePager.setAdapter(imageAdapter);
        if (formData.useLabelFlag == 1 && formData.premiumFlag) {
            views.categoryLayout.setVisibility(View.GONE);
        } else {
            views.categoryLayout.setVisibility(View.GONE);
        }
    }

    public final void updateEmptyState() {
        // Users without the premium flag see only the premium notice, and the whole form's scroll
        // view is hidden.
        if (formData.premiumFlag) {
            views.scrollView.setVisibility(View.VISIBLE);
            views.premiumOnly.setVisibility(View.GONE);
        } else {
            views.scrollView.setVisibility(View.GONE);
            views.premiumOnly.setVisibility(View.VISIBLE);
        }
    }

    public final void uploadImage(Uri uri, String str, String list, int idx) {
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        // The guard lets back-to-back uploads reuse the dialog that is already showing, with only
        // its message reset.
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
        // The upload runs off the main thread in CtaCreateImageUploadTask, which receives this
        // fragment, the Uri, both texts and the slot index.
        new Thread(new CtaCreateImageUploadTask(this, uri, str, list, idx)).start();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // Disabled at once so repeated taps cannot send twice. Each path below that sends
            // nothing re-enables it, and the request listeners are handed the item.
            item.setEnabled(false);
            boolean flag = true;
            String emptyError = getString(R.string.form_error_empty);
            String minLengthError = getString(R.string.form_error_min_length);
            // The minimum comes from an integer resource. If it is 3, for example, "ab" gets the
            // min-length error and "abc" passes.
            int minNameLength = getResources().getInteger(R.integer.my_list_form_name_min_length);

            // name must not be empty and must reach the minimum length
            if (views.listName.length() == 0) {
                flag = false;
                String name = getString(R.string.my_list_form_cta_name);
                // emptyError is a format taking only the field name.
                String error = String.format(emptyError, name);
                views.listNameLayout.setError(error);
            } else if (views.listName.length() < minNameLength) {
                flag = false;
                String name = getString(R.string.my_list_form_cta_name);
                // minLengthError takes two arguments: the field name and the minimum length.
                String error = String.format(minLengthError, name, minNameLength);
                views.listNameLayout.setError(error);
            }


            // the first image is required
            if (formData.imageUris[0] == null) {
                // Only the first image slot is mandatory; the other slots may stay empty.
                String image = getString(R.string.my_list_form_image);
                views.imageError.setVisibility(View.VISIBLE);
                views.imageError.setText(String.format(emptyError, image));
                flag = false;
            }

            // save details if the form is valid
            if (Boolean.valueOf(flag)) {
                // Checked only after local validation passes, so a form with errors never reaches
                // the network check.
                boolean network = AppUtils.isNetworkConnected(getActivity());
                if (network) {
                    // The getText null checks guard the toString calls below. The description and
                    // the label may be empty, because only the name is validated.
                    if (helper.isLoggedIn() && views.listName.getText() != null
                            && views.listDescription.getText() != null && views.buttonLabel.getText() != null) {
                        // get value from views
                        String name = views.listName.getText().toString();
                        String description = views.listDescription.getText().toString();
                        // Saved as the spinner position, which equals the CtaButtonTypes index
                        // used to build the labels.
                        int style = views.style.getSelectedItemPosition();
                        String label = views.buttonLabel.getText().toString();

                        // set value form data
                        formData.title = name;
                        formData.content = description;
                        formData.style = style;
                        formData.labelSearch = label;

                        // set listener and error handler
                        CreateListResponseListener listener = new CreateListResponseListener(this, item);
                        // Both listeners receive the menu item, which stays disabled while the
                        // request is in flight.
                        CreateListErrorListener errorListener = new CreateListErrorListener(this, item);

                        // send the create request
                        request = new CreateCtaListRequest(this, Request.Method.POST, "https://app.backend.example/api/mylist", listener, errorListener);
                        // The tag names the request in the queue kept by AppController.
                        AppController.getInstance().addRequest(request, "create_my_list_CTA");

                    } else {
                        // "not logged in" error
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        // Re-enabled so the user can try again after logging in.
                        item.setEnabled(true);
                    }

                } else {
                    // "no internet connection" error
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    // Re-enabled so the save can be retried once a connection is back.
                    item.setEnabled(true);
                }

            } else {
                // Validation failed; the field errors set above stay visible and the item is
                // usable again.
                item.setEnabled(true);
            }
        }
        // The super call runs for every item, including after the save item has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the pager is rebuilt after returning from the cropper or the
        // permission dialog as well.
        refreshViews();
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Cancels the pending create when the screen stops. Invalidating the menu rebuilds it
            // with fresh items, so a save item left disabled comes back enabled.
            request.cancel();
            getActivity().invalidateOptionsMenu();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so that a new instance of this object's lifecycle treats its next view creation as
        // a first load.
        firstLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the save menu, whose check item triggers validation in onOptionsItemSelected.
        inflater.inflate(R.menu.save, menu);
    }

}
