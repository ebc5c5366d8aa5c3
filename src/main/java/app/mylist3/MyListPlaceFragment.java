/*
 * Edits one list entry of type "place" and shows the entries beneath it. The ShopItem comes from
 * the host activity when that activity is a MyListBaseActivity. onCreateView builds the view
 * holder, session, progress dialog and image adapter before it loads the first page, because
 * loadList needs all of them. The form fields are filled from the item only while needsInit is
 * set, and onResume rebinds the rest of the form. Saving, deleting, visibility changes and list
 * loading all go through Volley with the session's login check. The request field holds the most
 * recent request, and onStop cancels only that one.
 */
package app.mylist3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.ExpandableHeightGridView;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.adapter2.ListGridAdapter;
import app.adapter2.MyComponentListAdapter;
import app.adapter2.MyListAdapter;
import app.adapter2.MyListGridAdapter;
import app.adapter2.PartnerSpinnerAdapter;
import app.crop.ImageCropper;
import app.mylist.MyListImageAdapter;
import app.mylist.WorkingHourAdapter;
import app.mylist.api.MyListBaseActivity;
import app.model.ShopItem;
import app.permission.PermissionRequester;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import androidx.core.content.ContextCompat;
import app.util.ComponentStyleOptions;
import app.util.DialogUtils;
import app.util2.AppUtils;

import java.util.ArrayList;

public class MyListPlaceFragment extends ImageSelectionFragment {
    /**
     * One key per day, with index 0 for the first day through 6 for the seventh. The four time-key
     * arrays below use the same index order.
     */
    public static final String[] DAY_KEYS                = new String[]{"day_1", "day_2", "day_3", "day_4", "day_5", "day_6", "day_7"};

    /**
     * Per-day keys for the opening hour and minute, indexed like DAY_KEYS.
     */
    public static final String[] START_HOUR_KEYS         = new String[]{"day1_start_hour", "day2_start_hour", "day3_start_hour", "day4_start_hour", "day5_start_hour", "day6_start_hour", "day7_start_hour"};
    public static final String[] START_MINUTE_KEYS       = new String[]{"day1_start_minute", "day2_start_minute", "day3_start_minute", "day4_start_minute", "day5_start_minute", "day6_start_minute", "day7_start_minute"};

    /**
     * Per-day keys for the closing hour and minute, indexed like DAY_KEYS.
     */
    public static final String[] END_HOUR_KEYS           = new String[]{"day1_end_hour", "day2_end_hour", "day3_end_hour", "day4_end_hour", "day5_end_hour", "day6_end_hour", "day7_end_hour"};
    public static final String[] END_MINUTE_KEYS         = new String[]{"day1_end_minute", "day2_end_minute", "day3_end_minute", "day4_end_minute", "day5_end_minute", "day6_end_minute", "day7_end_minute"};

    /**
     * Created as non-cancelable in onCreateView and shown by uploadImage; finishWithResult
     * dismisses it.
     */
    public ProgressDialog progressDialog;

    /**
     * Stays null until onCreateView runs, which is why onSaveInstanceState checks it before
     * reading the scroll view.
     */
    public FormViews views;

    /**
     * Each network action checks isLoggedIn on this before it builds a request.
     */
    public AppPrefs session;

    /**
     * Overwritten by each status change, save and list load, so only the newest of them can be
     * cancelled in onStop. The image adapters receive whatever value this field holds at the
     * moment they are built.
     */
    public StringRequest request;

    /**
     * Stays null when the host is not a MyListBaseActivity; bindForm, loadList and
     * onCreateOptionsMenu then skip their work.
     */
    public ShopItem myList;
    public MyListImageAdapter placeAdapter;
    /**
     * Image slot that the next crop result fills, set through setSelectedIndex.
     */
    public int imageIndex;

    /**
     * Set on onCreate and onDestroy and cleared by the first onCreateView. A later view rebuild of
     * the same instance therefore keeps its restored input text instead of reloading it from
     * myList.
     */
    public boolean needsInit = true;


    /**
     * The same list object is handed to every adapter that showListLayout creates, so resetPaging
     * empties what those adapters display.
     */
    public ArrayList<ShopItem> listItems;

    /**
     * One-based page number sent to show-list; onCreateView and resetPaging set it back to 1.
     */
    public int page;
    /**
     * maxPage and minItemCount are compared with page and the list size in updateReloadButton.
     */
    public int maxPage;
    public int minItemCount;

