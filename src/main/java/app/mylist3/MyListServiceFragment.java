/*
 * Edits one service listing held in a ShopItem that the host activity supplies, keeping the model
 * and a scrollable form in step and saving through Volley requests. onCreateView reads the model,
 * wires listeners and helper adapters, and on the first view creation after onCreate copies model
 * values into the fields; refreshForm then rebinds the schedule list, images, category, origin and
 * form selector on every resume. The check menu item validates the fields and the seven day
 * schedules, copies the form into the model and sends a PUT; other menu items confirm a delete or
 * hand off to the host activity. Results from cropping, place picking and child screens come back
 * through onActivityResult, which runs before onResume, so refreshForm shows what they changed.
 * The request field always holds the latest request, which onStop cancels.
 */
package app.mylist3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.model.ShopItem;
import app.mylist.MyListImageAdapter;
import app.mylist.WorkingHourAdapter;
import app.courier.adapter.CourierServiceAdapter;
import app.mylist2.ProductVariantAdapter;
import app.mylist.api.MyListBaseActivity;
import app.session.AppPrefs;
import app.register.MiscUtils;
import app.util.DialogUtils;
import app.util2.AppUtils;
import app.ui.SelectMyAppFragment;
import app.ui.VariantDialog;

/**
 * Extends ImageSelectionFragment; the image adapter reports the tapped image through
 * setSelectedIndex, and the index is read again when a crop result comes back.
 */
public class MyListServiceFragment extends ImageSelectionFragment
{
    public static final String TAG = MyListServiceFragment.class.getSimpleName();

    /**
     * Bundle key for an int array of the scroll view's x and y offsets, saved in
     * onSaveInstanceState and applied in onViewStateRestored.
     */
    private static final String SCROLL_POSITION = "SCROLL_POSITION";

    /**
     * Request codes matched in onActivityResult; create and edit results, like link and juggle
     * results, only trigger loadMyList when RESULT_OK comes back.
     */
    private static final int CREATE_SERVICE_REQUEST_CODE = 245;

    /**
     * Index i of each of these five arrays belongs to the same day, day i+1, so DAY_KEYS[0] goes
     * with "day1_start_hour" and the other day1 keys.
     */
    public static final String[] DAY_KEYS = {"day_1", "day_2", "day_3", "day_4", "day_5", "day_6", "day_7"};

    public static final String[] START_HOUR_KEYS = {"day1_start_hour", "day2_start_hour", "day3_start_hour", "day4_start_hour", "day5_start_hour","day6_start_hour", "day7_start_hour"};

    public static final String[] START_MINUTE_KEYS = {"day1_start_minute", "day2_start_minute", "day3_start_minute","day4_start_minute","day5_start_minute","day6_start_minute","day7_start_minute"};

    public static final String[] END_HOUR_KEYS = {"day1_end_hour", "day2_end_hour", "day3_end_hour", "day4_end_hour", "day5_end_hour", "day6_end_hour", "day7_end_hour"};

    public static final String[] END_MINUTE_KEYS = {"day1_end_minute", "day2_end_minute", "day3_end_minute", "day4_end_minute", "day5_end_minute", "day6_end_minute","day7_end_minute"};

    private static final int EDIT_SERVICE_REQUEST_CODE = 246;

    private static final int JUGGLE_REQUEST_CODE = 250;

    private static final int LINK_PRODUCT_REQUEST_CODE = 251;

    private static final int CHOOSE_ORIGIN_REQUEST_CODE = 127;

    /**
     * Null until onCreateView runs, which is why onSaveInstanceState checks it before reading the
     * scroll position.
     */
    public FormViews views;

    public AppPrefs session;

    /**
     * Taken from the host activity by reference in onCreateView and passed into the image, variant
     * and courier adapters, so changes made through any of them land in the same object that the
     * save request reads.
     */
    public ShopItem myList;

    public MyListImageAdapter imageAdapter;

    /**
     * Set by setSelectedIndex before a crop starts; onActivityResult writes the cropped URI into
     * myList.imageUris at this index.
     */
    public int selectedImageIndex;

    /**
     * Rebuilt in onCreateView and on every refreshForm, each time set up with the app id, the
     * session and formNameField, and shown from the select form click.
     */
    public SelectMyAppFragment workingHourBinder;

    /**
     * Holds only the most recent request (save, detail load or the one handed to the image
     * adapter), so onStop can cancel only that one.
     */
    public StringRequest request;

    public ProgressDialog progressDialog;

