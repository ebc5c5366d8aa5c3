/*
 * Runs a form for creating a courier list entry, backed by a ShopItem that the hosting
 * MyListBaseActivity supplies. onCreateView binds the layout through FormViews, wires listener
 * classes to the switches and buttons, and on the first creation loads the region, fills the
 * fields and sends a GET for the app's courier icons. The save menu item validates the fields,
 * copies them into the shared myList and POSTs it. Picked images are uploaded on background
 * threads under one shared progress dialog, and finishIfUploadsDone closes the activity with
 * RESULT_OK once no pending flag remains.
 */
package app.mylist3;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import app.crop.ImageCropper;
import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.model.Courier;
import app.model.ShopItem;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.permission.PermissionRequester;
import app.session.AppPrefs;
import app.ui.SelectMyAppFragment;
import app.util2.AppUtils;

/**
 * Form for creating a courier list entry.
 */
public class CourierListFormFragment extends ImageSelectionFragment {
    /**
     * Holder for every view in the inflated layout, built once per onCreateView. Each helper
     * method reads switches and fields through it, so it must not be used before the view exists.
     */
    public FormViews views;

    /**
     * Recreated on every updateFormFields call. Each picker is set up to write its choice into its
     * own EditText.
     */
    public SelectMyAppFragment originPicker, destinationPicker;

    /**
     * Set back to true in onCreate and onDestroy. While it is true, onCreateView runs the one-time
     * loading; later view recreations on the same instance only refresh the premium and warning
     * views.
     */
    public boolean firstLoad = true;

    /**
     * Holds the most recent network call, either the icon GET or the save POST. Keeping it here
     * lets onStop cancel whichever one is still pending.
     */
    public StringRequest request;

    /**
     * Shared with the host activity and with the adapter and listeners. Form values, picked
     * addresses, image URIs and upload flags are all read from and written to this object.
     */
    public ShopItem myList;
    /**
     * Created non-cancelable in onCreateView. Both uploadImage and finishIfUploadsDone use it, so
     * neither can run before the view is created.
     */
    public ProgressDialog progressDialog;

    /**
     * Built from the activity; used to load the region into myList and to check the login state
     * before a save.
     */
    public AppPrefs formHelper;
    public MyListImageAdapter adapter;
    public ArrayList<Courier> services;

    /**
     * Slot in myList.imageUris that the next crop result fills; setSelectedIndex sets it before
     * the cropper is launched.
     */
    public int imageIndex;
    public Context context ;

    public CourierListFormFragment() {
        // Without this the host would never call onCreateOptionsMenu, and the save item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attached context for use outside the lifecycle callbacks; it holds the last
        // context that was attached.
        this.context = context;
    }

