/*
 * Builds and runs the product form. onCreateView wires text watchers, toggles and region buttons
 * onto a ShopItem taken from the host activity. On first creation it loads a saved region and,
 * when any region name is still missing, offers to detect the address from the device location.
 * requestLocation reads the last known location, or subscribes to updates, and hands the location
 * to checkAddress, which queues a POST whose listeners receive this fragment. submit checks every
 * field in one pass, copies the values into myList, saves the region and queues the create
 * request. finishIfReady and finishWithResult close the activity with a result once the progress
 * dialog's work is done.
 */
package app.mylist3;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.model.ShopItem;
import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import app.crop.ImageCropper;
import androidx.core.content.ContextCompat;
import app.permission.PermissionRequester;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import toasts.ResourceToast;

public class MyListProductFragment extends ImageSelectionFragment {

    public ProductFormViews views;
    public AppPrefs session;
    public ShopItem myList;
    public MyListImageAdapter adapter;
    /**
     * Slot of imageUris chosen through setSelectedIndex; onActivityResult writes the cropped image
     * into this slot.
     */
    public int imageIndex;
    public Menu optionsMenu;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    /**
     * The request sent most recently, either the address check or the product submit; onStop
     * cancels it.
     */
    public StringRequest request;
    public ProgressDialog progressDialog;
    /**
     * Context saved in onAttach; the location dialog and the offline toast read strings through
     * it.
     */
    public Context attachedContext;
    /**
     * Set true in onCreate and onDestroy and cleared after the first onCreateView. Because of
     * this, the region dialog and the first refreshFields run once per fragment instance, not each
     * time the view is rebuilt.
     */
    public boolean needsInit = true;

