/*
 * Fragment holding the form that creates a widget entry for a list: a name, a description, images
 * in a pager and two switches, shown only when form.premiumFlag is set. On save it checks the
 * minimum lengths taken from resources and requires a first image. It then copies the values into
 * the ShopItem taken from MyListBaseActivity and queues a CreateComponentRequest through
 * AppController. Cropped images are stored in form.imageUris at selectedImageIndex. attachImage
 * starts a background upload for each image behind a shared progress dialog, and
 * finishIfUploadsDone closes the activity with RESULT_OK.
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.model.ShopItem;
import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyListWidgetFragment extends ImageSelectionFragment {
    public static final String TAG = MyListWidgetFragment.class.getSimpleName();

    /**
     * Built in onCreateView from form, this fragment, the current request and session;
     * refreshAdapterView and onActivityResult reattach it so the pager rebuilds its pages.
     */
    public MyListImageAdapter adapter;
    /**
     * Taken from the host MyListBaseActivity; nearly every method here dereferences it, so the
     * host has to be that activity type.
     */
    public ShopItem form;
    public ViewHolder holder;
    /**
     * Reset to true in onCreate and onDestroy and cleared by onCreateView, so the extra refresh in
     * onCreateView runs only on the first view after creation.
     */
    public boolean firstLoad = true;
    public ProgressDialog progressDialog;
    /**
     * Slot in form.imageUris that the next crop result is written to; it is set through
     * setSelectedIndex before cropping starts.
     */
    public int selectedImageIndex;
    public AppPrefs session;
    /**
     * Kept so onStop can cancel it. It is assigned only on save, so the adapter receives null
     * unless a save was already sent.
     */
    public StringRequest request;

    /**
     * Looks up each form view once from the inflated layout; onCreateView also stores the holder
     * as the view's tag.
     */
    public static class ViewHolder {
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

        public ViewHolder(View view) {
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

    public MyListWidgetFragment() {
        this.setHasOptionsMenu(true);
    }

    /**
     * While the progress dialog is showing, the screen closes only when form.boolFlags[0..4] are
     * all false. For example, {false, true, false, false, false} leaves the dialog up. With the
     * dialog hidden, it dismisses and finishes at once. form.boolFlags must hold at least five
     * entries.
     */
    public final void finishIfUploadsDone() {
        if (progressDialog.isShowing()) {
            // Close the screen only when none of the five flags is set any more.
            boolean all = true;
            for (int i = 0; i < 5; i++) {
                if (form.boolFlags[i]) {
                    all = false;
                    break;
                }
            }
            if (all) {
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

    /**
     * Setting the adapter again makes the pager rebuild its pages from the current form.imageUris;
     * the category row is then set to GONE.
     */
    public final void refreshAdapterView() {
        holder.imagePager.setAdapter(adapter);
        if (form.useLabelFlag == 1 && form.premiumFlag) {
            holder.categoryLayout.setVisibility(View.GONE);
        } else {
            holder.categoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A premium list shows the form; any other list shows only the premium-only notice.
     */
    public final void updateLayoutVisibility() {
        if (form.premiumFlag) {
            holder.scrollView.setVisibility(View.VISIBLE);
            holder.premiumOnly.setVisibility(View.GONE);
        } else {
            holder.scrollView.setVisibility(View.GONE);
            holder.premiumOnly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the single shared progress dialog and starts one thread per call, so several uploads
     * can run at once. The dialog calls need the main thread.
     */
    public final void uploadImage(
            Uri imageUri,
            String imgType,
            String picKey,
            int position
    ) {
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        new Thread(new MyListImageUploadTask(
                this,
                imageUri,
                imgType,
                picKey,
                position
        )).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only cropper results are handled. On RESULT_OK, the cropped content Uri replaces the
        // slot chosen before cropping, and the adapter is reset to show it.
        if (requestCode == app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                form.imageUris[selectedImageIndex] = result.getUriContent();
                holder.imagePager.setAdapter(adapter);
                // Slot 0 is the image that validation requires, so filling it hides its error
                // text.
                if (selectedImageIndex == 0) {
                    holder.imageError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the save menu; onOptionsItemSelected reacts to R.id.check.
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_list_widget, container, false);
        holder = new ViewHolder(view);
        view.setTag(holder);

        // form is set only when the host is a MyListBaseActivity; the adapter and every later step
        // read it.
        if (getActivity() instanceof MyListBaseActivity) {
            form = ((MyListBaseActivity) getActivity()).getMyList();
        }
        session = new AppPrefs(getActivity());
        // Not cancelable, so the user cannot close it while uploads run; finishIfUploadsDone
        // dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        adapter = new MyListImageAdapter(
                getContext(),
                form, this, request, session
        );
        holder.imagePager.setAdapter(adapter);

        holder.listName.addTextChangedListener(new ListNameTextWatcher(this));
        holder.listDescription.addTextChangedListener(new ListDescriptionTextWatcher(this));

        holder.componentTips.setOnClickListener(new OpenTipsClickListener(this));

        // updateLayoutVisibility runs in both branches; only the first view after onCreate also
        // refreshes the adapter view, and onResume repeats that refresh anyway.
        if (firstLoad) {
            firstLoad = false;
            refreshAdapterView();
            updateLayoutVisibility();
        } else {
            updateLayoutVisibility();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // Disabled so a second tap cannot queue a second request; each branch below that sends
            // nothing turns it back on.
            item.setEnabled(false);

            // All three checks run even after one fails, so every invalid field shows its error at
            // once.
            boolean isValid = true;
            String formatRequired = getString(R.string.form_error_empty);
            String minLengthError = getString(R.string.form_error_min_length);

            String nameCaption = getString(R.string.my_list_form_widget_name);
            int nameMinLength = getResources().getInteger(R.integer.my_list_form_name_min_length);
            // An empty name gets the required message. With a resource minimum of N, a name of 1
            // to N-1 characters gets the min-length message, formatted with the caption and N.
            // This method does not clear earlier errors.
            if (holder.listName.length() == 0) {
                isValid = false;
                holder.listNameLayout.setError(String.format(formatRequired, nameCaption));
            } else if (holder.listName.length() < nameMinLength) {
                isValid = false;
                holder.listNameLayout.setError(String.format(minLengthError, nameCaption, nameMinLength));
            }

            String descCaption = getString(R.string.my_list_form_widget_description);
            int descLength = getResources().getInteger(R.integer.my_list_form_widget_description_min_length);
            if (holder.listDescription.length() == 0) {
                isValid = false;
                holder.descriptionError.setText(String.format(formatRequired, descCaption));
                holder.descriptionError.setVisibility(View.VISIBLE);
            } else if (holder.listDescription.length() < descLength) {
                isValid = false;
                holder.descriptionError.setText(String.format(minLengthError, descCaption, descLength));
                holder.descriptionError.setVisibility(View.VISIBLE);
            }

            // Only slot 0 is required; the other image slots may stay empty.
            if (form.imageUris[0] == null) {
                isValid = false;
                String imageCaption = getString(R.string.my_list_form_image);
                holder.imageError.setVisibility(View.VISIBLE);
                holder.imageError.setText(String.format(formatRequired, imageCaption));
            }

            if (isValid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // A logged-out session and a null text both end in the not_login_error toast.
                    if (!session.isLoggedIn() || holder.listName.getText() == null || holder.listDescription.getText() == null) {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    } else {
                        String title = holder.listName.getText().toString();
                        String content = holder.listDescription.getText().toString();
                        // Each switch is stored in the form as 1 when checked and 0 otherwise.
                        final int style = holder.disableZoom.isChecked() ? 1 : 0;
                        final int showWeb = holder.allowHtml.isChecked() ? 1 : 0;
                        form.title = title;
                        form.content = content;
                        form.style = style;
                        form.showWeb = showWeb;
                        // Stored in the field so onStop can cancel it, then handed to
                        // AppController with the tag create_my_list_widget.
                        request = new CreateComponentRequest(
                                MyListWidgetFragment.this,
                                Request.Method.POST,
                                "https://service.example/api/mylist",
                                new CreateMyListWidgetResponseListener(MyListWidgetFragment.this, item),
                                new ItemEnableErrorListener(MyListWidgetFragment.this, item)
                        );
                        AppController.getInstance().addRequest(request, "create_my_list_widget");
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
        refreshAdapterView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (holder != null) {
            // Both scroll offsets are saved as a two-element array under the key that
            // onViewStateRestored reads.
            outState.putIntArray("SCROLL_POSITION",
                    new int[]{holder.scrollView.getScrollX(), holder.scrollView.getScrollY()});
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // A cancelled Volley request delivers no reply, so neither listener runs after the screen
        // stops.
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
            final int[] position = savedInstanceState.getIntArray("SCROLL_POSITION");
            if (position != null) {
                // Scrolling is posted so it runs after layout, when the content has its size and
                // the saved offsets can take effect.
                holder.scrollView.post(new Runnable() {
                    public void run() {
                        holder.scrollView.scrollTo(position[0], position[1]);
                    }
                });
            }
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        this.selectedImageIndex = index;
    }

    /**
     * Uploads the image already stored at pictureIndex; nothing happens when the fragment is
     * detached or the slot is empty. Without image read permission, it only asks for permission
     * with request code 223, and no upload is queued for after the grant.
     */
    public static void attachImage(
            MyListWidgetFragment fragment,
            MenuItem item,
            String picture,
            String pictureKey,
            int pictureIndex
    ) {
        Uri attachment = fragment.form.imageUris[pictureIndex];
        if (fragment.getActivity() != null && attachment != null) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{
                        AppUtils.getImageReadPermission()
                }, 223);
            } else {
                // Exceptions thrown while starting the upload are printed and reported with the
                // cannot-access toast. Failures inside the started thread are not caught here.
                try {
                    fragment.uploadImage(
                            attachment,
                            pictureKey,
                            picture,
                            pictureIndex
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(
                            fragment.getContext(),
                            fragment.getString(R.string.message_conversation_attach_error_cannot_access),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        }
    }
}