    /**
     * Static entry for sending the image at one slot of myList.imageUris. It does nothing when the
     * fragment has no activity or the slot is empty. When read permission is missing it only asks
     * for it and returns without uploading, so this method has to be called again after the grant.
     * Any exception thrown while the upload is started is caught and reported with a toast instead
     * of crashing.
     */
    public static void attachImage(CourierListFormFragment fragment, MenuItem menuItem, String folderName, String fileName, int index) {
        Uri uri = fragment.myList.imageUris[index];
        Activity activity = fragment.getActivity();
        if(activity != null){
            if (uri == null) {
                return;
            }

            // The permission name comes from AppUtils, so the same helper picks the read
            // permission for both the check and the request.
            int p = ContextCompat.checkSelfPermission(fragment.getActivity(),
                    AppUtils.getImageReadPermission());

            if (p != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.requestPermissions(fragment.getActivity(),
                        new String[]{AppUtils.getImageReadPermission()},
                        223);
                return;
            }
            try {
                // Only starting the thread runs here. Failures inside the upload task happen on
                // that thread and are not caught by this block.
                fragment.uploadImage(uri, fileName, folderName, index);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The dialog is not cancelable, and show is skipped when it is already up so several uploads
     * share one dialog. finishIfUploadsDone later decides when it may be dismissed.
     */
    public final void uploadImage(Uri uri, String fileName, String folderName, int index) {
        // The message is set on every call, even when the dialog is already up, so it stays
        // correct after other uses.
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        // Upload runs on a background thread
        new Thread(new CourierCreateImageUploadTask(this, uri, fileName, folderName, index)).start();
    }


    @Override
    public void setSelectedIndex(int index) {
        // Called by the image adapter before a crop starts; onActivityResult stores the crop
        // result at this index.
        this.imageIndex = index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the flag so a freshly created fragment repeats the one-time loading in
        // onCreateView.
        firstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this Fragment
        View view = inflater.inflate(R.layout.fragment_my_list_courrier, container, false);
        // Storing the holder as the root view's tag keeps it reachable from that view.
        views = new FormViews(view);
        view.setTag(views);

        if (getActivity() instanceof MyListBaseActivity) {
            // myList is only assigned when the host is a MyListBaseActivity, and everything below
            // reads or writes it directly.
            myList = ((MyListBaseActivity) getActivity()).getMyList();
        }

        formHelper = new AppPrefs(getActivity());

        views.originButton.setOnClickListener(new PlacePickerClickListener(this));

        views.destinationButton.setOnClickListener(new CourierCreateDestinationPickerClickListener(this));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // The adapter gets the current value of request, which is assigned later, inside the
        // firstLoad branch.
        adapter = new MyListImageAdapter(getContext(), myList, this, request, formHelper);
        views.imagePager.setAdapter(adapter);

        views.listName.addTextChangedListener(new ListNameWatcher(this));
        views.listDescription.addTextChangedListener(new ListDescriptionWatcher(this));
        views.listPrice.addTextChangedListener(new ListPriceWatcher(this));
        views.listPriceMin.addTextChangedListener(new ListPriceMinWatcher(this));
        views.originFlag.setOnCheckedChangeListener(new FormRefreshCheckListener(this));
        // Called once right after the listener is set, so the origin inputs match the switch's
        // initial state even before the user touches it.
        toggleOriginFields();
        views.destinationFlag.setOnCheckedChangeListener(new DestinationFlagCheckedListener(this));
        // Same step for the destination inputs, for the same reason.
        toggleDestinationFields();

        views.priceCustomFlag.setOnClickListener(new PriceFieldsToggleClickListener(this));
        views.priceRegionFlag.setOnClickListener(new VisibilityToggleClickListener(this));
        views.priceCustomButton.setOnClickListener(new CourierPriceToastListener(this));
        views.priceRegionButton.setOnClickListener(new RegionErrorClickListener(this));

        // The model and the field start at the same default distance of 10000, which the save path
        // also falls back to when the field is empty.
        myList.maxDistance = 10000;
        views.maxDistance.setText(String.valueOf(10000));
        views.addServiceFlag.setOnClickListener(new ToggleVisibilityClickListener(this));
        views.addServiceButton.setOnClickListener(new AddServiceErrorClickListener(this));

        views.callServicesFlag.setOnCheckedChangeListener(new FormVisibilityToggleListener(this));
        views.multiFlag.setOnClickListener(new FormOptionClickListener(this));
        views.negotiableFlag.setOnCheckedChangeListener(new CheckedVisibilityListener(this));
        views.deleteForm.setOnClickListener(new DeleteCourierClickListener(this));
        views.deleteFormDriver.setOnClickListener(new CourierCreateDriverDeleteClickListener(this));

        // First creation only: the region is loaded before updateFormFields so that the fields
        // shown reflect the loaded model.
        if (firstLoad){
            firstLoad = false;

            formHelper.loadRegion(myList);

            updateFormFields();
            updatePremiumView();
            toggleWarningViews();

            // The icon request is only sent when a connection is reported; otherwise a toast is
            // shown and the form stays usable without icons.
            if (AppUtils.isNetworkConnected(getActivity())) {
                // Load the courier icons of this app
                request = new CourierCreateAuthorizedJsonRequest(
                        this,
                        Request.Method.GET,
                        "https://app.service.example/api/myapp/courierIcon/all?unique_id=" + myList.appUniqueId,
                        new CourierCreateVehicleTypeResponseListener(this),
                        new CourierCreateErrorLogListener(this));

                // The request is queued through the app-wide controller with a tag that names this
                // icon lookup.
                AppController.getInstance().addRequest(request, "view_app_driver_icon");

            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // On a view recreation the model is already loaded, so only the premium gate and the
            // warning need to be applied to the new views.
            updatePremiumView();
            toggleWarningViews();
        }
        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The scroll position is only restored when onSaveInstanceState stored one under
        // "SCROLL_POSITION".
        if (savedInstanceState != null) {
            final int [] positions = savedInstanceState.getIntArray("SCROLL_POSITION");

            if (positions != null) {
                // Posting the scroll delays it until the ScrollView has been laid out. Scrolling
                // before layout would be clamped against a view with no measured content height.
                views.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        views.scrollView.scrollTo(positions[0], positions[1]);
                    }
                });
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The state can be saved when no view exists yet, so the scroll position is only written
        // when the holder is set. The array is stored as [x, y], the order onViewStateRestored
        // reads it back in.
        if (views != null) {
            outState.putIntArray("SCROLL_POSITION",
                    new int[]{views.scrollView.getScrollX(), views.scrollView.getScrollY()});
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onActivityResult runs before onResume, so addresses picked in another activity reach the
        // text fields through this refresh.
        updateFormFields();
    }

    /**
     * Decides whether the screen may close after uploads. When the dialog is up, it scans the
     * first five entries of myList.boolFlags; any true entry leaves the dialog and the activity
     * open for a later call. For example, flags {false, true, false, false, false} keep it open,
     * and all false dismisses the dialog and finishes with RESULT_OK. When the dialog is not
     * showing, it finishes at once.
     */
    public final void finishIfUploadsDone() {
        if (progressDialog.isShowing()) {
            boolean complete = true;
            for (int i = 0; i < 5; i++) {
                if (myList.boolFlags[i]) {
                    complete = false;
                    break;
                }
            }

            if (complete) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Crop results are matched by ImageCropper's own request code. The other two codes carry
        // place picks for origin and destination.
        if (requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The cropped image goes into the slot chosen earlier through setSelectedIndex.
                // Setting the adapter again makes the pager rebuild its pages, so the new image is
                // shown.
                myList.imageUris[imageIndex] = result.getUriContent();
                views.imagePager.setAdapter(adapter);
                // Only slot 0 is required by the save validation, so only that slot's error is
                // hidden here.
                if (imageIndex == 0) {
                    views.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 125) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing coordinate extras default to 0. The address is stored in the model only;
                // updateFormFields puts it into the field on resume.
                myList.originLat = data.getDoubleExtra("place_lat", 0);
                myList.originLng = data.getDoubleExtra("place_lng", 0);
                myList.originAddress = data.getStringExtra("place_name");
            }
        } else if (requestCode == 126) {
            if (resultCode == Activity.RESULT_OK) {
                myList.destinationLat = data.getDoubleExtra("place_lat", 0);
                myList.destinationLng = data.getDoubleExtra("place_lng", 0);
                myList.destinationAddress = data.getStringExtra("place_name");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handles the save action from R.menu.save. The item is disabled first so it can't be
        // tapped twice while validating or sending. Each path that stops short of sending turns it
        // back on, and on the sending path it is handed to the response and error listeners.
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());

            item.setEnabled(false);

            boolean valid = true;
            String emptyError = getString(R.string.form_error_empty);
            String minLengthError = getString(R.string.form_error_min_length);

            // Set validation for each field.
            String fieldName = getString(R.string.my_list_form_courrier_name);
            // The minimum lengths come from integer resources, so they can differ between the name
            // and the description.
            int minLength = getResources().getInteger(R.integer.my_list_form_name_min_length);
            // An empty field and a too-short field get different messages. Every check runs even
            // after one fails, so all errors show at once.
            if (views.listName.length() == 0) {
                views.listNameLayout.setError(String.format(emptyError, fieldName));
                valid = false;
            } else if (views.listName.length() < minLength) {
                views.listNameLayout.setError(String.format(minLengthError, fieldName, minLength));
                valid = false;
            } // Else not error.

            fieldName = getString(R.string.my_list_form_courrier_description);
            minLength = getResources().getInteger(R.integer.my_list_form_courrier_description_min_length);
            if (views.listDescription.length() == 0) {
                views.listDescriptionLayout.setError(String.format(emptyError, fieldName));
                valid = false;
            } else if (views.listDescription.length() < minLength) {
                views.listDescriptionLayout.setError(String.format(minLengthError, fieldName, minLength));
                valid = false;
            } // Else not error.

            // The price is only required when call services is off. With custom pricing on, an
            // empty price is filled with "0" instead of counted as an error, which later parses to
            // a price of 0.
            if(!views.callServicesFlag.isChecked()) {
                fieldName = getString(R.string.my_list_form_courrier_price);
                if (views.listPrice.length() == 0) {
                    if (views.priceCustomFlag.isChecked()) {
                        views.listPrice.setText("0");
                    } else {
                        views.listPriceLayout.setError(String.format(emptyError, fieldName));
                        valid = false;
                    }
                } // Else not error.
            }

            // Only the first image slot is required; the other slots may stay empty.
            if (myList.imageUris[0] == null) {
                fieldName = getString(R.string.my_list_form_image);
                views.imageError.setVisibility(View.VISIBLE);
                views.imageError.setText(String.format(emptyError, fieldName));
                valid = false;
            } // Else not error.

            if (valid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // The null checks on getText guard the toString calls below; a not-logged-in
                    // user gets the same toast as any of these failing.
                    if (formHelper.isLoggedIn() && views.listName.getText() != null &&
                            views.listDescription.getText() != null &&
                            views.listPrice.getText() != null &&
                            views.listPriceMin.getText() != null &&
                            views.maxDistance.getText() != null) {
                        final String title = views.listName.getText().toString();
                        final String description = views.listDescription.getText().toString();

                        String priceStr = views.listPrice.getText().toString();
                        // Empty price fields leave these at 0 instead of being parsed.
                        long price = 0;
                        long priceMin = 0;
                        try {
                            if (priceStr.length() > 0) {
                                price = Long.parseLong(priceStr);
                            }

                            String priceMinStr = views.listPriceMin.getText().toString();
                            if (priceMinStr.length() > 0) {
                                priceMin = Long.parseLong(priceMinStr);
                            }

                            // Max distance is parsed as an int, while the prices are parsed as
                            // long. For example, "3000000000" fits a long but throws for the int,
                            // and so does any non-numeric text. An empty field falls back to
                            // 10000.
                            String maxDistanceStr = views.maxDistance.getText().toString();
                            if (maxDistanceStr.length() > 0) {
                                int maxDistance = Integer.parseInt(maxDistanceStr);
                                myList.maxDistance = maxDistance;
                            } else {
                                myList.maxDistance = 10000;
                            }
                        } catch (NumberFormatException e) {
                            Toast.makeText(getContext(), R.string.form_error_number, Toast.LENGTH_SHORT).show();
                            item.setEnabled(true);
                            return super.onOptionsItemSelected(item);
                        }

                        // Set the latest attributes for the object.
                        myList.title = title;
                        myList.content = description;
                        myList.price = price;
                        myList.minPrice = priceMin;

                        myList.setOriginFlag = views.originFlag.isChecked();
                        myList.setExpeditionFlag = views.expeditionFlag.isChecked();
                        myList.setDestinationFlag = views.destinationFlag.isChecked();
                        myList.priceCustom = views.priceCustomFlag.isChecked();
                        myList.regionFlag = views.priceRegionFlag.isChecked();
                        myList.addService = views.addServiceFlag.isChecked();
                        // The model stores the multi switch as 1 or 0 rather than as a boolean.
                        myList.multiFlag = views.multiFlag.isChecked() ? 1 : 0;

                        // These values were already copied into myList, so the model keeps them
                        // even when this check stops the save. The origin is checked before the
                        // destination, so at most one of the two toasts appears per tap.
                        if (myList.setOriginFlag && myList.originAddress == null) {
                            Toast.makeText(getContext(), R.string.my_list_form_courrier_origin_error, Toast.LENGTH_SHORT).show();
                            item.setEnabled(true);
                        }else if(myList.setDestinationFlag && myList.destinationAddress == null){
                            Toast.makeText(getContext(), R.string.my_list_form_courrier_destination_error, Toast.LENGTH_SHORT).show();
                            item.setEnabled(true);
                        }else{
                            // Upload the latest changes.
                            request = new ServiceFormRequest(
                                    this,
                                    Request.Method.POST,
                                    "https://app.service.example/api/mylist",
                                    new CreateMyListCourierResponseListener(this, item),
                                    new CourierCreateItemEnableErrorListener(this, item));

                            // The POST replaces any earlier request in the field, so onStop
                            // cancels this one if it is still pending.
                            AppController.getInstance().addRequest(request, "create_my_list_courrier");
                        }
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

    @Override
    public void onStop() {
        // Cancelling drops the pending request so its listeners never run. Invalidating the menu
        // has it rebuilt, which brings back an enabled save item that the canceled request would
        // have re-enabled.
        if (request != null) {
            request.cancel();
            getActivity().invalidateOptionsMenu();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Reset after super so the next instance state starts with the one-time loading again.
        firstLoad = true;
    }

    /**
     * Pushes the model into the views. It runs from the first onCreateView and from every
     * onResume. The addresses are shown only while their switch is on, and the field is cleared
     * otherwise.
     */
    public final void updateFormFields() {
        if(views.originFlag.isChecked()){
            views.origin.setText(myList.originAddress);
        }else{
            views.origin.setText(null);
        }

        if(views.destinationFlag.isChecked()){
            views.destination.setText(myList.destinationAddress);
        }else{
            views.destination.setText(null);
        }

        // Setting the adapter again makes the pager rebuild its pages from the current
        // myList.imageUris.
        views.imagePager.setAdapter(adapter);

        if (myList.useLabelFlag == 1 && myList.premiumFlag) {
            views.categoryLayout.setVisibility(View.GONE);
        } else {
            views.categoryLayout.setVisibility(View.GONE);
        }

        // The region price switch can only be used when the model's platinumFlag is set.
        if (myList.platinumFlag) {
            views.priceRegionFlag.setEnabled(true);
        } else {
            views.priceRegionFlag.setEnabled(false);
        }

        // The chosen form is shown as name and view id joined by "~", for example a name "Pickup"
        // with id 7 shows "Pickup~7". A null name clears the field.
        if (myList.formName != null) {
            views.formName.setText(myList.formName + "~" + myList.formViewUid);
        } else {
            views.formName.setText("");
        }

        if (myList.formDriverDoneName != null) {
            views.formDriver.setText(myList.formDriverDoneName + "~" + myList.formDriverDoneViewUid);
        } else {
            views.formDriver.setText("");
        }

        // New picker instances are made on each refresh, so the pickers shown always carry the
        // current appUniqueId and their target fields.
        originPicker = new SelectMyAppFragment();
        originPicker.setup(myList.appUniqueId, formHelper, views.formName);

        destinationPicker = new SelectMyAppFragment();
        destinationPicker.setup(myList.appUniqueId, formHelper, views.formDriver);

        // Both pickers are shown with the same fragment tag; each click listener shows only its
        // own picker.
        views.selectFormContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                originPicker.show(getActivity().getSupportFragmentManager(), "select_form");
            }
        });

        views.selectFormDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destinationPicker.show(getActivity().getSupportFragmentManager(), "select_form");
            }
        });
    }


    /**
     * Without premiumFlag the whole scrollable form is hidden and only the premium-only notice is
     * shown.
     */
    public final void updatePremiumView() {
        if (myList.premiumFlag) {
            views.scrollView.setVisibility(View.VISIBLE);
            views.premiumOnly.setVisibility(View.GONE);
        } else {
            views.scrollView.setVisibility(View.GONE);
            views.premiumOnly.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The warning text and its divider line always change visibility together, driven by
     * myList.courierShowWarning.
     */
    public final void toggleWarningViews() {
        if (myList.courierShowWarning) {
            views.warning.setVisibility(View.VISIBLE);
            views.lineWarning.setVisibility(View.VISIBLE);
        } else {
            views.warning.setVisibility(View.GONE);
            views.lineWarning.setVisibility(View.GONE);
        }
    }

    /**
     * With custom pricing on, the custom list and its button are shown and the normal price input
     * is disabled. That matches the save check, which fills an empty price with "0" in this mode.
     */
    public final void togglePriceFields() {
        if (views.priceCustomFlag.isChecked()) {
            views.priceCustomButton.setVisibility(View.VISIBLE);
            views.priceCustomList.setVisibility(View.VISIBLE);
            views.listPriceLayout.setEnabled(false);
        } else {
            views.priceCustomButton.setVisibility(View.GONE);
            views.priceCustomList.setVisibility(View.GONE);
            views.listPriceLayout.setEnabled(true);
        }
    }

    /**
     * Clearing error display here drops any origin error left from before the switch changed.
     */
    public final void toggleOriginFields() {
        boolean enabled = views.originFlag.isChecked();
        views.origin.setEnabled(enabled);
        views.originButton.setEnabled(enabled);
        views.originLayout.setErrorEnabled(false);
    }

    /**
     * Mirrors toggleOriginFields for the destination switch, button and layout.
     */
    public final void toggleDestinationFields() {
        boolean enabled = views.destinationFlag.isChecked();
        views.destination.setEnabled(enabled);
        views.destinationButton.setEnabled(enabled);
        views.destinationLayout.setErrorEnabled(false);
    }

    /**
     * The multi limit and multi price inputs are only visible while the multi switch is on.
     */
    public final void toggleServiceViews() {
        if (views.multiFlag.isChecked()) {
            views.multiLimitLayout.setVisibility(View.VISIBLE);
            views.multiPriceLayout.setVisibility(View.VISIBLE);
        } else {
            views.multiLimitLayout.setVisibility(View.GONE);
            views.multiPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view in the form layout once and keeps final references to them, so the
     * fragment's methods never search the view tree again.
     */
    public static class FormViews {
        public final ScrollView scrollView;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final AppCompatEditText listName, listDescription,
                listPrice, listPriceMin, maxDistance, origin, destination, textBuy, additionalFee, multiLimit, multiPrice;
        public final TextInputLayout listNameLayout, listDescriptionLayout,
                listPriceLayout, listPriceMinLayout, destinationLayout, originLayout, multiLimitLayout, multiPriceLayout, maxDistanceLayout;
        public final CustomFontSwitch originFlag, expeditionFlag, destinationFlag,
                priceCustomFlag, priceRegionFlag,
                callServicesFlag, multiFlag, addServiceFlag;

        public final ListView priceCustomList, priceRegionList, serviceList;
        public final Button priceCustomButton, priceRegionButton, originButton, destinationButton, addServiceButton;
        public final TextView premiumOnly, priceRegionWarning, lineWarning, warning;
        public final EditText category, formName, formDriver;
        public final Spinner typeSpinner;
        public final LinearLayout categoryLayout;
        public final TextView selectFormContent, selectFormDriver;
        public final ImageView deleteForm, deleteFormDriver;

        public final View linePrice, linePriceMin,
                lineMaxDistance, lineMultiPrice;
        public final View lineExpedition, lineOrigin, lineDestination;

        public final AppCompatEditText courierManyOrderNum, negotiableMax;
        public final TextInputLayout negotiableMaxLayout;
        public final CustomFontSwitch negotiableFlag;

        public final CustomFontSwitch scheduleFlag;
        public final TextView scheduleFlagMessage;

        /**
         * Each id is looked up in the view passed in, so that view must be the inflated form
         * layout.
         */
        public FormViews(View view) {
            scrollView = view.findViewById(R.id.scroll_view);

            imagePager = view.findViewById(R.id.image_pager);
            imageError = view.findViewById(R.id.image_error);

            warning = view.findViewById(R.id.warning);
            lineWarning = view.findViewById(R.id.line_warning);

            listName = view.findViewById(R.id.list_name);
            listNameLayout = view.findViewById(R.id.list_name_layout);

            listDescription = view.findViewById(R.id.list_description);
            listDescriptionLayout = view.findViewById(R.id.list_description_layout);

            originFlag = view.findViewById(R.id.list_origin_flag);
            expeditionFlag = view.findViewById(R.id.list_expedition_flag);
            destinationFlag = view.findViewById(R.id.list_destination_flag);

            listPrice = view.findViewById(R.id.list_price);
            listPriceLayout = view.findViewById(R.id.list_price_layout);
            listPriceMin = view.findViewById(R.id.list_price_min);
            listPriceMinLayout = view.findViewById(R.id.list_price_min_layout);
            maxDistance = view.findViewById(R.id.list_max_distance);
            maxDistanceLayout = view.findViewById(R.id.list_max_distance_layout);

            originButton = view.findViewById(R.id.list_origin_button);
            origin = view.findViewById(R.id.list_origin);
            originLayout = view.findViewById(R.id.list_origin_layout);

            destinationButton = view.findViewById(R.id.list_destination_button);
            destination = view.findViewById(R.id.list_destination);
            destinationLayout = view.findViewById(R.id.list_destination_layout);

            premiumOnly = view.findViewById(R.id.premium_only);
            typeSpinner = view.findViewById(R.id.type_spinner);

            priceCustomFlag = view.findViewById(R.id.list_price_custom);
            priceCustomButton = view.findViewById(R.id.list_price_custom_button);
            priceCustomList = view.findViewById(R.id.list_price_custom_list);

            priceRegionFlag = view.findViewById(R.id.list_price_region);
            priceRegionButton = view.findViewById(R.id.list_price_region_button);
            priceRegionList = view.findViewById(R.id.list_price_region_list);
            priceRegionWarning = view.findViewById(R.id.list_price_region_warning);

            addServiceFlag = view.findViewById(R.id.list_add_service);
            addServiceButton = view.findViewById(R.id.list_add_service_button);
            serviceList = view.findViewById(R.id.list_service_list);

            categoryLayout = view.findViewById(R.id.category_layout);
            category = view.findViewById(R.id.list_category);

            textBuy = view.findViewById(R.id.list_text_buy);
            additionalFee = view.findViewById(R.id.list_additional_fee);

            callServicesFlag = view.findViewById(R.id.list_call_services_flag);
            multiFlag = view.findViewById(R.id.list_multi_flag);
            multiLimit = view.findViewById(R.id.list_multi_limit);
            multiLimitLayout = view.findViewById(R.id.list_multi_limit_layout);

            multiPrice = view.findViewById(R.id.list_multi_price);
            multiPriceLayout = view.findViewById(R.id.list_multi_price_layout);

            TextInputLayout formNameLayout = view.findViewById(R.id.form_name_layout);
            formName = view.findViewById(R.id.form_name);
            selectFormContent = view.findViewById(R.id.select_form_content);
            deleteForm  = view.findViewById(R.id.delete_form);

            TextInputLayout formDriverLayout = view.findViewById(R.id.form_driver_layout);
            formDriver = view.findViewById(R.id.form_driver);
            selectFormDriver = view.findViewById(R.id.select_form_driver);
            deleteFormDriver  = view.findViewById(R.id.delete_form_driver);

            linePrice = view.findViewById(R.id.line_list_price);
            linePriceMin = view.findViewById(R.id.line_list_price_min);
            lineMaxDistance = view.findViewById(R.id.line_list_max_distance);
            lineMultiPrice = view.findViewById(R.id.line_list_multi_price);

            lineExpedition = view.findViewById(R.id.line_list_expedition);
            lineOrigin = view.findViewById(R.id.line_list_origin);
            lineDestination = view.findViewById(R.id.line_list_destination);

            TextInputLayout courierManyOrderNumLayout = view.findViewById(R.id.courier_many_order_num_layout);
            courierManyOrderNum = view.findViewById(R.id.courier_many_order_num);

            negotiableFlag = view.findViewById(R.id.negotiable_flag);
            negotiableMaxLayout = view.findViewById(R.id.negotiable_max_layout);
            negotiableMax = view.findViewById(R.id.negotiable_max);

            scheduleFlag = view.findViewById(R.id.schedule_flag);
            scheduleFlagMessage = view.findViewById(R.id.schedule_flag_message);
        }
    }
}
