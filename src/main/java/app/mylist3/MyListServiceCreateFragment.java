/*
 * Builds a service listing. When the host is a MyListBaseActivity, onCreateView takes its shared
 * ShopItem, and the listeners it wires and onActivityResult write user choices into that item.
 * bindViews copies the item back into the widgets on first creation and again on every resume.
 * submitForm validates the name, description, price, cover image, per-day schedule values and
 * origin. It then copies the input into the item and posts it, keeping the save menu item disabled
 * while the request is pending. Image uploads run on background threads behind one progress
 * dialog, and dismissProgressAndFinish returns a result to the activity once none of the item's
 * first five boolFlags is set.
 */
package app.mylist3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.mylist.MyListImageAdapter;
import app.mylist.WorkingHourAdapter;
import app.mylist.api.MyListBaseActivity;
import app.model.ShopItem;
import app.model.ViewBox;
import app.register.MiscUtils;
import app.session.AppPrefs;
import app.ui.SelectMyAppFragment;
import app.util2.AppUtils;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MyListServiceCreateFragment extends ImageSelectionFragment {

    /**
     * Seven per-day keys: index i names day i+1, so index 0 is "day_1".
     */
    public static final String[] DAY_KEYS = new String[] {
        "day_1",
        "day_2",
        "day_3",
        "day_4",
        "day_5",
        "day_6",
        "day_7"
    };
    /**
     * Start-hour keys, indexed like DAY_KEYS, so index 6 is the seventh day.
     */
    public static final String[] START_HOUR_KEYS = new String[] {
        "day1_start_hour",
        "day2_start_hour",
        "day3_start_hour",
        "day4_start_hour",
        "day5_start_hour",
        "day6_start_hour",
        "day7_start_hour"
    };
    /**
     * Start-minute keys, indexed like DAY_KEYS.
     */
    public static final String[] START_MINUTE_KEYS = new String[] {
        "day1_start_minute",
        "day2_start_minute",
        "day3_start_minute",
        "day4_start_minute",
        "day5_start_minute",
        "day6_start_minute",
        "day7_start_minute"
    };
    /**
     * End-hour keys, indexed like DAY_KEYS.
     */
    public static final String[] END_HOUR_KEYS = new String[] {
        "day1_end_hour",
        "day2_end_hour",
        "day3_end_hour",
        "day4_end_hour",
        "day5_end_hour",
        "day6_end_hour",
        "day7_end_hour"
    };
    /**
     * End-minute keys, indexed like DAY_KEYS.
     */
    public static final String[] END_MINUTE_KEYS = new String[] {
        "day1_end_minute",
        "day2_end_minute",
        "day3_end_minute",
        "day4_end_minute",
        "day5_end_minute",
        "day6_end_minute",
        "day7_end_minute"
    };

    /**
     * Holds every form widget, looked up once from the inflated layout. Because the fields are
     * final and bound to one root, onCreateView builds a new instance each time the view is
     * inflated.
     */
    public static class FormViews {

        public final ScrollView scrollView;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final AppCompatEditText listName;
        public final TextInputLayout listNameLayout;
        public final AppCompatEditText listDescription;
        public final TextInputLayout listDescriptionLayout;
        public final AppCompatEditText listPrice;
        public final TextInputLayout listPriceLayout;
        public final CustomFontSwitch workingHourSwitch;
        public final CustomFontSwitch byAppointmentSwitch;
        public final ListView workingHourGroup;
        public final LinearLayout categoryLayout;
        public final EditText listCategory;
        public final AppCompatEditText textBuy;
        public final AppCompatEditText priceBeforeDiscount;
        public final Button useVariantButton;
        public final Button originButton;
        public final AppCompatEditText origin;
        public final TextInputLayout originLayout;
        public final CustomFontSwitch originFlag;
        public final Spinner useDateFlag;
        public final AppCompatEditText expiredDate;
        public final EditText formName;
        public final TextView selectFormContent;
        public final ImageView deleteForm;
        public final ImageView deleteExpired;
        public final AppCompatEditText quantity;
        public final TextInputLayout quantityLayout;
        public final CustomFontSwitch addServiceSwitch;
        public final Button addServiceButton;
        public final ListView serviceList;

        /**
         * Divider shown and hidden together with categoryLayout in bindViews.
         */
        public final View lineCategory;

        public FormViews(View root) {
            scrollView = (ScrollView) root.findViewById(R.id.scroll_view);
            imagePager = (ViewPager) root.findViewById(R.id.image_pager);
            imageError = (TextView) root.findViewById(R.id.image_error);
            listName = (AppCompatEditText) root.findViewById(R.id.list_name);
            listNameLayout = (TextInputLayout) root.findViewById(R.id.list_name_layout);
            listDescription = (AppCompatEditText) root.findViewById(R.id.list_description);
            listDescriptionLayout = (TextInputLayout) root.findViewById(R.id.list_description_layout);
            listPrice = (AppCompatEditText) root.findViewById(R.id.list_price);
            listPriceLayout = (TextInputLayout) root.findViewById(R.id.list_price_layout);
            workingHourSwitch = (CustomFontSwitch) root.findViewById(R.id.list_service_schedule_working_hour);
            byAppointmentSwitch = (CustomFontSwitch) root.findViewById(R.id.list_service_schedule_by_appointment);
            workingHourGroup = (ListView) root.findViewById(R.id.list_service_schedule_working_hour_group);
            categoryLayout = (LinearLayout) root.findViewById(R.id.category_layout);
            listCategory = (EditText) root.findViewById(R.id.list_category);
            textBuy = (AppCompatEditText) root.findViewById(R.id.list_text_buy);
            priceBeforeDiscount = (AppCompatEditText) root.findViewById(R.id.list_price_before_discount);
            useVariantButton = (Button) root.findViewById(R.id.list_use_variant_button);
            ListView useVariantList = (ListView) root.findViewById(R.id.list_use_variant_list);
            originButton = (Button) root.findViewById(R.id.list_origin_button);
            origin = (AppCompatEditText) root.findViewById(R.id.list_origin);
            originLayout = (TextInputLayout) root.findViewById(R.id.list_origin_layout);
            originFlag = (CustomFontSwitch) root.findViewById(R.id.list_origin_flag);
            useDateFlag = (Spinner) root.findViewById(R.id.list_use_date_flag);
            expiredDate = (AppCompatEditText) root.findViewById(R.id.list_expired_date);
            TextInputLayout expiredDateLayout = (TextInputLayout) root.findViewById(R.id.list_expired_date_layout);
            TextInputLayout formNameLayout = (TextInputLayout) root.findViewById(R.id.form_name_layout);
            formName = (EditText) root.findViewById(R.id.form_name);
            selectFormContent = (TextView) root.findViewById(R.id.select_form_content);
            deleteForm = (ImageView) root.findViewById(R.id.delete_form);
            deleteExpired = (ImageView) root.findViewById(R.id.delete_expired);
            quantity = (AppCompatEditText) root.findViewById(R.id.list_quantity);
            quantityLayout = (TextInputLayout) root.findViewById(R.id.list_quantity_layout);
            addServiceSwitch = (CustomFontSwitch) root.findViewById(R.id.list_add_service);
            addServiceButton = (Button) root.findViewById(R.id.list_add_service_button);
            serviceList = (ListView) root.findViewById(R.id.list_service_list);
            lineCategory = root.findViewById(R.id.line_category);
        }
    }

    /**
     * The item being edited, shared with the host activity. The listeners and submitForm write
     * into it, and finishWithResult reads its uniqueId and useVariant.
     */
    public ShopItem list;

    /**
     * Image pager adapter. It is reassigned to the pager in bindViews and after each crop, which
     * rebuilds the pager's pages.
     */
    public MyListImageAdapter adapter;
    /**
     * Kept from onCreateOptionsMenu so onStop can re-enable the save item. It stays null until the
     * options menu is created.
     */
    public Menu menu;
    public FormViews views;
    /**
     * A non-cancelable dialog shared by all uploads: uploadImage shows it and
     * dismissProgressAndFinish closes it.
     */
    public ProgressDialog progressDialog;
    /**
     * The latest submit request. onStop cancels it if it is set.
     */
    public StringRequest request;

    /**
     * Set true by onCreate and onDestroy. onCreateView runs the one-time bind and day-schedule
     * reset only while it is true, so a view recreated without a new onCreate keeps the schedules
     * already entered.
     */
    public boolean needsInit = true;

    /**
     * Rebuilt on every bindViews call; the select-form click listener always shows the newest one.
     */
    public SelectMyAppFragment formPicker;

    /**
     * The image slot that the next crop result fills, recorded by setSelectedIndex before the
     * cropper opens.
     */
    public int imageIndex;
    public AppPrefs session;

    public Calendar calendar;

    /**
     * Enabling the options menu is what makes onCreateOptionsMenu run and the save action appear.
     */
    public MyListServiceCreateFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Records which entry of list.imageUris the next crop result in onActivityResult replaces.
     */
    @Override
    public void setSelectedIndex(int i) {
        this.imageIndex = i;
    }

    /**
     * A fresh creation must redo the first-time setup in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsInit = true;
    }

    /**
     * If this instance gets a view again after being destroyed, the first-time setup runs again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        needsInit = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_list_service, container, false);
        // The holder is stored as the root's tag as well as in views.
        root.setTag(views = new FormViews(root));

        // Only a MyListBaseActivity host supplies the item, and the rest of this method reads
        // list.daySchedules, so the host is expected to be one.
        if (getActivity() instanceof MyListBaseActivity) {
            list = ((MyListBaseActivity) getActivity()).getMyList();
        }
        // The session is needed before bindViews, which passes it to the form picker.
        session = new AppPrefs(getActivity());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // The adapter gets the value request holds at this moment, which is whatever the last
        // submit left there.
        adapter = new MyListImageAdapter(getContext(), list, this, request, session);
        views.imagePager.setAdapter(adapter);

        views.listName.addTextChangedListener(new ListNameWatcher(this));
        views.listDescription.addTextChangedListener(new ListDescriptionWatcher(this));
        views.listPrice.addTextChangedListener(new ListPriceWatcher(this));
        views.workingHourSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));

        views.useVariantButton.setOnClickListener(new ServiceVariantDialogClickListener(this));

        WorkingHourAdapter workingHourAdapter = new WorkingHourAdapter(getActivity(), R.layout.frame_schedule_working_hour, list.daySchedules);
        views.workingHourGroup.setAdapter(workingHourAdapter);
        // This sets the initial visibility from the switch's current state, since a checked-change
        // listener only fires on later changes.
        updateWorkingHourVisibility();

        views.originButton.setOnClickListener(new ServiceCreatePlacePickerClickListener(this));
        views.originFlag.setOnCheckedChangeListener(new ToggleCheckedListener(this));
        // Same reason as above: the origin fields must match the flag before the user touches it.
        updateOriginVisibility();
        views.deleteForm.setOnClickListener(new ServiceCreateDeleteCourierClickListener(this));
        views.deleteExpired.setOnClickListener(new ClearOriginClickListener(this));
        final DateSetListener dateSetListener = new DateSetListener(this);
        views.expiredDate.setOnClickListener(new ServiceCreateDatePickerClickListener(this, dateSetListener));

        // This local ArrayAdapter shadows the image-adapter field only inside this method; the
        // field itself is untouched.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.item_service_order_style, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.useDateFlag.setAdapter(adapter);
        views.useDateFlag.setOnItemSelectedListener(new ServiceStyleSelectionListener(this));

        views.addServiceSwitch.setOnClickListener(new ServiceCreateToggleVisibilityClickListener(this));
        views.addServiceButton.setOnClickListener(new AddServiceErrorClickListener(this));

        // First-time path only. Because onResume also calls bindViews, the views are bound twice
        // when the fragment first appears.
        if (needsInit) {
            needsInit = false;
            bindViews();
            // Resets exactly seven entries, matching the seven-day loop in submitForm and the
            // seven-entry key arrays, so list.daySchedules must hold at least seven slots.
            for (int i = 0; i < 7; i++) {
                list.daySchedules[i] = new ViewBox();
            }
        }
        return root;
    }

    /**
     * Rebinding here shows values that changed while the fragment was off screen. onActivityResult
     * runs before onResume, so a place picked under code 127 reaches views.origin through this
     * call.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindViews();
    }

    /**
     * Stopping abandons an in-flight submit, so the save item is made usable again.
     */
    @Override
    public void onStop() {
        if (request != null) {
            // Cancels the pending submit request when the fragment stops and lets the user save again.
            request.cancel();
            // The menu or its check item may not exist yet, so both are checked before
            // re-enabling.
            if (menu != null && menu.findItem(R.id.check) != null) {
                menu.findItem(R.id.check).setEnabled(true);
            }
        }
        super.onStop();
    }

    /**
     * Keeps the menu reference for onStop, which needs to find the check item again.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
        this.menu = menu;
    }

    /**
     * Only the check item triggers submission; every item still goes to super, and its result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            submitForm(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pushes the item's current state into the widgets. It must run after onCreateView has set
     * views, adapter and session.
     */
    public final void bindViews()
    {
        // Setting the adapter again makes the pager rebuild its pages from list.imageUris.
        views.imagePager.setAdapter(adapter);

        // The category row shows only when both conditions hold. For example, useLabelFlag 1 with
        // premiumFlag false hides it, and so does useLabelFlag 0 with premiumFlag true.
        if (list.useLabelFlag == 1 && list.premiumFlag) {
            views.categoryLayout.setVisibility(View.VISIBLE);
            views.lineCategory.setVisibility(View.VISIBLE);
        } else {
            views.categoryLayout.setVisibility(View.GONE);
            views.lineCategory.setVisibility(View.GONE);
        }
        // originAddress is filled by onActivityResult for request code 127.
        views.origin.setText(list.originAddress);

        // Shows the name and view uid joined by "~". For example, "Booking" and uid "42" give
        // "Booking~42"; a null name clears the field.
        if (list.formName != null) {
            views.formName.setText(list.formName + "~" + list.formViewUid);
        } else {
            views.formName.setText("");
        }

        // The picker is set up to write its choice into views.formName for the item's app id.
        formPicker = new SelectMyAppFragment();
        formPicker.setup(list.appUniqueId, session, views.formName);
        views.selectFormContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formPicker.show(getActivity().getSupportFragmentManager(), "select_form");
            }
        });
    }

    /**
     * Validates every field and either posts the item or re-enables the item that was tapped. Each
     * return path that sends nothing re-enables it, and the posting path leaves it disabled for
     * the request's listeners.
     */
    public final void submitForm(final MenuItem item) {
        // Disabled first so a double tap cannot queue two submits.
        item.setEnabled(false);

        // Validate required fields
        Boolean valid = Boolean.valueOf(true);
        // The name, description, price and image checks each run on their own, so every failing
        // field shows its error in the same pass.
        final Resources res = getResources();
        final String formError = getString(R.string.form_error_empty);
        final String formErrorMinLength = getString(R.string.form_error_min_length);

        // List title validation
        final String fieldName = getString(R.string.my_list_form_product_name);
        final int nameSizeMin = res.getInteger(R.integer.my_list_form_name_min_length);
        // An empty name gets the empty-field message. A shorter name gets the min-length message
        // with the minimum, so a minimum of 5 and "Spa" (length 3) reports the minimum 5.
        if (views.listName.length() == 0) {
            views.listNameLayout.setError(String.format(formError, fieldName));
            valid = Boolean.valueOf(false);
        } else if (views.listName.length() < nameSizeMin) {
            views.listNameLayout.setError(String.format(formErrorMinLength, fieldName, nameSizeMin));
            valid = Boolean.valueOf(false);
        }

        // List content validation
        final String contentFieldName = getString(R.string.my_list_form_product_description);
        final int contentSizeMin = res.getInteger(R.integer.my_list_form_product_description_min_length);
        // Same two-step rule as the name, using the description's own minimum length.
        if (views.listDescription.length() == 0) {
            views.listDescriptionLayout.setError(String.format(formError, contentFieldName));
            valid = Boolean.valueOf(false);
        } else if (views.listDescription.length() < contentSizeMin) {
            views.listDescriptionLayout.setError(String.format(formErrorMinLength, contentFieldName, contentSizeMin));
            valid = Boolean.valueOf(false);
        }

        // List price validation
        final String priceFieldName = getString(R.string.my_list_form_product_price);
        // Only emptiness is checked here; whether the price is a number is decided when it is
        // parsed below.
        if (views.listPrice.length() == 0) {
            views.listPriceLayout.setError(String.format(formError, priceFieldName));
            valid = Boolean.valueOf(false);
        }

        // Image validation
        if (list.imageUris[0] == null) {
            // Only slot 0 is required; the other image slots may stay empty.
            final String imageName = getString(R.string.my_list_form_image);
            views.imageError.setVisibility(View.VISIBLE);
            views.imageError.setText(String.format(formError, imageName));
            valid = Boolean.valueOf(false);
        }

        final String workingHourStartTime = getString(R.string.my_list_form_schedule_working_hour_start_time);
        final String workingHourEndTime = getString(R.string.my_list_form_schedule_working_hour_end_time);

        // Schedule values are checked only when every earlier field passed. Because each condition
        // also requires valid, the first bad value stops all later checks, so at most one toast
        // appears.
        if (valid == true) {
            for (int i = 0; i < 7; i++) {
                // This runs only for days whose fullWidth is true. A paddingLeft of -1 or above 24
                // fails as a start-time error, while exactly 24 passes. For example, day index 2
                // with paddingLeft -1 toasts the start-time label with the third entry of
                // working_hour_days.
                if (list.daySchedules[i].fullWidth && valid && (list.daySchedules[i].paddingLeft == -1 || list.daySchedules[i].paddingLeft > 24)) {
                    final String formatError = String.format(getString(R.string.my_list_service_time_error), workingHourStartTime, res.getStringArray(R.array.working_hour_days)[i]);

                    Toast.makeText(getActivity(), formatError, Toast.LENGTH_SHORT).show();

                    valid = Boolean.valueOf(false);
                }

                // paddingRight of -1 or above 60 is also reported as a start-time error; 60 itself
                // passes.
                if (list.daySchedules[i].fullWidth && valid && (list.daySchedules[i].paddingRight == -1 || list.daySchedules[i].paddingRight > 60)) {
                    final String formatError = String.format(getString(R.string.my_list_service_time_error), workingHourStartTime, res.getStringArray(R.array.working_hour_days)[i]);

                    Toast.makeText(getActivity(), formatError, Toast.LENGTH_SHORT).show();

                    valid = Boolean.valueOf(false);
                }

                // paddingTop of -1 or above 24 is reported with the end-time label.
                if (list.daySchedules[i].fullWidth && valid && (list.daySchedules[i].paddingTop == -1 || list.daySchedules[i].paddingTop > 24)) {
                    final String formatError = String.format(getString(R.string.my_list_service_time_error), workingHourEndTime, res.getStringArray(R.array.working_hour_days)[i]);

                    Toast.makeText(getActivity(), formatError, Toast.LENGTH_SHORT).show();

                    valid = Boolean.valueOf(false);
                }

                // paddingBottom of -1 or above 60 is reported with the end-time label.
                if (list.daySchedules[i].fullWidth && valid && (list.daySchedules[i].paddingBottom == -1 || list.daySchedules[i].paddingBottom > 60)) {
                    final String formatError = String.format(getString(R.string.my_list_service_time_error), workingHourEndTime, res.getStringArray(R.array.working_hour_days)[i]);

                    Toast.makeText(getActivity(), formatError, Toast.LENGTH_SHORT).show();

                    valid = Boolean.valueOf(false);
                }
            }
        }

        // Origin validation
        if (Boolean.valueOf(views.originFlag.isChecked()).booleanValue() == true) {
            // This runs whatever the earlier checks found, so a missing origin adds its own toast
            // to any field errors.
            if (list.originAddress == null) {
                Toast.makeText(getContext(), R.string.my_list_form_place_origin_error, Toast.LENGTH_SHORT).show();
                valid = Boolean.valueOf(false);
            };
        }

        if (valid.booleanValue()) {
            // With no connection nothing is sent, and the item is re-enabled for another try.
            if (!AppUtils.isNetworkConnected(getActivity())) {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);

                return;
            } else if (!session.isLoggedIn() || views.listName.getText() == null || views.listDescription.getText() == null || views.listPrice.getText() == null) {
                // A logged-out session, or any of the three texts being null, stops here with the
                // not-logged-in toast.
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);

                return;
            }

            // Build item from user input
            final String listTitle = views.listName.getText().toString();
            final String listContent = views.listDescription.getText().toString();
            final long listPrice;
            try {
                // An empty field becomes 0. Text that Long.parseLong rejects, such as "12.5" or a
                // number past the long range like "9999999999999999999", shows the number-error
                // toast instead.
                listPrice = views.listPrice.length() > 0 ? Long.parseLong(views.listPrice.getText().toString()) : 0;
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), R.string.form_error_number, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);

                return;
            }

            // The item changes only after every check has passed, so a rejected submit leaves it
            // as it was.
            list.title = listTitle;
            list.content = listContent;
            // purchasable and useVariant are always set true here, whatever the widgets show;
            // finishWithResult later reads useVariant.
            list.purchasable = true;
            list.price = listPrice;
            list.workingHour = views.workingHourSwitch.isChecked();
            list.byAppointment = views.byAppointmentSwitch.isChecked();
            list.useVariant = true;
            list.setOriginFlag = views.originFlag.isChecked();
            list.addService = views.addServiceSwitch.isChecked();

            if (list.setOriginFlag == true) {
                if (list.originAddress == null) {
                    Toast.makeText(getContext(), R.string.my_list_form_place_origin_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);

                    return;
                }
            }

            // The request is stored so onStop can cancel it. Both listeners get the menu item,
            // which stays disabled until they act.
            request = new ServiceSubmitRequest(this, Request.Method.POST, "https://app.example/api/mylist", new CreateMyListServiceListener(this, item), new CreateServiceErrorListener(this, item));
            AppController.getInstance().addRequest(request, "create_my_list_service");
        } else {
            item.setEnabled(true);
        }
    }

    /**
     * Closes the dialog and finishes only when no upload is flagged as pending. While the dialog
     * is showing and any of boolFlags[0..4] is true, nothing happens and a later call has to
     * finish instead.
     */
    public final void dismissProgressAndFinish()
    {
        // Dismiss progress
        if (progressDialog.isShowing()) {
            // Scans boolFlags indexes 0 to 4 and stops at the first true one. For example, flags
            // false, true, … clear strofloop at index 1, which keeps the dialog open.
            int i = 0;
            boolean strofloop = true;
            while (true) {
                if (i >= 5) break;
                if (list.boolFlags[i] == true) {
                    strofloop = false;
                    break;
                }
                i += 1;
            }

            if (strofloop) {
                progressDialog.dismiss();
                finishWithResult();
            }
        }
        else {
            // With the dialog already hidden, the flags are not consulted and the screen finishes
            // at once.
            progressDialog.dismiss();
            finishWithResult();
        }

    }

    /**
     * Sets the activity's result to be returned to the caller and ends the activity.
     */
    public final void finishWithResult() {
        // A plain RESULT_OK is sent when there is no item, useVariant is false, or there is no
        // uniqueId. Otherwise the intent carries the variant flag 1 and the list's unique id.
        if (list == null || !list.useVariant || list.uniqueId == null) {
            getActivity().setResult(Activity.RESULT_OK);
        } else {
            Intent intent = new Intent();
            intent.putExtra("com.welvevex.buataplikasiandroid.use_variant_flag", 1);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", list.uniqueId);

            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }

    public final void updateWorkingHourVisibility()
    {
        // GONE rather than INVISIBLE, so the hidden schedule list takes no space in the scroll
        // view.
        if (views.workingHourSwitch.isChecked()) {
            views.workingHourGroup.setVisibility(View.VISIBLE);
        }
        else {
            views.workingHourGroup.setVisibility(View.GONE);
        }
    }

    public final void updateOriginVisibility()
    {
        // Show the origin fields only while the origin flag is on
        boolean togglePlaces = views.originFlag.isChecked();
        if (togglePlaces) {
            views.origin.setVisibility(View.VISIBLE);
            views.originButton.setVisibility(View.VISIBLE);
            views.originLayout.setVisibility(View.VISIBLE);
        } else {
            views.origin.setVisibility(View.GONE);
            views.originButton.setVisibility(View.GONE);
            views.originLayout.setVisibility(View.GONE);
        }

        // The fields are also disabled, so hidden inputs cannot take focus or clicks.
        views.origin.setEnabled(togglePlaces);
        views.originButton.setEnabled(togglePlaces);
        // Any error shown on the origin field is removed on every toggle.
        views.originLayout.setErrorEnabled(false);
    }

    /**
     * A static helper that uploads the image in slot index. It returns silently when the fragment
     * is detached or the slot is empty.
     */
    public static void uploadPhotoAt(final MyListServiceCreateFragment f, MenuItem item, String viewUid, String title, int index) {
        // Upload product image
        final Uri croppedImageUri = f.list.imageUris[index];

        // check permission for photo
        if (f.getActivity() == null || croppedImageUri == null)
            return;

        // Without read permission it only asks for it, with request code 223, and uploads nothing;
        // the caller has to call again after the user grants it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(f.getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(f.getActivity(), new String[]{ AppUtils.getImageReadPermission() }, 223);

        } else {
            // Any exception from starting the upload is printed and reported with a cannot-access
            // toast instead of propagating.
            try {
                // now we can access selected photo
                f.uploadImage(croppedImageUri, title, viewUid, index);

            } catch (Exception e) {
                e.printStackTrace();

                Toast.makeText(f.getContext(), f.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the shared progress dialog and runs the upload task on a new thread, off the main
     * thread.
     */
    public final void uploadImage(Uri croppedImageUri, String title, String viewUid, final int index) {
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        // Several uploads can overlap, so the dialog is shown only if it is not showing already;
        // the message is updated each time.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        new Thread(new ServiceCreateUploadMyListPhotoTask(this, croppedImageUri, title, viewUid, index)).start();
    }

    /**
     * Formats the date with the date_format resource and Locale.US, so the output does not follow
     * the device locale. A null calendar clears the field.
     */
    public static void setDateText(MyListServiceCreateFragment f, EditText editText, Calendar calendar) {
        final String dateFormat = f.getString(R.string.date_format);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        if (calendar != null) {
            MiscUtils.setFormattedDate(calendar, sdf, editText);
        }
        else {
            editText.setText(null);
        }
    }

    @Override
    public void onViewStateRestored(Bundle state) {
        super.onViewStateRestored(state);
        if (state != null) {
            final int[] position = state.getIntArray("SCROLL_POSITION");
            if (position != null) {
                // Scrolling is posted to the view's queue so it runs after the pending layout;
                // restoring it immediately would act on a view that has not been laid out yet.
                views.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        views.scrollView.scrollTo(position[0], position[1]);
                    }
                });
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // views is null before onCreateView, so the scroll position is saved as {x, y} only once
        // the view exists.
        if (views != null) {
            int scrollX = views.scrollView.getScrollX();
            int scrollY = views.scrollView.getScrollY();
            outState.putIntArray("SCROLL_POSITION", new int[] { scrollX, scrollY });
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A crop result goes into the slot chosen by setSelectedIndex.
        if (requestCode == app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);

            // After a successful crop the chosen slot gets the cropped image's content URI.
            if (resultCode == Activity.RESULT_OK) {
                // get URI to image
                list.imageUris[imageIndex] = result.getUriContent();

                views.imagePager.setAdapter(adapter); // refresh the adapter

                // Hide the image error once the cover image is cropped
                if (imageIndex == 0) {
                    views.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                // For result code 204 the crop result's error message is shown, and nothing is
                // stored.
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == 127 && resultCode == Activity.RESULT_OK) {
            // If the picker returns no coordinates they default to 0. The new address appears when
            // onResume calls bindViews.
            final double placeLat = data.getDoubleExtra("place_lat", 0);
            final double placeLng = data.getDoubleExtra("place_lng", 0);
            final String placeName = data.getStringExtra("place_name");

            list.originLat = placeLat;
            list.originLng = placeLng;
            list.originAddress = placeName;
        }
    }
}
