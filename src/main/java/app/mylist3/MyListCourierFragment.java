/*
 * Drives the edit form for a courier-type list item. The form's views are bound once through
 * FormViews, filled from the ShopItem that the hosting MyListBaseActivity supplies, and written
 * back into that same model when the check menu item is pressed, which then sends a PUT request.
 * Results from the cropper, the place pickers and the reload screens come back through
 * onActivityResult and change the model or trigger a reload. Side requests fetch vehicle icons and
 * price regions. The model, the views holder and the single request field are shared by the
 * lifecycle methods and by the listener classes that receive this fragment. onCreateView must run
 * before the menu callbacks and onResume, because they read myList and views.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.util.ArrayList;

import app.courier.adapter.CourierPriceAdapter;
import app.courier.adapter.CourierServiceAdapter;
import app.crop.ImageCropper;
import app.mylist.MyListImageAdapter;
import app.model.CityOption;
import app.model.Courier;
import app.model.ShopItem;
import app.mylist.api.MyListBaseActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.permission.PermissionRequester;
import app.session.AppPrefs;
import app.ui.SelectMyAppFragment;
import app.util.DialogUtils;
import app.util.UrlBuilder;
import app.util2.AppUtils;

/**
 * Listener classes are constructed with this fragment and reach back into its public fields and
 * update methods, so changing a field here can affect them.
 */
public class MyListCourierFragment extends ImageSelectionFragment
{
    /**
     * Set in onAttach to the context the fragment is attached to.
     */
    public Context context;
    /**
     * The shared model that the form edits in place, taken from a MyListBaseActivity host in
     * onCreateView. It stays null on first creation if the host is some other activity.
     */
    public ShopItem myList;
    /**
     * Created as non-cancelable in onCreateView. uploadImage shows it, and finishIfComplete uses
     * whether it is showing to decide if it must wait for uploads.
     */
    public ProgressDialog progressDialog;
    /**
     * Image pager adapter over the model's images. It is set again after a crop and in fillForm so
     * the pager rebuilds its pages from the current imageUris.
     */
    public MyListImageAdapter adapter;
    /**
     * Bound in onCreateView to views.formDriver, which shows the driver form as name~uid.
     */
    public SelectMyAppFragment destinationPicker;
    /**
     * Bound in onCreateView to views.formName, which shows the content form as name~uid.
     */
    public SelectMyAppFragment originPicker;
    public AppPrefs session;
    /**
     * Holds the Volley request assigned most recently. Each loader overwrites it, so onStop
     * cancels only whichever request was stored last.
     */
    public StringRequest request;
    /**
     * Starts true and is set back to true in onDestroy. onCreateView copies the model into the
     * fields only while this is true and then clears it, so a view recreated without destroying
     * the fragment skips that copy and only refreshes premium visibility.
     */
    public boolean firstLoad = true;
    public ArrayList<CityOption> priceItems;
    public ArrayList<Courier> serviceItems;
    public FormViews views;
    /**
     * Pager slot picked before a crop starts. The crop result is written into imageUris at this
     * index, and slot 0 also hides the image error text.
     */
    public int imageIndex;

    /**
     * Registering for an options menu is what makes onCreateOptionsMenu and onOptionsItemSelected
     * get called for this fragment.
     */
    public MyListCourierFragment()
    {
        setHasOptionsMenu(true);
    }

    /**
     * Called through ImageSelectionFragment to remember which image slot the next crop result
     * belongs to.
     */
    @Override
    public void setSelectedIndex(int i)
    {
        imageIndex = i;
    }

