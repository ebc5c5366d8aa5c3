/*
 * Edits an existing call-to-action list entry: onCreateView binds the layout through FormViews and
 * takes the shared ShopItem from a MyListBaseActivity host. Saving validates the name, copies the
 * form fields into that ShopItem and queues a PUT request. Each image slot is cropped, stored in
 * imageUris at selectedImagePosition, and uploaded on its own background thread while one
 * non-cancelable progress dialog is showing. finishIfUploadsDone closes the activity with
 * RESULT_OK once none of the first five boolFlags is set, or at once if the dialog is not showing.
 * onStop cancels the pending request, and the scroll position is saved and restored across state
 * changes.
 */
package app.mylist3;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.ui.SelectMyAppDialog;
import app.ui.SelectMyAppFragment;
import app.util.DialogUtils;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.crop.ImageCropper;
import app.permission.PermissionRequester;
import androidx.core.content.ContextCompat;

public class MyListCtaUpdateFragment extends ImageSelectionFragment {
    public FormViews binding;
    public ShopItem mylistData;
    public ProgressDialog progressDialog;
    public SelectMyAppFragment productSelector;
    public AppPrefs courierStore;
    /**
     * Set to true in onCreate and onDestroy and cleared by the first onCreateView, so the form is
     * filled from mylistData only once per fragment instance.
     */
    public boolean firstLoad = true;
    /**
     * Holds the last queued save request so onStop can cancel it; it is also handed to the image
     * adapter when that adapter is created.
     */
    public StringRequest pendingRequest;
    /**
     * Slot picked for choosing or cropping, set through setSelectedIndex; the crop result is
     * written into this slot of imageUris.
     */
    public int selectedImagePosition;
    public SelectMyAppDialog updateRequest;
    public MyListImageAdapter imageAdapter;

    public MyListCtaUpdateFragment() {
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mylistView = inflater.inflate(R.layout.fragment_my_list_cta, container, false);
        binding = new FormViews(mylistView);
        mylistView.setTag(binding);

        // Only a MyListBaseActivity host supplies the entry; with any other host mylistData keeps
        // its previous value. updatePremiumView and onCreateOptionsMenu read it without a null
        // check.
        if (getActivity() instanceof MyListBaseActivity) {
            mylistData = ((MyListBaseActivity) getActivity()).getMyList();
        }

        courierStore = new AppPrefs(getActivity());

        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user cannot close it while uploads run; finishIfUploadsDone
        // dismisses it.
        progressDialog.setCancelable(false);

        binding.listName.addTextChangedListener(new ListNameTextWatcher(this));
        binding.listDescription.addTextChangedListener(new ListDescriptionTextWatcher(this));

        // Initializing a String Array
        int[] styles = androidx.fragment.app.CtaButtonTypes.values();
        // Spinner position equals the index into CtaButtonTypes.values(). The saved style is the
        // selected position and is restored with setSelection(style), so this order must stay
        // stable. For example, values {a, b, c} with style 2 selects c.
        String[] items = new String[styles.length];
        for (int index = 0; index < items.length; index++) {
            items[index] = getString(androidx.fragment.app.CtaButtonTypes.titleRes(styles[index]));
        }

        // Initializing an ArrayAdapter
        ArrayAdapter<String> stylesAdapter = new ArrayAdapter<>(
                getContext(), R.layout.simple_spinner_item, items);
        stylesAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        binding.styleSpinner.setAdapter(stylesAdapter);
        binding.styleSpinner.setOnItemSelectedListener(new CtaUpdateButtonTypeSelectedListener(this));

        // Only the first view creation after onCreate fills the fields and builds the image
        // adapter; later view creations only switch between the form and the premium notice.
        if (firstLoad) {
            firstLoad = false;

            if (mylistData != null) {
                binding.listName.setText(mylistData.title);
                binding.listDescription.setText(mylistData.content);
                binding.styleSpinner.setSelection(mylistData.style);
                // The adapter is built only here, so later calls to refreshImageList reuse this
                // instance. If mylistData is null it stays unset and the pager gets no adapter.
                imageAdapter = new MyListImageAdapter(getContext(), mylistData, this, pendingRequest, courierStore);
                binding.imagePager.setAdapter(imageAdapter);
                binding.listCategory.setText(mylistData.label);
                binding.buttonLabel.setText(mylistData.labelSearch);
            }
            refreshImageList();
        } else {
            updatePremiumView();
        }
        return mylistView;
    }