    /**
     * Passed to loadList again when an activity result triggers a reload, so the current filter is
     * kept.
     */
    public String searchQuery = "";

    /**
     * Looks up the widgets once so the fragment does not repeat findViewById calls; every field is
     * fixed for the life of one inflated view.
     */
    public static class FormViews {
        public final ScrollView scrollView;

        public final ViewPager imagePager;
        public final TextView imageError;

        public final AppCompatEditText listNameInput;
        public final TextInputLayout   listNameLayout;

        public final AppCompatEditText listDescriptionInput;
        public final TextInputLayout   listDescriptionLayout;

        public final TextView  placeScheduleLabel;
        public final ListView  workingHourList;

        public final Button            originButton;
        public final AppCompatEditText originInput;
        public final TextInputLayout originLayout;

        public final FloatingActionButton addFab;

        public final FrameLayout listFrame;

        public final Spinner      styleSpinner;
        public final Button       reloadButton;
        public final RelativeLayout reloadLoading;

        public final CustomFontSwitch originFlag;
        public final CustomFontSwitch hideImageFlag;
        public final CustomFontSwitch partnerFlag;

        public final Button colNumButton;

        public final EditText categoryInput;
        public final LinearLayout categoryLayout;
        public final SearchView searchProductView;
        public final View categoryLine;

        public final CustomFontSwitch searchFlagSwitch;

        /**
         * Each cast must match the widget type declared in the layout, otherwise a
         * ClassCastException is thrown here.
         */
        public FormViews(View view) {
            scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
            imagePager = (ViewPager) view.findViewById(R.id.image_pager);
            imageError = (TextView) view.findViewById(R.id.image_error);

            listNameInput = (AppCompatEditText) view.findViewById(R.id.list_name);
            listNameLayout = (TextInputLayout) view.findViewById(R.id.list_name_layout);

            listDescriptionInput = (AppCompatEditText) view.findViewById(R.id.list_description);
            listDescriptionLayout = (TextInputLayout) view.findViewById(R.id.list_description_layout);

            placeScheduleLabel = (TextView) view.findViewById(R.id.list_place_schedule_working_hour_label);
            workingHourList = (ListView) view.findViewById(R.id.list_place_schedule_working_hour_group);
            originButton = (Button) view.findViewById(R.id.list_origin_button);
            originInput = (AppCompatEditText) view.findViewById(R.id.list_origin);
            originLayout = (TextInputLayout) view.findViewById(R.id.list_origin_layout);

            addFab = (FloatingActionButton) view.findViewById(R.id.list_fab);

            listFrame = (FrameLayout) view.findViewById(R.id.frame_list);

            styleSpinner = (Spinner) view.findViewById(R.id.component_style_spinner);
            reloadButton = (Button) view.findViewById(R.id.my_component_list_form_reload_button);
            reloadLoading = (RelativeLayout) view.findViewById(R.id.my_component_list_form_reload_loading);
            originFlag = (CustomFontSwitch) view.findViewById(R.id.list_origin_flag);
            hideImageFlag = (CustomFontSwitch) view.findViewById(R.id.list_hide_image_flag);
            partnerFlag = (CustomFontSwitch) view.findViewById(R.id.list_enable_partner_flag);

            colNumButton = (Button) view.findViewById(R.id.col_num);

            categoryLayout = (LinearLayout)view.findViewById(R.id.category_layout);
            categoryInput = (EditText) view.findViewById(R.id.list_category);

            searchProductView = (SearchView) view.findViewById(R.id.search_product);

            categoryLine = view.findViewById(R.id.line_category);

            searchFlagSwitch = (CustomFontSwitch) view.findViewById(R.id.search_flag_switch);
        }
    }

    /**
     * Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
     * invoked.
     */
    public MyListPlaceFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Hook from ImageSelectionFragment; it only records the slot, and onActivityResult writes the
     * cropped URI into myList.imageUris at that slot.
     */
    @Override
    public void setSelectedIndex(int i) {
        imageIndex = i;
    }

