/*
 * Edits a widget-style list item held by the host activity. On the first view creation it copies
 * the ShopItem's title, content, style, showWeb and label into the form. The check menu item
 * validates the fields, writes them back into myList and sends a PUT ComponentSaveRequest.
 * UpdateResponseListener then calls uploadImageChecked for each filled image slot; that starts a
 * WidgetUpdateImageUploadTask thread through uploadImage. finishIfUploadsDone closes the activity
 * once myList.boolFlags has no pending slot, with the progress dialog's visibility telling it
 * whether any upload was started. imageIndex links setSelectedIndex to the crop result.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.crop.ImageCropper;
import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.util.DialogUtils;
import app.util2.AppUtils;

public class MyListWidgetUpdateFragment extends ImageSelectionFragment {
    public ShopItem myList;
    /**
     * The image slot that the next crop result is written to; it is set through setSelectedIndex.
     */
    public int imageIndex;
    /**
     * While false, onCreateView leaves the fields and imageAdapter as they are and only calls
     * updateViewMode. onCreate and onDestroy set it back to true so that a new instance fills the
     * form again.
     */
    public boolean initialLoad = true;

    /**
     * The last update request sent; onStop cancels it.
     */
    public StringRequest request;
    public AppPrefs session;
    public ProgressDialog progressDialog;
    public MyListImageAdapter imageAdapter;
    public WidgetViews views;

    public MyListWidgetUpdateFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_list_widget, container, false);
        views = new WidgetViews(rootView);
        rootView.setTag(views);

        if (getActivity() instanceof MyListBaseActivity) {
            myList = ((MyListBaseActivity) getActivity()).getMyList();
        }

        session = new AppPrefs(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // The dialog is not cancelable, so the user cannot dismiss it while uploads run.
        progressDialog.setCancelable(false);

        views.listName.addTextChangedListener(new WidgetUpdateNameTextWatcher(this));
        views.listDescription.addTextChangedListener(new WidgetUpdateDescriptionTextWatcher(this));
        views.componentTips.setOnClickListener(new TipsLinkClickListener(this));

        if (initialLoad) {
            initialLoad = false;

            if (myList != null) {
                views.listName.setText(myList.title);
                views.listDescription.setText(myList.content);
                // Any style of 1 or more turns the switch on, and saving writes back 1 or 0, so a
                // style of 2 is saved as 1.
                views.disableZoom.setChecked(myList.style >= 1);
                // Only a showWeb of exactly 1 turns the switch on.
                views.allowHtml.setChecked(myList.showWeb == 1);
                imageAdapter = new MyListImageAdapter(getContext(), myList, this, request, session);
                views.imagePager.setAdapter(imageAdapter);
                views.listCategory.setText(myList.label);
            }

            refreshImageList();
        } else {
            // On a later view creation the form is not refilled; only the premium-dependent
            // visibility is applied.
            updateViewMode();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initialLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshImageList();
        // Both run on every resume, so the premium state is reapplied each time the screen
        // returns.
        updateViewMode();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // myList must be non-null here; its status picks which of two menu resources is inflated.
        if (myList.status == 1) {
            inflater.inflate(R.menu.check_more, menu);
        } else {
            inflater.inflate(R.menu.check_more_show, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // Disabling the item blocks a second tap while this check runs. Every path that sends
            // no request re-enables it, and once a request is sent, the response and error
            // listeners are given the item.
            item.setEnabled(false);
            boolean validated = true;
            String errorMessage = getString(R.string.form_error_empty);
            String minError = getString(R.string.form_error_min_length);
            String field;
            int minLength;

            field = getString(R.string.my_list_form_widget_name);
            minLength = getResources().getInteger(R.integer.my_list_form_name_min_length);
            // Both fields are checked even if the first fails, so both errors can show at once.
            // For example, with a minimum of 3, a two-character name gets the min-length message
            // formatted with the field name and 3.
            if (views.listName.length() == 0) {
                views.listNameLayout.setError(String.format(errorMessage, field));
                validated = false;
            } else if (views.listName.length() < minLength) {
                views.listNameLayout.setError(String.format(minError, field, minLength));
                validated = false;
            }

            field = getString(R.string.my_list_form_widget_description);
            minLength = getResources().getInteger(R.integer.my_list_form_widget_description_min_length);
            // Unlike the name, the description's errors go to descriptionError, which is then made
            // visible.
            if (views.listDescription.length() == 0) {
                views.descriptionError.setText(String.format(errorMessage, field));
                views.descriptionError.setVisibility(View.VISIBLE);
                validated = false;
            } else if (views.listDescription.length() < minLength) {
                views.descriptionError.setText(String.format(minError, field, minLength));
                views.descriptionError.setVisibility(View.VISIBLE);
                validated = false;
            }

            if (Boolean.valueOf(validated)) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // A null name text is handled like a logged-out session and gets the same
                    // toast.
                    if (session.isLoggedIn() && views.listName.getText() != null) {
                        String title = views.listName.getText().toString();
                        String content = views.listDescription.getText().toString();
                        int style = views.disableZoom.isChecked() ? 1 : 0;
                        int showWeb = views.allowHtml.isChecked() ? 1 : 0;

                        // myList receives the edited values before the request is built, and they
                        // stay there whatever the server replies.
                        myList.title = title;
                        myList.content = content;
                        myList.style = style;
                        myList.showWeb = showWeb;
                        // The endpoint is the mylist base URL, a slash and uniqueId, so a uniqueId
                        // of abc gives .../mylist/abc.
                        String endpoint = String.format("%s/%s", "https://app.builder.example/api/mylist", myList.uniqueId);
                        request = new ComponentSaveRequest(this, Request.Method.PUT, endpoint,
                                new UpdateResponseListener(this, item),
                                new WidgetUpdateMenuErrorListener(this, item));
                        // The request is queued under the tag update_my_list_widget.
                        AppController.getInstance().addRequest(request, "update_my_list_widget");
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
            AppUtils.hideKeyboard(getActivity());
        } else if (itemId == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());

            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle(getString(R.string.my_list_delete_confirmation_title));
                    dialog.setMessage(getString(R.string.my_list_delete_confirmation_message));
                    // The delete itself happens in DeleteListClickListener when Yes is pressed.
                    // Cancel has no listener and just closes the dialog.
                    dialog.setPositiveButton(getString(R.string.yes), new DeleteListClickListener(this, item));
                    dialog.setNegativeButton(getString(R.string.cancel), null);
                    DialogUtils.show(dialog.create(), getContext());
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.hidden) {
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
        // Every branch, handled or not, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
            // Forces onCreateOptionsMenu to run again, so a freshly inflated menu replaces the
            // current one after the request is cancelled.
            getActivity().invalidateOptionsMenu();
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (views != null) {
            // Scroll is saved as {x, y} under SCROLL_POSITION, but only when the views exist, that
            // is, after onCreateView.
            outState.putIntArray("SCROLL_POSITION",
                    new int[]{views.scrollView.getScrollX(), views.scrollView.getScrollY()});
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            final int[] position = savedInstanceState.getIntArray("SCROLL_POSITION");
            if (position != null) {
                // post queues the scroll on the view's message queue, so it runs after pending
                // layout of the restored view.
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
    public void setSelectedIndex(int index) {
        imageIndex = index;
    }

    public final void refreshImageList() {
        if (myList != null) {
            // Setting the adapter again makes the ViewPager drop and recreate its pages.
            views.imagePager.setAdapter(imageAdapter);

            if (myList.useLabelFlag == 1 && myList.premiumFlag) {
                views.categoryLayout.setVisibility(View.GONE);
            } else {
                views.categoryLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void updateViewMode() {
        // Non-premium items see only the premiumOnly message with the whole form hidden; myList
        // must be non-null.
        if (myList.premiumFlag) {
            views.scrollView.setVisibility(View.VISIBLE);
            views.premiumOnly.setVisibility(View.GONE);
        } else {
            views.scrollView.setVisibility(View.GONE);
            views.premiumOnly.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop results are handled here; any other request code only reaches super.
        if (requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = result.getUriContent();
                // The cropped image goes into the slot chosen by the last setSelectedIndex call;
                // imageIndex must be within the bounds of imageUris.
                myList.imageUris[imageIndex] = imageUri;
                views.imagePager.setAdapter(imageAdapter);

                if (imageIndex == 0) {
                    // Filling slot 0 hides imageError with INVISIBLE, which keeps its space in the
                    // layout.
                    views.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                // For resultCode 204, the crop error's message is shown as a toast.
                Exception error = result.getError();
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void uploadImage(Uri imageUri, String title, String viewUid, int position) {
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        if (!progressDialog.isShowing()) {
            // The dialog is only shown once; later calls made while it is up just update the
            // message.
            progressDialog.show();
        }
        // Each call starts its own thread, so several slots upload at the same time.
        Thread ImageSaveThread = new Thread(new WidgetUpdateImageUploadTask(this, imageUri, title, viewUid, position));
        ImageSaveThread.start();
    }

    // Finishes once no image upload is pending
    public final void finishIfUploadsDone() {
        // uploadImage is the only place here that shows the dialog. When it is not showing, for
        // example because no image slot was filled, the activity finishes at once.
        if (!progressDialog.isShowing()) {
            progressDialog.dismiss();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            boolean allDone = true;
            // Checks slots 0 to 4; a single true flag means an upload is still pending, and the
            // activity stays open.
            for (int i = 0; i < 5; i++) {
                boolean flag = myList.boolFlags[i];
                if (flag) {
                    allDone = false;
                    break;
                }
            }
            if (allDone) {
                progressDialog.dismiss();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    public static void uploadImageChecked(MyListWidgetUpdateFragment activity, MenuItem item, String viewUid, String title, int position) {
        Uri imageUri = activity.myList.imageUris[position];
        Activity base = activity.getActivity();

        // Nothing happens when the host activity is gone or the slot has no image, so that slot's
        // flag is left as the caller set it.
        if (base != null && imageUri != null) {
            if (ContextCompat.checkSelfPermission(base, AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
                // Without permission the upload is not started. The permission is requested with
                // code 223, and the slot stays pending.
                ActivityCompat.requestPermissions(
                        base,
                        new String[]{AppUtils.getImageReadPermission()},
                        223);
            } else {
                try {
                    activity.uploadImage(imageUri, title, viewUid, position);
                } catch (Exception e) {
                    e.printStackTrace();
                    String message = activity.getString(R.string.message_conversation_attach_error_cannot_access);
                    Toast.makeText(activity.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Holds the form's views, looked up once in the fragment's root view and stored as its tag.
     */
    public static class WidgetViews {
        public final ScrollView scrollView;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final AppCompatEditText listName;
        public final TextInputLayout listNameLayout;
        public final EditText listDescription;
        public final TextView descriptionError;
        public final TextView premiumOnly;
        public final CustomFontSwitch disableZoom;
        public final Button componentTips;
        public final LinearLayout categoryLayout;
        public final EditText listCategory;
        public final CustomFontSwitch allowHtml;

        public WidgetViews(View view) {
            scrollView = view.findViewById(R.id.scroll_view);
            imagePager = view.findViewById(R.id.image_pager);
            imageError = view.findViewById(R.id.image_error);
            listName = view.findViewById(R.id.list_name);
            listNameLayout = view.findViewById(R.id.list_name_layout);
            listDescription = view.findViewById(R.id.list_description);
            descriptionError = view.findViewById(R.id.description_error);
            premiumOnly = view.findViewById(R.id.premium_only);
            disableZoom = view.findViewById(R.id.disable_zoom);
            componentTips = view.findViewById(R.id.component_tips);
            categoryLayout = view.findViewById(R.id.category_layout);
            listCategory = view.findViewById(R.id.list_category);
            allowHtml = view.findViewById(R.id.allow_html);
        }
    }
}