    // Asks for the image read permission first; uploads only once it is granted
    public static void uploadImageWithPermission(MyListCourierFragment fragment, MenuItem mi, String uniqueId, String title, int index) {
        // The URI is read before any other check, so index must lie inside imageUris. An empty
        // slot makes the call do nothing.
        Uri imageUri = fragment.myList.imageUris[index];
        if( fragment.getActivity() != null && imageUri != null)
        {
            // When the permission is not granted, only the request with code 223 is made, and no
            // upload starts in this call.
            if ( androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission() ) != PackageManager.PERMISSION_GRANTED)
            {
                PermissionRequester.requestPermissions(fragment.getActivity(), new String[] { AppUtils.getImageReadPermission() }, 223);
            }
            else
            {
                // Exceptions thrown while starting the upload, including from showing the dialog,
                // end in an attach-error toast. Failures inside the background thread are not
                // caught here.
                try
                {
                    fragment.uploadImage(imageUri, title, uniqueId, index);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows the progress message without stacking a second dialog, then runs UploadListImageTask
     * on a new thread so the upload stays off the main thread. The task receives this fragment,
     * the URI, the title, the list id and the slot index.
     */
    public final void uploadImage(Uri imageUri, String title, String uniqueId, int index) {
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        if( !progressDialog.isShowing() ) {
            progressDialog.show();
        }
        new Thread(new UploadListImageTask(this, imageUri, title, uniqueId, index)).start();
    }

    /**
     * When the dialog is showing, boolFlags[0..4] are scanned and any true slot counts as still
     * uploading. For example, with flags {false, true, false, false, false} the loop breaks at
     * index 1, and the dialog stays open with the screen unchanged. When all five are false, the
     * dialog is dismissed and the activity finishes with RESULT_OK. boolFlags must hold at least
     * five entries.
     */
    public final void finishIfComplete() {
        if (progressDialog.isShowing()) {
            // Finish only when none of the five images is still uploading
            boolean allDone = true;
            for (int index = 0; index < 5; index++) {
                if (myList.boolFlags[index]) {
                    allDone = false;
                    break;
                }
            }
            if (allDone) {
                progressDialog.dismiss();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            // This return keeps the finish steps below from running while any slot is still busy.
            return;
        }
        // With no dialog showing there is nothing to wait for, so the activity finishes with
        // RESULT_OK straight away.
        progressDialog.dismiss();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Dispatches on the request code. Every branch acts only on RESULT_OK, except the crop branch,
     * which also reports a result code of 204.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is parsed before the result code is checked, so the error branch can
            // read getError from it.
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUriContent();
                // The cropped URI goes into the remembered slot, and setting the adapter again
                // makes the pager redraw with the new image.
                myList.imageUris[imageIndex] = resultUri;
                views.imagePager.setAdapter(adapter);
                if (imageIndex == 0) {
                    views.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Exception error = result.getError();
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if(requestCode == 125) {
            if(resultCode == Activity.RESULT_OK) {
                myList.originLat = data.getDoubleExtra("place_lat", 0.0d);
                myList.originLng = data.getDoubleExtra("place_lng", 0.0d);
                String place_name = data.getStringExtra("place_name");
                myList.originAddress = place_name;
            }
        }
        else if(requestCode == 126) {
            if(resultCode == Activity.RESULT_OK) {
                myList.destinationLat = data.getDoubleExtra("place_lat", 0.0d);
                myList.destinationLng = data.getDoubleExtra("place_lng", 0.0d);
                String place_name = data.getStringExtra("place_name");
                myList.destinationAddress = place_name;
            }
        }
        else if(requestCode == 240 || requestCode == 241) {
            if(resultCode == Activity.RESULT_OK) {
                loadMyList();
            }
        }
        else if(requestCode == 245 || requestCode == 246) {
            if(resultCode == Activity.RESULT_OK) {
                loadMyList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh fragment instance must copy the model into the form on its first onCreateView.
        firstLoad = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Any status other than 1 picks the check_more_show menu. This reads myList, so onCreateView
     * must already have set it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if(myList.status == 1) {
            menuInflater.inflate(R.menu.check_more, menu);
        } else {
            menuInflater.inflate(R.menu.check_more_show, menu);
        }
    }

    /**
     * The check item validates and saves. The other items hide the keyboard and hand off to the
     * host activity. Every branch falls through to the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.check) {

            AppUtils.hideKeyboard(getActivity());

            // The item stays disabled while a save is in progress, which blocks double submits.
            // Each path that ends without sending turns it back on, and the sending path passes
            // the item to both response listeners.
            item.setEnabled(false);

            // Collects the validation outcome. Every check still runs after a failure, so all
            // invalid fields show their errors together.
            boolean isEnabled = true;

            // Resources
            String errorEmpty = getString(R.string.form_error_empty);
            String errorMinLength = getString(R.string.form_error_min_length);
            String title = getString(R.string.my_list_form_courrier_name);
            // The minimum comes from an integer resource. For example, with a minimum of 3, a name
            // "ab" of length 2 gets the min-length error formatted with the title and 3.
            int minLength = getResources().getInteger(R.integer.my_list_form_name_min_length);

            // Controls
            final AppCompatEditText listName = views.listName;
            final AppCompatEditText listDescription = views.listDescription;
            final AppCompatEditText listPrice = views.listPrice;

            if (listName.length() == 0) {
                // Show name required error message
                views.listNameLayout.setError( String.format(errorEmpty, title) );
                isEnabled = false;
            } else if (listName.length() < minLength) {
                // Show name length error message
                views.listNameLayout.setError( String.format(errorMinLength, title, minLength) );
                isEnabled = false;
            }

            // The title and minLength variables are reused so the same two message patterns serve
            // the description field.
            title = getString(R.string.my_list_form_courrier_description);
            minLength = getResources().getInteger(R.integer.my_list_form_courrier_description_min_length);

            if (listDescription.length() == 0) {
                // Show description required error message
                views.listDescriptionLayout.setError( String.format(errorEmpty, title) );
                isEnabled = false;
            } else if (listDescription.length() < minLength) {
                // show description length error message
                views.listDescriptionLayout.setError( String.format(errorMinLength, title, minLength) );
                isEnabled = false;
            }

            // The price is validated only when the call-services switch is off. With custom
            // pricing on, an empty price becomes "0" and passes; otherwise an empty price is an
            // error.
            if(views.callServicesFlag.isChecked() == false){
                title = getString(R.string.my_list_form_courrier_price);
                if(listPrice.length() == 0) {
                    if(views.priceCustomFlag.isChecked()) {
                        // Setting the text also fires the ListPriceTextWatcher attached in
                        // onCreateView.
                        listPrice.setText("0");
                    } else {
                        // Show price required error message
                        views.listPriceLayout.setError(String.format(errorEmpty, title));
                        isEnabled = false;
                    }
                }
            }

            // Gates run in order: the field checks above, then connectivity, then session, then
            // non-null field text. Each failing gate shows a toast and turns the item back on.
            if (isEnabled) {
                // Check connectivity
                if( AppUtils.isNetworkConnected( getActivity() ) ) {
                    // Check session
                    if( session.isLoggedIn() ) {
                        // Form data
                        if(views.listName.getText() != null && views.listDescription.getText() != null && views.listPrice.getText() != null && views.listPriceMin.getText() != null && views.listMaxDistance.getText() != null) {
                            // Update model
                            final String name = views.listName.getText().toString();
                            final String description = views.listDescription.getText().toString();
                            final String priceText = views.listPrice.getText().toString();
                            // Empty price and minimum price fields become 0, and an empty distance
                            // becomes 10000. Title, content and prices are assigned only after
                            // this try block, so a parse failure leaves them unchanged in the
                            // model.
                            long price;
                            long minPrice;
                            try {
                                if (priceText.length() > 0) {
                                    // Text that is not digits, or that falls outside the long range,
                                    // throws NumberFormatException, caught below.
                                    price = Long.parseLong(priceText);
                                } else {
                                    price = 0l;
                                }
                                String minPriceText = views.listPriceMin.getText().toString();
                                if (minPriceText.length() > 0) {
                                    minPrice = Long.parseLong(minPriceText);
                                } else {
                                    minPrice = 0l;
                                }
                                // Get distance
                                String maxDistanceText = views.listMaxDistance.getText().toString();
                                if(maxDistanceText.length() > 0) {
                                    // Parsed as an int, so a value beyond the int range also
                                    // fails. maxDistance is written straight into the model, and
                                    // only when parsing succeeds.
                                    myList.maxDistance = Integer.parseInt(maxDistanceText);
                                } else {
                                    myList.maxDistance = 10000;
                                }
                            } catch (NumberFormatException e) {
                                Toast.makeText(getContext(), R.string.form_error_number, Toast.LENGTH_SHORT).show();
                                item.setEnabled(true);
                                // Returns early with the item enabled again, so the user can
                                // correct the number and retry.
                                return super.onOptionsItemSelected(item);
                            }
                            // The model is updated before the origin and destination checks, so it
                            // keeps these values even when one of those checks stops the request.
                            // SaveMyListRequest is then built with this fragment.
                            myList.title = name;
                            myList.content = description;
                            myList.price = price;
                            myList.minPrice = minPrice;
                            myList.setOriginFlag = views.originFlag.isChecked();
                            myList.setDestinationFlag = views.destinationFlag.isChecked();
                            myList.setExpeditionFlag = views.expeditionFlag.isChecked();
                            myList.priceCustom = views.priceCustomFlag.isChecked();
                            myList.regionFlag = views.priceRegionFlag.isChecked();
                            myList.addService = views.addServiceFlag.isChecked();
                            // Stored as 1 or 0. onCreateView compares against 1 when loading it
                            // back.
                            myList.multiFlag = views.multiFlag.isChecked() ? 1 : 0;
                            // Only a null address is rejected, and the origin is checked before
                            // the destination. For example, an origin switch turned on with no
                            // place picked leaves originAddress null, shows the origin toast and
                            // sends nothing.
                            if(myList.setOriginFlag && myList.originAddress == null) {
                                Toast.makeText(getContext(), R.string.my_list_form_courrier_origin_error, Toast.LENGTH_SHORT).show();
                                item.setEnabled(true);
                            } else if(myList.setDestinationFlag && myList.destinationAddress == null) {
                                Toast.makeText(getContext(), R.string.my_list_form_courrier_destination_error, Toast.LENGTH_SHORT).show();
                                item.setEnabled(true);
                            } else {
                                // The list's uniqueId becomes the last path segment of the PUT
                                // target. The request is kept in the request field, so onStop can
                                // cancel it, and it is queued under its own tag.
                                String url = String.format("%s/%s", "https://app.appmaker.example/api/mylist", myList.uniqueId);
                                request = new SaveMyListRequest(this, Request.Method.PUT,
                                        url,
                                        new UpdateListResponseListener(this, item),
                                        new EnableOnErrorListener(this, item));

                                AppController.getInstance().addRequest(request, "update_my_list_courrier");
                            }
                        } else {
                            // Show error message
                            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                            item.setEnabled(true);
                        }
                    } else {
                        // Show error message
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    // Show error message
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                item.setEnabled(true);
            }
        } else if (id == R.id.action_more) {
            AppUtils.hideKeyboard(getActivity());
        } else if (id == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());
            if( AppUtils.isNetworkConnected( getActivity() ) ) {
                if( session.isLoggedIn() ) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle(getString(R.string.my_list_delete_confirmation_title));
                    dialog.setMessage(getString(R.string.my_list_delete_confirmation_message));
                    dialog.setPositiveButton(getString(R.string.yes), new CourierDeleteListDialogListener(this, item));
                    dialog.setNegativeButton(getString(R.string.cancel), null);
                    DialogUtils.show(dialog.create(), getContext());
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else
            {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.hidden) {
            AppUtils.hideKeyboard(getActivity());
            MyListUpdateActivity activity = (MyListUpdateActivity) getActivity();
            activity.fragment.confirmVisibilityChange();
        } else if (id == R.id.pull_up) {
            AppUtils.hideKeyboard(getActivity());
            MyListUpdateActivity activity = (MyListUpdateActivity) getActivity();
            activity.requestJuggle();
        } else if (id == R.id.link_product) {
            AppUtils.hideKeyboard(getActivity());
            MyListUpdateActivity activity = (MyListUpdateActivity) getActivity();
            activity.showLinkViewDialog();
        } else if (id == R.id.duplicate_product) {
            AppUtils.hideKeyboard(getActivity());
            MyListUpdateActivity actv = (MyListUpdateActivity) getActivity();
            actv.showDuplicateProductDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The order matters here. Views are bound first, the model is fetched before any adapter uses
     * it, and listeners are attached before the first-load setChecked calls. Switches with a
     * checked-change listener update themselves when their state changes. Switches that use click
     * listeners do not react to setChecked, so their update methods are called explicitly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_list_courrier, container, false);
        views = new FormViews(rootView);
        // The holder is stored on the root view as its tag, so code that has the root view can
        // reach it.
        rootView.setTag(views);

        // Get current list item
        if( getActivity() instanceof MyListBaseActivity ) {
            MyListBaseActivity parent = (MyListBaseActivity) getActivity();
            myList = parent.getMyList();
        }

        // Initialize preferences
        session = new AppPrefs( getActivity() );

        // Set origin button listener
        views.originButton.setOnClickListener(new CourierUpdateOriginPickerClickListener(this));

        views.destinationButton.setOnClickListener(new CourierUpdateDestinationPickerClickListener(this));

        // Non-cancelable, so the user cannot dismiss the dialog while uploads are running.
        progressDialog = new ProgressDialog( getActivity() );
        progressDialog.setCancelable(false);

        // Setup imagePager adapter
        adapter = new MyListImageAdapter(getContext(), myList, this, request, session);
        views.imagePager.setAdapter( adapter );

        views.listName.addTextChangedListener(new ListNameTextWatcher(this));

        views.listDescription.addTextChangedListener(new ListDescriptionTextWatcher(this));

        views.listPrice.addTextChangedListener(new ListPriceTextWatcher(this));

        views.listPriceMin.addTextChangedListener(new CourierPriceMinTextWatcher(this));

        views.originFlag.setOnCheckedChangeListener(new CourierOriginFlagCheckedListener(this));
        // The enabled state is applied once here, so the origin field and button match the switch
        // before the user touches it.
        updateOriginFields();

        views.destinationFlag.setOnCheckedChangeListener(new OptionCheckedListener(this));
        updateDestinationFields();

        views.priceCustomFlag.setOnClickListener(new PriceCustomVisibilityClickListener(this));

        views.priceRegionFlag.setOnClickListener(new RegionVisibilityClickListener(this));

        views.negotiableFlag.setOnCheckedChangeListener(new CheckedRefreshListener(this));
        // The max field's visibility is set to match the switch before any load.
        updateNegotiableVisibility();

        views.priceCustomButton.setOnClickListener(new CreateCourierPriceClickListener(this));
        views.priceRegionButton.setOnClickListener(new RegionCreateClickListener(this));

        views.addServiceFlag.setOnClickListener(new CourierServiceVisibilityClickListener(this));

        views.addServiceButton.setOnClickListener(new OpenCourierServiceCreateClickListener(this));

        // Each list gets an adapter only when the model already has that list.
        setupCourierPriceAdapter();

        setupServiceAdapter();

        views.callServicesFlag.setOnCheckedChangeListener(new ToggleFieldsOnCheckedListener(this));

        views.multiFlag.setOnClickListener(new CourierMultiFieldsClickListener(this));

        views.deleteForm.setOnClickListener(new ClearCourierTextClickListener(this));
        views.deleteFormDriver.setOnClickListener(new CourierUpdateDriverDeleteClickListener(this));

        // Form data
        if (firstLoad) {
            firstLoad = false;

            // Load saved text
            if( myList != null ) {
                // Numbers are shown through String.valueOf, so a 0 in the model appears as "0"
                // rather than an empty field.
                views.listName.setText( myList.title );
                views.listDescription.setText( myList.content );
                views.listPrice.setText( String.valueOf(myList.price) );
                views.listPriceMin.setText( String.valueOf(myList.minPrice) );
                views.listMaxDistance.setText( String.valueOf(myList.maxDistance) );
                views.multiLimit.setText( String.valueOf(myList.multiLimit) );
                views.multiPrice.setText( String.valueOf(myList.multiPrice) );

                // Setup imagePager adapter
                adapter = new MyListImageAdapter(getContext(), myList, this, request, session);
                views.imagePager.setAdapter(adapter);

                // Load saved state
                views.originFlag.setChecked(myList.setOriginFlag);

                views.expeditionFlag.setChecked(myList.setExpeditionFlag);

                views.destinationFlag.setChecked(myList.setDestinationFlag);

                // The multi switch uses a click listener, so its fields are shown or hidden
                // explicitly here.
                views.multiFlag.setChecked(myList.multiFlag == 1);
                updateMultiFields();

                if(myList.courierShowWarning) {
                    views.warning.setVisibility(View.VISIBLE);
                    views.lineWarning.setVisibility(View.VISIBLE);
                }else{
                    views.warning.setVisibility(View.GONE);
                    views.lineWarning.setVisibility(View.GONE);
                }

                views.priceCustomFlag.setChecked(myList.priceCustom);

                views.priceRegionFlag.setChecked(myList.regionFlag);

                // Both updates run after the switches are set, because setChecked does not trigger
                // their click listeners.
                updatePriceCustomVisibility();
                updateRegionVisibility();

                views.addServiceFlag.setChecked(myList.addService);

                updateServiceVisibility();

                views.listCategory.setText( myList.label );

                views.listTextBuy.setText( myList.textBuy );

                views.listAdditionalFee.setText( String.valueOf( myList.additionalFee ) );

                // A style of 1 turns on call services, which skips price validation when saving.
                views.callServicesFlag.setChecked(myList.style == 1);

                views.scheduleFlag.setChecked(myList.scheduleFlag);

                // A form is shown as name~uid, for example name "Order" with uid "42" gives
                // "Order~42". A null name shows an empty field.
                if(myList.formName != null){
                    views.formName.setText(myList.formName + "~" + myList.formViewUid);
                }else{
                    views.formName.setText("");
                }

                if(myList.formDriverDoneName != null){
                    views.formDriver.setText(myList.formDriverDoneName + "~" + myList.formDriverDoneViewUid);
                }else{
                    views.formDriver.setText("");
                }

                // The origin picker writes into formName and the destination picker into
                // formDriver, both scoped by the app's unique id.
                originPicker = new SelectMyAppFragment();
                originPicker.setup(myList.appUniqueId, session, views.formName);

                destinationPicker = new SelectMyAppFragment();
                destinationPicker.setup(myList.appUniqueId, session, views.formDriver);

                views.selectFormContent.setOnClickListener(new SelectFormClickListener(this));

                views.selectFormDriver.setOnClickListener(new DestinationSelectFormClickListener(this));

                views.courierManyOrderNum.setText( String.valueOf( myList.courierManyOrderNum ) );

                views.negotiableFlag.setChecked( myList.negotiable );

                views.negotiableMax.setText( String.valueOf( myList.negotiableMax ) );
            }

            // Runs after the switches are restored, so the addresses follow their current state.
            fillForm();

            // Vehicle icons are requested by the app's unique id. loadPriceRegions runs right
            // after and overwrites the request field.
            if (AppUtils.isNetworkConnected(getActivity())) {
                String url = UrlBuilder.newBuilder("https://app.appmaker.example/api/myapp/courierIcon/all?unique_id=").append(myList.appUniqueId).toString();
                request = new SessionAuthRequest(this, Request.Method.GET,
                        url,
                        new VehicleTypeResponseListener(this),
                        new VehicleErrorResponseListener(this));
                AppController.getInstance().addRequest(request, "view_app_driver_icon");
            } else {
                // Show error message
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }

            loadPriceRegions();
        } else {
            updateCourierVisibility();
        }

        return rootView;
    }

    /**
     * onActivityResult runs before onResume, so addresses picked in the place screens appear here.
     * Price regions are fetched on every resume, which on first display adds to the call already
     * made in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();

        fillForm();
        loadPriceRegions();
        updateCourierVisibility();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save scroll position
        if (views != null) {
            // The scroll offset is saved only when views exist.
            final int[] scrollPosition = {views.scrollView.getScrollX(), views.scrollView.getScrollY()};
            outState.putIntArray("SCROLL_POSITION", scrollPosition);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // Retrieve saved position
            final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");

            // Restore scroll position
            if (scrollPosition != null) {
                // Posting the scroll waits until layout has run. ScrollView clamps scrollTo to its
                // content size, so scrolling before layout would stay at zero.
                views.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        views.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // set to initial state
        firstLoad = true;
    }

    /**
     * Volley does not deliver the listeners of a cancelled request, so an item disabled by a save
     * would stay off. Invalidating the menu rebuilds it with fresh items. This happens only when a
     * request exists.
     */
    @Override
    public void onStop() {
        // Cancel request
        if (request != null) {
            request.cancel();
            getActivity().invalidateOptionsMenu();
        }
        super.onStop();
    }

    /**
     * Does nothing while myList is null. An address is shown only while its switch is on;
     * otherwise the field is cleared.
     */
    public final void fillForm() {
        if (myList != null) {
            // Set origin address
            if (views.originFlag.isChecked()) {
                views.listOrigin.setText(myList.originAddress);
            } else {
                views.listOrigin.setText(null);
            }

            // Set destination address
            if (views.destinationFlag.isChecked()) {
                views.listDestination.setText(myList.destinationAddress);
            } else {
                views.listDestination.setText(null);
            }

            // Setup imagePager
            views.imagePager.setAdapter(adapter);

            if(myList.useLabelFlag == 1 && myList.premiumFlag) {
                views.categoryLayout.setVisibility(View.GONE);
            } else {
                views.categoryLayout.setVisibility(View.GONE);
            }

            // Without the platinum flag, the region switch is disabled and its warning, button and
            // list are hidden, whatever the switch state is.
            if(myList.platinumFlag) {
                views.priceRegionFlag.setEnabled(true);
            } else {
                views.priceRegionFlag.setEnabled(false);
                views.priceRegionWarning.setVisibility(View.GONE);
                views.priceRegionButton.setVisibility(View.GONE);
                views.priceRegionList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The max field is shown only while the negotiable switch is checked.
     */
    public final void updateNegotiableVisibility() {
        if(views.negotiableFlag.isChecked()){
            views.negotiableMaxLayout.setVisibility(View.VISIBLE);
        }else{
            views.negotiableMaxLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both multi fields are shown or hidden together.
     */
    public final void updateMultiFields() {
        if(views.multiFlag.isChecked()){
            views.multiLimitLayout.setVisibility(View.VISIBLE);
            views.multiPriceLayout.setVisibility(View.VISIBLE);
        } else {
            views.multiLimitLayout.setVisibility(View.GONE);
            views.multiPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The field and its picker button are enabled together. Turning errors off also removes any
     * error shown earlier.
     */
    public final void updateDestinationFields() {
        boolean enabled = views.destinationFlag.isChecked();
        views.listDestination.setEnabled( enabled );
        views.destinationButton.setEnabled( enabled );
        views.listDestinationLayout.setErrorEnabled( false );
    }

    /**
     * Same as the destination method, for the origin field and button.
     */
    public final void updateOriginFields() {
        boolean enabled = views.originFlag.isChecked();
        views.listOrigin.setEnabled( enabled );
        views.originButton.setEnabled( enabled );
        views.listOriginLayout.setErrorEnabled( false );
    }

    /**
     * A non-premium list hides the whole form and shows the premium-only message instead. This
     * reads myList, so it needs the model to be set.
     */
    public final void updateCourierVisibility() {
        if(myList.premiumFlag) {
            views.scrollView.setVisibility(View.VISIBLE);
            views.premiumOnly.setVisibility(View.GONE);
        } else {
            views.scrollView.setVisibility(View.GONE);
            views.premiumOnly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Custom pricing shows its list and add button and disables the plain price field. That
     * matches save, where an empty price becomes "0" in this mode.
     */
    public final void updatePriceCustomVisibility(){
        if(views.priceCustomFlag.isChecked()){
            views.priceCustomButton.setVisibility(View.VISIBLE);
            views.priceCustomList.setVisibility(View.VISIBLE);
            views.listPriceLayout.setEnabled( false );
        }else{
            views.priceCustomButton.setVisibility(View.GONE);
            views.priceCustomList.setVisibility(View.GONE);
            views.listPriceLayout.setEnabled( true );
        }
    }

    /**
     * The service button and list are visible only while the add-service switch is checked.
     */
    public final void updateServiceVisibility(){
        if(views.addServiceFlag.isChecked()){
            views.addServiceButton.setVisibility(View.VISIBLE);
            views.serviceList.setVisibility(View.VISIBLE);
        }else{
            views.addServiceButton.setVisibility(View.GONE);
            views.serviceList.setVisibility(View.GONE);
        }
    }

    /**
     * The warning, button and list are shown or hidden together. fillForm hides them again when
     * the list is not platinum.
     */
    public final void updateRegionVisibility(){
        if(views.priceRegionFlag.isChecked()){
            views.priceRegionWarning.setVisibility(View.VISIBLE);
            views.priceRegionButton.setVisibility(View.VISIBLE);
            views.priceRegionList.setVisibility(View.VISIBLE);
        }else{
            views.priceRegionWarning.setVisibility(View.GONE);
            views.priceRegionButton.setVisibility(View.GONE);
            views.priceRegionList.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter wraps the model's own courierPrices list together with this fragment. A null
     * list leaves the ListView without an adapter.
     */
    public final void setupCourierPriceAdapter()
    {
        if(myList != null && myList.courierPrices != null)
        {
            CourierPriceAdapter priceAdapters = new CourierPriceAdapter(getActivity(), R.layout.list_my_list_courrier_price, myList.courierPrices, myList, this);
            views.priceCustomList.setAdapter(priceAdapters);
        }
    }

    /**
     * Same as setupCourierPriceAdapter, for the model's courierServices list.
     */
    public final void setupServiceAdapter()
    {
        if(myList != null && myList.courierServices != null)
        {
            CourierServiceAdapter serviceAdapters = new CourierServiceAdapter(getActivity(), R.layout.list_my_list_courrier_service, myList.courierServices, myList, this);
            views.serviceList.setAdapter(serviceAdapters);
        }
    }

    /**
     * Rebuilds the preferences object, then POSTs through ListParamsRequest, which is given this
     * fragment. The reply goes to ViewListResponseListener.
     */
    public final void loadMyList(){
        // Check connectivity
        if( AppUtils.isNetworkConnected( getActivity() ) ) {
            // Initialize prefs
            session = new AppPrefs( getActivity() );

            request = new ListParamsRequest(this, Request.Method.POST,
                    "https://www.appmaker.example/api/v3/mylist/view.php",
                    new ViewListResponseListener(this),
                    new ViewMyListErrorListener(this)
            );
            AppController.getInstance().addRequest(request, "view_my_list");
        } else {
            // Show error message
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs connectivity and a session. The list's id is sent as the list_uid query value, so
     * uniqueId "L7" gives the query list_uid=L7.
     */
    public final void loadPriceRegions() {
        // Check connectivity
        if( AppUtils.isNetworkConnected( getActivity() ) ) {
            // Check session
            if( session.isLoggedIn() ) {

                String url = String.format("%s?%s=%s", "https://app.appmaker.example/api/price-region", "list_uid", myList.uniqueId);
                request = new SessionAuthRequest(this, Request.Method.GET,
                        url,
                        new RegionPriceResponseListener(this),
                        new PriceRegionErrorListener(this));
                AppController.getInstance().addRequest(request, "list_price_region");
            } else {
                // Show error message
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Show error message
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up every form view once so the fragment and its listeners share the same references.
     * findViewById returns null for an id the layout lacks, and the matching field is then null.
     */
    public static class FormViews
    {
        public final ScrollView scrollView;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final TextInputLayout listNameLayout;
        public final AppCompatEditText listName;
        public final TextInputLayout listDescriptionLayout;
        public final AppCompatEditText listDescription;
        public final CustomFontSwitch originFlag;
        public final CustomFontSwitch expeditionFlag;
        public final CustomFontSwitch destinationFlag;
        public final TextInputLayout listPriceLayout;
        public final AppCompatEditText listPrice;
        public final TextInputLayout listPriceMinLayout;
        public final AppCompatEditText listPriceMin;
        public final TextInputLayout listMaxDistanceLayout;
        public final AppCompatEditText listMaxDistance;
        public final Button originButton;
        public final TextInputLayout listOriginLayout;
        public final AppCompatEditText listOrigin;
        public final Button destinationButton;
        public final TextInputLayout listDestinationLayout;
        public final AppCompatEditText listDestination;
        public final TextView premiumOnly;
        public final CustomFontSwitch priceCustomFlag;
        public final Button priceCustomButton;
        public final ListView priceCustomList;
        public final CustomFontSwitch priceRegionFlag;
        public final Button priceRegionButton;
        public final ListView priceRegionList;
        public final CustomFontSwitch addServiceFlag;
        public final Button addServiceButton;
        public final ListView serviceList;
        public final TextView priceRegionWarning;
        public final TextView warning;
        public final TextView lineWarning;
        public final CustomFontSwitch multiFlag;
        public final TextInputLayout multiLimitLayout;
        public final AppCompatEditText multiLimit;
        public final TextInputLayout multiPriceLayout;
        public final AppCompatEditText multiPrice;
        public final EditText formName;
        public final EditText formDriver;
        public final TextView selectFormContent;
        public final TextView selectFormDriver;
        public final ImageView deleteFormDriver;
        public final ImageView deleteForm;
        public final CustomFontSwitch scheduleFlag;
        public final TextView scheduleFlagMessage;
        public final CustomFontSwitch callServicesFlag;
        public final EditText listCategory;
        public final LinearLayout categoryLayout;
        public final AppCompatEditText listTextBuy;
        public final AppCompatEditText listAdditionalFee;
        public final View linePrice;
        public final View linePriceMin;
        public final View lineMaxDistance;
        public final View lineMultiPrice;
        public final View lineExpedition;
        public final View lineOrigin;
        public final View lineDestination;
        public final AppCompatEditText courierManyOrderNum;
        public final CustomFontSwitch negotiableFlag;
        public final TextInputLayout negotiableMaxLayout;
        public final AppCompatEditText negotiableMax;

        public FormViews(View rootView) {
            scrollView = rootView.findViewById(R.id.scroll_view);
            imagePager = rootView.findViewById(R.id.image_pager);
            imageError = rootView.findViewById(R.id.image_error);
            warning = rootView.findViewById(R.id.warning);
            lineWarning = rootView.findViewById(R.id.line_warning);
            listNameLayout = rootView.findViewById(R.id.list_name_layout);
            listName = rootView.findViewById(R.id.list_name);
            listDescriptionLayout = rootView.findViewById(R.id.list_description_layout);
            listDescription = rootView.findViewById(R.id.list_description);
            originFlag = rootView.findViewById(R.id.list_origin_flag);
            expeditionFlag = rootView.findViewById(R.id.list_expedition_flag);
            destinationFlag = rootView.findViewById(R.id.list_destination_flag);
            listPriceLayout = rootView.findViewById(R.id.list_price_layout);
            listPrice = rootView.findViewById(R.id.list_price);
            listPriceMinLayout = rootView.findViewById(R.id.list_price_min_layout);
            listPriceMin = rootView.findViewById(R.id.list_price_min);
            listMaxDistanceLayout = rootView.findViewById(R.id.list_max_distance_layout);
            listMaxDistance = rootView.findViewById(R.id.list_max_distance);
            originButton = rootView.findViewById(R.id.list_origin_button);
            listOriginLayout = rootView.findViewById(R.id.list_origin_layout);
            listOrigin = rootView.findViewById(R.id.list_origin);
            destinationButton = rootView.findViewById(R.id.list_destination_button);
            listDestinationLayout = rootView.findViewById(R.id.list_destination_layout);
            listDestination = rootView.findViewById(R.id.list_destination);
            premiumOnly = rootView.findViewById(R.id.premium_only);
            typeSpinner = rootView.findViewById(R.id.type_spinner);
            priceCustomFlag = rootView.findViewById(R.id.list_price_custom);
            priceCustomButton = rootView.findViewById(R.id.list_price_custom_button);
            priceCustomList = rootView.findViewById(R.id.list_price_custom_list);
            priceRegionFlag = rootView.findViewById(R.id.list_price_region);
            priceRegionButton = rootView.findViewById(R.id.list_price_region_button);
            priceRegionList = rootView.findViewById(R.id.list_price_region_list);
            priceRegionWarning = rootView.findViewById(R.id.list_price_region_warning);
            addServiceFlag = rootView.findViewById(R.id.list_add_service);
            addServiceButton = rootView.findViewById(R.id.list_add_service_button);
            serviceList = rootView.findViewById(R.id.list_service_list);
            categoryLayout = rootView.findViewById(R.id.category_layout);
            listCategory = rootView.findViewById(R.id.list_category);
            listTextBuy = rootView.findViewById(R.id.list_text_buy);
            listAdditionalFee = rootView.findViewById(R.id.list_additional_fee);
            callServicesFlag = rootView.findViewById(R.id.list_call_services_flag);
            multiFlag = rootView.findViewById(R.id.list_multi_flag);
            multiLimitLayout = rootView.findViewById(R.id.list_multi_limit_layout);
            multiLimit = rootView.findViewById(R.id.list_multi_limit);
            multiPriceLayout = rootView.findViewById(R.id.list_multi_price_layout);
            multiPrice = rootView.findViewById(R.id.list_multi_price);
            TextInputLayout formNameLayout = (TextInputLayout) rootView.findViewById(R.id.form_name_layout);
            formName = rootView.findViewById(R.id.form_name);
            selectFormContent = rootView.findViewById(R.id.select_form_content);
            deleteForm = rootView.findViewById(R.id.delete_form);
            TextInputLayout formDriverLayout = (TextInputLayout) rootView.findViewById(R.id.form_driver_layout);
            formDriver = rootView.findViewById(R.id.form_driver);
            selectFormDriver = rootView.findViewById(R.id.select_form_driver);
            deleteFormDriver = rootView.findViewById(R.id.delete_form_driver);
            linePrice = rootView.findViewById(R.id.line_list_price);
            linePriceMin = rootView.findViewById(R.id.line_list_price_min);
            lineMaxDistance = rootView.findViewById(R.id.line_list_max_distance);
            lineMultiPrice = rootView.findViewById(R.id.line_list_multi_price);
            lineExpedition = rootView.findViewById(R.id.line_list_expedition);
            lineOrigin = rootView.findViewById(R.id.line_list_origin);
            lineDestination = rootView.findViewById(R.id.line_list_destination);
            TextInputLayout courierManyOrderNumLayout = (TextInputLayout) rootView.findViewById(R.id.courier_many_order_num_layout);
            courierManyOrderNum = rootView.findViewById(R.id.courier_many_order_num);
            negotiableFlag = rootView.findViewById(R.id.negotiable_flag);
            negotiableMaxLayout = rootView.findViewById(R.id.negotiable_max_layout);
            negotiableMax = rootView.findViewById(R.id.negotiable_max);
            scheduleFlag = rootView.findViewById(R.id.schedule_flag);
            scheduleFlagMessage = rootView.findViewById(R.id.schedule_flag_message);
        }

        /**
         * Declared after the constructor but still assigned inside it, which Java allows for a
         * final field.
         */
        public final Spinner typeSpinner;
    }
}
