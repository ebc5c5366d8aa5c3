/*
 * Form fragment for creating a link list item from a name, a URL and images, posting it and then
 * uploading the chosen images. The ShopItem form comes from the host activity and is shared with
 * the image adapter, the text watchers and the upload tasks. Image slots are picked through
 * setSelectedIndex, filled from crop results in onActivityResult, and uploaded on worker threads
 * via uploadImage. The save item validates every field, sends LinkCreateComponentRequest, and
 * finishIfAllUploaded closes the activity with RESULT_OK once no upload flag is still set.
 */
package app.mylist3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.crop.ImageCropper;

public class MyListLinkCreateFragment extends ImageSelectionFragment {
    public static final String TAG = MyListLinkCreateFragment.class.getSimpleName();
    public MyListImageAdapter adapter;
    public ProgressDialog progressDialog;
    public AppPrefs helper;
    public ShopItem form;
    /**
     * Kept so onStop can cancel the request that is in flight.
     */
    public StringRequest request;
    public MyListLinkCreateFragment.Views views;

    /**
     * Slot that the next crop result is written into, so it must be set through setSelectedIndex
     * before a crop starts.
     */
    public int imageIndex;
    /**
     * Gates the refresh in onCreateView to once per onCreate; onCreate and onDestroy set it back
     * to true.
     */
    public boolean needsRefresh = true;

    public MyListLinkCreateFragment() {
        // Without this the framework would not call onCreateOptionsMenu or deliver the save item
        // to this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.imageIndex = selectedIndex;
    }

