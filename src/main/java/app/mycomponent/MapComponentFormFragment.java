/*
 * Runs the form that creates a map component from a name and an icon. submitForm checks both
 * fields and queues a save request. uploadIcon queues the icon upload, and onComponentCreated
 * either returns the new component to the calling activity or opens the location screen; the same
 * next flag is handed along by each of these steps. The icon choice is kept in iconSource,
 * iconUri, iconType and iconUrl, which onActivityResult updates after a crop and onResume redraws.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mymaps.MyMapSetLocationCreateActivity;
import app.session.AppPrefs;
import app.ui.RecommendedIconDialogFragment;
import app.ui.UploadIconDialogFragment;
import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class MapComponentFormFragment extends Fragment {

    public ProgressDialog progressDialog;

    /**
     * Holds the most recently queued request so that onStop can cancel it; each new request
     * overwrites the previous one.
     */
    public StringRequest pendingRequest;

    public Uri iconUri;

    /**
     * iconSource is -1 when no icon is chosen, 0 for a cropped image at iconUri, and 1 for a
     * recommended icon, which also needs iconType other than -1; submitForm and onResume both
     * branch on these pairs.
     */
    public int iconSource, iconType;

    public String appId;

    public MapFormViews views;

    public AppPrefs session;

    public String componentId, iconUrl;

    /**
     * Set from the launching intent, with false when the extra is absent. It decides whether a
     * return from the location screen is passed on as RESULT_OK with the component extras or as
     * result code 7.
     */
    public boolean openedFromSegment;

    /**
     * callbackSlot is the recommended-icon dialog and controller is the upload dialog;
     * onCreateView points the upload dialog at both this fragment and callbackSlot.
     */
    public RecommendedIconDialogFragment callbackSlot;

    public UploadIconDialogFragment controller;

    /**
     * The toolbar title is looked up in the host activity rather than the inflated layout, so the
     * activity's content view must already be set when this runs.
     */
    public static class MapFormViews {
        public final TextView toolbarTitle, iconErrorView;

        public final ImageView iconView;

        public final AppCompatEditText nameInput;

        public final TextInputLayout nameLayout;

        public MapFormViews(View root, Activity activity){
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            iconView = root.findViewById(R.id.component_icon);
            iconErrorView = root.findViewById(R.id.component_icon_error);

            nameInput = root.findViewById(R.id.component_name);
            nameLayout = root.findViewById(R.id.component_name_layout);
        }
    }

    public MapComponentFormFragment(){
        iconSource = -1;
        openedFromSegment = false;
    }

    /**
     * The message switches to the upload text, and the dialog is shown only if it is not already
     * visible, so a dialog left open by an earlier step stays up. next and componentId go
     * unchanged to the success listener.
     */
    public static void uploadIcon(MapComponentFormFragment fragment, String viewUid, String name, int next,
                                  String componentId){
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if(!fragment.progressDialog.isShowing()){
            fragment.progressDialog.show();
        }

        fragment.pendingRequest = new MapComponentIconUploadRequest(fragment, Request.Method.POST,
                "https://www.appmaker.example/api/v3/mycomponent/upload_icon.php",
                new MapComponentSaveIconResponseListener(fragment, next, componentId),
                new SaveIconDismissErrorListener(fragment), name, viewUid);
        AppController.getInstance().addRequest(fragment.pendingRequest, "save_my_component_icon");
    }

    // next == 0 returns the component to the caller, next == 1 continues to the location screen
    public static void onComponentCreated(MapComponentFormFragment fragment, int next, String componentId){
        // With next 0 the component is returned only while the fragment is attached. The category
        // goes out as the string "2" and the title as the map label, the same extras that the 680
        // branch of onActivityResult builds.
        if(next == 0 && fragment.getActivity() != null){
            Intent result = new Intent();
            result.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId);
            result.putExtra("com.welvevex.buataplikasiandroid.selected_component_category", Integer.toString(2));
            result.putExtra("com.welvevex.buataplikasiandroid.selected_title_segment",
                    fragment.getString(R.string.component_map));
            fragment.getActivity().setResult(Activity.RESULT_OK, result);
            fragment.getActivity().finish();
        }else if(next == 1){
            Intent intent = new Intent(fragment.getContext(), MyMapSetLocationCreateActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId);
            // Request code 680 ties this launch to the 680 branch of onActivityResult, which
            // finishes the form once the location screen returns.
            fragment.startActivityForResult(intent, 680);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 203 carries the cropper's result: on success the cropped URI becomes the
        // icon with source 0 and the icon error is hidden, and on result code 204 the cropper's
        // error message is shown as a toast.
        if(requestCode == 203){
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if(resultCode == Activity.RESULT_OK){
                iconUri = result.getUriContent();
                iconSource = 0;

                views.iconErrorView.setVisibility(View.INVISIBLE);
            }else if(resultCode == 204){
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode == 680){
            if(getActivity() != null){
                Intent result = new Intent();
                result.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId);
                result.putExtra("com.welvevex.buataplikasiandroid.selected_component_category", Integer.toString(2));
                result.putExtra("com.welvevex.buataplikasiandroid.selected_title_segment",
                        getString(R.string.component_map));
                if(openedFromSegment){
                    getActivity().setResult(Activity.RESULT_OK, result);
                }else{
                    getActivity().setResult(7);
                }
                getActivity().finish();
            }
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View layout = inflater.inflate(R.layout.fragment_my_component_map_form_menu, container, false);
        views = new MapFormViews(layout, getActivity());
        layout.setTag(views);

        // The app id and the segment flag come from the host activity's intent, so the fragment
        // relies on being launched with those extras.
        Intent componentIntent = getActivity().getIntent();
        appId = componentIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        openedFromSegment = componentIntent.getBooleanExtra(
                "com.welvevex.buataplikasiandroid.selected_component_segment", false);

        // The icon state is reset each time the view is created, dropping any earlier choice.
        iconUri = null;
        iconSource = -1;
        iconType = -1;

        session = new AppPrefs(getActivity());

        views.toolbarTitle.setText(getString(R.string.my_component_map_toolbar_title));

        progressDialog = new ProgressDialog(getActivity());
        // The dialog cannot be cancelled, so the user cannot dismiss it while a request runs;
        // within this class only onStop closes it.
        progressDialog.setCancelable(false);

        views.iconView.setOnClickListener(new UploadIconDialogClickListener(this));
        views.iconView.setBackground(null);

        views.nameInput.addTextChangedListener(new NameTextWatcher(this));

        MapComponentIconItemClickListener callback = new MapComponentIconItemClickListener(this);

        callbackSlot = new RecommendedIconDialogFragment();
        callbackSlot.itemClickListener = callback;

        controller = new UploadIconDialogFragment();
        controller.parentFragment = this;
        controller.iconPicker = callbackSlot;

        return layout;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onResume(){
        super.onResume();
        // Redraws the chosen icon on return to the form. A cropped image is set from its URI, and
        // a recommended icon is loaded from iconUrl with a placeholder and a fixed background
        // colour, but only while a context is attached.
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
        // In-flight requests are cancelled before the fragment stops, so their listeners do not
        // update views of a stopped fragment. The progress dialog is closed with them so the form
        // is usable again on return.
        if(pendingRequest != null){
            pendingRequest.cancel();
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        super.onStop();
    }

    /**
     * next is passed through to the save listener unchanged. Both checks run before anything is
     * decided, so name and icon errors can show together. An empty name gets the empty-field
     * message, and a name shorter than the configured minimum, for example 2 characters against a
     * minimum of 3, gets the minimum-length message.
     */
    public void submitForm(final int next){
        String errorMessage = getString(R.string.form_error_empty);
        String errorMinCount = getString(R.string.form_error_min_length);
        String nameField = getString(R.string.my_component_form_name);
        int nameMinCount = getResources().getInteger(R.integer.my_component_form_name_min_length);

        boolean confirmed = true;
        if(views.nameInput.length() == 0){
            views.nameLayout.setError(String.format(errorMessage, nameField));
            confirmed = false;
        }else if(views.nameInput.length() < nameMinCount){
            views.nameLayout.setError(String.format(errorMinCount, nameField, nameMinCount));
            confirmed = false;
        }

        // The icon counts as missing if nothing was chosen, if a crop source has no URI, or if a
        // recommended source has no type.
        if((iconSource == 0 && iconUri == null)
                || (iconSource == 1 && iconType == -1)
                || (iconSource == -1)){
            String iconField = getString(R.string.my_component_form_icon);
            views.iconErrorView.setVisibility(View.VISIBLE);
            views.iconErrorView.setText(String.format(errorMessage, iconField));
            confirmed = false;
        }

        if(confirmed){
            // The save is queued only when online and logged in; otherwise a toast names the
            // failed check and pendingRequest is left unchanged.
            if(AppUtils.isNetworkConnected(getActivity())){
                if(session.isLoggedIn() && views.nameInput.getText() != null){
                    String name = views.nameInput.getText().toString();

                    pendingRequest = new MapComponentSaveRequest(this, Request.Method.POST, "https://app.appmaker.example/api/mycomponent",
                            new CreateMapResponseListener(this, next), new CreateComponentMapErrorListener(this),
                            name);
                    AppController.getInstance().addRequest(pendingRequest, "create_my_component_map");
                }else{
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
