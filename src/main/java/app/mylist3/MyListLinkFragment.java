/*
 * Edit screen for a link-type list entry: it shows the title, the URL (kept in the content field),
 * the zoom style and the images, validates the form and sends a PUT update. onCreateView binds
 * LinkFormViews, takes the ShopItem from a hosting MyListBaseActivity, and fills the fields once
 * per fragment creation. The check menu item validates the name and URL, writes them into the
 * shared ShopItem, and queues a MyListTextRequest whose listeners receive the menu item. Image
 * uploads start on new threads through startUpload. finishIfUploadsDone closes the activity once
 * the five boolFlags slots are clear.
 */
package app.mylist3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.util.DialogUtils;
import app.util2.AppUtils;

public class MyListLinkFragment extends ImageSelectionFragment {

    /**
     * The ShopItem shared with the host activity; edits and cropped image URIs are written
     * straight into it. It stays null when the host is not a MyListBaseActivity.
     */
    public ShopItem list;
    public LinkFormViews views;
    /**
     * Slot index recorded by setSelectedIndex; onActivityResult writes the cropped image URI into
     * list.imageUris at this index.
     */
    public int pendingImageIndex;
    public AppPrefs session;
    public ProgressDialog progressDialog;
    public MyListImageAdapter adapter;

    /**
     * Guards the one-time fill of the fields from list, so a view rebuilt for the same instance
     * keeps the user's edits. onCreate and onDestroy set it back to true so a new instance loads
     * fresh data.
     */
    public boolean needsDataLoad = true;
    /**
     * The latest update request; onStop cancels it. It is also handed to the adapter in
     * onCreateView as it stands then, which is null before the first update.
     */
    public StringRequest request;