    /**
     * Uploads the image in one slot only if the fragment is attached and the slot holds a Uri.
     * Read permission is checked first; 0 is PackageManager.PERMISSION_GRANTED. If it is not
     * granted, permission is requested with code 223 and nothing is uploaded in this call. The
     * catch only covers what uploadImage throws on the calling thread, since the upload itself
     * runs on a new thread.
     */
    public static void attachImage(MyListLinkCreateFragment fragment, MenuItem menuItem, final String viewUid, final String formTitle, final int imageIndex) {
        Uri imageUri = fragment.form.imageUris[imageIndex];
        if (fragment.getActivity() != null && imageUri != null) {
            int readPermission = ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission());
            if (readPermission != 0) {
                ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{AppUtils.getImageReadPermission()}, 223);
            } else {
                try {
                    fragment.uploadImage(imageUri, formTitle, viewUid, imageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.needsRefresh = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The save menu supplies the check item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203: image crop result, 204: crop error, 128: link preview result
        if (requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The cropped image goes into the slot chosen earlier; setting the adapter again
                // rebuilds the pager pages so the new image shows.
                this.form.imageUris[imageIndex] = result.getUriContent();
                this.views.imagePager.setAdapter(this.adapter);
                // Only slot 0 is required by validation, so only its error is cleared.
                if (imageIndex == 0) {
                    this.views.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Exception error = result.getError();
                // Falls back to the generic access error when the crop error or its message is
                // null.
                String message = error != null && error.getMessage() != null ? error.getMessage() : this.getString(R.string.message_conversation_attach_error_cannot_access);
                Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
            String previewUrl = data.getStringExtra("result_preview_url");
            // The URL returned by the preview screen replaces the text in the URL field.
            this.views.listDescription.setText(previewUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_list_link, container, false);
        this.views = new MyListLinkCreateFragment.Views(rootView);
        // The holder is also stored as the root view's tag.
        rootView.setTag(this.views);
        Activity act = this.getActivity();
        // The form is only taken from a MyListBaseActivity host; with any other host it stays
        // unset and later reads of form fail.
        if (act instanceof MyListBaseActivity) {
            this.form = ((MyListBaseActivity) act).getMyList();
        }
        this.helper = new AppPrefs(this.getActivity());
        this.progressDialog = new ProgressDialog(this.getActivity());
        // Not cancelable, so the user cannot dismiss it while uploads are still running.
        this.progressDialog.setCancelable(false);
        // The adapter gets the value request holds now, possibly null; assigning this.request
        // later does not change the adapter's copy.
        this.adapter = new MyListImageAdapter(this.getContext(), this.form, this, this.request, this.helper);
        this.views.imagePager.setAdapter(this.adapter);
        this.views.listName.addTextChangedListener(new ListNameTextWatcher(this));
        this.views.listDescription.addTextChangedListener(new ListDescriptionTextWatcher(this));
        this.views.linkPreview.setOnClickListener(new LinkCreatePreviewClickListener(this));
        SpannableString notes = new SpannableString(this.getString(R.string.my_component_link_form_url_note_footer));
        // StyleSpan(1) is Typeface.BOLD and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The span runs
        // from the first occurrence of the bold text to that index plus its length, e.g. footer
        // "Use a full URL" with bold "full URL" gives 6 to 14. The bold text must occur in the
        // footer, since indexOf returns -1 otherwise.
        StyleSpan bss = new StyleSpan(1);
        notes.setSpan(bss, this.getString(R.string.my_component_link_form_url_note_footer).indexOf(this.getString(R.string.my_component_link_form_url_note_footer_bold)), this.getString(R.string.my_component_link_form_url_note_footer).indexOf(this.getString(R.string.my_component_link_form_url_note_footer_bold)) + String.valueOf(this.getString(R.string.my_component_link_form_url_note_footer_bold)).length(), 33);
        this.views.noteFooter.setText(notes);
        // Clearing the flag first means a view recreated from the back stack without a new
        // onCreate skips this refresh; onResume still refreshes every time.
        if (this.needsRefresh) {
            this.needsRefresh = false;
            this.refreshAdapter();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.needsRefresh = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(this.getActivity());
            // The item is disabled to block double submits; every path that does not send a
            // request turns it back on.
            item.setEnabled(false);
            Boolean isValid = true;
            // Every field is checked without stopping early, so all invalid fields show their
            // errors at once.
            String formError = this.getString(R.string.form_error_empty);
            String minError = this.getString(R.string.form_error_min_length);
            String formName = this.getString(R.string.my_list_form_link_name);
            int minChar = this.getResources().getInteger(R.integer.my_list_form_name_min_length);
            if (this.views.listName.length() == 0) {
                this.views.listNameLayout.setError(String.format(formError, formName));
                isValid = false;
            } else if (this.views.listName.length() < minChar) {
                // Example: a minimum of 3 and the name "ab" shows the min-length error with the
                // label and 3.
                this.views.listNameLayout.setError(String.format(minError, formName, minChar));
                isValid = false;
            }

            // The URL field reuses formName and minChar; only the first failing check among empty,
            // too short and invalid URL is shown.
            formName = this.getString(R.string.my_list_form_link_description);
            minChar = this.getResources().getInteger(R.integer.my_list_form_link_description_min_length);
            if (this.views.listDescription.length() == 0) {
                this.views.listDescriptionLayout.setError(String.format(formError, formName));
                isValid = false;
            } else if (this.views.listDescription.length() < minChar) {
                this.views.listDescriptionLayout.setError(String.format(minError, formName, minChar));
                isValid = false;
            } else if (!AppUtils.isValidUrl(this.views.listDescription.getText())) {
                String fieldError = this.getString(R.string.my_component_link_form_url);
                String urlError = this.getString(R.string.form_error_url);
                this.views.listDescriptionLayout.setError(String.format(urlError, fieldError));
                isValid = false;
            }

            // Only the first image slot is required; the other slots may stay empty.
            if (this.form.imageUris[0] == null) {
                formName = this.getString(R.string.my_list_form_image);
                this.views.imageError.setVisibility(View.VISIBLE);
                this.views.imageError.setText(String.format(formError, formName));
                isValid = false;
            }

            if (isValid) {
                // Network, then login and non-null text, are checked only after the form is valid;
                // each failure shows a toast and re-enables the item.
                if (AppUtils.isNetworkConnected(this.getActivity())) {
                    if (this.helper.isLoggedIn() && this.views.listName.getText() != null && this.views.listDescription.getText() != null) {
                        String name = this.views.listName.getText().toString();
                        String description = this.views.listDescription.getText().toString();
                        // A checked switch stores style 1, unchecked stores 0.
                        int styleFlag = this.views.disableZoom.isChecked() ? 1 : 0;
                        this.form.title = name;
                        this.form.content = description;
                        this.form.style = styleFlag;
                        // Title, content and style are written to form
                        // before the request is created.
                        this.request = new LinkCreateComponentRequest(this, Request.Method.POST, "https://service.example/api/mylist", new CreateMyListResponseListener(this, item), new CreateMyListErrorListener(this, item));
                        AppController.getInstance().addRequest(this.request, "create_my_list_link");
                    } else {
                        Toast.makeText(this.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                item.setEnabled(true);
            }
        }

        // The superclass result is returned even after the check item was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so the pager and category row match the current form.
        this.refreshAdapter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // views is null if no view was ever created; otherwise the scroll x and y are saved under
        // SCROLL_POSITION.
        if (this.views != null) {
            int[] scrollPosition = new int[]{this.views.scrollView.getScrollX(), this.views.scrollView.getScrollY()};
            outState.putIntArray("SCROLL_POSITION", scrollPosition);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // A pending request is cancelled when the fragment stops; invalidateOptionsMenu rebuilds
        // the menu, so the check item is inflated afresh rather than left disabled.
        if (this.request != null) {
            this.request.cancel();
            this.getActivity().invalidateOptionsMenu();
        }

        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");
            if (scrollPosition != null) {
                // Posted so the scroll runs after the pending layout pass, once the content has
                // its size; scrolling earlier would have no effect.
                this.views.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        MyListLinkCreateFragment.this.views.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
                    }
                });
            }
        }
    }

    /**
     * Holds the form's views, looked up once from the inflated layout.
     */
    public static class Views {
        public final ScrollView scrollView;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final AppCompatEditText listName;
        public final TextInputLayout listNameLayout;
        public final AppCompatEditText listDescription;
        public final TextInputLayout listDescriptionLayout;
        public final Button linkPreview;
        public final CustomFontSwitch disableZoom;
        public final LinearLayout categoryLayout;
        public final EditText listCategory;
        public final TextView noteFooter;

        public Views(View rootView) {
            this.scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
            this.imagePager = (ViewPager) rootView.findViewById(R.id.image_pager);
            this.imageError = (TextView) rootView.findViewById(R.id.image_error);
            this.listName = (AppCompatEditText) rootView.findViewById(R.id.list_name);
            this.listNameLayout = (TextInputLayout) rootView.findViewById(R.id.list_name_layout);
            this.listDescription = (AppCompatEditText) rootView.findViewById(R.id.list_description);
            this.listDescriptionLayout = (TextInputLayout) rootView.findViewById(R.id.list_description_layout);
            this.linkPreview = (Button) rootView.findViewById(R.id.link_preview);
            this.disableZoom = (CustomFontSwitch) rootView.findViewById(R.id.disable_zoom);
            this.categoryLayout = (LinearLayout) rootView.findViewById(R.id.category_layout);
            this.listCategory = (EditText) rootView.findViewById(R.id.list_category);
            this.noteFooter = (TextView) rootView.findViewById(R.id.component_url_note_footer);
        }
    }


    /**
     * Shows a single shared progress dialog, then starts a new thread per image running
     * LinkCreateImageUploadTask for slot i. The isShowing check keeps several uploads from calling
     * show again on the same dialog.
     */
    public final void uploadImage(Uri uri, String formTitle, String viewUid, int i) {
        this.progressDialog.setMessage(this.getResources().getString(R.string.upload_image));
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }

        (new Thread(new LinkCreateImageUploadTask(this, uri, formTitle, viewUid, i))).start();
    }

    public final void refreshAdapter() {
        // Setting the adapter again rebuilds the pager so slot changes in form show up.
        this.views.imagePager.setAdapter(this.adapter);

        if (this.form.useLabelFlag == 1 && this.form.premiumFlag) {
            this.views.categoryLayout.setVisibility(View.GONE);
        } else {
            this.views.categoryLayout.setVisibility(View.GONE);
        }

    }

    // finishes once no image upload is still pending
    public final void finishIfAllUploaded() {
        // While the dialog shows, the first five boolFlags are scanned and any true one keeps the
        // screen open, e.g. {false, true, false, false, false} stays; all false dismisses the
        // dialog and finishes with RESULT_OK. With no dialog showing, it finishes at once.
        if (this.progressDialog.isShowing()) {
            boolean isDone = true;

            for (int index = 0; index < 5; ++index) {
                if (this.form.boolFlags[index]) {
                    isDone = false;
                    break;
                }
            }

            if (isDone) {
                this.progressDialog.dismiss();
                this.getActivity().setResult(Activity.RESULT_OK);
                this.getActivity().finish();
            }
        } else {
            this.progressDialog.dismiss();
            this.getActivity().setResult(Activity.RESULT_OK);
            this.getActivity().finish();
        }

    }
}