    /**
     * Disables the switch so it cannot be toggled again while a request is pending. Both listeners
     * receive the switch, and each early exit below enables it again because no reply will arrive.
     */
    public void changeVisibility(String uid, int value, final CustomFontSwitch customSwitchCompat) {
        customSwitchCompat.setEnabled(false);

        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // Builds the query by formatting, for example uid "a1" with value 0 gives
                // change-visibility?list_view_uid=a1&status=0.
                String url = String.format("%s?%s=%s&%s=%s", "https://backend.example/api/v2/owner/mylist/change-visibility", "list_view_uid", uid, "status", value);

                // Stored in the request field so onStop can cancel it while it is still pending.
                request = new PlaceAuthHeadersRequest(this,
                        Request.Method.GET, url, new StatusChangeListener(this, customSwitchCompat), new StatusErrorListener(this, customSwitchCompat));

                //tambahkan permintaan tadi ke antrean (request queue)
                AppController.getInstance().addRequest(request, "change_status");
            } else {
                customSwitchCompat.setEnabled(true);

                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            customSwitchCompat.setEnabled(true);

            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when the fragment is detached or the chosen slot has no URI. Without read
     * permission it asks for it with request code 223 and does not upload in this call. The name
     * argument goes into uploadImage's listId position and imageIndex into its mode position.
     */
    public static void attachImage(MyListPlaceFragment fragment, MenuItem item, String name, String componentId, int imageIndex) {
        Uri uri = fragment.myList.imageUris[imageIndex];

        if (fragment.getActivity() != null && uri != null) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.requestPermissions(fragment.getActivity(), new String[]{AppUtils.getImageReadPermission()}, 223);
            } else {
                // Only exceptions thrown while starting the upload are caught here; the work
                // itself runs on the thread that uploadImage starts.
                try {
                    fragment.uploadImage(uri, componentId, name, imageIndex);
                } catch (Exception e) {
                    e.printStackTrace();

                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * When the progress dialog is showing, the screen closes only after the first five entries of
     * boolFlags are all false. For example {false, true, false, false, false} keeps it open until
     * a later call finds slot 1 cleared. When the dialog is not showing, the screen closes at once
     * with RESULT_OK.
     */
    public final void finishWithResult() {
        if (progressDialog.isShowing()) {
            boolean isDone = true;

            // Reads indexes 0 through 4, so boolFlags needs at least five entries.
            for (int i = 0; i < 5; i++) {
                if (myList.boolFlags[i]) {
                    isDone = false;

                    break;
                }
            }

            if (isDone && getActivity() != null) {
                progressDialog.dismiss();

                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else {
            if (getActivity() != null) {
                progressDialog.dismiss();

                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    /**
     * Prepares for a fresh load from the first page; callers follow it with loadList.
     */
    public void resetPaging() {
        page = 1;
        listItems.clear();
    }

    /**
     * Copies myList into the views and does nothing when myList is null. A style beyond the
     * spinner's options falls back to the first one; for example style 7 with five styles selects
     * position 0.
     */
    public final void bindForm() {
        if (myList != null) {
            if (myList.style < ComponentStyleOptions.styles().length) {
                views.styleSpinner.setSelection(myList.style);
            } else {
                views.styleSpinner.setSelection(0);
            }

            // set hours
            WorkingHourAdapter workingHourAdapter = new WorkingHourAdapter(getActivity(), R.layout.frame_schedule_working_hour, myList.daySchedules);
            // A new adapter is built on every bind over myList.daySchedules, so edits held in that
            // array are what the list shows.
            views.workingHourList.setAdapter(workingHourAdapter);

            views.imagePager.setAdapter(placeAdapter);

            // The stored origin address is shown only while the origin switch is on; clearing the
            // field does not clear myList.originAddress.
            if (views.originFlag.isChecked()) {
                views.originInput.setText(myList.originAddress);
            } else {
                views.originInput.setText(null);
            }

            views.colNumButton.setText(String.valueOf(myList.colNum));

            // Also rebuilds the entries area through refreshSummary.
            refreshSummary();
        }
    }

    /**
     * myList must be non-null here, because colNum is read before the check below. The entries
     * area is rebuilt only when childItems is set.
     */
    public final void refreshSummary() {
        views.colNumButton.setText(String.valueOf(myList.colNum));

        if (myList != null && myList.childItems != null) {
            showListLayout();
        }
    }

    /**
     * Dispatches on the request code: the crop result, 127 for the origin place picker, 120 for an
     * entry chosen or added, and 121 for an entry edited.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // image crop result
        if (requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before resultCode is checked, because the error branch also needs
            // it.
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                // Setting the adapter again makes the pager redraw with the new URI in slot
                // imageIndex.
                myList.imageUris[imageIndex] = result.getUriContent();
                views.imagePager.setAdapter(placeAdapter);

                // Only a new image in slot 0 hides the image error label.
                if (imageIndex == 0) {
                    views.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 127) {
            // picked origin place
            if (resultCode == Activity.RESULT_OK) {
                // Only myList is updated here; the origin field shows the new address when
                // onResume runs bindForm. Coordinates default to 0 when an extra is missing.
                myList.originLat = data.getDoubleExtra("place_lat", 0d);
                myList.originLng = data.getDoubleExtra("place_lng", 0d);
                myList.originAddress = data.getStringExtra("place_name");
            }
        } else if (requestCode == 120) {
            // When an entry id comes back with variant flag 1, the update screen opens for that
            // entry with code 121 instead of reloading, whatever the result code. In every other
            // case the list reloads from page 1 on RESULT_OK only.
            if (data != null) {
                int useVariant = data.getIntExtra("com.welvevex.buataplikasiandroid.use_variant_flag", 0);
                String listId = data.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");

                if (listId != null && useVariant == 1) {
                    Intent intent = new Intent(getActivity(), MyListUpdateActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", myList.componentUniqueId);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", listId);
                    intent.putExtra("com.welvevex.buataplikasiandroid.use_variant_flag", 1);
                    startActivityForResult(intent, 121);
                } else {
                    if (resultCode == Activity.RESULT_OK) {
                        resetPaging();
                        loadList(searchQuery);
                    }
                }
            } else {
                if (resultCode == Activity.RESULT_OK) {
                    resetPaging();
                    loadList(searchQuery);
                }
            }
        } else if (requestCode == 121) {
            // After an entry is edited, the list reloads from the first page with the current
            // search.
            if (resultCode == Activity.RESULT_OK) {
                resetPaging();
                loadList(searchQuery);
            }
        }
    }

    /**
     * Ensures the first onCreateView after creation fills the form from myList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        needsInit = true;
    }

    /**
     * Status 1 selects one menu and any other status selects the other; no menu is added while
     * myList is null. onStop calls invalidateOptionsMenu, which rebuilds this menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (myList != null) {
            if (myList.status == 1) {
                inflater.inflate(R.menu.check_more, menu);
            } else {
                inflater.inflate(R.menu.check_more_show, menu);
            }
        }
    }

    /**
     * The order matters: views, myList, paging state, session and the progress dialog must all
     * exist before loadList runs at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view    = inflater.inflate(R.layout.fragment_my_list_place, container, false);
        views = new FormViews(view);
        // Lets code that holds only the root view reach the holder.
        view.setTag(views);

        if (getActivity() instanceof MyListBaseActivity) {
            myList = ((MyListBaseActivity) getActivity()).getMyList();
        }

        page = 1;
        listItems = new ArrayList<>();

        session = new AppPrefs(getActivity());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // Built now so the pager has an adapter even when the needsInit branch below is skipped.
        placeAdapter = new MyListImageAdapter(getContext(), myList, this, request, session);
        views.imagePager.setAdapter(placeAdapter);

        views.listNameInput.addTextChangedListener(new NameTextWatcher(this));
        views.listDescriptionInput.addTextChangedListener(new DescriptionTextWatcher(this));

        // set origin button listener
        views.originButton.setOnClickListener(new PlaceUpdateOriginPickerListener(this));

        // set fab listener
        views.addFab.setOnClickListener(new SelectedListLaunchListener(this));

        // set style adapter
        if (getContext() != null) {
            // Labels are built in the order of ComponentStyleOptions.styles(), so spinner position
            // i stands for style i. showListLayout reads positions 1 to 4 as specific layouts and
            // any other position as rows.
            int      length     = ComponentStyleOptions.styles().length;
            String[] labels     = new String[length];

            for (int i = 0; i < length; i++) {
                labels[i] = getString(ComponentStyleOptions.labelRes(ComponentStyleOptions.styles()[i]));
            }

            ArrayAdapter<String> component_style_adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_my_component_list_style, labels);
            component_style_adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_my_component_list_style);

            views.styleSpinner.setAdapter(component_style_adapter);
        }

        views.styleSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));

        // set reload listener
        views.reloadButton.setOnClickListener(new PlaceRetryClickListener(this));
        // setChecked in the needsInit branch below notifies this listener if it changes the switch
        // state.
        views.originFlag.setOnCheckedChangeListener(new ListRefreshCheckListener(this));

        // Applies the visibility rules for the switch's current state before the fields are
        // filled.
        updateSwitchStates();

        views.colNumButton.setOnClickListener(new CycleColumnClickListener(this));

        // Ties the search box to the host activity's searchable configuration; it stays expanded
        // and unfocused, and query changes go to SearchQueryListener.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        views.searchProductView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        views.searchProductView.setFocusable(false);
        views.searchProductView.setIconifiedByDefault(false);
        views.searchProductView.clearFocus();
        views.searchProductView.setOnQueryTextListener(new SearchQueryListener(this));

        // Copies myList into the inputs and switches only once per creation, so a rebuilt view
        // keeps what the user typed.
        if (needsInit) {
            needsInit = false;

            if (myList != null) {
                views.listNameInput.setText(myList.title);
                views.listDescriptionInput.setText(myList.content);

                // A fresh pager adapter is built over the same item after the text fields are set.
                placeAdapter = new MyListImageAdapter(getContext(), myList, this, request, session);
                views.imagePager.setAdapter(placeAdapter);

                views.originFlag.setChecked(myList.setOriginFlag);
                views.hideImageFlag.setChecked(myList.hideImageFlag);
                // The switch means enabled, so it shows the inverse of disablePartnerFlag.
                views.partnerFlag.setChecked(!myList.disablePartnerFlag);
                views.categoryInput.setText(myList.label);
                // Only a searchFlag of 1 turns the switch on.
                views.searchFlagSwitch.setChecked(myList.searchFlag == 1);
            }

            bindForm();
        }

        // Every view creation loads the page in the page field with the current search, which is
        // page 1 since it was just reset.
        loadList(searchQuery);

        return view;
    }

    /**
     * Makes the next creation refill the form from myList.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        needsInit = true;
    }

    /**
     * The check item validates the form and sends a PUT; delete asks for confirmation first;
     * hidden, pull_up, link_product and duplicate_product pass the action to the host activity.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.check) {
            AppUtils.hideKeyboard(getActivity());

            // Disabled to block a second submit. Every path that sends nothing enables it again,
            // and a sent request hands the item to its listeners.
            item.setEnabled(false);

            String requiredFormat = getString(R.string.form_error_empty);
            String minLengthFormat = getString(R.string.form_error_min_length);

            boolean allOk = true;

            // check name
            String name = getString(R.string.my_list_form_product_name);
            // An empty name gets the required error and a shorter one gets the minimum-length
            // error; for example, with a minimum of 3, "ab" fails with the length message. The
            // description follows the same rule with its own minimum.
            int minNameLength = getResources().getInteger(R.integer.my_list_form_name_min_length);

            if (views.listNameInput.length() == 0) {
                views.listNameLayout.setError(String.format(requiredFormat, name));
                allOk = false;
            } else if (views.listNameInput.length() < minNameLength) {
                views.listNameLayout.setError(String.format(minLengthFormat, name, minNameLength));
                allOk = false;
            }

            // check description
            String description = getString(R.string.my_list_form_product_description);
            int minDescriptionLength = getResources().getInteger(R.integer.my_list_form_product_description_min_length);

            if (views.listDescriptionInput.length() == 0) {
                views.listDescriptionLayout.setError(String.format(requiredFormat, description));
                allOk = false;
            } else if (views.listDescriptionInput.length() < minDescriptionLength) {
                views.listDescriptionLayout.setError(String.format(minLengthFormat, description, minDescriptionLength));
                allOk = false;
            }

            // Working hours and the origin address are checked only while the origin switch is on.
            if (views.originFlag.isChecked()) {
                // check working hours
                String workingHourStartError = getString(R.string.my_list_form_schedule_working_hour_start_time);
                String workingHourEndError = getString(R.string.my_list_form_schedule_working_hour_end_time);

                // Hours are checked only when the name and description passed, and checking stops
                // at the first bad value, so only one time toast appears.
                if (allOk) {
                    // Covers seven days, so daySchedules needs at least seven entries; only days
                    // with fullWidth set are checked.
                    for (int i = 0; i < 7; i++) {
                        if (myList.daySchedules[i].fullWidth && allOk) {
                            // paddingLeft is checked as the start hour and paddingRight as the
                            // start minute, with limits of 24 and 60. -1 means unset and fails,
                            // and values above the limit fail. For example, paddingLeft 25 on
                            // index 2 shows the start-time message with the third name from
                            // working_hour_days.
                            if (myList.daySchedules[i].paddingLeft == -1 || myList.daySchedules[i].paddingLeft > 24) {
                                String error = String.format(getString(R.string.my_list_place_time_error), workingHourStartError, getResources().getStringArray(R.array.working_hour_days)[i]);

                                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

                                allOk = false;
                            }
                        }

                        if (myList.daySchedules[i].fullWidth && allOk) {
                            if (myList.daySchedules[i].paddingRight == -1 || myList.daySchedules[i].paddingRight > 60) {
                                String error = String.format(getString(R.string.my_list_place_time_error), workingHourStartError, getResources().getStringArray(R.array.working_hour_days)[i]);

                                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

                                allOk = false;
                            }
                        }

                        // paddingTop and paddingBottom are checked the same way against 24 and 60,
                        // but they report the end-time label.
                        if (myList.daySchedules[i].fullWidth && allOk) {
                            if (myList.daySchedules[i].paddingTop == -1 || myList.daySchedules[i].paddingTop > 24) {
                                String error = String.format(getString(R.string.my_list_place_time_error), workingHourEndError, getResources().getStringArray(R.array.working_hour_days)[i]);

                                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

                                allOk = false;
                            }
                        }

                        if (myList.daySchedules[i].fullWidth && allOk) {
                            if (myList.daySchedules[i].paddingBottom == -1 || myList.daySchedules[i].paddingBottom > 60) {
                                String error = String.format(getString(R.string.my_list_place_time_error), workingHourEndError, getResources().getStringArray(R.array.working_hour_days)[i]);

                                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

                                allOk = false;
                            }
                        }
                    }
                }

                // check place
                if (myList.originAddress == null) {
                    Toast.makeText(getContext(), R.string.my_list_form_place_origin_error, Toast.LENGTH_SHORT).show();

                    allOk = false;
                }
            }

            if (allOk) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // The text is read only when both inputs return text and the user is logged
                    // in; otherwise the item is re-enabled with a login message.
                    if (session.isLoggedIn() && views.listNameInput.getText() != null && views.listDescriptionInput.getText() != null) {
                        String listName = views.listNameInput.getText().toString();
                        String listDescription = views.listDescriptionInput.getText().toString();

                        // The form values are written into myList before the request is sent, so
                        // they stay on the item even if the save fails.
                        myList.title = listName;
                        myList.content = listDescription;
                        myList.setOriginFlag = views.originFlag.isChecked();
                        myList.hideImageFlag = views.hideImageFlag.isChecked();
                        myList.disablePartnerFlag = !views.partnerFlag.isChecked();

                        if (myList.setOriginFlag && myList.originAddress == null) {
                            Toast.makeText(getContext(), R.string.my_list_form_place_origin_error, Toast.LENGTH_SHORT).show();

                            item.setEnabled(true);
                        } else {
                            // PUT to the entry's own path; for example uniqueId "p9" gives
                            // /api/mylist/p9. Both listeners receive the menu item so they can
                            // handle its state.
                            request = new UpdatePlaceListRequest(this,
                                    Request.Method.PUT, String.format("%s/%s", "https://backend.example/api/mylist", myList.uniqueId), new UpdateMyListPlaceListener(this, item), new MenuItemResetErrorListener(this, item));

                            //tambahkan permintaan tadi ke antrean (request queue)
                            AppController.getInstance().addRequest(request, "update_my_list_place");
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
        } else if (id == R.id.action_more) {
            AppUtils.hideKeyboard(getActivity());
        } else if (id == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());

            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.my_list_delete_confirmation_title));
                    builder.setMessage(getString(R.string.my_list_delete_confirmation_message));
                    builder.setPositiveButton(getString(R.string.yes), new DeleteListConfirmListener(this, item));
                    builder.setNegativeButton(getString(R.string.cancel), null);

                    AlertDialog alert = builder.create();

                    DialogUtils.show(alert, getContext());
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.hidden) {
            AppUtils.hideKeyboard(getActivity());

            ((MyListUpdateActivity) getActivity()).fragment.confirmVisibilityChange();
        } else if (id == R.id.pull_up) {
            AppUtils.hideKeyboard(getActivity());

            ((MyListUpdateActivity) getActivity()).requestJuggle();
        } else if (id == R.id.link_product) {
            AppUtils.hideKeyboard(getActivity());

            ((MyListUpdateActivity) getActivity()).showLinkViewDialog();

        } else if (id == R.id.duplicate_product) {
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity) getActivity()).showDuplicateProductDialog();
        }

        // Every item, handled or not, returns whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebinds on each resume so values changed by returning activities, such as the origin
     * address, show up. The category row appears only when useLabelFlag is 1 and premiumFlag is
     * set.
     */
    @Override
    public void onResume() {
        super.onResume();

        bindForm();

        if (myList != null) {
            if (myList.useLabelFlag == 1
                    && myList.premiumFlag) {
                views.categoryLine.setVisibility(View.VISIBLE);
                views.categoryLayout.setVisibility(View.VISIBLE);
            } else {
                views.categoryLine.setVisibility(View.GONE);
                views.categoryLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (views != null) {
            // Saved as {x, y} and read back in the same order in onViewStateRestored.
            outState.putIntArray("SCROLL_POSITION", new int[]{views.scrollView.getScrollX(), views.scrollView.getScrollY()});
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Only the request last stored in this field is cancelled.
        // The menu is rebuilt so the save item is enabled again when the screen returns.
        if (request != null) {
            request.cancel();
            getActivity().invalidateOptionsMenu();
        }

        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");

            if (scrollPosition != null) {
                // Posted so the scroll runs after the restored layout pass; before that, the
                // scroll view's content may not have its full height and the position would be
                // clamped.
                views.scrollView.post(new Runnable() {
                    public void run() {
                        views.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
                    }
                });
            }
        }
    }

    /**
     * Replaces whatever the entries frame held with a layout for the selected style, and all
     * layouts share listItems. A colNum below 1 is raised to 1, so a stored 0 becomes one column
     * before it reaches setNumColumns or GridLayoutManager.
     */
    public void showListLayout() {
        views.listFrame.removeAllViews();

        int pos = views.styleSpinner.getSelectedItemPosition();

        if (myList.colNum < 1) {
            myList.colNum = 1;
        }

        if (pos == 1) {
            // choose grid layout
            LayoutInflater inflater   = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View           restView = inflater.inflate(R.layout.component_list_style_grid, null);
            views.listFrame.addView(restView);

            ExpandableHeightGridView gridView = (ExpandableHeightGridView) restView.findViewById(R.id.list_grid);
            gridView.setExpanded(true);
            gridView.setNumColumns(myList.colNum);
            // The plain grid uses PartnerSpinnerAdapter; tapping an entry opens the update screen
            // with code 121, whose result reloads the list.
            gridView.setAdapter(new PartnerSpinnerAdapter(getActivity(), R.layout.list_my_component_list_grid, listItems));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), MyListUpdateActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", myList.componentUniqueId);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", listItems.get(position).uniqueId);
                    startActivityForResult(intent, 121);
                }
            });
        } else if (pos == 2) {
            // choose grid list info layout
            LayoutInflater inflater   = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View           restView = inflater.inflate(R.layout.component_list_style_grid_info, null);
            views.listFrame.addView(restView);

            RecyclerView listView = (RecyclerView) restView.findViewById(R.id.list_grid_info);

            // colNum sets both the adapter's column count and the span count of the grid manager.
            MyListGridAdapter adapter = new MyListGridAdapter(getActivity(), listItems, myList.colNum, this, myList.componentUniqueId);

            listView.setLayoutManager(new GridLayoutManager(getContext(), myList.colNum));
            listView.setAdapter(adapter);
        } else if (pos == 3) {
            // choose grid space layout
            LayoutInflater inflater   = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View           restView = inflater.inflate(R.layout.component_list_style_grid_space, null);
            views.listFrame.addView(restView);

            RecyclerView listView = (RecyclerView) restView.findViewById(R.id.list_grid_space);

            // The spaced grid gets the same column count and component id as the info grid, with
            // its own adapter and layout.
            ListGridAdapter adapter = new ListGridAdapter(getActivity(), listItems, myList.colNum, this, myList.componentUniqueId);

            listView.setLayoutManager(new GridLayoutManager(getContext(), myList.colNum));
            listView.setAdapter(adapter);
        } else if (pos == 4) {
            // choose list detail layout
            LayoutInflater inflater   = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View           restView = inflater.inflate(R.layout.component_list_style_list_detail, null);
            views.listFrame.addView(restView);

            RecyclerView listView = (RecyclerView) restView.findViewById(R.id.list);

            // The detail list is a single vertical column, and colNum is not used here.
            MyComponentListAdapter adapter = new MyComponentListAdapter(getActivity(), listItems, myList.componentUniqueId, this);

            listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            listView.setAdapter(adapter);
        } else { // choose row and other layout
            LayoutInflater inflater   = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View           restView = inflater.inflate(R.layout.component_list_style_list, null);
            views.listFrame.addView(restView);

            RecyclerView listView = (RecyclerView) restView.findViewById(R.id.list);

            // Position 0 and any position not handled above fall through to this plain row list.
            MyListAdapter adapter = new MyListAdapter(getActivity(), listItems, myList.componentUniqueId, this);

            listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            listView.setAdapter(adapter);
        }
    }

    /**
     * The origin input, picker button, layout, working-hour list and its label are shown and
     * enabled only while the origin switch is on. The origin layout's error display is turned off
     * in both cases.
     */
    public final void updateSwitchStates() {
        boolean originFlag = views.originFlag.isChecked();

        if (originFlag) {
            views.originInput.setVisibility(View.VISIBLE);
            views.originButton.setVisibility(View.VISIBLE);
            views.originLayout.setVisibility(View.VISIBLE);
            views.workingHourList.setVisibility(View.VISIBLE);
            views.placeScheduleLabel.setVisibility(View.VISIBLE);
        } else {
            views.originInput.setVisibility(View.GONE);
            views.originButton.setVisibility(View.GONE);
            views.originLayout.setVisibility(View.GONE);
            views.workingHourList.setVisibility(View.GONE);
            views.placeScheduleLabel.setVisibility(View.GONE);
        }

        views.originInput.setEnabled(originFlag);
        views.originButton.setEnabled(originFlag);
        views.originLayout.setErrorEnabled(false);
        views.workingHourList.setEnabled(originFlag);
    }

    /**
     * The parameter takes precedence over the field of the same name. The fragment must be
     * attached and myList set, or no request is made and the reload button and spinner stay as
     * they are. For example, page 2 with search "red shoe" sends search=red%20shoe&page=2. The
     * spinner shown here is hidden again by updateReloadButton.
     */
    public final void loadList(String searchQuery) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                if (getActivity() != null && myList != null) {
                    views.reloadButton.setVisibility(View.INVISIBLE);
                    views.reloadLoading.setVisibility(View.VISIBLE);

                    String url = String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s", "https://backend.example/api/mycomponent/show-list",
                            "component_unique_id", myList.componentUniqueId,
                            "list_unique_id", myList.uniqueId,
                            "search", Uri.encode(searchQuery), "page", page);

                    ShowListResponseListener responseListener = new ShowListResponseListener(this);
                    ShowListErrorListener errorListener = new ShowListErrorListener(this);

                    request = new PlaceAuthorizedJsonRequest(this, Request.Method.GET, url, responseListener, errorListener);

                    //tambahkan permintaan tadi ke antrean (request queue)
                    AppController.getInstance().addRequest(request, "show_list");
                }
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the dialog only if it is not already up, so several uploads share one dialog. The
     * upload runs on a plain thread, and finishWithResult later dismisses the dialog.
     */
    public final void uploadImage(Uri uri, String componentId, String listId, int mode) {
        progressDialog.setMessage(getResources().getString(R.string.upload_image));

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        Thread uploadThread = new Thread(new MyListImageUploadWorker(this, uri, componentId, listId, mode));
        uploadThread.start();
    }

    /**
     * The reload button appears only when pages remain and the list has at least one entry and at
     * least minItemCount entries. For example, page 1 of 3 with 10 entries and a minimum of 10
     * shows it, while 9 entries hide it. The loading spinner is hidden either way.
     */
    public static void updateReloadButton(MyListPlaceFragment target) {
        if (target.page < target.maxPage && target.listItems.size() > 0 && target.listItems.size() >= target.minItemCount) {
            target.views.reloadButton.setVisibility(View.VISIBLE);
        } else {
            target.views.reloadButton.setVisibility(View.GONE);
        }

        target.views.reloadLoading.setVisibility(View.GONE);
    }
}