    /**
     * setHasOptionsMenu makes the host call onCreateOptionsMenu and onOptionsItemSelected for this
     * fragment.
     */
    public MyListLinkFragment() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_list_link, container, false);
        views = new LinkFormViews(rootView);
        // Stores the holder on the root view, so code holding only that view can reach the fields.
        rootView.setTag(views);

        if (getActivity() instanceof MyListBaseActivity) {
            this.list = ((MyListBaseActivity) getActivity()).getMyList();
        }
        this.session = new AppPrefs(getActivity());

        // Not cancelable, so the user cannot close it during an upload; finishIfUploadsDone
        // dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        views.listName.addTextChangedListener(new NameTextWatcher(this));
        views.listDescription.addTextChangedListener(new DescriptionTextWatcher(this));
        views.linkPreview.setOnClickListener(new LinkPreviewClickListener(this));

        // Bolds the first occurrence of the bold string inside the footer. For example, with
        // footer "Enter the full URL here" and bold text "full URL", the span runs from 10 to 18.
        // The bold string must appear in the footer, or indexOf gives -1 and setSpan rejects the
        // range.
        SpannableString spannableString = new SpannableString(getString(R.string.my_component_link_form_url_note_footer));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, getString(R.string.my_component_link_form_url_note_footer).indexOf(getString(R.string.my_component_link_form_url_note_footer_bold)), getString(R.string.my_component_link_form_url_note_footer).indexOf(getString(R.string.my_component_link_form_url_note_footer_bold)) + getString(R.string.my_component_link_form_url_note_footer_bold).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        views.componentUrlNoteFooter.setText(spannableString);

        if (needsDataLoad) {
            needsDataLoad = false;
            if (list != null) {
                views.listName.setText(this.list.title);
                views.listDescription.setText(this.list.content);
                // A style of 1 or more shows as checked; saving writes back only 0 or 1.
                views.disableZoom.setChecked(this.list.style >= 1);
                // The adapter is created only when list is present.
                adapter = new MyListImageAdapter(getContext(), this.list, this, request, session);
                views.imagePager.setAdapter(adapter);
                views.listCategory.setText(this.list.label);
            }
            refreshViews();
        }

        return rootView;
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.pendingImageIndex = selectedIndex;
    }

    /**
     * Resetting the adapter makes the pager rebuild its pages from the current list.imageUris.
     * This runs on the first fill and again on every onResume.
     */
    public final void refreshViews() {
        views.imagePager.setAdapter(adapter);
        if (this.list.useLabelFlag == 1 && this.list.premiumFlag) {
            views.categoryLayout.setVisibility(View.GONE);
        } else {
            views.categoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the scroll offsets as [x, y] under "SCROLL_POSITION"; onViewStateRestored reads
        // the same key.
        int[] scrollPosition = new int[] {views.scrollView.getScrollX(), views.scrollView.getScrollY()};
        outState.putIntArray("SCROLL_POSITION", scrollPosition);
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");
            if (scrollPosition != null) {
                // Posted so the scroll runs after layout, once the ScrollView has measured its
                // content; an earlier scroll could be clamped.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsDataLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        needsDataLoad = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the cropped URI replaces the slot at pendingImageIndex, and resetting the
        // adapter redraws the pager. Only a crop into slot 0 hides the image error.
        if (requestCode == app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri result_uri = result.getUriContent();
                list.imageUris[pendingImageIndex] = result_uri;
                views.imagePager.setAdapter(adapter);
                if (pendingImageIndex == 0) {
                    views.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Exception error = result.getError();
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 128 && resultCode == AppCompatActivity.RESULT_OK) {
            String url = data.getStringExtra("result_preview_url");
            views.listDescription.setText(url);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Status 1 gets the check_more menu; any other status gets check_more_show.
        if (list.status == 1) {
            inflater.inflate(R.menu.check_more, menu);
        } else {
            inflater.inflate(R.menu.check_more_show, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // Disabled to block double submits. Every path that sends no request re-enables it; a
            // sent request leaves that to the listeners that received the item.
            item.setEnabled(false);

            boolean valid = true;

            String messageEmpty = getString(R.string.form_error_empty);
            String messageMinLength = getString(R.string.form_error_min_length);
            String name = getString(R.string.my_list_form_link_name);
            int nameMinLength = getResources().getInteger(R.integer.my_list_form_name_min_length);
            // Empty gives the empty message; a name shorter than the minimum gives the min-length
            // message with the limit. For example, with a minimum of 3, "ab" fails.
            if (views.listName.length() == 0) {
                views.listNameLayout.setError(String.format(messageEmpty, name));
                valid = false;
            } else if (views.listName.length() < nameMinLength) {
                views.listNameLayout.setError(String.format(messageMinLength, name, nameMinLength));
                valid = false;
            }

            // The content field holds the URL, and "category" here is its label. The checks run in
            // order: empty, too short, then URL format. isValidUrl runs only once the length
            // passes, and the first two errors also make the layout visible.
            String category = getString(R.string.my_list_form_link_description);
            int categoryMinLength = getResources().getInteger(R.integer.my_list_form_link_description_min_length);
            if (views.listDescription.length() == 0) {
                views.listDescriptionLayout.setError(String.format(messageEmpty, category));
                views.listDescriptionLayout.setVisibility(View.VISIBLE);
                valid = false;
            } else if (views.listDescription.length() < categoryMinLength) {
                views.listDescriptionLayout.setError(String.format(messageMinLength, category, categoryMinLength));
                views.listDescriptionLayout.setVisibility(View.VISIBLE);
                valid = false;
            } else {
                if (!AppUtils.isValidUrl(views.listDescription.getText())) {
                    String fieldName = getString(R.string.my_component_link_form_url);
                    String message = getString(R.string.form_error_url);
                    views.listDescriptionLayout.setError(String.format(message, fieldName));
                    valid = false;
                }
            }

            // After validation, the network is checked, then login and non-null text; each refusal
            // shows a toast and re-enables the item.
            if (valid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn() && views.listName.getText() != null && views.listDescription.getText() != null) {

                        String title = views.listName.getText().toString();
                        String description = views.listDescription.getText().toString();
                        int style = views.disableZoom.isChecked() ? 1 : 0;

                        // The shared ShopItem is updated before the request is queued, and a
                        // failed request leaves these values in it.
                        this.list.title = title;
                        this.list.content = description;
                        this.list.style = style;

                        // The path is the base URL, "/" and uniqueId; for example, uniqueId
                        // "abc123" gives .../api/mylist/abc123. It is sent as a PUT under the tag
                        // "update_my_list_link".
                        String updateUrl = String.format("%s/%s", "https://service.example/api/mylist", list.uniqueId);
                        request = new MyListTextRequest(this, Request.Method.PUT, updateUrl,
                                new LinkUpdateResponseListener(this, item),
                                new MenuItemRetryErrorListener(this, item));
                        AppController.getInstance().addRequest(request, "update_my_list_link");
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
            // Network and login are checked before the confirmation; its yes button hands off to
            // DeleteListDialogListener with the menu item.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.my_list_delete_confirmation_title));
                    builder.setMessage(getString(R.string.my_list_delete_confirmation_message));
                    builder.setPositiveButton(getString(R.string.yes), new DeleteListDialogListener(this, item));
                    builder.setNegativeButton(getString(R.string.cancel), null);
                    DialogUtils.show(builder.create(), getContext());
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.hidden) {
            // The hidden, pull_up, link_product and duplicate_product items cast the host to
            // MyListUpdateActivity and hand off to it after hiding the keyboard.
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
        // Every branch falls through to here, so the value returned is always the one from super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViews();
    }

    /**
     * The message is set on every call, but show() runs only if the dialog is not already showing,
     * so several uploads share one dialog. Each call starts its own thread running
     * LinkUpdateUploadListImageTask.
     */
    public final void startUpload(Uri uri, String title, String viewUid, int position) {
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        if(!progressDialog.isShowing())
            progressDialog.show();

        Thread thread = new Thread(new LinkUpdateUploadListImageTask(this, uri, title, viewUid, position));
        thread.start();
    }

    /**
     * While the dialog shows, it waits for all slots to clear. For example, flags
     * {false,true,false,false,false} keep it open, and the first call after slot 1 clears
     * dismisses it and finishes with RESULT_OK. If the dialog is not showing, it finishes at once.
     * It needs at least five flags and an attached activity.
     */
    public final void finishIfUploadsDone() {
        if (progressDialog.isShowing()) {
            // Finish only once none of the five image slots is still waiting for upload
            boolean uploadDone = true;
            for (int index = 0; index < 5; index++) {
                if (list.boolFlags[index]) {
                    uploadDone = false;
                    break;
                }
            }
            if (uploadDone) {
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
    public void onStop() {
        // Cancelling the request means its listeners are not called, so the menu is rebuilt to
        // bring back an enabled check item.
        if (request != null) {
            request.cancel();
            getActivity().invalidateOptionsMenu();
        }
        super.onStop();
    }

    /**
     * Does nothing for a detached fragment or an empty slot. Without image-read permission it only
     * requests it with code 223 and starts no upload. Otherwise it calls startUpload and shows the
     * cannot-access toast if that throws.
     */
    public static void uploadSelectedImage(MyListLinkFragment fragment, MenuItem itemMenu, String viewUid, String title, int position) {
        Uri uri = fragment.list.imageUris[position];
        if (fragment.getActivity() != null) {
            if (uri != null) {

                if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
                    androidx.core.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{AppUtils.getImageReadPermission()}, 223);
                } else {
                    try {
                        fragment.startUpload(uri, title, viewUid, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Each view is looked up once from the inflated fragment_my_list_link layout, and the holder
     * is kept for the life of that view.
     */
    public static class LinkFormViews {
        public final TextView componentUrlNoteFooter;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final AppCompatEditText listName;
        public final TextInputLayout listNameLayout;
        public final TextInputLayout listDescriptionLayout;
        public final AppCompatEditText listDescription;
        public final Button linkPreview;
        public final EditText listCategory;
        public final LinearLayout categoryLayout;
        public final CustomFontSwitch disableZoom;
        public final ScrollView scrollView;

        public LinkFormViews(View rootView) {
            scrollView = rootView.findViewById(R.id.scroll_view);
            imagePager = rootView.findViewById(R.id.image_pager);
            imageError = rootView.findViewById(R.id.image_error);
            listName = rootView.findViewById(R.id.list_name);
            listNameLayout = rootView.findViewById(R.id.list_name_layout);
            listDescription = rootView.findViewById(R.id.list_description);
            listDescriptionLayout = rootView.findViewById(R.id.list_description_layout);
            linkPreview = rootView.findViewById(R.id.link_preview);
            disableZoom = rootView.findViewById(R.id.disable_zoom);
            categoryLayout = rootView.findViewById(R.id.category_layout);
            listCategory = rootView.findViewById(R.id.list_category);
            componentUrlNoteFooter = rootView.findViewById(R.id.component_url_note_footer);
        }
    }
}