    /**
     * Reset to true in onCreate and onDestroy and cleared by the first onCreateView, so the model
     * is copied into the fields once per fragment creation.
     */
    public boolean firstResume = true;

    /**
     * Holds the expiry date parsed from the model; set to null when the model has no expiry date,
     * and setDateText clears the field for a null calendar.
     */
    public Calendar calendar = Calendar.getInstance();

    /**
     * Looks up every form widget once from the inflated layout so the fragment and its listeners
     * share one set of references; it is also stored as the root view's tag.
     */
    public static class FormViews
    {
        public final ScrollView scrollView;

        public final ViewPager imagePager;

        public final TextView imageError;

        public final AppCompatEditText listName;

        public final TextInputLayout listNameLayout;

        public final AppCompatEditText listDescription;

        public final TextInputLayout listDescriptionLayout;

        public final AppCompatEditText listPrice;

        public final TextInputLayout listPriceLayout;

        // Working hour
        public final CustomFontSwitch workingHourSwitch;

        public final CustomFontSwitch appointmentSwitch;

        public final ListView workingHourList;

        // Category
        public final LinearLayout categoryLayout;

        public final EditText categoryField;

        // Text buy
        public final AppCompatEditText textBuyField;

        // Price before discount
        public final AppCompatEditText priceBeforeDiscountField;

        // Use variant button
        public final Button useVariantButton;

        public final ListView useVariantList;

        public final CustomFontSwitch originFlagSwitch;

        public final Button originButton;

        public final AppCompatEditText originField;

        public final TextInputLayout originLayout;

        public final Spinner useDateSpinner;

        public final AppCompatEditText expiredDateField;

        public final EditText formNameField;

        public final TextView selectFormContent;

        public final ImageView deleteFormButton;

        public final ImageView deleteExpiredButton;

        public final AppCompatEditText quantityField;

        public final TextInputLayout quantityLayout;

        public final CustomFontSwitch addServiceSwitch;

        public final Button addServiceButton;

        public final ListView serviceList;

        public final View categoryLine;

        /**
         * Each field is a plain findViewById on the given root, so the layout must contain every
         * id or the field is null and later calls on it throw.
         */
        public FormViews(View view)
        {
            scrollView = view.findViewById(R.id.scroll_view);
            imagePager = view.findViewById(R.id.image_pager);
            imageError = view.findViewById(R.id.image_error);
            listName = view.findViewById(R.id.list_name);
            listNameLayout = view.findViewById(R.id.list_name_layout);
            listDescription = view.findViewById(R.id.list_description);
            listDescriptionLayout = view.findViewById(R.id.list_description_layout);
            listPrice = view.findViewById(R.id.list_price);
            listPriceLayout = view.findViewById(R.id.list_price_layout);
            workingHourSwitch = view.findViewById(R.id.list_service_schedule_working_hour);
            appointmentSwitch = view.findViewById(R.id.list_service_schedule_by_appointment);
            workingHourList = view.findViewById(R.id.list_service_schedule_working_hour_group);
            categoryLayout = view.findViewById(R.id.category_layout);
            categoryField = view.findViewById(R.id.list_category);
            textBuyField = view.findViewById(R.id.list_text_buy);
            priceBeforeDiscountField = view.findViewById(R.id.list_price_before_discount);
            useVariantButton = view.findViewById(R.id.list_use_variant_button);
            useVariantList = view.findViewById(R.id.list_use_variant_list);
            originFlagSwitch = view.findViewById(R.id.list_origin_flag);
            originButton = view.findViewById(R.id.list_origin_button);
            originField = view.findViewById(R.id.list_origin);
            originLayout = view.findViewById(R.id.list_origin_layout);
            useDateSpinner = view.findViewById(R.id.list_use_date_flag);
            expiredDateField = view.findViewById(R.id.list_expired_date);
            TextInputLayout expiredDateLayout = view.findViewById(R.id.list_expired_date_layout);
            TextInputLayout formNameLayout = view.findViewById(R.id.form_name_layout);
            formNameField = view.findViewById(R.id.form_name);
            selectFormContent = view.findViewById(R.id.select_form_content);
            deleteFormButton = view.findViewById(R.id.delete_form);
            deleteExpiredButton = view.findViewById(R.id.delete_expired);
            quantityField = view.findViewById(R.id.list_quantity);
            quantityLayout = view.findViewById(R.id.list_quantity_layout);
            addServiceSwitch = view.findViewById(R.id.list_add_service);
            addServiceButton = view.findViewById(R.id.list_add_service_button);
            serviceList = view.findViewById(R.id.list_service_list);
            categoryLine = view.findViewById(R.id.line_category);
        }
    }

