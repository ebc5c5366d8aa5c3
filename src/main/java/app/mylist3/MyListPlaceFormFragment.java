/*
 * Form screen for creating a place-type list entry. It inflates the place layout, reaches every
 * widget through FormViews, and edits the ShopItem taken from the hosting MyListBaseActivity.
 * Picked and cropped images land in listModel.imageUris, the origin place arrives through
 * onActivityResult, and per-day working hours live in listModel.daySchedules. The save menu item
 * validates the fields, copies them into listModel and queues a CreatePlaceListRequest. Image
 * uploads run on worker threads behind one progress dialog, and finishIfDone closes the activity
 * with RESULT_OK once no flag in listModel.boolFlags is set.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.mylist.MyListImageAdapter;
import app.mylist.WorkingHourAdapter;
import app.mylist.api.MyListBaseActivity;
import app.model.ShopItem;
import app.model.ViewBox;
import app.session.AppPrefs;
import app.util.ComponentStyleOptions;
import app.util2.AppUtils;

public class MyListPlaceFormFragment extends ImageSelectionFragment {
  /**
   * Seven day keys in index order; the schedule loops below also run over exactly seven days.
   */
  public static final String[] DAY_NAMES = new String[]{"day_1", "day_2", "day_3", "day_4", "day_5", "day_6", "day_7"};
  /**
   * Bundle key for the scroll view's saved x and y offsets, written in onSaveInstanceState and
   * read back in onViewStateRestored.
   */
  private static final String STATE_SCROLL_POSITION = "SCROLL_POSITION";

  /**
   * Per-day parameter names for opening and closing hours and minutes, indexed like DAY_NAMES, so
   * index 0 is day1 and index 6 is day7.
   */
  public static final String[] START_HOUR_KEYS = new String[]{"day1_start_hour", "day2_start_hour", "day3_start_hour", "day4_start_hour", "day5_start_hour", "day6_start_hour", "day7_start_hour"};
  public static final String[] START_MINUTE_KEYS = new String[]{"day1_start_minute", "day2_start_minute", "day3_start_minute", "day4_start_minute", "day5_start_minute", "day6_start_minute", "day7_start_minute"};
  public static final String[] END_HOUR_KEYS = new String[]{"day1_end_hour", "day2_end_hour", "day3_end_hour", "day4_end_hour", "day5_end_hour", "day6_end_hour", "day7_end_hour"};
  public static final String[] END_MINUTE_KEYS = new String[]{"day1_end_minute", "day2_end_minute", "day3_end_minute", "day4_end_minute", "day5_end_minute", "day6_end_minute", "day7_end_minute"};

  public MyListImageAdapter imageAdapter;
  public ShopItem listModel;
  /**
   * columnCount is reset to 3 on every view creation; selectedIndex is the image slot that the
   * next crop result is written into.
   */
  public int columnCount, selectedIndex;
  public ProgressDialog progressDialog;
  public AppPrefs sessionManager;
  /**
   * Holds the last queued create request so onStop can cancel it; it is also handed to the image
   * adapter at view creation, when it is still null before the first save.
   */
  public StringRequest request;
  public FormViews views;

  public MyListPlaceFormFragment() {
    setHasOptionsMenu(true);
  }

  @Override
  public void setSelectedIndex(int index) {
    selectedIndex = index;
  }

  /**
   * Shows and enables the origin field, the picker button, the working-hour list and its label
   * only while the origin switch is on. Hiding uses GONE, so the hidden fields take no space. The
   * origin error is cleared in both cases, so a stale error does not reappear when the fields come
   * back.
   */
  public final void updateOriginVisibility() {
    boolean isChecked = views.originFlagSwitch.isChecked();
    if (isChecked) {
      views.origin.setVisibility(View.VISIBLE);
      views.originButton.setVisibility(View.VISIBLE);
      views.originLayout.setVisibility(View.VISIBLE);
      views.scheduleGroup.setVisibility(View.VISIBLE);
      views.scheduleLabel.setVisibility(View.VISIBLE);
    } else {
      views.origin.setVisibility(View.GONE);
      views.originButton.setVisibility(View.GONE);
      views.originLayout.setVisibility(View.GONE);
      views.scheduleGroup.setVisibility(View.GONE);
      views.scheduleLabel.setVisibility(View.GONE);
    }
    views.origin.setEnabled(isChecked);
    views.originButton.setEnabled(isChecked);
    views.originLayout.setErrorEnabled(false);
    views.scheduleGroup.setEnabled(isChecked);
  }

  /**
   * Reattaches the image adapter so the pager redraws the current imageUris, and copies the stored
   * origin address into its field. It runs on first view creation and on every onResume, so an
   * address set in onActivityResult shows once the fragment resumes. The category row is shown
   * only when labels are flagged 1 and the list is premium.
   */
  public final void bindForm() {
    views.imagePager.setAdapter(imageAdapter);
    views.origin.setText(listModel.originAddress);

    if (listModel.useLabelFlag == 1 && listModel.premiumFlag) {
      views.categoryLine.setVisibility(View.VISIBLE);
      views.categoryLayout.setVisibility(View.VISIBLE);
    } else {
      views.categoryLine.setVisibility(View.GONE);
      views.categoryLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Uploads the image in slot index for the created list. Nothing happens if the fragment is
   * detached or the slot is empty. Without read permission it requests it under code 223 and
   * returns without uploading, so the upload has to be started again after the grant. Any
   * exception thrown while starting the upload becomes a cannot-access toast.
   */
  public static void uploadWithPermission(MyListPlaceFormFragment fragment, MenuItem item, String viewUid, String title, int index) {
    final Uri imageUri = fragment.listModel.imageUris[index];
    if (fragment.getActivity() != null && imageUri != null) {
      if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
        androidx.core.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{AppUtils.getImageReadPermission()}, 223);
        return;
      }
      try {
        fragment.startUpload(imageUri, title, viewUid, index);
      } catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Reuses the single progress dialog, showing it only if it is hidden so parallel uploads share
   * it, then runs UploadMyListPhotoTask on a new thread, away from the UI thread.
   */
  public final void startUpload(Uri imageUri, String title, String viewUid, int index) {
    progressDialog.setMessage(getResources().getString(R.string.upload_image));
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
    new Thread(new UploadMyListPhotoTask(this, imageUri, title, viewUid, index)).start();
  }

  /**
   * When the dialog is showing, the activity finishes only once none of the five boolFlags is
   * true. For example, flags {false, true, false, false, false} keep the screen open. When the
   * dialog is not showing, it finishes at once. In both cases the activity result is RESULT_OK.
   */
  public final void finishIfDone() {
    boolean isUploadDone = true;
    if (progressDialog.isShowing()) {
      // Finish only once no image upload is still pending.
      for (int i = 0, length = 5; i < length; i++) {
        if (listModel.boolFlags[i]) {
          isUploadDone = false;
          break;
        }
      }
      if (isUploadDone) {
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
    switch (requestCode) {
      // On a successful crop, the cropped URI replaces the selected slot and the adapter is
      // reattached so the pager redraws. Filling slot 0 hides the required-image error. On result
      // code 204, the crop error's message is shown as a toast.
      case app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE: {
        CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
        if (resultCode == Activity.RESULT_OK) {
          listModel.imageUris[selectedIndex] = result.getUriContent();
          views.imagePager.setAdapter(imageAdapter);
          if (selectedIndex == 0) {
            views.imageError.setVisibility(View.INVISIBLE);
          }
        } else if (resultCode == 204) {
          Throwable error = result.getError();
          Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
        break;
      }
      // Request code 127 returns coordinates and an address; missing coordinate extras default to
      // 0.0, and a missing place_name leaves the address null. The field text is refreshed later
      // by bindForm in onResume.
      case 127:
        if (resultCode == Activity.RESULT_OK) {
          listModel.originLat = data.getDoubleExtra("place_lat", 0d);
          listModel.originLng = data.getDoubleExtra("place_lng", 0d);
          listModel.originAddress = data.getStringExtra("place_name");
        }
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Raised on create and lowered once onCreateView has run the first-time setup. A view
    // recreated without a new onCreate therefore keeps the schedules already entered.
    needsInit = true;
  }

  public boolean needsInit = true;

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.save, menu);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The FormViews holder is stored both as the root view's tag and in views; every other method
    // reaches widgets through views.
    final View v = inflater.inflate(R.layout.fragment_my_list_place, container, false);
    v.setTag(views = new FormViews(v));
    columnCount = 3;

    // listModel is taken from the host only when the host is a MyListBaseActivity.
    if (getActivity() instanceof MyListBaseActivity) {
      MyListBaseActivity activity = ((MyListBaseActivity) getActivity());
      listModel = activity.getMyList();
    }
    sessionManager = new AppPrefs(getActivity());

    views.partnerSwitch.setChecked(false);

    // The dialog is non-cancelable so it stays up while uploads run; finishIfDone uses whether it
    // is showing to tell if any upload was started.
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setCancelable(false);
    imageAdapter = new MyListImageAdapter(getContext(), listModel, this, request, sessionManager);
    views.imagePager.setAdapter(imageAdapter);

    views.listName.addTextChangedListener(new PlaceCreateNameTextWatcher(this));
    views.listDescription.addTextChangedListener(new PlaceCreateDescriptionTextWatcher(this));

    WorkingHourAdapter workingHourAdapter = new WorkingHourAdapter(getActivity(), R.layout.frame_schedule_working_hour, listModel.daySchedules);

    views.scheduleGroup.setAdapter(workingHourAdapter);
    views.originButton.setOnClickListener(new OriginPlacePickerListener(this));

    views.fab.setOnClickListener(new PlaceAddToastListener(this));
    // Spinner labels follow ComponentStyleOptions.styles() order, so spinner position i
    // corresponds to styles()[i]; the first style is preselected.
    if (getContext() != null) {
      final int stylesCount = ComponentStyleOptions.styles().length;
      final String[] styles = new String[stylesCount];
      for (int i = 0; i < stylesCount; i++) styles[i] = getString(ComponentStyleOptions.labelRes(ComponentStyleOptions.styles()[i]));
      final ArrayAdapter<String> styleAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_my_component_list_style, styles);
      styleAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_my_component_list_style);
      views.styleSpinner.setAdapter(styleAdapter);
      views.styleSpinner.setSelection(0);
    }
    // The switch is turned on before its listener is attached, so this change does not fire the
    // listener; updateOriginVisibility is then called directly to sync the fields with the switch.
    views.originFlagSwitch.setChecked(true);
    views.originFlagSwitch.setOnCheckedChangeListener(new PlaceOriginCheckedChangeListener(this));
    updateOriginVisibility();
    views.styleSpinner.setOnItemSelectedListener(new PlaceCreateStyleSpinnerListener(this));
    views.columnButton.setOnClickListener(new CounterClickListener(this));
    views.columnButton.setText(String.valueOf(columnCount));

    // First creation only: binds the form and replaces all seven day schedules with fresh ViewBox
    // objects, clearing any hours entered earlier.
    if (needsInit) {
      needsInit = false;
      bindForm();
      for (int i = 0; i < 7; i++) {
        listModel.daySchedules[i] = new ViewBox();
      }
    }
    return v;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Raised again so the next onCreateView rebinds the form and resets the schedules.
    needsInit = true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    if (itemId == R.id.check) {
      AppUtils.hideKeyboard(getActivity());
      // Disabled to block a double submit. Every path that does not queue a request re-enables the
      // item, and the queued request's listeners both receive it.
      item.setEnabled(false);
      final String emptyPattern = getString(R.string.form_error_empty);
      final String minLengthPattern = getString(R.string.form_error_min_length);

      boolean validated = true;

      final String productName = getString(R.string.my_list_form_product_name);
      final int minNameLength = getResources().getInteger(R.integer.my_list_form_name_min_length);
      // The name must be non-empty and at least the integer resource's minimum length. A failure
      // sets the layout error but does not return, so all field errors appear together.
      if (views.listName.length() == 0) {
        views.listNameLayout.setError(String.format(emptyPattern, productName));
        validated = false;
      } else {
        if (views.listName.length() < minNameLength) {
          views.listNameLayout.setError(String.format(minLengthPattern, productName, minNameLength));
          validated = false;
        }
      }
      String productDescriptionText = "";
      final String productDescription = getString(R.string.my_list_form_product_description);
      final int minDescriptionLength = getResources().getInteger(R.integer.my_list_form_product_description_min_length);
      if (views.listDescription.length() == 0) {
        views.listDescriptionLayout.setError(String.format(emptyPattern, productDescription));
        validated = false;
      } else {
        if (views.listDescription.length() < minDescriptionLength) {
          views.listDescriptionLayout.setError(String.format(minLengthPattern, productDescription, minDescriptionLength));
          validated = false;
        }
      }

      // Only image slot 0 is required; the other slots may stay empty.
      if (listModel.imageUris[0] == null) {
        String title = getString(R.string.my_list_form_image);
        views.imageError.setVisibility(View.VISIBLE);
        views.imageError.setText(String.format(emptyPattern, title));
        validated = false;
      }

      // Working hours and the origin address are checked only while the origin switch is on.
      if (views.originFlagSwitch.isChecked()) {
        final String start_time = getString(R.string.my_list_form_schedule_working_hour_start_time);
        final String end_time = getString(R.string.my_list_form_schedule_working_hour_end_time);
        for (int i = 0; i < 7; i++) {
          // For each day marked fullWidth, a value of -1 is rejected, as is any value above 24 for
          // paddingLeft or paddingTop, or above 60 for paddingRight or paddingBottom. Each check
          // also needs validated to be true, so an earlier failure, including a name error, skips
          // the remaining checks. For example, a paddingLeft of 25 on the second day shows one
          // toast, and later days go unchecked.
          if (listModel.daySchedules[i].fullWidth && validated) {
            if (listModel.daySchedules[i].paddingLeft == -1 || listModel.daySchedules[i].paddingLeft > 24) {
              String msg = String.format(getString(R.string.my_list_place_time_error), start_time, getResources().getStringArray(R.array.working_hour_days)[i]);
              Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
              validated = false;
            }
          }
          if (listModel.daySchedules[i].fullWidth && validated) {
            if (listModel.daySchedules[i].paddingRight == -1 || listModel.daySchedules[i].paddingRight > 60) {
              String msg = String.format(getString(R.string.my_list_place_time_error), start_time, getResources().getStringArray(R.array.working_hour_days)[i]);
              Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
              validated = false;
            }
          }
          if (listModel.daySchedules[i].fullWidth && validated) {
            if (listModel.daySchedules[i].paddingTop == -1 || listModel.daySchedules[i].paddingTop > 24) {
              String msg = String.format(getString(R.string.my_list_place_time_error), end_time, getResources().getStringArray(R.array.working_hour_days)[i]);
              Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
              validated = false;
            }
          }
          if (listModel.daySchedules[i].fullWidth && validated) {
            if (listModel.daySchedules[i].paddingBottom == -1 || listModel.daySchedules[i].paddingBottom > 60) {
              String msg = String.format(getString(R.string.my_list_place_time_error), end_time, getResources().getStringArray(R.array.working_hour_days)[i]);
              Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
              validated = false;
            }
          }
        }
        // An origin address is required while the origin switch is on; a null address blocks the
        // save.
        if (listModel.originAddress == null) {
          Toast.makeText(getContext(), R.string.my_list_form_place_origin_error, Toast.LENGTH_SHORT).show();
          validated = false;
        }
      }
      if (validated) {
        if (AppUtils.isNetworkConnected(getActivity())) {
          // The texts are read only for a logged-in session with non-null field text; otherwise a
          // not-logged-in toast is shown and the item is re-enabled.
          if (sessionManager.isLoggedIn() && views.listName.getText() != null && views.listDescription.getText() != null) {
            final String productNameText = views.listName.getText().toString();
            productDescriptionText = views.listDescription.getText().toString();

            listModel.title = productNameText;
            listModel.content = productDescriptionText;
            listModel.setOriginFlag = views.originFlagSwitch.isChecked();
            listModel.hideImageFlag = views.hideImageSwitch.isChecked();
            // The partner switch is inverted: switched on means disablePartnerFlag is false.
            listModel.disablePartnerFlag = !views.partnerSwitch.isChecked();

            if (listModel.setOriginFlag && listModel.originAddress == null) {
              Toast.makeText(getContext(), R.string.my_list_form_place_origin_error, Toast.LENGTH_SHORT).show();
              item.setEnabled(true);
            } else {
              // Queued under the tag create_my_list_place and kept in request, so onStop can
              // cancel it.
              request = new CreatePlaceListRequest(this, Request.Method.POST, "https://app.mylist.example/api/mylist",
                  new CreateListPlaceResponseListener(this, item), new MenuItemEnablingErrorListener(this, item));
              AppController.getInstance().addRequest(request, "create_my_list_place");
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
  public void onResume() {
    super.onResume();
    bindForm();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Both scroll offsets are saved as a two-element array in the order x, y.
    outState.putIntArray(STATE_SCROLL_POSITION, new int[]{views.scrollView.getScrollX(), views.scrollView.getScrollY()});
  }

  @Override
  public void onStop() {
    // Cancels the last request when the screen stops and invalidates the options menu so it is
    // rebuilt.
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
      final int[] scrollPosition = savedInstanceState.getIntArray(STATE_SCROLL_POSITION);
      if (scrollPosition != null) {
        // Posted so the scroll runs after layout, when the content size is known; an earlier
        // scrollTo would be clamped to the not-yet-measured content.
        views.scrollView.post(new Runnable() {
          @Override
          public void run() {
            views.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
          }
        });
      }
    }
  }

  /**
   * Holds every widget lookup for one inflated fragment_my_list_place view. The fields are final,
   * so each newly inflated view needs a new FormViews.
   */
  public static class FormViews {
    public final ViewPager imagePager;
    public final AppCompatEditText listName, listDescription, origin;
    public final TextInputLayout listNameLayout, listDescriptionLayout, originLayout;
    public final ListView scheduleGroup;
    public final FloatingActionButton fab;
    public final Spinner styleSpinner;
    public final CustomFontSwitch originFlagSwitch, hideImageSwitch, partnerSwitch, searchSwitch;
    public final Button columnButton, originButton;
    public final ScrollView scrollView;
    public final TextView imageError, scheduleLabel;
    public final LinearLayout categoryLayout;
    public final EditText categoryField;
    public final View categoryLine;

    public FormViews(View v) {
      scrollView = v.findViewById(R.id.scroll_view);
      imagePager = v.findViewById(R.id.image_pager);
      imageError = v.findViewById(R.id.image_error);
      listName = v.findViewById(R.id.list_name);
      listNameLayout = v.findViewById(R.id.list_name_layout);
      listDescription = v.findViewById(R.id.list_description);
      listDescriptionLayout = v.findViewById(R.id.list_description_layout);
      scheduleLabel = v.findViewById(R.id.list_place_schedule_working_hour_label);
      scheduleGroup = v.findViewById(R.id.list_place_schedule_working_hour_group);
      originButton = v.findViewById(R.id.list_origin_button);
      origin = v.findViewById(R.id.list_origin);
      originLayout = v.findViewById(R.id.list_origin_layout);
      fab = v.findViewById(R.id.list_fab);
      FrameLayout frame = v.findViewById(R.id.frame_list);
      styleSpinner = v.findViewById(R.id.component_style_spinner);
      originFlagSwitch = v.findViewById(R.id.list_origin_flag);
      hideImageSwitch = v.findViewById(R.id.list_hide_image_flag);
      partnerSwitch = v.findViewById(R.id.list_enable_partner_flag);
      columnButton = v.findViewById(R.id.col_num);
      categoryLayout = v.findViewById(R.id.category_layout);
      categoryField = v.findViewById(R.id.list_category);
      categoryLine = v.findViewById(R.id.line_category);
      searchSwitch = v.findViewById(R.id.search_flag_switch);
    }
  }

}
