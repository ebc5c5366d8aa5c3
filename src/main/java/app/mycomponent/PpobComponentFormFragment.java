/*
 * Runs the edit form for an existing PPOB component, which has a name, a markup value and an icon.
 * onCreateView reads the app and component ids from the host intent and, when online, queues a
 * request for the component's current data; bindComponent copies that data from componentDetail
 * into the fields. The check menu item validates the form and queues an update, disabling itself
 * meanwhile, and uploadIcon queues an icon upload tied to the same item. The link_view item shows
 * the component's link once its details are present.
 */
package app.mycomponent;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import app.model.ScreenComponent;
import app.session.AppPrefs;
import app.ui.ReferralLinkDialog;
import app.ui.RecommendedIconDialogFragment;
import app.ui.UploadIconDialogFragment;
import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class PpobComponentFormFragment extends Fragment {

    public static final String TAG = PpobComponentFormFragment.class.getSimpleName();

    public ProgressDialog progressDialog;

    public StringRequest pendingRequest;

    public Uri iconUri;

    public int iconSource, iconType;

    public String componentId;

    public String appId;

    public String iconUrl;

    public PpobFormViews views;

    public AppPrefs session;

    /**
     * Stays null until the details are set; the link_view item does nothing while it is null.
     */
    public ScreenComponent componentDetail;

    public RecommendedIconDialogFragment callbackSlot;

    public UploadIconDialogFragment controller;

    /**
     * toolbarTitle is found in the host activity's layout, and every other view in the fragment's
     * own root.
     */
    public static class PpobFormViews {

        public final TextView toolbarTitle, iconErrorView;

        public final ImageView iconView;

        public final AppCompatEditText nameInput, markupInput;

        public final TextInputLayout nameLayout, markupLayout;

        public PpobFormViews(View root, Activity activity){
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            iconView = root.findViewById(R.id.component_icon);
            iconErrorView = root.findViewById(R.id.component_icon_error);

            nameInput = root.findViewById(R.id.component_name);
            nameLayout = root.findViewById(R.id.component_name_layout);
            markupInput = root.findViewById(R.id.component_markup);
            markupLayout = root.findViewById(R.id.component_markup_layout);
        }
    }

    /**
     * Turning on the options menu here makes the framework call onCreateOptionsMenu to inflate the
     * form's menu.
     */
    public PpobComponentFormFragment(){
        setHasOptionsMenu(true);
        iconSource = -1;
    }

    /**
     * The dialog message switches to the upload text and the dialog is shown only if it is not
     * already visible. The upload is then queued under the tag save_my_component_icon, with the
     * triggering menu item passed to both listeners.
     */
    public static void uploadIcon(PpobComponentFormFragment fragment, MenuItem item, String viewUid, String name){
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if(!fragment.progressDialog.isShowing()){
            fragment.progressDialog.show();
        }

        fragment.pendingRequest = new ComponentImageUploadRequest(fragment, Request.Method.POST,
                "https://www.appmaker.example/api/v3/mycomponent/upload_icon.php",
                new PpobComponentSaveIconResponseListener(fragment, item), new PpobOrLinkSaveIconErrorListener(fragment, item),
                name, viewUid);
        AppController.getInstance().addRequest(fragment.pendingRequest, "save_my_component_icon");
    }

    /**
     * Fills the form from componentDetail: name and attr1 go into the name and markup fields, and
     * the icon file name is appended to the icon base address and loaded with a placeholder. It
     * needs componentDetail set, the views created and a context attached.
     */
    public static void bindComponent(PpobComponentFormFragment fragment){
        fragment.views.nameInput.setText(fragment.componentDetail.name);
        fragment.views.markupInput.setText(fragment.componentDetail.attr1);
        String iconAddress = "https://www.appmaker.example/api/compicon/" + fragment.componentDetail.icon;
        Glide.with(fragment.getContext()).load(iconAddress).apply(AppUtils.createPlaceholderOptions())
                .into(fragment.views.iconView);
        fragment.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A successful crop from request code 203 makes the cropped URI the icon with source 0 and
        // hides the icon error; result code 204 shows the cropper's error message.
        if(requestCode == 203){
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if(resultCode == Activity.RESULT_OK){
                iconUri = result.getUriContent();
                iconSource = 0;

                views.iconErrorView.setVisibility(View.INVISIBLE);
            }else if(resultCode == 204){
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View layout = inflater.inflate(R.layout.fragment_my_component_ppob_form, container, false);
        views = new PpobFormViews(layout, getActivity());
        layout.setTag(views);

        Intent componentIntent = getActivity().getIntent();
        appId = componentIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        // componentId is the component this form edits.
        componentId = componentIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");

        iconUri = null;
        iconSource = -1;
        iconType = -1;

        session = new AppPrefs(getActivity());

        views.toolbarTitle.setText(getString(R.string.my_component_ppob_toolbar_title));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        views.iconView.setOnClickListener(new UploadIconViewClickListener(this));

        views.nameInput.addTextChangedListener(new NameTextWatcher(this));
        views.markupInput.addTextChangedListener(new MarkupTextWatcher(this));

        IconSelectItemClickListener callback = new IconSelectItemClickListener(this);

        callbackSlot = new RecommendedIconDialogFragment();
        callbackSlot.itemClickListener = callback;

        controller = new UploadIconDialogFragment();
        controller.parentFragment = this;
        controller.iconPicker = callbackSlot;

        // Current values are fetched only when online; offline, a toast is shown, no request is
        // queued and the fields stay empty.
        if(AppUtils.isNetworkConnected(getActivity())){
            session = new AppPrefs(getActivity());

            pendingRequest = new PpobComponentParamsRequest(this, Request.Method.POST,
                    "https://www.appmaker.example/api/v3/mycomponent/view_link.php",
                    new PpobViewComponentResponseListener(this),
                    new ViewErrorListener(this));
            AppController.getInstance().addRequest(pendingRequest, "view_my_component_ppob");
        }else{
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        return layout;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.check_link_view, menu);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onResume(){
        super.onResume();
        // Redraws the selected icon after returning from the cropper or dialogs; a recommended
        // icon is reloaded from iconUrl only while a context is attached.
        if(iconSource == 0 && iconUri != null){
            views.iconView.setImageURI(iconUri);
            views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else if(iconSource == 1 && iconType != -1){
            if(getContext() != null){
                Glide.with(getContext()).load(iconUrl).apply(AppUtils.createPlaceholderOptions())
                        .into(views.iconView);
                views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                views.iconView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(
                        getContext(), R.color.my_component_form_icon_background
                ));
            }
        }
    }

    @Override
    public void onStop(){
        // Whichever request was queued last, whether the view, update or upload request, is
        // cancelled and the progress dialog closed before stopping.
        if(pendingRequest != null){
            pendingRequest.cancel();
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        super.onStop();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public boolean onOptionsItemSelected(final MenuItem item){
        switch(item.getItemId()){
            case R.id.check:
                // The item is disabled first to block repeat taps. Every path that queues nothing
                // re-enables it, while a queued update leaves it disabled here and hands it to
                // both listeners.
                item.setEnabled(false);

                String errorMessage = getString(R.string.form_error_empty);
                String errorMinCount = getString(R.string.form_error_min_length);

                String nameField = getString(R.string.my_component_form_name);
                int nameMinCount = getResources().getInteger(R.integer.my_component_form_name_min_length);

                // All checks run before the decision, so name and markup errors show together; the
                // markup only has to be non-empty and has no minimum length.
                boolean confirmed = true;
                if(views.nameInput.length() == 0){
                    views.nameLayout.setError(String.format(errorMessage, nameField));
                    confirmed = false;
                }else if(views.nameInput.length() < nameMinCount){
                    views.nameLayout.setError(String
                            .format(errorMinCount, nameField, nameMinCount));

                    confirmed = false;
                }

                String markupField = getString(R.string.my_component_ppob_form_markup);
                if(views.markupInput.length() == 0){
                    views.markupLayout.setError(String.format(errorMessage, markupField));
                    confirmed = false;
                }

                if(confirmed){
                    if(AppUtils.isNetworkConnected(getActivity())){
                        // A null text in either field is handled like a logged-out session and
                        // shows the same toast.
                        if(session.isLoggedIn() && views.nameInput.getText() != null
                                && views.markupInput.getText() != null){
                            String name = views.nameInput.getText().toString();
                            String markup = views.markupInput.getText().toString();

                            pendingRequest = new ComponentCreateRequest(this, Request.Method.POST,
                                    "https://www.appmaker.example/api/v3/mycomponent/update_ppob.php",
                                    new UpdatePpobResponseListener(this, item), new PpobUpdateErrorListener(this, item),
                                    name, markup);
                            AppController.getInstance().addRequest(pendingRequest, "update_my_component_ppob");
                        }else{
                            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                            item.setEnabled(true);
                        }
                    }else{
                        Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                }else{
                    item.setEnabled(true);
                }
                break;
            case R.id.link_view:
                // The link dialog opens only once componentDetail is present and a context exists.
                // The context is cast to AppCompatActivity to reach its fragment manager, so the
                // host must be one.
                if(getContext() != null && componentDetail != null){
                    ReferralLinkDialog dialog = new ReferralLinkDialog();
                    dialog.link = componentDetail.linkView;
                    dialog.layoutId = R.layout.dialog_link_view_component;
                    dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "link_view");
                    dialog.setStyle(1, R.style.DialogSlideAnim);
                }
                break;
        }
        // Both handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }
}
