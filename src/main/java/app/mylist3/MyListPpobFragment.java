/*
 * Form for editing an existing list entry. It fills its fields from the host activity's list
 * object and validates name, description and price when the check item is pressed. It then writes
 * the values back into that object, saves it locally and sends a PUT update. The response listener
 * starts an upload for each filled image slot, each on its own thread behind one shared progress
 * dialog, and finishAfterUpload closes the screen once no slot flag is left set. The other menu
 * items hand their work to the host activity, and the scroll position is kept across recreation in
 * the saved-state bundle.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import app.model.ShopItem;
import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.session.AppPrefs;
import app.util.DialogUtils;
import app.util2.AppUtils;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

public class MyListPpobFragment extends ImageSelectionFragment {
    /**
     * Rebuilt in every onCreateView, so it always points at the current view hierarchy.
     */
    public FormViews formViews;

    /**
     * Preferences store created in onCreateView. It is used for the login checks and to save the
     * edited list locally.
     */
    public AppPrefs dataStore;
    /**
     * Taken from the host activity. Form edits and crop results are written into this object, and
     * the upload listener reads its image URIs and flags. It stays null when the host is not a
     * MyListBaseActivity.
     */
    public ShopItem myList;

    /**
     * Created only when the form is first filled from a list; refreshViews re-attaches it to the
     * pager.
     */
    public MyListImageAdapter adapter;

    public StringRequest updateRequest;

    /**
     * Only the first view of an instance copies list values into the fields. onCreate and
     * onDestroy set the flag true again, so a new instance refills its form.
     */
    public boolean needsFormInit = true;
    /**
     * Non-cancellable dialog shown while images upload. finishAfterUpload uses whether it is
     * showing to tell whether any upload was started.
     */
    public ProgressDialog progressDialog;
    /**
     * Image slot chosen before cropping. It is set through setSelectedIndex and read when the crop
     * result comes back.
     */
    public int imageIndex;

    public MyListPpobFragment() {
        // The options menu has to be enabled here, or onCreateOptionsMenu and
        // onOptionsItemSelected are never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        needsFormInit = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_list_ppob, container, false);

        formViews = new FormViews(rootView);
        rootView.setTag(formViews);

        // With any other host, myList stays null and the form is left empty.
        if (getActivity() instanceof MyListBaseActivity) {
            myList = ((MyListBaseActivity) getActivity()).getMyList();
        }

        dataStore = new AppPrefs(getActivity());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // The watchers are attached before the setText calls below, so they also fire for the
        // values copied from the list.
        formViews.listName.addTextChangedListener(new PpobUpdateNameTextWatcher(this));
        formViews.listDescription.addTextChangedListener(new ListDescriptionWatcher(this));
        formViews.listPrice.addTextChangedListener(new ListPriceWatcher(this));

        if (needsFormInit) {
            needsFormInit = false;

            if (myList != null) {
                formViews.listName.setText(myList.title);
                formViews.listDescription.setText(myList.content);
                // Numbers are shown through String.valueOf, so a price of 0 appears as "0" and not
                // as an empty field.
                formViews.listPrice.setText(String.valueOf(myList.price));
                formViews.listPurchasable.setChecked(myList.purchasable);

                adapter = new MyListImageAdapter(getContext(), myList, this, updateRequest, dataStore);
                formViews.imagePager.setAdapter(adapter);

                formViews.listCategory.setText(myList.label);
                formViews.listTextNote.setText(myList.textNote);
                formViews.listTextBuy.setText(myList.textBuy);
                formViews.listPriceBeforeDiscount.setText(String.valueOf(myList.priceBeforeDiscount));
                formViews.listTextOrder.setText(myList.textOrder);
            }

            // Applies the adapter and the category visibility now; onResume repeats this every
            // time the fragment resumes.
            refreshViews();
        }

        return rootView;
    }

    @Override
    public void setSelectedIndex(int index) {
        imageIndex = index;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A status of 1 inflates check_more; any other status inflates check_more_show.
        if (myList.status == 1) {
            inflater.inflate(R.menu.check_more, menu);
        } else {
            inflater.inflate(R.menu.check_more_show, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // The item stays disabled from here until a branch below or one of the request's
            // listeners enables it again. This blocks a second save while one is pending.
            item.setEnabled(false);

            boolean invalid = false;

            String errorEmpty = getString(R.string.form_error_empty),
                    errorMinLength = getString(R.string.form_error_min_length);

            String fieldName = getString(R.string.my_list_form_digital_name);
            int minLength = getResources().getInteger(R.integer.my_list_form_name_min_length);

            // An empty name gets the empty-field error, and a name shorter than the resource
            // minimum gets the min-length error. For example, if the minimum were 3, "ab" would
            // get the min-length message with the field name and 3 filled in.
            if (formViews.listName.length() == 0) {
                formViews.listNameLayout.setError(String.format(errorEmpty, fieldName));
                invalid = true;
            } else if (formViews.listName.length() < minLength) {
                formViews.listNameLayout.setError(String.format(errorMinLength, fieldName, minLength));
                invalid = true;
            }

            fieldName = getString(R.string.my_list_form_ppob_description);
            minLength = getResources().getInteger(R.integer.my_list_form_ppob_description_min_length);

            if (formViews.listDescription.length() == 0) {
                formViews.listDescriptionLayout.setError(String.format(errorEmpty, fieldName));
                invalid = true;
            } else if (formViews.listDescription.length() < minLength) {
                formViews.listDescriptionLayout.setError(String.format(errorMinLength, fieldName, minLength));
                invalid = true;
            }

            // Price is required only when purchasable is on. Its number format is checked later,
            // when it is parsed.
            if (formViews.listPurchasable.isChecked()) {
                fieldName = getString(R.string.my_list_form_ppob_price);

                if (formViews.listPrice.length() == 0) {
                    formViews.listPriceLayout.setError(String.format(errorEmpty, fieldName));
                    invalid = true;
                }
            }

            Boolean isValidForm = !invalid;

            if (isValidForm) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // The null-text checks guard the toString calls below.
                    if (dataStore.isLoggedIn()
                            && formViews.listName.getText() != null
                            && formViews.listDescription.getText() != null
                            && formViews.listPrice.getText() != null) {
                        String title = formViews.listName.getText().toString(),
                                content = formViews.listDescription.getText().toString();

                        boolean purchasable = formViews.listPurchasable.isChecked();
                        String s_price = formViews.listPrice.getText().toString();
                        long price = 0;

                        // An empty price, allowed when purchasable is off, leaves price at 0. A
                        // value such as "12a", or one beyond Long's range such as
                        // "9223372036854775808", throws. That aborts the save before the list
                        // object is touched.
                        if (s_price.length() > 0) {
                            try {
                                price = Long.parseLong(s_price);
                            } catch (NumberFormatException e) {
                                Toast.makeText(getContext(), R.string.form_error_number, Toast.LENGTH_SHORT).show();
                                item.setEnabled(true);
                                return super.onOptionsItemSelected(item);
                            }
                        }

                        // The list object is updated and saved before the request is sent, so
                        // these values stay in it whatever the server replies.
                        myList.title = title;
                        myList.content = content;
                        myList.purchasable = purchasable;
                        myList.price = price;

                        dataStore.saveRegion(myList);

                        // The endpoint is the base path and the list's unique id joined by a
                        // slash.
                        String endpoint = String.format("%s/%s", "https://service.example/api/mylist", myList.uniqueId);

                        // Kept in a field so onDestroy can cancel it. Both listeners get the item so
                        // they can enable it again.
                        updateRequest = new UpdatePpobListRequest(this, Request.Method.PUT, endpoint,
                                new PpobUpdateResponseListener(this, item),
                                new PpobUpdateMenuItemErrorListener(this, item));

                        AppController.getInstance().addRequest(updateRequest, "update_my_list_ppob");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

                    item.setEnabled(true);
                }
            } else {
                // Every path that sends no request re-enables the item here or just above, since
                // no listener will run to do it.
                item.setEnabled(true);
            }
        } else if (item.getItemId() == R.id.action_more) {
            AppUtils.hideKeyboard(getActivity());
        } else if (item.getItemId() == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());

            if (AppUtils.isNetworkConnected(getActivity())) {
                if (dataStore.isLoggedIn()) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

                    String title = getString(R.string.my_list_delete_confirmation_title);
                    builder.setTitle(title);

                    String message = getString(R.string.my_list_delete_confirmation_message);
                    builder.setMessage(message);

                    builder.setPositiveButton(getString(R.string.yes), new PpobDeleteListDialogListener(this, item));
                    builder.setNegativeButton(getString(R.string.cancel), null);

                    DialogUtils.show(builder.create(), getContext());
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.hidden) {
            // This item and the ones below cast the host to MyListUpdateActivity, so any other
            // host throws a ClassCastException here.
            AppUtils.hideKeyboard(getActivity());

            MyListUpdateActivity  activity =  ((MyListUpdateActivity) getActivity());

            activity.fragment.confirmVisibilityChange();
        }
        else if (item.getItemId() == R.id.pull_up) {
            AppUtils.hideKeyboard(getActivity());

            ((MyListUpdateActivity) getActivity()).requestJuggle();
        }
        else if (item.getItemId() == R.id.link_product) {
            AppUtils.hideKeyboard(getActivity());

            MyListUpdateActivity activity = ((MyListUpdateActivity) getActivity());
            activity.showLinkViewDialog();
        }
        else if (item.getItemId() == R.id.duplicate_product) {
            AppUtils.hideKeyboard(getActivity());

            MyListUpdateActivity activity = ((MyListUpdateActivity) getActivity());
            activity.showDuplicateProductDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    // Closes the screen unless an image upload is still pending
    public final void finishAfterUpload() {
        // A showing dialog means uploads were started. The screen then closes only once all five
        // flags are false: flags {false, true, false, false, false} keep it open. This relies on
        // the flags array the response listener creates.
        if (progressDialog.isShowing()) {
            boolean finishFlag = true;

            for (int i = 0; i < 5; i++) {
                if (myList.boolFlags[i]) {
                    finishFlag = false;
                    break;
                }
            }

            if (finishFlag) {
                progressDialog.dismiss();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else {
            // The dialog is not showing, so no upload was started and the screen closes at once.
            progressDialog.dismiss();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Each call starts a new thread, so several slots can upload at the same time. The task gets
     * the slot position so it can tell which slot it served.
     */
    public final void uploadImage(Uri imageUri, String title, String uniqueId, int position) {
        progressDialog.setMessage(getResources().getString(R.string.upload_image));

        // The guard keeps a single dialog for all uploads; only its message is set again on each
        // call.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        new Thread(new ImageUploadTask(this, imageUri, title, uniqueId, position)).start();
    }

    /**
     * Re-setting the adapter redraws the pager. The category row and the lineCategory view are
     * shown only when useLabelFlag is 1 and premiumFlag is true; any other combination hides both.
     */
    public final void refreshViews() {
        if (myList != null) {
            formViews.imagePager.setAdapter(adapter);

            if (myList.useLabelFlag == 1 && myList.premiumFlag) {
                formViews.categoryLayout.setVisibility(View.VISIBLE);
                formViews.lineCategory.setVisibility(View.VISIBLE);
            } else {
                formViews.categoryLayout.setVisibility(View.GONE);
                formViews.lineCategory.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only crop results are handled here, and the crop result is read before the result code
        // is checked.
        if (requestCode == app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                // A successful crop replaces the URI in the slot chosen earlier, and re-setting
                // the adapter makes the pager show it. Slot 0 also hides the image error.
                myList.imageUris[imageIndex] = result.getUriContent();
                formViews.imagePager.setAdapter(adapter);

                if (imageIndex == 0) {
                    formViews.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The scroll offsets are saved as an {x, y} pair. Nothing is saved if the view was never
        // created.
        if (formViews != null) {
            outState.putIntArray("SCROLL_POSITION", new int[]{formViews.scrollView.getScrollX(), formViews.scrollView.getScrollY()});
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");

            if (scrollPosition != null) {
                final ScrollView scrollView = formViews.scrollView;

                // Posted so it runs after the pending layout pass, since scrolling before the
                // content is measured would have no effect.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        formViews.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        needsFormInit = true;

        // Cancels an update still in flight so its listeners do not run after the fragment is destroyed.
        if (updateRequest != null) {
            updateRequest.cancel();
        }
    }

    /**
     * View holder filled once for each inflated layout, so the handlers reach the fields without
     * repeated findViewById calls.
     */
    public static class FormViews {
        public final ScrollView scrollView;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final AppCompatEditText listName;
        public final TextInputLayout listNameLayout;
        public final AppCompatEditText listDescription;
        public final TextInputLayout listDescriptionLayout;
        public final CustomFontSwitch listPurchasable;
        public final AppCompatEditText listPrice;
        public final TextInputLayout listPriceLayout;
        public final LinearLayout categoryLayout;
        public final EditText listCategory;
        public final AppCompatEditText listTextBuy;
        public final AppCompatEditText listPriceBeforeDiscount;
        public final View lineCategory;
        public final AppCompatEditText listTextNote;
        public final AppCompatEditText listTextOrder;

        public FormViews(View rootView) {
            scrollView = rootView.findViewById(R.id.scroll_view);
            imagePager = rootView.findViewById(R.id.image_pager);
            imageError = rootView.findViewById(R.id.image_error);
            listName = rootView.findViewById(R.id.list_name);
            listNameLayout = rootView.findViewById(R.id.list_name_layout);
            listDescription = rootView.findViewById(R.id.list_description);
            listDescriptionLayout = rootView.findViewById(R.id.list_description_layout);
            listPurchasable =  rootView.findViewById(R.id.list_purchasable);
            listPrice = rootView.findViewById(R.id.list_price);
            listPriceLayout = rootView.findViewById(R.id.list_price_layout);
            categoryLayout = rootView.findViewById(R.id.category_layout);
            listCategory = rootView.findViewById(R.id.list_category);
            listTextBuy = rootView.findViewById(R.id.list_text_buy);
            listPriceBeforeDiscount = rootView.findViewById(R.id.list_price_before_discount);
            lineCategory = rootView.findViewById(R.id.line_category);

            TextInputLayout listTextNoteLayout = rootView.findViewById(R.id.list_text_note_layout);
            listTextNote = rootView.findViewById(R.id.list_text_note);
            TextInputLayout listTextOrderLayout = rootView.findViewById(R.id.list_text_order_layout);
            listTextOrder = rootView.findViewById(R.id.list_text_order);
        }
    }

    // Requests the image read permission first when it is not granted yet
    public static void uploadImageAt(MyListPpobFragment fragment, MenuItem menuItem, String uniqueId, String title, int i) {
        // Empty slots are skipped. The activity check comes first because the permission calls and
        // the upload need an attached activity.
        Uri selectedImage = fragment.myList.imageUris[i];

        if (fragment.getActivity() == null) {
            return;
        }

        if (selectedImage != null) {
            // When the read permission is missing, only the permission request with code 223 is
            // made; this method does not start the upload.
            if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission())
                    != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{
                                AppUtils.getImageReadPermission()},
                        223);
            } else {
                try {
                    // Exceptions while starting the upload are shown as the cannot-access toast
                    // instead of escaping into the response handler.
                    fragment.uploadImage(selectedImage, title, uniqueId, i);
                } catch (Exception e) {
                    e.printStackTrace();

                    Toast.makeText(fragment.getContext(),
                            fragment.getString(R.string.message_conversation_attach_error_cannot_access),
                            Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

}