    public MyListProductFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Static helper used by the location paths. mode travels unchanged into
     * AddressResponseListener, so the response handler knows which flow asked. Without a network
     * connection it only shows a toast and sends nothing.
     */
    public static void checkAddress(MyListProductFragment fragment, int mode, Location location) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            fragment.session = new AppPrefs(fragment.getActivity());
            // Stored in fragment.request so that onStop can cancel it if the fragment stops before
            // the reply arrives.
            fragment.request = new CheckAddressRequest(fragment, Request.Method.POST,
                    "https://www.appmaker.example/api/v3/account/check_address.php",
                    new AddressResponseListener(fragment, mode), new AddressCheckErrorListener(fragment),
                    location);
            AppController.getInstance().addToRequestQueue(fragment.request, "check_address");
        } else {
            Context context = fragment.getContext();
            ResourceToast.show(fragment.attachedContext, R.string.no_connection_error, context, 0);
        }
    }

    /**
     * Reads the URI before any other check, so index must be within myList.imageUris. Nothing
     * happens when the activity is gone or the slot is empty. Without read permission it asks for
     * it (request code 223) and uploads nothing; the caller has to try again after the grant. Any
     * exception thrown while starting the upload ends in a toast, not a crash.
     */
    public static void attachImage(MyListProductFragment fragment, MenuItem item, String location,
                                        String accessToken, int index) {
        Uri uri = fragment.myList.imageUris[index];
        if (fragment.getActivity() != null && uri != null) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission())
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.requestPermissions(fragment.getActivity(),
                        new String[]{AppUtils.getImageReadPermission()}, 223);
            } else {
                try {
                    fragment.uploadImage(uri, accessToken, location, index);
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
    public void setSelectedIndex(int selectedIndex) {
        this.imageIndex = selectedIndex;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsInit = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //check init
        needsInit = true;
        if (locationClient != null && locationCallback != null)
            locationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_list_product, container, false);
        views = new ProductFormViews(view);
        // The holder is tagged onto the root view, so code that has only the view can still reach
        // the form widgets.
        view.setTag(views);

        //CHECK INIT IMAGE
        if(getActivity() instanceof MyListBaseActivity)
            this.myList = ((MyListBaseActivity) getActivity()).getMyList();

        session = new AppPrefs(getActivity());

        views.provinceButton.setOnClickListener(new ProductCreateOpenProvinceListClickListener(MyListProductFragment.this));
        views.cityButton.setOnClickListener(new ProductCreateOpenCityListClickListener(MyListProductFragment.this));
        views.districtButton.setOnClickListener(new ProductCreateOpenDistrictListClickListener(MyListProductFragment.this));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // The pager's adapter is reset in several places (refreshFields, onActivityResult) to
        // force the image pages to redraw after a URI changes.
        adapter = new MyListImageAdapter(getContext(), myList, this, request,session);
        views.imagePager.setAdapter(adapter);

        views.listName.addTextChangedListener(new NameTextWatcher(this));

        views.listDescription.addTextChangedListener(new DescriptionTextWatcher(this));

        views.province.addTextChangedListener(new ProvinceTextWatcher(this));

        views.city.addTextChangedListener(new CityTextWatcher(this));

        views.district.addTextChangedListener(new DistrictTextWatcher(this));

        views.price.addTextChangedListener(new PriceTextWatcher(this));

        views.weight.addTextChangedListener(new WeightTextWatcher(this));

        views.purchasable.setOnCheckedChangeListener(new ToggleChangeListener(this));

        // Runs once here with the switch's current state. setChecked(true) below then sets the
        // default, so a new product starts as purchasable.
        updateButtons();

        views.useVariant.setOnClickListener(new VariantToggleClickListener(this));

        views.useVariantButton.setOnClickListener(new VariantConfirmClickListener(this));

        //SET DEFAULT BUYABLE
        views.purchasable.setChecked(true);

        if (needsInit) {
            //Change to false because just init once
            needsInit = false;

            //Check region info: the saved one, unless one was picked already (the form is made anew
            // each time it comes back from a region picker)
            if (myList.provinceId == -1) session.loadRegion(myList);
            // The prompt appears if any one of the three names is missing, even if the other two
            // are set.
            if ((myList.provinceName == null || myList.cityName == null || myList.districtName == null)) {
                if (getContext() != null && getActivity() != null) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                    String title = attachedContext.getString(R.string.account_address_check_confirmation_title);
                    alertDialogBuilder.setTitle(title);
                    String message = attachedContext.getString(R.string.account_address_check_confirmation_message);
                    alertDialogBuilder.setMessage(message);
                    alertDialogBuilder.setPositiveButton(getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Asks for permissions only when both fine and coarse are denied;
                            // holding either one goes straight to requestLocation. Request code
                            // 650 is the one handled in onRequestPermissionsResult.
                            if (ContextCompat.checkSelfPermission(attachedContext, Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(attachedContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                                            != PackageManager.PERMISSION_GRANTED) {
                                MyListProductFragment.this.requestPermissions(new String[]{
                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                                Manifest.permission.ACCESS_COARSE_LOCATION},
                                        650);
                            } else {
                                requestLocation(0);
                            }
                        }
                    });
                    // A null listener makes Cancel just dismiss the dialog; the region stays empty
                    // until the user picks one.
                    alertDialogBuilder.setNegativeButton(getContext().getString(R.string.cancel), null);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.setOnShowListener(new DialogButtonColorListener(alertDialog, getContext()));
                    alertDialog.show();

                }
            }
            // Runs on first creation only. Later rebuilds get their field refresh from onResume,
            // which calls refreshFields too.
            refreshFields();
        }


        // Runs on every view creation, after the first-time block, so the quantity field follows
        // myList.useQuantity again each time the view is rebuilt.
        updateVariantVisibility();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
        optionsMenu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // submit disables the menu item itself, so this only hides the keyboard first. The
            // item then falls through to the superclass handler.
            submit(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop results are handled; other request codes pass through to the superclass alone.
        if (requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                myList.imageUris[imageIndex] = result.getUriContent();
                views.imagePager.setAdapter(adapter);
                // Slot 0 is the only image submit requires, so filling it hides the "image
                // missing" error.
                if(imageIndex==0){
                    views.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFields();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");
            if (scrollPosition != null)
                views.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        views.scrollView.scrollTo(scrollPosition[0],scrollPosition[1]);
                    }
                });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // views is null when the state is saved before onCreateView has run, so the scroll
        // position is saved only when the form exists.
        if (views != null)
            outState.putIntArray("SCROLL_POSITION", new int[]{views.scrollView.getScrollX(), views.scrollView.getScrollY()});
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        if(request != null) {
            request.cancel();
            // Rebuilds the options menu after the cancel; this line assumes the fragment is still
            // attached to its activity.
            getActivity().invalidateOptionsMenu();
        }
        super.onStop();
    }

    /**
     * Only useQuantity == 1 shows the quantity field; any other value hides it and frees its
     * space.
     */
    public final void updateVariantVisibility() {
        if(myList.useQuantity == 1){
            views.quantityLayout.setVisibility(View.VISIBLE);
        }else{
            views.quantityLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Every delivery-related control follows the purchasable switch. The quantity field is also
     * disabled whenever variants are on, whatever the switch says. Turning errors off on these
     * layouts clears the messages left by a failed submit.
     */
    public final void updateButtons() {
        boolean enabled = views.purchasable.isChecked();
        if(views.useVariant.isChecked()) {
            views.quantityLayout.setEnabled(false);
        }  else {
            views.quantityLayout.setEnabled(enabled);
        }
        views.weight.setEnabled(enabled);
        views.provinceButton.setEnabled(enabled);
        views.cityButton.setEnabled(enabled);
        views.districtButton.setEnabled(enabled);
        views.weightLayout.setErrorEnabled(false);
        views.provinceLayout.setErrorEnabled(false);
        views.cityLayout.setErrorEnabled(false);
        views.districtLayout.setErrorEnabled(false);

        views.useVariant.setEnabled(enabled);
        views.useVariantList.setEnabled(enabled);
        views.useVariantButton.setEnabled(enabled);
    }

    public void refreshFields() {
        // -1 marks an unset region id. For an unset id the field is cleared even if a stale name
        // remains on myList.
        if (myList.provinceId != -1)
            views.province.setText(myList.provinceName);
        else views.province.setText(null);
        if (myList.cityId != -1)
            views.city.setText(myList.cityName);
        else views.city.setText(null);
        if (myList.districtId != -1)
            views.district.setText(myList.districtName);
        else views.district.setText(null);
        views.imagePager.setAdapter(adapter);
        // The category row appears only when useLabelFlag is 1 and premiumFlag is true; every
        // other combination hides it and its divider.
        if(myList.useLabelFlag==1 && myList.premiumFlag){
            views.categoryLayout.setVisibility(View.VISIBLE);
            views.lineCategory.setVisibility(View.VISIBLE);
        }else{
            views.categoryLayout.setVisibility(View.GONE);
            views.lineCategory.setVisibility(View.GONE);
        }
    }

    /**
     * mode is passed through to checkAddress, or stored as LocationOwner.requestCode for the
     * update path. AppUtils.ensureLocationEnabled runs first, and getLastLocation is then called
     * on a fresh client kept in locationClient, so onDestroy can later remove updates from that
     * same client.
     */
    public final void requestLocation(final int mode) {
        AppUtils.ensureLocationEnabled(getContext());
        locationClient = LocationServices.getFusedLocationProviderClient(getContext());
        locationClient.getLastLocation()
                .addOnSuccessListener(getActivity(), new OnSuccessListener(){
                    @Override
                    public void onSuccess(Object result) {
                        Location location = (Location) result;
                        // A null last location is common when the device has no recent fix. That
                        // case falls back to active updates.
                        if (location != null) checkAddress(MyListProductFragment.this,mode, location);
                        else {
                            if(!AppUtils.isLocationModeEnabled(getActivity())){
                                Toast.makeText(getContext(), getString(R.string.permission_location_error),
                                        Toast.LENGTH_LONG).show();
                            }
                            locationRequest = LocationRequest.create();
                            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                            // High accuracy with a 3000 ms interval. LocationUpdateCallback
                            // receives the fragment and the mode through LocationOwner, so each
                            // fix can be routed to the same flow.
                            locationRequest.setInterval(3000L);
                            locationCallback = new LocationUpdateCallback(new LocationOwner(MyListProductFragment.this, mode));

                            //Check if permission request successful
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                            == PackageManager.PERMISSION_GRANTED) {
                                // Updates are registered only if fine or coarse permission is
                                // held; otherwise the user sees at most the toast above and no
                                // address check follows.
                                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                            }
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 650:
                // Only the first entry of grantResults is checked. That is fine location, the
                // first permission in the request built in onCreateView.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission was granted
                    requestLocation(0);
                }
        }
    }

    /**
     * Starts one worker thread per call and shows the shared progress dialog only if it is not
     * already visible. Several uploads can therefore run under one dialog, which finishIfReady
     * later dismisses.
     */
    public final void uploadImage(final Uri uri, final String accessToken, final String location, final int index) {
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        if (!progressDialog.isShowing())
            progressDialog.show();
        Thread uploadThread = new Thread(new ProductCreateImageUploadTask(this, uri, accessToken, location, index));
        uploadThread.start();
    }

    public final void submit(final MenuItem item) {
        Boolean valid = true;
        // Disabled at once so that a double tap cannot send twice. Each failure path below
        // re-enables it; on the network path it stays disabled and is handed to the response
        // listeners.
        item.setEnabled(false);

        // get string messages
        String listForm = getString(R.string.form_error_empty);
        String listMinForm = getString(R.string.form_error_min_length);

        // Check for a valid name, if the user entered one.
        String field = getString(R.string.my_list_form_product_name);
        int minLength = getResources().getInteger(R.integer.my_list_form_name_min_length);
        // Empty and too-short input get different messages. The min-length format takes the field
        // label and the number, for example a label and 3 giving the "at least 3" wording from
        // resources.
        if (views.listName.length() == 0) {
            views.listNameLayout.setError(String.format(listForm, field));
            valid = false;
        } else if (views.listName.length() < minLength) {
            views.listNameLayout.setError(String.format(listMinForm, field, minLength));
            valid = false;
        }

        // check for a valid note
        field = getString(R.string.my_list_form_product_description);
        minLength = getResources().getInteger(R.integer.my_list_form_product_description_min_length);
        if (views.listDescription.length() == 0) {
            views.listDescriptionLayout.setError(String.format(listForm, field));
            valid = false;
        } else if (views.listDescription.length() < minLength) {
            views.listDescriptionLayout.setError(String.format(listMinForm, field, minLength));
            valid = false;
        }

        // if purchasable is checked
        if (views.purchasable.isChecked()) {

            //check for a valid price
            field = getString(R.string.my_list_form_product_price);
            if (views.price.length() == 0) {
                views.priceLayout.setError(String.format(listForm, field));
                valid = false;
            }

            //check for a valid weight
            field = getString(R.string.my_list_form_product_weight);
            if (views.weight.length() == 0) {
                views.weightLayout.setError(String.format(listForm, field));
                Toast.makeText(getContext(), String.format(listForm, field), Toast.LENGTH_SHORT).show();
                valid = false;
            }

            //check for a valid province
            field = getString(R.string.my_list_form_product_province);
            // A region counts as set only when both its id is not -1 and its name is non-null.
            if (myList.provinceId == -1 || myList.provinceName == null) {
                views.provinceLayout.setError(String.format(listForm, field));
                valid = false;
            }

            //check for a valid city
            field = getString(R.string.my_list_form_product_city);
            if (myList.cityId == -1 || myList.cityName == null) {
                views.cityLayout.setError(String.format(listForm, field));
                valid = false;
            }

            //check for a valid district
            field = getString(R.string.my_list_form_product_district);
            if (myList.districtId == -1 || myList.districtName == null) {
                views.districtLayout.setError(String.format(listForm, field));
                Toast.makeText(getContext(), String.format(listForm, field), Toast.LENGTH_SHORT).show();
                valid = false;
            }
        }

        //Check images is not null uris[0]
        //Check for at least one images
        field = getString(R.string.my_list_form_image);
        // Only the first image slot is required; the other slots may stay empty.
        if (myList.imageUris[0] == null) {
            views.imageError.setVisibility(View.VISIBLE);
            views.imageError.setText(String.format(listForm, field));
            valid = false;
        }

        // valid is cleared but never returned early, so every failing field shows its error in one
        // pass.
        if (valid) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn() && views.listName.getText() != null && views.listDescription.getText() != null
                        && views.price.getText() != null && views.weight.getText() != null && views.quantity.getText() != null) {

                    String listName = views.listName.getText().toString();
                    String listNote = views.listDescription.getText().toString();
                    boolean purchasable = views.purchasable.isChecked();
                    String listPrice = views.price.getText().toString();
                    String listWeight = views.weight.getText().toString();
                    String listQuantity = views.quantity.getText().toString();
                    long price;
                    int weight;
                    int quantity;
                    try {
                        // Empty text becomes 0. Non-numeric text, or a number past the type's
                        // range (for example "3000000000" for weight, above Integer.MAX_VALUE),
                        // throws NumberFormatException and cancels the submit with a toast.
                        price = listPrice.length() > 0 ? Long.parseLong(listPrice) : 0;
                        weight = listWeight.length() > 0 ? Integer.parseInt(listWeight) : 0;
                        quantity = listQuantity.length() > 0 ? Integer.parseInt(listQuantity) : 0;
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(), R.string.form_error_number, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                        return;
                    }

                    // The parsed values are written onto myList before the request is built;
                    // ProductSubmitRequest gets this fragment and reads them from there.
                    myList.title = listName;
                    myList.content = listNote;
                    myList.purchasable = purchasable;
                    myList.price = price;
                    myList.weight = weight;
                    myList.quantity = quantity;
                    myList.useVariant = views.useVariant.isChecked();

                    //Save region
                    session.saveRegion(myList);

                    request = new ProductSubmitRequest(this, Request.Method.POST, "https://app.appmaker.example/api/mylist",
                            new CreateMyListProductListener(this,item), new ProductCreateMenuItemErrorListener(this, item));
                    AppController.getInstance().addRequest(request, "create_my_list_product");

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

    /**
     * When the dialog is showing, the activity closes only if the first five boolFlags entries are
     * all false. For example, {false, true, false, false, false} stops at index 1 and leaves the
     * dialog up, waiting for a later call. If the dialog is not showing, the activity finishes at
     * once.
     */
    public final void finishIfReady() {
        if(progressDialog.isShowing()){
            // ready only when no image upload is still pending
            boolean ready = true;
            for(int i=0; i < 5; i++){
                if(myList.boolFlags[i]) {
                    ready = false;
                    break;
                }
            }
            if(ready) {
                // If the fragment is detached, the dialog stays up and nothing finishes.
                if (getActivity() != null) {
                    progressDialog.dismiss();
                    finishWithResult();
                }
            }
        }else{
            progressDialog.dismiss();
            finishWithResult();
        }
    }

    public final void finishWithResult() {
        // A variant product returns a flag of 1 and its uniqueId so the caller can open that list;
        // without a uniqueId it falls back to a plain RESULT_OK.
        if(myList != null && myList.useVariant && myList.uniqueId != null) {
            if (getActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("com.welvevex.buataplikasiandroid.use_variant_flag", 1);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", myList.uniqueId);
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        }else{
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
            }
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The fragment and request code that location updates report back to.
     */
    public static class LocationOwner {
        public final MyListProductFragment fragment;
        public final int requestCode;

        public LocationOwner(MyListProductFragment fragment, int requestCode) {
            this.fragment = fragment;
            this.requestCode = requestCode;
        }
    }

    // This class holds all the views belonging to the form.
    public static class ProductFormViews {
        public final ScrollView scrollView;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final AppCompatEditText listName;
        public final TextInputLayout listNameLayout;
        public final AppCompatEditText listDescription;
        public final TextInputLayout listDescriptionLayout;
        public final EditText category;
        public final LinearLayout categoryLayout;
        public final CustomFontSwitch purchasable;
        public final AppCompatEditText quantity;
        public final TextInputLayout quantityLayout;
        public final AppCompatEditText price;
        public final TextInputLayout priceLayout;
        public final AppCompatEditText weight;
        public final TextInputLayout weightLayout;
        public final Button provinceButton;
        public final AppCompatEditText province;
        public final TextInputLayout provinceLayout;
        public final Button cityButton;
        public final AppCompatEditText city;
        public final TextInputLayout cityLayout;
        public final Button districtButton;
        public final AppCompatEditText district;
        public final TextInputLayout districtLayout;
        public final CustomFontSwitch useVariant;
        public final Button useVariantButton;
        public final ListView useVariantList;
        public final AppCompatEditText textBuy;
        public final AppCompatEditText priceBeforeDiscount;
        public final AppCompatEditText maxOrderQty;
        public final AppCompatEditText textQuantity;
        public final View lineCategory;

        /**
         * Casts each view found by id to its expected widget type. A layout whose widget types
         * differ from these casts throws ClassCastException while the form is being built.
         */
        public ProductFormViews(View view) {
            scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
            imagePager = (ViewPager) view.findViewById(R.id.image_pager);
            imageError = (TextView) view.findViewById(R.id.image_error);
            listName = (AppCompatEditText) view.findViewById(R.id.list_name);
            listNameLayout = (TextInputLayout) view.findViewById(R.id.list_name_layout);
            listDescription = (AppCompatEditText) view.findViewById(R.id.list_description);
            listDescriptionLayout = (TextInputLayout) view.findViewById(R.id.list_description_layout);
            purchasable = (CustomFontSwitch) view.findViewById(R.id.list_purchasable);
            quantity = (AppCompatEditText) view.findViewById(R.id.list_quantity);
            quantityLayout = (TextInputLayout) view.findViewById(R.id.list_quantity_layout);
            price = (AppCompatEditText) view.findViewById(R.id.list_price);
            priceLayout = (TextInputLayout) view.findViewById(R.id.list_price_layout);
            weight = (AppCompatEditText) view.findViewById(R.id.list_weight);
            weightLayout = (TextInputLayout) view.findViewById(R.id.list_weight_layout);
            provinceButton = (Button) view.findViewById(R.id.list_province_button);
            province = (AppCompatEditText) view.findViewById(R.id.list_province);
            provinceLayout = (TextInputLayout) view.findViewById(R.id.list_province_layout);
            cityButton = (Button) view.findViewById(R.id.list_city_button);
            city = (AppCompatEditText) view.findViewById(R.id.list_city);
            cityLayout = (TextInputLayout) view.findViewById(R.id.list_city_layout);
            districtButton = (Button) view.findViewById(R.id.list_district_button);
            district = (AppCompatEditText) view.findViewById(R.id.list_district);
            districtLayout = (TextInputLayout) view.findViewById(R.id.list_district_layout);
            useVariant = (CustomFontSwitch) view.findViewById(R.id.list_use_variant);
            useVariantButton = (Button) view.findViewById(R.id.list_use_variant_button);
            useVariantList = (ListView) view.findViewById(R.id.list_use_variant_list);
            categoryLayout = (LinearLayout) view.findViewById(R.id.category_layout);
            category = (EditText) view.findViewById(R.id.list_category);
            textBuy = (AppCompatEditText) view.findViewById(R.id.list_text_buy);
            priceBeforeDiscount = (AppCompatEditText) view.findViewById(R.id.list_price_before_discount);
            textQuantity = (AppCompatEditText) view.findViewById(R.id.list_text_quantity);
            lineCategory = view.findViewById(R.id.line_category);
            TextInputLayout maxOrderQtyLayout = (TextInputLayout) view.findViewById(R.id.list_max_order_qty_layout);
            maxOrderQty = (AppCompatEditText) view.findViewById(R.id.list_max_order_qty);

        }
    }

}