    /**
     * Without setHasOptionsMenu(true) the fragment gets no onCreateOptionsMenu or
     * onOptionsItemSelected calls, so the save and delete actions would never run.
     */
    public MyListServiceFragment()
    {
        setHasOptionsMenu(true);
    }

    // Uploads the image at the given index, asking for the read permission first if it is missing
    public static void attachImage(MyListServiceFragment fragment, MenuItem item, String ownerId, String path, int index)
    {
        // Does nothing when the slot has no URI or the fragment is detached from its activity.
        Uri imageUri = fragment.myList.imageUris[index];
        if (fragment.getActivity() != null && imageUri != null) {
            // Any result other than 0 sends a permission request through the activity with code
            // 223; the upload is not started in this call, and the result of that request goes to
            // the activity.
            if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) != 0) {
                androidx.core.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{AppUtils.getImageReadPermission()}, 223);
            } else {
                try {
                    // A failure while starting the upload shows a cannot-access toast instead of
                    // ending the screen.
                    fragment.uploadImage(imageUri, path, ownerId, index);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Restores the scroll offsets saved in onSaveInstanceState.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);

        // Restore scroll position
        if (savedInstanceState != null) {
            final int[] scrollPosition = savedInstanceState.getIntArray(SCROLL_POSITION);

            if (scrollPosition != null) {
                // Posted so the scroll runs after the next layout pass; scrolling before the
                // content is measured would be clamped to the top.
                views.scrollView.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        views.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
                    }
                });
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Nothing is saved if the view was never created, and then onViewStateRestored finds no
        // array and skips the scroll.
        if (views != null) {
            outState.putIntArray(SCROLL_POSITION, new int[]{views.scrollView.getScrollX(), views.scrollView.getScrollY()});
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The crop result is read before the result code is checked, because both the success and
        // the error branch use it.
        if (requestCode == app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);

            //region Handle on crop image complete.

            if (resultCode == Activity.RESULT_OK) {
                // Replaces the image slot the user picked with the cropped content URI.
                myList.imageUris[selectedImageIndex] = result.getUriContent();

                // Setting the adapter again makes the pager rebuild its pages so the new image
                // appears.
                views.imagePager.setAdapter(imageAdapter);

                // Only slot 0 controls the image error label, so a crop for slot 0 hides it while
                // crops for other slots leave it as it was.
                if (selectedImageIndex == 0) {
                    views.imageError.setVisibility(View.INVISIBLE);
                }
            }

            //endregion

            //region On crop image error.

            else if (resultCode == 204) {
                // For result code 204 the cropper's error message is shown as a toast and the
                // model is not changed.
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }

            //endregion
        }

        else if (requestCode == CREATE_SERVICE_REQUEST_CODE || requestCode == EDIT_SERVICE_REQUEST_CODE) {
            // A created or edited child service reloads the whole listing from the server rather
            // than patching the model here.
            if (resultCode == Activity.RESULT_OK)
                loadMyList();
        }

        else if (requestCode == LINK_PRODUCT_REQUEST_CODE || requestCode == JUGGLE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                loadMyList();
            }
        } else if (requestCode == CHOOSE_ORIGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing coordinate extras fall back to 0, while a missing name leaves
                // originAddress null, which later fails the origin check during save.
                double lat = data.getDoubleExtra("place_lat", 0);
                double lng = data.getDoubleExtra("place_lng", 0);
                String placeName = data.getStringExtra("place_name");

                // Only the model changes here; onResume runs refreshForm after this, which copies
                // originAddress into the origin field while the origin switch is checked.
                myList.originLat = lat;
                myList.originLng = lng;
                myList.originAddress = placeName;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Marks the next onCreateView as the first one, so it fills the fields from the model.
        firstResume = true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Reset on destroy as well, so a reused instance starts again from the model.
        firstResume = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        // A model status of 1 selects the check_more menu, any other value check_more_show; myList
        // must be set, since its status is read without a null check.
        if (myList.status == 1) {
            menuInflater.inflate(R.menu.check_more, menu);
        } else {
            menuInflater.inflate(R.menu.check_more_show, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int resID = item.getItemId();
        if (resID == R.id.check) {
            // Hide keyboard
            AppUtils.hideKeyboard(getActivity());

            // The item stays disabled while the save runs; each branch that stops early enables it
            // again, and the success path leaves that to the listeners built with the item.
            item.setEnabled(false);
            boolean ready = true;

            // Both messages are format strings: the empty message takes the field label, and the
            // min-length message takes the label and then the minimum count.
            String emptyField = getString(R.string.form_error_empty);
            String minLengthError = getString(R.string.form_error_min_length);

            // Validate list name
            String listName = getString(R.string.my_list_form_product_name);
            int listNameMin = getResources().getInteger(R.integer.my_list_form_name_min_length);
            // Empty and too-short are separate errors; with a minimum of 3, a two-character name
            // gets the min-length message and an empty one the empty message.
            if (views.listName.length() == 0) {
                ready = false;
                views.listNameLayout.setError(String.format(emptyField, listName));
            } else if (views.listName.length() < listNameMin) {
                ready = false;
                views.listNameLayout.setError(String.format(minLengthError, listName, listNameMin));
            }

            // Validate list description
            String listDescription = getString(R.string.my_list_form_product_description);
            int listDescriptionMin = getResources().getInteger(R.integer.my_list_form_product_description_min_length);
            if (views.listDescription.length() == 0) {
                ready = false;
                views.listDescriptionLayout.setError(String.format(emptyField, listDescription));
            } else if (views.listDescription.length() < listDescriptionMin) {
                ready = false;
                views.listDescriptionLayout.setError(String.format(minLengthError, listDescription, listDescriptionMin));
            }

            // Price is only checked for emptiness here; its numeric form is checked later when it
            // is parsed.
            String price = getString(R.string.my_list_form_product_price);

            // Validate list price
            if (views.listPrice.length() == 0) {
                ready = false;
                views.listPriceLayout.setError(String.format(emptyField, price));
            }

            String dayStartHour = getString(R.string.my_list_form_schedule_working_hour_start_time);
            String dayEndHour = getString(R.string.my_list_form_schedule_working_hour_end_time);

            // Schedules are checked only after name, description and price pass, and only for days
            // whose fullWidth flag is set.
            if (ready) {
                for (int i = 0; i < 7; i++) {

                    // Check valid day start hour.
                    if (myList.daySchedules[i].fullWidth && ready) {
                        // Each check also needs ready to be true, so only the first bad value
                        // produces a toast; if day index 2 has paddingLeft 25, the toast names the
                        // third entry of working_hour_days and every later check is skipped.
                        if (myList.daySchedules[i].paddingLeft == -1 || myList.daySchedules[i].paddingLeft > 24) {
                            String error = String.format(getString(R.string.my_list_service_time_error), dayStartHour, getResources().getStringArray(R.array.working_hour_days)[i]);
                            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                            ready = false;
                        }
                    }

                    // Check valid minute.
                    if (myList.daySchedules[i].fullWidth && ready) {
                        // A value of -1 or above 60 fails; 60 itself still passes because the test
                        // is strictly greater than 60.
                        if (myList.daySchedules[i].paddingRight == -1 || myList.daySchedules[i].paddingRight > 60) {
                            String error = String.format(getString(R.string.my_list_service_time_error), dayStartHour, getResources().getStringArray(R.array.working_hour_days)[i]);
                            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                            ready = false;
                        }
                    }

                    // Check valid day end hour.
                    if (myList.daySchedules[i].fullWidth && ready) {
                        // paddingTop goes through the same -1 and above-24 test as paddingLeft,
                        // but its message uses the end time label.
                        if (myList.daySchedules[i].paddingTop == -1 || myList.daySchedules[i].paddingTop > 24) {
                            String error = String.format(getString(R.string.my_list_service_time_error), dayEndHour, getResources().getStringArray(R.array.working_hour_days)[i]);
                            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                            ready = false;
                        }
                    }

                    // Check valid minute.
                    if (myList.daySchedules[i].fullWidth && ready) {
                        // Same as the check on paddingRight, reported with the end time label.
                        if (myList.daySchedules[i].paddingBottom == -1 || myList.daySchedules[i].paddingBottom > 60) {
                            String error = String.format(getString(R.string.my_list_service_time_error), dayEndHour, getResources().getStringArray(R.array.working_hour_days)[i]);
                            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                            ready = false;
                        }
                    }
                }
            }

            // An enabled origin needs a chosen place, which only the place picker result in
            // onActivityResult sets.
            if (views.originFlagSwitch.isChecked() && myList.originAddress == null) {
                ready = false;
                Toast.makeText(getContext(), R.string.my_list_form_place_origin_error, Toast.LENGTH_SHORT).show();
            }

            if (ready) {
                // Check internet connection
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // Check if user is already login
                    if (session.isLoggedIn() && views.listName.getText() != null && views.listDescription.getText() != null && views.listPrice.getText() != null) {
                        String name = views.listName.getText().toString();
                        String description = views.listDescription.getText().toString();
                        String priceString = views.listPrice.getText().toString();
                        long priceNow;
                        try {
                            // An empty string becomes 0, and text that Long.parseLong rejects,
                            // such as "99999999999999999999", which is too large for a long, sets
                            // an error on the price layout, enables the item and returns at once.
                            priceNow = priceString.length() > 0 ? Long.parseLong(priceString) : 0;
                        } catch (NumberFormatException e) {
                            views.listPriceLayout.setError(price);
                            item.setEnabled(true);
                            return super.onOptionsItemSelected(item);
                        }

                        // Form values are written into the shared model before the request is
                        // built, so the request has to read its data from myList.
                        myList.title = name;
                        myList.content = description;
                        myList.purchasable = true;
                        myList.price = priceNow;
                        myList.workingHour = views.workingHourSwitch.isChecked();
                        myList.byAppointment = views.appointmentSwitch.isChecked();
                        myList.setOriginFlag = views.originFlagSwitch.isChecked();
                        myList.addService = views.addServiceSwitch.isChecked();

                        // Checks once more, on the value just copied from the switch, that an
                        // enabled origin has an address before anything is sent.
                        if (myList.setOriginFlag && myList.originAddress == null) {
                            Toast.makeText(getContext(), R.string.my_list_form_place_origin_error, Toast.LENGTH_SHORT).show();
                            item.setEnabled(true);
                        } else {
                            // PUT to the listing endpoint with the model's uniqueId appended after
                            // a slash; the success and error listeners both receive this fragment
                            // and the menu item.
                            request = new ListingSaveRequest(this, Request.Method.PUT, String.format("%s/%s", "https://app.appbuilder.example/api/mylist", myList.uniqueId), new UpdateMyListServiceListener(this, item), new MenuItemRestoringErrorListener(this, item));
                            // Queued under the tag "update_my_list_service" through the app's
                            // shared request queue.
                            AppController.getInstance().addRequest(request, "update_my_list_service");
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
                // Any validation failure ends here, leaving the error messages or toasts on screen
                // and the item clickable again.
                item.setEnabled(true);
            }
        } else if (resID == R.id.action_more) {
            AppUtils.hideKeyboard(getActivity());
        } else if (resID == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());

            // Delete needs a connection and a login before the confirmation dialog is shown at
            // all.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.my_list_delete_confirmation_title));
                    builder.setMessage(getString(R.string.my_list_delete_confirmation_message));
                    // Only the Yes button acts, through ServiceDeleteListConfirmListener; Cancel
                    // has no listener, so it just closes the dialog.
                    builder.setPositiveButton(getString(R.string.yes), new ServiceDeleteListConfirmListener(this, item));
                    builder.setNegativeButton(getString(R.string.cancel), null);
                    DialogUtils.show(builder.create(), getContext());
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (resID == R.id.hidden) {
            // This branch and the three after it cast the host to MyListUpdateActivity, so they
            // need the fragment to be hosted there or the cast throws.
            AppUtils.hideKeyboard(getActivity());

            ((MyListUpdateActivity)getActivity()).fragment.confirmVisibilityChange();
        } else if (resID == R.id.pull_up) {
            AppUtils.hideKeyboard(getActivity());

            ((MyListUpdateActivity)getActivity()).requestJuggle();
        } else if (resID == R.id.link_product) {
            AppUtils.hideKeyboard(getActivity());

            ((MyListUpdateActivity)getActivity()).showLinkViewDialog();
        } else if (resID == R.id.duplicate_product) {
            AppUtils.hideKeyboard(getActivity());

            ((MyListUpdateActivity)getActivity()).showDuplicateProductDialog();
        }

        // Every branch ends here, including the success path that leaves the check item disabled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setSelectedIndex(int index) {
        // Called from the image selection side to record which image slot the next crop result
        // belongs in.
        selectedImageIndex = index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_list_service, container, false);
        // The view tag carries the same FormViews instance that the field holds.
        view.setTag(views = new FormViews(view));

        Activity activity = getActivity();

        if (activity instanceof MyListBaseActivity) {
            // myList is only set when the host is a MyListBaseActivity, and most of what follows
            // reads it.
            myList = ((MyListBaseActivity)activity).getMyList();
        }

        session = new AppPrefs(getActivity());

        // Initialize progress dialog
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so it stays until code dismisses it, such as finishIfReady.
        progressDialog.setCancelable(false);

        // Built here so refreshForm can bind it; it is built again below when the model is copied
        // into the form.
        imageAdapter = new MyListImageAdapter(getContext(), myList, this, request, session);
        views.imagePager.setAdapter(imageAdapter);

        //region On list name changed.

        views.listName.addTextChangedListener(new ListNameTextWatcher(this));

        //endregion

        //region On list description changed.

        views.listDescription.addTextChangedListener(new ListDescriptionTextWatcher(this));

        //endregion

        //region On list price changed.

        views.listPrice.addTextChangedListener(new ListPriceTextWatcher(this));

        //endregion

        views.workingHourSwitch.setOnCheckedChangeListener(new ToggleRefreshCheckListener(this));

        views.useVariantButton.setOnClickListener(new VariantDialogClickListener(this));
        setupVariantAdapter();

        // The origin picker, the origin switch listener and the initial visibility all depend on
        // the switch state, so visibility is set once here before any user change.
        views.originButton.setOnClickListener(new OpenPlacePickerClickListener(this));
        views.originFlagSwitch.setOnCheckedChangeListener(new ServiceOriginFlagCheckedListener(this));
        updateOriginVisibility();

        views.deleteFormButton.setOnClickListener(new CourierDeleteClickListener(this));

        views.deleteExpiredButton.setOnClickListener(new ClearExpiredDateClickListener(this));

        // One date listener is shared by the expiry field's picker and writes the chosen date back
        // through this fragment.
        ScheduleDateSetListener dateSetListener = new ScheduleDateSetListener(this);
        views.expiredDateField.setOnClickListener(new DatePickerClickListener(this, dateSetListener));

        // The spinner's entries come from item_service_order_style, the same array whose length is
        // used to clamp the model's style below.
        ArrayAdapter<CharSequence> dateFlagAdapter = ArrayAdapter.createFromResource(getContext(), R.array.item_service_order_style, R.layout.simple_spinner_item);
        dateFlagAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.useDateSpinner.setAdapter(dateFlagAdapter);
        views.useDateSpinner.setOnItemSelectedListener(new ServiceStyleSpinnerListener(this));

        // The switch gets a click listener rather than a checked-change one, so only user taps
        // trigger it, not the setChecked call below.
        views.addServiceSwitch.setOnClickListener(new ListActionClickListener(this));
        views.addServiceButton.setOnClickListener(new CreateServiceClickListener(this));
        setupCourierAdapter();

        // Runs once per fragment creation, so a later view recreation does not overwrite the
        // fields with model values.
        if (firstResume) {
            firstResume = false;

            if (myList != null) {
                if (!myList.useVariant) {
                    // Shown only when the model is not yet marked useVariant; Yes keeps the screen
                    // open, and Cancel is wired to FinishActivityClickListener.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.my_list_service_new_confirmation_title));
                    builder.setMessage(getString(R.string.my_list_service_new_confirmation_message));
                    builder.setPositiveButton(getString(R.string.yes), null);
                    builder.setNegativeButton(getString(R.string.cancel), new FinishActivityClickListener(this));
                    androidx.appcompat.app.AlertDialog confirmDialog = builder.create();
                    DialogUtils.show(confirmDialog, getContext());
                }

                // Setting useVariant here means the confirmation above is not shown again for this
                // model.
                myList.purchasable = true;
                myList.useVariant = true;
                views.listName.setText(myList.title);
                views.listDescription.setText(myList.content);
                // The price is shown as a plain decimal string, which matches the Long.parseLong
                // used when saving.
                views.listPrice.setText(String.valueOf(myList.price));
                views.workingHourSwitch.setChecked(myList.workingHour);
                views.appointmentSwitch.setChecked(myList.byAppointment);

                imageAdapter = new MyListImageAdapter(getContext(), myList, this, request, session);
                views.imagePager.setAdapter(imageAdapter);

                views.addServiceSwitch.setChecked(myList.addService);
                // Called after setting the switch, because the add-service button and list
                // visibility follow the switch state.
                updateAddServiceVisibility();
                views.categoryField.setText(myList.label);
                views.textBuyField.setText(myList.textBuy);
                views.priceBeforeDiscountField.setText(String.valueOf(myList.priceBeforeDiscount));
                views.originFlagSwitch.setChecked(myList.setOriginFlag);

                int style = myList.style;

                String[] itemOrderStyles = getResources().getStringArray(R.array.item_service_order_style);

                // Styles at or past the array length are clamped to the last entry; with three
                // entries, a style of 5 selects index 2.
                if (style >= itemOrderStyles.length) {
                    style = itemOrderStyles.length - 1;
                }

                views.useDateSpinner.setSelection(style);

                if (myList.formName != null) {
                    // The field shows the form name and its view uid joined by a tilde, such as
                    // "Order~x1", or is emptied when there is no form name.
                    views.formNameField.setText(myList.formName + "~" + myList.formViewUid);
                } else {
                    views.formNameField.setText("");
                }

                // This binder and click listener are replaced by the call to refreshForm a few
                // lines below.
                workingHourBinder = new SelectMyAppFragment();
                workingHourBinder.setup(myList.appUniqueId, session, views.formNameField);
                views.selectFormContent.setOnClickListener(new FormDialogClickListener(this));

                // The stored expiry date is expected as yyyy-MM-dd; a value that cannot be parsed
                // is only logged and leaves the field as it was.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                if (myList.expiredDate != null) {
                    try {
                        Date date = dateFormat.parse(myList.expiredDate);
                        calendar.setTime(date);
                        setDateText(views.expiredDateField, calendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A listing with no expiry date keeps a null calendar, which setDateText
                    // treats as a blank field.
                    calendar = null;
                }

                views.quantityField.setText(String.valueOf(myList.quantity));
            }

            // Runs right after the model is copied into the form so that the lists and visibility
            // match the new values.
            refreshForm();
        }

        // When the host intent carries a use-variant flag of 1 and the model's type is 1, a toast
        // and the variant dialog open on top of the form.
        int useVariantFlag = activity.getIntent().getIntExtra("com.welvevex.buataplikasiandroid.use_variant_flag", 0);
        if (useVariantFlag == 1) {
            if (myList != null && myList.type == 1) {
                Toast.makeText(getContext(), getString(R.string.need_variant_service), Toast.LENGTH_LONG).show();
                VariantDialog dialog = new VariantDialog();
                dialog.layoutRes = R.layout.dialog_my_list_product_variant_form;
                dialog.variantName = myList.uniqueId;
                dialog.variantMode = 1;
                dialog.variantType = myList.useQuantity;
                dialog.variantData = this;
                // The dialog is tagged with the juggle request code as a string, "250", and gets
                // this fragment as its variantData.
                dialog.show(getActivity().getSupportFragmentManager(), String.valueOf(JUGGLE_REQUEST_CODE));
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
            }
        }

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume, after any onActivityResult, so results that only changed the model
        // are shown in the form.
        refreshForm();
    }

    @Override
    public void onStop()
    {
        // Cancels whatever request was started last and rebuilds the options menu, which replaces
        // the item state the cancelled request left behind.
        if (request != null) {
            request.cancel();
            getActivity().invalidateOptionsMenu();
        }

        super.onStop();
    }

    public final void updateAddServiceVisibility()
    {
        // The add-service button and the service list are shown or hidden together, following the
        // switch.
        if (views.addServiceSwitch.isChecked()) {
            views.addServiceButton.setVisibility(View.VISIBLE);
            views.serviceList.setVisibility(View.VISIBLE);
        } else {
            views.addServiceButton.setVisibility(View.GONE);
            views.serviceList.setVisibility(View.GONE);
        }
    }

    public final void refreshForm()
    {
        // Bind working hour data
        WorkingHourAdapter scheduleAdapter = new WorkingHourAdapter(getActivity(), R.layout.frame_schedule_working_hour, myList.daySchedules);
        // A new schedule adapter is made over myList.daySchedules on each refresh, so it always
        // reads the current array from the model.
        views.workingHourList.setAdapter(scheduleAdapter);
        updateWorkingHourVisibility();

        // Bind image data
        views.imagePager.setAdapter(imageAdapter);

        // The category row appears only when useLabelFlag is 1 and premiumFlag is true; either one
        // alone keeps it hidden.
        if (myList.useLabelFlag == 1 && myList.premiumFlag) {
            views.categoryLine.setVisibility(View.VISIBLE);
            views.categoryLayout.setVisibility(View.VISIBLE);
        } else {
            views.categoryLine.setVisibility(View.GONE);
            views.categoryLayout.setVisibility(View.GONE);
        }

        // The origin text comes from the model only while the switch is on; turning the switch off
        // clears the field but leaves originAddress as it is.
        if (views.originFlagSwitch.isChecked()) {
            views.originField.setText(myList.originAddress);
        } else {
            views.originField.setText(null);
        }

        if (myList.formName != null) {
            views.formNameField.setText(myList.formName + "~" + myList.formViewUid);
        } else {
            views.formNameField.setText("");
        }

        // Replaces any earlier binder, and the click listener below replaces the one set in
        // onCreateView, so the select form tap always shows the newest binder under the tag
        // "select_form".
        workingHourBinder = new SelectMyAppFragment();
        workingHourBinder.setup(myList.appUniqueId, session, views.formNameField);
        views.selectFormContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                workingHourBinder.show(getActivity().getSupportFragmentManager(), "select_form");
            }
        });
    }

    public final void finishIfReady() {
        // While the progress dialog is showing, the screen closes only when none of the model's
        // first five boolFlags is set; with boolFlags[2] true it stays open and the dialog keeps
        // showing.
        if (progressDialog.isShowing()) {
            boolean ready = true;

            // Finish only when none of the first five flags is set
            for (int i = 0; i < 5; i++) {
                if (myList.boolFlags[i]) {
                    ready = false;
                    break;
                }
            }

            if (ready) {
                progressDialog.dismiss();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else {
            // With no progress dialog showing, the screen closes at once with RESULT_OK and the
            // flags are not read.
            progressDialog.dismiss();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    public final void updateWorkingHourVisibility()
    {
        // The schedule list is visible only while the working-hour switch is on.
        if (views.workingHourSwitch.isChecked()) {
            views.workingHourList.setVisibility(View.VISIBLE);
        } else {
            views.workingHourList.setVisibility(View.GONE);
        }
    }

    public final void setDateText(EditText textView, Calendar calendar) {
        String format = getString(R.string.date_format);
        // Fixing Locale.US keeps digits and month names the same whatever the device locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);

        // A null calendar clears the text, and any other value is formatted by MiscUtils with the
        // date_format pattern.
        if (calendar != null) {
            MiscUtils.setFormattedDate(calendar, dateFormat, textView);
        } else {
            textView.setText(null);
        }
    }

    public final void updateOriginVisibility() {
        // Visibility and enabled state follow the switch together, so a hidden origin field cannot
        // take focus or input.
        boolean visible = views.originFlagSwitch.isChecked();

        if (visible) {
            views.originField.setVisibility(View.VISIBLE);
            views.originButton.setVisibility(View.VISIBLE);
            views.originLayout.setVisibility(View.VISIBLE);
        } else {
            views.originField.setVisibility(View.GONE);
            views.originButton.setVisibility(View.GONE);
            views.originLayout.setVisibility(View.GONE);
        }

        views.originField.setEnabled(visible);
        views.originButton.setEnabled(visible);
        // Turning off error display removes any error that was showing on the origin layout when
        // the switch changes.
        views.originLayout.setErrorEnabled(false);
    }

    public final void setupCourierAdapter() {
        // Skipped when there is no model or no courier service list, leaving the list with no
        // adapter.
        if (myList != null && myList.courierServices != null) {
            CourierServiceAdapter adapter = new CourierServiceAdapter(getActivity(), R.layout.list_my_list_courrier_service, myList.courierServices, myList, this);
            views.serviceList.setAdapter(adapter);
        }
    }

    public final void setupVariantAdapter() {
        // Also skipped when the fragment is detached, since the adapter needs the activity as its
        // context.
        if (getActivity() != null && myList != null && myList.productVariants != null) {
            ProductVariantAdapter adapter = new ProductVariantAdapter(getActivity(), R.layout.list_my_list_product_variant, myList.productVariants, myList, this);
            views.useVariantList.setAdapter(adapter);
        }
    }

    public final void uploadImage(Uri imageUri, final String path, final String ownerId, int index) {
        // One progress dialog serves every upload; it is shown only if not already showing, so
        // back-to-back uploads reuse it.
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        if (! progressDialog.isShowing())
            progressDialog.show();

        // The upload runs on a new background thread, and this method returns without waiting for
        // it.
        new Thread(new ServiceUpdateImageUploadTask(this, imageUri, path, ownerId, index)).start();
    }

    public void loadMyList() {
        // Check internet connection
        if (AppUtils.isNetworkConnected(getActivity())) {
            // The session is created again before the detail request, so the request reads the
            // current login data.
            session = new AppPrefs(getActivity());
            // POST to the listing view endpoint; the response listener receives this fragment, and
            // the request replaces the field so onStop can cancel it.
            request = new ListDetailRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/mylist/view.php", new MyListResponseListener(this), new ViewMyListErrorListener(this));
            AppController.getInstance().addRequest(request, "view_my_list");
        } else {
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
