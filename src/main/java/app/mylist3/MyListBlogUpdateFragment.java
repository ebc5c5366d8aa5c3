/*
 * Fragment for editing an existing list entry obtained from the host activity. onCreateView fills
 * the name, description and category fields and builds the image pager adapter once per instance,
 * guarded by needsSetup. The check menu item validates the fields, copies them into the entry and
 * sends a PUT through Volley, passing the item to the response and error listeners so they can
 * re-enable it. Crop results write a URI into the entry's imageUris at selectedIndex, image
 * uploads run on worker threads, and finishUpload closes the screen with RESULT_OK once no
 * boolFlags entry is pending.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.util.DialogUtils;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public class MyListBlogUpdateFragment extends ImageSelectionFragment {
    /**
     * Holder created in onCreateView and null until then, which is why onSaveInstanceState checks
     * it.
     */
    public FormViews views;
    /**
     * Entry taken from the host when it is a MyListBaseActivity, otherwise left null; saving
     * writes the new title and content straight into it.
     */
    public ShopItem listData;
    public AppPrefs session;
    public ProgressDialog progressDialog;
    /**
     * Most recent save request, kept so onStop can cancel it and onResume can see that it was
     * cancelled.
     */
    public StringRequest request;
    public MyListImageAdapter adapter;
    /**
     * Image slot that the next crop result is written to; it must be set through setSelectedIndex
     * before the crop screen returns.
     */
    public int selectedIndex;
    /**
     * True after construction, onCreate and onDestroy; the first onCreateView clears it, so later
     * view recreations for the same instance skip reloading the fields from listData and keep the
     * existing adapter.
     */
    public boolean needsSetup = true;

    public MyListBlogUpdateFragment() {
        // Needed for the fragment to take part in the options menu; without it onCreateOptionsMenu
        // and onOptionsItemSelected are not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsSetup = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_list_blog, container, false);

        views = new FormViews(view);
        view.setTag(views);

        if (getActivity() instanceof MyListBaseActivity) {
            listData = ((MyListBaseActivity)getActivity()).getMyList();
        }
        session = new AppPrefs(getActivity());

        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so back cannot dismiss it while work runs; in this class only
        // finishUpload and onDestroyView dismiss it.
        progressDialog.setCancelable(false);

        views.listName.addTextChangedListener(new BlogUpdateNameTextWatcher(this));
        views.listDescription.addTextChangedListener(new BlogUpdateDescriptionTextWatcher(this));

        if (needsSetup) {
            needsSetup = false;

            if (listData != null) {
                views.listName.setText(listData.title);
                views.listDescription.setText(listData.content);
                views.listCategory.setText(listData.label);

                // The adapter is built only here, so when listData is null it stays null and
                // updateViews does nothing.
                adapter = new MyListImageAdapter(getContext(), listData, this, request, session);
                views.imagePager.setAdapter(adapter);
            }
            updateViews();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume to re-attach the adapter and recompute the category row visibility
        // from the current entry.
        updateViews();
        // A save request cancelled in onStop left the save item disabled; rebuilding the menu enables it.
        if (request != null && request.isCanceled() && getActivity() != null) getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onStop() {
        // Volley does not deliver a response for a cancelled request, so the listeners never act
        // on a stopped fragment.
        if (request != null) request.cancel();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // A dialog still showing when the view is torn down would leak its window, so it is
        // dismissed first.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        needsSetup = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the scroll offsets are saved; with no view the key is left out and
        // onViewStateRestored skips scrolling.
        if (views != null) {
            outState.putIntArray("SCROLL_POSITION",
                    new int[] { views.scrollView.getScrollX(), views.scrollView.getScrollY() });
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");
            if (scrollPosition != null) {
                // Posting defers the scroll until after layout because scrollTo is clamped to the
                // content size; a saved [0, 850] would otherwise land at 0 while the content is
                // not yet measured.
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Status 1 selects the check_more menu and any other status check_more_show; listData has
        // to be non-null by this point.
        if(listData.status == 1) {
            inflater.inflate(R.menu.check_more, menu);
        }else{
            inflater.inflate(R.menu.check_more_show, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.check) {

            AppUtils.hideKeyboard(getActivity());

            // Disabled at once so a second tap cannot start another save; each path below that
            // sends no request re-enables it, and for a sent request the Volley listeners receive
            // the item to do so.
            item.setEnabled(false);

            String error_empty = getString(R.string.form_error_empty);
            String error_minimum_length = getString(R.string.form_error_min_length);
            boolean entriesAreValid = true;

            // Name check: empty gives error_empty, otherwise a length under the integer resource
            // gives error_minimum_length; with a minimum of 3, a 2-character name formats the
            // message with the field label and 3.
            if (views.listName.length() == 0) {
                String formName = getString(R.string.my_list_form_blog_name);

                views.listNameLayout.setError(String.format(error_empty, formName));
                entriesAreValid = false;
            } else {
                int minimumNameLength = getResources().getInteger(R.integer.my_list_form_name_min_length);
                if (views.listName.length() < minimumNameLength) {
                    String formName = getString(R.string.my_list_form_blog_name);
                    views.listNameLayout.setError(String.format(error_minimum_length, formName, minimumNameLength));
                    entriesAreValid = false;
                }
            }

            // The description reports errors through a separate TextView that is made visible, not
            // through a TextInputLayout like the name.
            if (views.listDescription.length() == 0) {
                String formName = getString(R.string.my_list_form_blog_description);

                views.descriptionError.setText(String.format(error_empty, formName));
                views.descriptionError.setVisibility(View.VISIBLE);
                entriesAreValid = false;
            } else {
                int minimumDescriptionLength = getResources().getInteger(R.integer.my_list_form_blog_description_min_length);
                if (views.listDescription.length() < minimumDescriptionLength) {
                    String formName = getString(R.string.my_list_form_blog_description);
                    views.descriptionError.setText(String.format(error_minimum_length, formName, minimumDescriptionLength));
                    views.descriptionError.setVisibility(View.VISIBLE);
                    entriesAreValid = false;
                }
            }

            if (entriesAreValid) {
                if (AppUtils.isNetworkConnected(getActivity())) {

                    if (session.isLoggedIn() && views.listName.getText() != null
                            && views.listDescription.getText() != null) {
                        String name = views.listName.getText().toString();
                        String description = views.listDescription.getText().toString();
                        // The entry is updated before the request is built, so anything reading
                        // listData afterwards sees the new text whether or not the save succeeds.
                        listData.title = name;
                        listData.content = description;
                        String url = String.format("%s/%s", "https://app.appbuilder.example/api/mylist", listData.uniqueId);

                        request = new BasicComponentRequest(MyListBlogUpdateFragment.this, Request.Method.PUT, url,
                                new SaveListResponseListener(MyListBlogUpdateFragment.this, item), new MenuErrorListener(MyListBlogUpdateFragment.this, item));
                        AppController.getInstance().addRequest(request, "update_my_list_blog");
                    } else {
                        //show not login error
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    //show no connection error
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                // Validation failed and the errors are on screen; re-enabling lets the user
                // correct them and save again.
                item.setEnabled(true);
            }
        }else if (id == R.id.action_more) {
            AppUtils.hideKeyboard(getActivity());

        }else if (id == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());

            // Delete needs both a connection and a login before the confirmation dialog is
            // offered; otherwise only a toast is shown.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.my_list_delete_confirmation_title));
                    builder.setMessage(getString(R.string.my_list_delete_confirmation_message));
                    // Nothing is deleted until Yes is pressed. BlogDeleteListConfirmListener handles
                    // that press.
                    builder.setPositiveButton(getString(R.string.yes), new BlogDeleteListConfirmListener(this, item));
                    builder.setNegativeButton(getString(R.string.cancel), null);

                    AlertDialog dialog = builder.create();
                    DialogUtils.show(dialog, getContext());

                } else {
                    //show not login error
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }

            } else {
                //show no connection error
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }else if(id == R.id.hidden){
            // This branch and the next three cast the host to MyListUpdateActivity, so those items
            // need that activity or throw ClassCastException.
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity)getActivity()).fragment.confirmVisibilityChange();

        }else if(id == R.id.pull_up){
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity)getActivity()).requestJuggle();

        }else if(id == R.id.link_product){
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity)getActivity()).showLinkViewDialog();
        }else if(id == R.id.duplicate_product){
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity)getActivity()).showDuplicateProductDialog();
        }

        // The superclass result is returned even for handled items; Fragment's default
        // implementation returns false.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-sets the adapter so the pager redraws the current imageUris, and shows the category row
     * only when useLabelFlag is 1 and premiumFlag is true; useLabelFlag 1 with premiumFlag false
     * hides both the row and its line.
     */
    public final void updateViews() {
        if (listData != null) {
            views.imagePager.setAdapter(adapter);

            if (listData.useLabelFlag == 1 && listData.premiumFlag) {
                views.categoryLayout.setVisibility(View.VISIBLE);
                views.categoryLine.setVisibility(View.VISIBLE);
            } else {
                views.categoryLayout.setVisibility(View.GONE);
                views.categoryLine.setVisibility(View.GONE);
            }
        }
    }

    // Closes the screen once no image upload is pending anymore.
    public final void finishUpload() {
        if (progressDialog.isShowing()) {
            boolean flag = true;
            // Only the first five boolFlags are checked: [false, true, false, false, false] keeps
            // the screen open, while all false dismisses the dialog, sets RESULT_OK and finishes,
            // so boolFlags needs at least five entries.
            for (int i = 0; i < 5; i++) {
                if (listData.boolFlags[i]) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                progressDialog.dismiss();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else {
            // With no dialog showing, the flags are not consulted and the screen closes straight
            // away.
            progressDialog.dismiss();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    public final void uploadImage(final Uri uri, final String title, final String viewUid, final int imagePosition) {
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        // Shown only if not already visible, so several uploads in a row share one dialog.
        if (!progressDialog.isShowing()) progressDialog.show();

        // Each image gets its own thread so the network upload stays off the UI thread.
        new Thread(new MyListImageUploader(this, uri, title, viewUid, imagePosition)).start();
    }

    /**
     * Uploads the image in the given slot only if image read permission is already granted;
     * otherwise it requests that permission with request code 223 and returns without uploading. A
     * null URI or a detached fragment does nothing.
     */
    public static void checkPermissionAndUpload(MyListBlogUpdateFragment fragment, MenuItem item, String viewUid, String title, int imagePosition) {
        // This lookup happens before the activity check, so imagePosition must be a valid index
        // into imageUris even when the fragment is detached.
        final Uri uri = fragment.listData.imageUris[imagePosition];
        if (fragment.getActivity() == null) return;

        if (uri != null) {
            int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission());
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[] {AppUtils.getImageReadPermission()}, 223);
            } else {
                // Any exception while starting the upload becomes a cannot-access toast instead of
                // propagating.
                try {
                    fragment.uploadImage(uri, title, viewUid, imagePosition);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203: result of the image crop screen, 204: crop error
        if (requestCode == app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);

            // Only RESULT_OK and 204 are handled; a cancelled crop leaves the slot and the pager
            // as they were.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // The cropped URI goes into the slot chosen earlier; re-setting the adapter
                    // makes the pager show it, and for slot 0 the image error text is also hidden.
                    listData.imageUris[selectedIndex] = result.getUriContent();
                    views.imagePager.setAdapter(adapter);
                    if(selectedIndex == 0) views.imageError.setVisibility(View.INVISIBLE);
                    break;
                case 204:
                    Exception error = result.getError();
                    Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Looks up every form view by id once, so the fragment reads fields instead of making repeated
     * findViewById calls.
     */
    public static class FormViews {
        public final ScrollView scrollView;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final AppCompatEditText listName;
        public final TextInputLayout listNameLayout;
        public final EditText listDescription;
        public final TextView descriptionError;
        public final LinearLayout categoryLayout;
        public final EditText listCategory;
        public final View categoryLine;

        public FormViews(View formLayout) {
            scrollView = formLayout.findViewById(R.id.scroll_view);
            imagePager = formLayout.findViewById(R.id.image_pager);
            imageError = formLayout.findViewById(R.id.image_error);
            listName = formLayout.findViewById(R.id.list_name);
            listNameLayout = formLayout.findViewById(R.id.list_name_layout);
            listDescription = formLayout.findViewById(R.id.list_description);
            descriptionError = formLayout.findViewById(R.id.description_error);
            categoryLayout = formLayout.findViewById(R.id.category_layout);
            listCategory = formLayout.findViewById(R.id.list_category);
            categoryLine = formLayout.findViewById(R.id.line_category);
        }
    }
}
