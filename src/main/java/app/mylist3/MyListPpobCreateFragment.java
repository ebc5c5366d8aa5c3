/*
 * Hosts the form that creates a priced list item with up to five images. Tapping the save menu
 * item validates the inputs and copies them into the shared listData, then posts a
 * PpobComponentSaveRequest. Its response listener starts one upload thread per filled image slot,
 * and finishAfterUpload closes the activity once no slot's boolFlags entry is set. Crop results
 * land in the slot recorded by setSelectedIndex. The scroll position and imageIndex survive
 * recreation through the saved state.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;
import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.crop.ImageCropper;
import app.model.ShopItem;
import app.permission.PermissionRequester;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyListPpobCreateFragment extends ImageSelectionFragment {

    /**
     * The view holder is built in onCreateView; updateView and the validation code need it to be
     * non-null.
     */
    public FormViews views;
    /**
     * Used here for login state, persisting listData through loadRegion/saveRegion, and passed on
     * to the image adapter.
     */
    public AppPrefs helper;
    public ProgressDialog progressDialog;
    /**
     * Kept so that onDestroy can cancel the in-flight create request.
     */
    public StringRequest request;
    /**
     * The list model comes from a MyListBaseActivity host. The rest of the fragment dereferences
     * it, so it expects that host.
     */
    public ShopItem listData;
    public MyListImageAdapter imageAdapter;
    /**
     * The image slot, 0 to 4, that the next crop result is written into.
     */
    public int imageIndex;
    /**
     * Set in onCreate and onDestroy and cleared in the first onCreateView. A view recreated
     * without a new onCreate therefore skips loadRegion.
     */
    public boolean needsInit = true;

    public MyListPpobCreateFragment() {
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsInit = true;
        if (savedInstanceState != null) {
            // Restores the slot so that a crop result arriving after recreation goes into the
            // right image.
            imageIndex = savedInstanceState.getInt("IMAGE_INDEX", 0);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_list_ppob, container, false);

        views = new FormViews(view);
        view.setTag(views);

        if(getActivity() instanceof MyListBaseActivity) {
            listData = ((MyListBaseActivity) getActivity()).getMyList();
        }
        helper = new AppPrefs(getActivity());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        imageAdapter = new MyListImageAdapter(getContext(), listData, this, request, helper);
        views.imagePager.setAdapter(imageAdapter);

        // Listen for EditText field change
        views.listNameInput.addTextChangedListener(new ListNameTextWatcher(this));
        views.listDescriptionInput.addTextChangedListener(new ListDescriptionInputWatcher(this));
        views.noteInput.addTextChangedListener(new ListNoteTextWatcher(this));
        views.orderInput.addTextChangedListener(new ListOrderTextWatcher(this));
        views.priceInput.addTextChangedListener(new ListPriceTextWatcher(this));

        if(needsInit) {
            needsInit = false;
            // Loads the stored data into listData before updateView reads its flags.
            helper.loadRegion(listData);
            updateView();
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu supplies the R.id.check item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            final int[] position = savedInstanceState.getIntArray("SCROLL_POSITION");
            if(position != null)
                views.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        views.scrollView.scrollTo(position[0], position[1]);
                    }
                });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // The item stays disabled while a submit is in flight. Every failure path re-enables
            // it, and the success path leaves that to the response and error listeners.
            item.setEnabled(false);
            Boolean isFormValid = true;
            String errorFormat = getString(R.string.form_error_empty);
            String errorMinLengthFormat = getString(R.string.form_error_min_length);

            // Validate name
            String labelName = getString(R.string.my_list_form_digital_name);
            int nameMinLength = getResources().getInteger(R.integer.my_list_form_name_min_length);

            // Empty and too-short inputs get different messages. For example, with a minimum of 3,
            // "ab" fails the second branch and shows the min-length error.
            if (views.listNameInput.length() == 0) {
                isFormValid = false;
                views.listNameLayout.setError(
                        String.format(errorFormat, labelName)
                );
            } else if (views.listNameInput.length() < nameMinLength) {
                isFormValid = false;
                views.listNameLayout.setError(
                        String.format(errorMinLengthFormat, labelName, nameMinLength)
                );
            }

            // Validate description
            String labelDescription = getString(R.string.my_list_form_ppob_description);
            int descriptionMinLength = getResources().getInteger(R.integer.my_list_form_ppob_description_min_length);

            if (views.listDescriptionInput.length() == 0) {
                isFormValid = false;
                views.listDescriptionLayout.setError(
                        String.format(errorFormat, labelDescription)
                );
            } else if (views.listDescriptionInput.length() < descriptionMinLength) {
                isFormValid = false;
                views.listDescriptionLayout.setError(
                        String.format(errorMinLengthFormat, labelDescription, descriptionMinLength)
                );
            }

            // The price is only required when the item is marked purchasable.
            if (views.purchasableSwitch.isChecked()) {
                // Validate price
                String labelPrice = getString(R.string.my_list_form_ppob_price);
                if (views.priceInput.length() == 0) {
                    isFormValid = false;
                    views.priceLayout.setError(
                            String.format(errorFormat, labelPrice)
                    );
                }
            }

            // Slot 0 must hold an image. The other four slots are optional.
            if (listData.imageUris[0] == null) {
                String labelImage = getString(R.string.my_list_form_image);
                views.imageError.setVisibility(View.VISIBLE);
                views.imageError.setText(String.format(errorFormat, labelImage));
                isFormValid = false;
            }

            if (isFormValid) {
                // Checks run in this order: connectivity first, then login state and non-null
                // text. Only then are the values read.
                if (!AppUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                } else if (!helper.isLoggedIn() || views.listNameInput.getText() == null || views.listDescriptionInput.getText() == null || views.priceInput.getText() == null) {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                } else {
                    String title = views.listNameInput.getText().toString();
                    String desc = views.listDescriptionInput.getText().toString();
                    boolean purchasable = views.purchasableSwitch.isChecked();
                    String priceStr = views.priceInput.getText().toString();
                    long price;
                    try {
                        // An empty price becomes 0. A value like "12a", or one past the long range
                        // such as "99999999999999999999", throws and aborts the submit with a
                        // toast.
                        price= priceStr.length() > 0 ? Long.parseLong(priceStr) : 0;
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(), R.string.form_error_number, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                        return super.onOptionsItemSelected(item);
                    }

                    // The edited values are written into the shared listData and persisted before
                    // the request is built.
                    listData.title = title;
                    listData.content = desc;
                    listData.purchasable = purchasable;
                    listData.price = price;
                    helper.saveRegion(listData);

                    request = new PpobComponentSaveRequest(this,
                            Request.Method.POST,
                            "https://app.appmaker.example/api/mylist",
                            new PpobCreateMyListResponseListener(this, item),
                            new PpobCreateErrorListener(this, item));

                    // The tag "create_my_list_ppob" matches the one used in the response
                    // listener's log format.
                    AppController.getInstance().addRequest(request, "create_my_list_ppob");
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
        // Re-applies the pager adapter and category visibility each time the fragment returns to
        // the foreground.
        updateView();
    }

    @Override
    public void setSelectedIndex(int index) {
        // Called before a crop is launched, so onActivityResult knows which slot to fill.
        imageIndex = index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the image crop screen
        if(requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // Stores the cropped URI in the chosen slot. Re-setting the adapter forces the
                // pager to redraw that page.
                listData.imageUris[imageIndex] = result.getUriContent();
                views.imagePager.setAdapter(imageAdapter);

                // Only slot 0 is validated, so only filling it clears the image error.
                if(imageIndex == 0)
                    views.imageError.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if(views != null) {
            // Saved as [x, y], matching the order read back in onViewStateRestored.
            int positionData[] = {views.scrollView.getScrollX(), views.scrollView.getScrollY()};
            outState.putIntArray("SCROLL_POSITION", positionData);
        }
        outState.putInt("IMAGE_INDEX", imageIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // A pending create request keeps running while the fragment is stopped. Upload threads
        // already started keep running.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels the create request so its listeners do not fire against a destroyed fragment.
        // The dialog is dismissed before teardown.
        if(request != null) {
            request.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // Reset after super so the next onCreateView reloads the region data.
        needsInit = true;
    }

    /**
     * Refreshes the pager and shows the category row only when useLabelFlag is 1 and premiumFlag
     * is true. Both the layout and its divider line follow that rule.
     */
    public final void updateView() {
        views.imagePager.setAdapter(imageAdapter);

        if(listData.useLabelFlag == 1 && listData.premiumFlag) {
            views.categoryLayout.setVisibility(View.VISIBLE);
            views.categoryLine.setVisibility(View.VISIBLE);
        } else {
            views.categoryLayout.setVisibility(View.GONE);
            views.categoryLine.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads one slot if the activity is attached and the slot has a URI. Without read permission
     * it requests it with code 223 and skips the upload in this call. Note that uniqueId is passed
     * on as uploadImage's title argument.
     */
    public static void uploadImageWithPermission(MyListPpobCreateFragment fragment, MenuItem item, String viewUid, String uniqueId, int position) {
        Uri imageUri = fragment.listData.imageUris[position];
        if(fragment.getActivity() != null && imageUri != null) {
            if(ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = { AppUtils.getImageReadPermission() };
                PermissionRequester.requestPermissions(fragment.getActivity(), permissions, 223);
            } else {
                try {
                    fragment.uploadImage(imageUri, uniqueId, viewUid, position);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The dialog is shown at most once across several calls. Each call starts its own thread
     * running PpobCreateImageUploader for one slot.
     */
    public final void uploadImage(Uri imageUri, String title, String viewUid, int imageIndex) {
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        if (!progressDialog.isShowing())
            progressDialog.show();

        Thread thread = new Thread(new PpobCreateImageUploader(this, imageUri, title, viewUid, imageIndex));
        thread.start();
    }

    /**
     * If the dialog is showing, uploads are in progress, so the activity closes only when all five
     * boolFlags are false. For example, [false, true, false, false, false] keeps it open. The
     * flags are rechecked on each call, so a later call can close it. If the dialog is not
     * showing, no upload started and the activity closes at once.
     */
    public final void finishAfterUpload() {
        if(progressDialog.isShowing()) {
            boolean isReady = true;
            for (int i = 0; i < 5; i++) {
                if (listData.boolFlags[i]) {
                    isReady = false;
                    break;
                }
            }

            if (isReady) {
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

    /**
     * Looks up every form view once from the inflated layout. The holder is stored as the root
     * view's tag.
     */
    public static class FormViews {
        public final ScrollView scrollView;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final AppCompatEditText listNameInput;
        public final TextInputLayout listNameLayout;
        public final AppCompatEditText listDescriptionInput;
        public final TextInputLayout listDescriptionLayout;
        public final CustomFontSwitch purchasableSwitch;
        public final AppCompatEditText priceInput;
        public final TextInputLayout priceLayout;
        public final LinearLayout categoryLayout;
        public final EditText categoryInput;
        public final AppCompatEditText textBuyInput;
        public final AppCompatEditText priceBeforeDiscountInput;
        public final View categoryLine;
        public final TextInputLayout noteLayout;
        public final AppCompatEditText noteInput;
        public final TextInputLayout orderLayout;
        public final AppCompatEditText orderInput;

        public FormViews(View root) {
            scrollView = root.findViewById(R.id.scroll_view);
            imagePager = root.findViewById(R.id.image_pager);
            imageError = root.findViewById(R.id.image_error);
            listNameInput = root.findViewById(R.id.list_name);
            listNameLayout = root.findViewById(R.id.list_name_layout);
            listDescriptionInput = root.findViewById(R.id.list_description);
            listDescriptionLayout = root.findViewById(R.id.list_description_layout);
            purchasableSwitch = root.findViewById(R.id.list_purchasable);
            priceInput = root.findViewById(R.id.list_price);
            priceLayout = root.findViewById(R.id.list_price_layout);
            categoryLayout = root.findViewById(R.id.category_layout);
            categoryInput = root.findViewById(R.id.list_category);
            textBuyInput = root.findViewById(R.id.list_text_buy);
            priceBeforeDiscountInput = root.findViewById(R.id.list_price_before_discount);
            categoryLine = root.findViewById(R.id.line_category);
            noteLayout = root.findViewById(R.id.list_text_note_layout);
            noteInput = root.findViewById(R.id.list_text_note);
            orderLayout = root.findViewById(R.id.list_text_order_layout);
            orderInput = root.findViewById(R.id.list_text_order);
        }
    }
}