    /**
     * Reassigning the same adapter rebuilds the pager pages, so changes to imageUris, such as a
     * new crop, appear.
     */
    public final void refreshImageList() {
        binding.imagePager.setAdapter(imageAdapter);

        if (mylistData != null && mylistData.useLabelFlag == 1 && mylistData.premiumFlag) {
            binding.categoryLayout.setVisibility(View.GONE);
        } else {
            binding.categoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Premium entries see the scrollable form; all others see only the premiumOnly notice.
     * mylistData must be set.
     */
    public final void updatePremiumView() {
        if (mylistData.premiumFlag) {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.premiumOnly.setVisibility(View.GONE);
        } else {
            binding.scrollView.setVisibility(View.GONE);
            binding.premiumOnly.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        selectedImagePosition = index;
    }

    /**
     * Uploads one slot's image only if the fragment is attached and that slot has a URI. Without
     * read permission it only requests it (code 223) and uploads nothing on this call. An
     * exception from uploadImage is shown as a toast.
     */
    public static void startImageUpload(MyListCtaUpdateFragment fragment, MenuItem item, String viewUid, String title, int position) {
        Uri imageUri = fragment.mylistData.imageUris[position];
        if (fragment.getActivity() != null && imageUri != null) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission())) {
                PermissionRequester.requestPermissions(fragment.getActivity(), new String[]{AppUtils.getImageReadPermission()}, 223);
            } else {
                try {
                    fragment.uploadImage(imageUri, title, viewUid, position);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The dialog is shown only if it is not already showing, so uploads started together share one
     * dialog. Each upload runs on its own thread through CtaUpdateImageUploadTask.
     */
    public final void uploadImage(Uri imageUri, String title, String viewUid, int position) {
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        Thread uploadThread = new Thread(new CtaUpdateImageUploadTask(this, imageUri, title, viewUid, position));
        uploadThread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImageView.CropResult cropResult = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // Writes the cropped image into the slot chosen earlier; resetting the adapter
                // redraws the pager with it.
                mylistData.imageUris[selectedImagePosition] = cropResult.getUriContent();
                binding.imagePager.setAdapter(imageAdapter);

                // Only slot 0 has an error label, so a crop there hides it.
                if (selectedImagePosition == 0) {
                    binding.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                // This branch reads the crop error and toasts its message.
                Exception error = cropResult.getError();
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menuItem, MenuInflater inflater) {
        // Status 1 inflates check_more; any other status inflates check_more_show.
        if (mylistData.status == 1) {
            inflater.inflate(R.menu.check_more, menuItem);
        } else {
            inflater.inflate(R.menu.check_more_show, menuItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // Disabled while validating and sending. Each path that does not queue a request
            // re-enables it; on the sending path the item is handed to the request's listeners.
            item.setEnabled(false);

            final String emptyError = getString(R.string.form_error_empty);
            final String minLengthError = getString(R.string.form_error_min_length);
            final String listCtaNameStr = getString(R.string.my_list_form_cta_name);
            final int listNameMinLength = getResources().getInteger(R.integer.my_list_form_name_min_length);
            final boolean validForm;

            // Only the name is validated here. Empty and too short get different messages: with a
            // minimum of 3, a 2-character name gets the min-length error.
            if (binding.listName.length() == 0) {
                binding.listNameLayout.setError(String.format(emptyError, listCtaNameStr));
                validForm = false;
            } else if (binding.listName.length() < listNameMinLength) {
                binding.listNameLayout.setError(String.format(minLengthError, listCtaNameStr, listNameMinLength));
                validForm = false;
            } else {
                validForm = true;
            }

            if (validForm) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // A null text in any of the three fields also falls under the not-logged-in
                    // toast.
                    if (courierStore.isLoggedIn()
                            && binding.listName.getText() != null
                            && binding.listDescription.getText() != null
                            && binding.buttonLabel.getText() != null
                    ) {
                        String title = binding.listName.getText().toString();
                        String description = binding.listDescription.getText().toString();
                        // The stored style is the spinner position, matching the order built from
                        // CtaButtonTypes.values().
                        int style = binding.styleSpinner.getSelectedItemPosition();
                        String buttonLabel = binding.buttonLabel.getText().toString();

                        // The form values are written into the shared mylistData before the
                        // request is created.
                        mylistData.title = title;
                        mylistData.content = description;
                        mylistData.style = style;
                        mylistData.labelSearch = buttonLabel;

                        // The entry's uniqueId is the last path segment, so it selects which entry
                        // the PUT updates.
                        String url = String.format("%s/%s", "https://app.example/api/mylist", mylistData.uniqueId);

                        pendingRequest = new FullComponentRequest(this, Request.Method.PUT, url, new UpdateMyListResponse(this, item), new CtaUpdateReenableMenuItemOnError(this, item));
                        // Queued under the tag "update_my_list_cta".
                        AppController.getInstance().addRequest(pendingRequest, "update_my_list_cta");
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
        } else if (itemId == R.id.action_more) {
            // This item only hides the keyboard.
            AppUtils.hideKeyboard(getActivity());
        } else if (itemId == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());

            if (AppUtils.isNetworkConnected(getActivity())) {
                if (courierStore.isLoggedIn()) {
                    // Deleting needs a confirmation. The yes button runs
                    // CtaDeleteListConfirmListener with the item, and cancel only closes the
                    // dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.my_list_delete_confirmation_title));
                    builder.setMessage(getString(R.string.my_list_delete_confirmation_message));
                    builder.setPositiveButton(getString(R.string.yes), new CtaDeleteListConfirmListener(this, item));
                    builder.setNegativeButton(getString(R.string.cancel), null);
                    DialogUtils.show(builder.create(), getContext());
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.hidden) {
            // This branch and the three after it cast getActivity() to MyListUpdateActivity and
            // delegate to it, so they need that host.
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity) getActivity()).fragment.confirmVisibilityChange();
        } else if (itemId == R.id.pull_up) {
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity) getActivity()).requestJuggle();
        } else if (itemId == R.id.link_product) {
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity) getActivity()).showLinkViewDialog();
        } else if (itemId == R.id.duplicate_product) {
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity) getActivity()).showDuplicateProductDialog();
        }
        // Defers to super even after handling an item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called as uploads end. While the dialog is showing, any slot still flagged keeps the screen
     * open. For example, flags {false, true, false, false, false} mean one upload is pending.
     */
    public final void finishIfUploadsDone() {
        if (progressDialog.isShowing()) {
            boolean isEmpty = true;

            // Reads exactly the first five slots, so boolFlags needs at least five entries.
            for (int index = 0; index < 5; index++) {
                if (mylistData.boolFlags[index]) {
                    isEmpty = false;
                    break;
                }
            }

            if (isEmpty) {
                progressDialog.dismiss();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else {
            // With the dialog not showing there is nothing to wait for, so the screen closes at
            // once.
            progressDialog.dismiss();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the pager and the premium view are refreshed each time the
        // fragment comes back.
        refreshImageList();
        updatePremiumView();
    }

    /**
     * Stops request when no longer visible to user
     */
    @Override
    public void onStop() {
        if (pendingRequest != null) {
            // A cancelled Volley request delivers no response, so its listeners do not touch a
            // stopped fragment. Upload threads are not affected.
            pendingRequest.cancel();
            // Rebuilds the options menu, so a save item disabled for the cancelled request is
            // inflated again.
            getActivity().invalidateOptionsMenu();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next onCreate sets the flag too; setting it here keeps a destroyed instance from
        // skipping the fill.
        firstLoad = true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // save scroll position
        if (binding != null) {
            // binding is null before onCreateView, so no scroll position is saved then.
            savedInstanceState.putIntArray("SCROLL_POSITION",
                    new int[]{binding.scrollView.getScrollX(), binding.scrollView.getScrollY()});
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");
            if (scrollPosition != null) {
                // Posted so the scroll runs after the restored content has been laid out.
                binding.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
                    }
                });
            }
        }
    }

    /**
     * Holds the layout's views; they are looked up once and stored as the root view's tag.
     */
    public static class FormViews {
        public final ScrollView scrollView;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final AppCompatEditText listName;
        public final TextInputLayout listNameLayout;
        public final TextInputLayout listDescriptionLayout;
        public final EditText listDescription;
        public final TextView descriptionError;
        public final TextView premiumOnly;
        public final Spinner styleSpinner;
        public final Button selectProductButton;
        public final LinearLayout categoryLayout;
        public final EditText listCategory;
        public final EditText buttonLabel;
        public final TextInputLayout buttonLabelLayout;
        public final TextView labelNote;

        public FormViews(View view) {
            this.scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
            this.imagePager = (ViewPager) view.findViewById(R.id.image_pager);
            this.imageError = view.findViewById(R.id.image_error);
            this.listName = view.findViewById(R.id.list_name);
            this.listNameLayout = view.findViewById(R.id.list_name_layout);
            this.listDescriptionLayout = (TextInputLayout) view.findViewById(R.id.list_description_layout);
            this.listDescription = view.findViewById(R.id.list_description);
            this.descriptionError = view.findViewById(R.id.description_error);
            this.premiumOnly = view.findViewById(R.id.premium_only);
            this.styleSpinner = view.findViewById(R.id.style);
            this.selectProductButton = view.findViewById(R.id.select_product_button);
            this.categoryLayout = view.findViewById(R.id.category_layout);
            this.listCategory = view.findViewById(R.id.list_category);
            this.buttonLabel = view.findViewById(R.id.button_label);
            this.buttonLabelLayout = view.findViewById(R.id.button_label_layout);
            this.labelNote = view.findViewById(R.id.label_note);
        }
    }
}
