/*
 * Form screen for editing one component. When the view is created, it wires the icon, name,
 * background, alpha and remove controls to listener classes and requests the component list. Crop
 * results arrive in onActivityResult and are recorded in iconUri or backgroundUri; onResume draws
 * them again each time the fragment returns. List loads, uploads and visibility changes all store
 * their Volley request in the shared request field. onStop cancels that request, and onStart
 * resends the first load if it was cut off. showComponent copies a loaded component into the
 * widgets.
 */
package app.mycomponent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import androidx.core.content.ContextCompat;
import app.crop.ImageCropper;
import app.model.ScreenComponent;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.ui.RecommendedIconDialogFragment;
import app.ui.UploadIconDialogFragment;
import app.util2.AppUtils;

public class MyComponentFormFragment extends Fragment {

    /**
     * Both ids are read from the launching intent's extras in onCreateView.
     */
    public String selectedAppId;
    public String selectedComponentId;

    /**
     * Not assigned in this class. showComponent and changeVisibility read it, and onStart treats
     * null as meaning the first list load has not delivered.
     */
    public ScreenComponent component;

    /**
     * Content URIs of the latest icon and background crops; both are cleared each time the view is
     * created.
     */
    public Uri iconUri;
    public Uri backgroundUri;

    // 0 = cropped image picked by the user, 1 = bundled icon
    public int iconSource = -1;
    /**
     * Id of a bundled icon choice, where -1 means none; onResume loads iconUrl only when it is
     * set.
     */
    public int iconId;
    public int iconPosition;
    public String iconUrl;
    /**
     * Percentage shown in alphaValue; updateBackgroundAlpha turns it into the background view's
     * alpha.
     */
    public int backgroundAlpha;
    // 1 while cropping the background, otherwise the icon
    public int action;
    // The component's visibility as last loaded; 1 gives the menu's toggle the hide icon
    public int pendingAction;

    public FormViews views;

    /**
     * Recreated before each list load in loadComponentList.
     */
    public AppPrefs sessionManager;
    /**
     * Set in onAttach; the static showComponent hands it to Glide.
     */
    public Context context;
    public ProgressDialog progressDialog;

    public UploadIconDialogFragment iconUploader;
    public RecommendedIconDialogFragment iconPicker;

    /**
     * Holds only the most recently queued request of any kind, so each new load or upload replaces
     * it and onStop cancels only that one.
     */
    public StringRequest request;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public MyComponentFormFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_my_component_list_form_menu, container, false);

        views = new FormViews(layoutView);
        layoutView.setTag(views);

        Intent intent = getActivity().getIntent();

        selectedAppId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        selectedComponentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");

        // Resetting these means a recreated view starts with no pending icon or background.
        iconUri = null;
        backgroundUri = null;

        iconSource = -1;
        iconId = -1;

        selectedAppId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        sessionManager = new AppPrefs(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the dialog stays until it is dismissed in code, for example by
        // hideProgress.
        progressDialog.setCancelable(false);

        views.componentIcon.setOnClickListener(new ShowIconUploaderClickListener(this));
        views.nameInput.addTextChangedListener(new NameTextWatcher(this));

        StyleIconItemClickListener listener = new StyleIconItemClickListener(this);
        // The picker is built first because the upload dialog is handed a reference to it along
        // with this fragment.
        iconPicker = new RecommendedIconDialogFragment();
        iconPicker.itemClickListener = listener;

        iconUploader = new UploadIconDialogFragment();
        iconUploader.parentFragment = this;
        iconUploader.iconPicker = iconPicker;

        views.fab.setOnClickListener(new OpenListCreateClickListener(this));

        views.backgroundView.setOnClickListener(new CropBackgroundFragmentClickListener(this));

        views.alphaSeekBar.setOnSeekBarChangeListener(new BackgroundAlphaSeekBarListener(this));
        views.alphaSeekBar.setEnabled(true);
        views.alphaLabel.setVisibility(View.VISIBLE);

        views.removeBackgroundButton.setOnClickListener(new FormBackgroundRemoveClickListener(this));

        // Mode 0 marks the first load; reloads after returning from other screens pass 1.
        loadComponentList(0);

        return layoutView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept in a field because showComponent is static and reaches Glide through it.
        this.context = context;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 203 carries a crop result, and action decides whether it belongs to the
        // background (1) or the icon (any other value).
        if (requestCode == 203) {
            CropImageView.CropResult cropResult = ImageCropper.getActivityResult(data);

            // -1 is the value of Activity.RESULT_OK.
            if (resultCode == -1) {
                if (action == 1) {
                    backgroundUri = cropResult.getUriContent();
                } else {
                    // An icon crop sets iconSource to 0 and hides the icon error text; the image
                    // itself is drawn in onResume.
                    iconUri = cropResult.getUriContent();

                    iconSource = 0;

                    views.componentIconError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                // On result code 204 the cropper's error message is shown briefly.
                Toast.makeText(getContext(), cropResult.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 120) {
            // For request 120, a result with a list id and flag 1 opens MyListUpdateActivity as
            // request 121; every other outcome, including a cancel, reloads the list with mode 1.
            if (resultCode == -1 && data != null) {
                int flag = data.getIntExtra("com.welvevex.buataplikasiandroid.use_variant_flag", 0);

                String id = data.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");

                if (id != null && flag == 1) {
                    Intent intent = new Intent(getActivity(), MyListUpdateActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", component.uniqueId);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", component.name);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", id);
                    intent.putExtra("com.welvevex.buataplikasiandroid.use_variant_flag", 1);

                    startActivityForResult(intent, 121);
                } else {
                    loadComponentList(1);
                }
            } else {
                loadComponentList(1);
            }
        } else if (requestCode == 121) {
            // Returning from the list update screen always reloads the list.
            loadComponentList(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onActivityResult runs before onResume, so a crop that has just finished is drawn here.
        if (iconSource == 0) {
            if (iconUri != null) {
                views.componentIcon.setImageURI(iconUri);

                views.componentIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        } else if (iconSource == 1) {
            // A bundled icon is loaded from iconUrl only when iconId is set and the fragment is
            // attached, and it gets a fixed background colour.
            if (iconId != -1 && getContext() != null) {
                Glide
                        .with(getContext())
                        .load(iconUrl)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(views.componentIcon);

                views.componentIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                views.componentIcon.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.my_component_form_icon_background));
            }
        }

        // Only a locally picked background is redrawn, with its alpha reapplied; when none is
        // picked, the remove button is hidden here.
        if (backgroundUri != null) {
            views.backgroundView.setImageURI(backgroundUri);

            views.backgroundView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            updateBackgroundAlpha();

            views.removeBackgroundButton.setVisibility(View.VISIBLE);
        } else {
            views.removeBackgroundButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first load, cancelled at stop before its reply came, is sent again.
        if (component == null && request instanceof ComponentListRequest && request.isCanceled()) {
            loadComponentList(0);
        }
    }

    @Override
    public void onStop() {
        // Cancelling keeps Volley from delivering the latest request's reply after stop; onStart
        // resends only a cancelled first load.
        if (request != null) {
            request.cancel();
        }

        hideProgress(this);

        super.onStop();
    }

    /**
     * Copies the loaded component into the form: name, partner checkbox, icon, alpha and, when
     * present, the background. It needs component, context and views to be set.
     */
    public static void showComponent(MyComponentFormFragment fragment) {
        fragment.views.nameInput.setText(fragment.component.name);

        // When attr2 is the integer 1 the partner box is unchecked, and any other value checks it;
        // for example, "1" gives unchecked and "0" gives checked.
        if (AppUtils.isInteger(fragment.component.attr2) && Integer.parseInt(fragment.component.attr2) == 1) {
            fragment.views.partnerCheckBox.setChecked(false);
        } else {
            fragment.views.partnerCheckBox.setChecked(true);
        }

        // The component's icon file name is appended to the icon endpoint path.
        String url = "https://www.appbuilder.example/api/compicon/" + fragment.component.icon;

        Glide
                .with(fragment.context)
                .load(url)
                .apply(AppUtils.createPlaceholderOptions())
                .into(fragment.views.componentIcon);

        fragment.views.componentIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // backgroundAlpha is seeded before the seek bar moves, so the field and the bar agree.
        fragment.backgroundAlpha = fragment.component.alpha;

        fragment.views.alphaSeekBar.setProgress(fragment.backgroundAlpha);

        // A null background hides the remove button; otherwise the remote image is loaded and the
        // button shown.
        if (fragment.component.background != null) {
            String backgroundUrl = "https://www.appbuilder.example/api/compbackground/" + fragment.component.background;

            Glide
                    .with(fragment.context)
                    .load(backgroundUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(fragment.views.backgroundView);

            fragment.views.backgroundView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            fragment.views.removeBackgroundButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.removeBackgroundButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress dialog with the upload message, then queues an icon upload as the current
     * request. The response listener receives the item, view uid and name, and the error listener
     * receives the item.
     */
    public static void uploadIcon(MyComponentFormFragment fragment, MenuItem item, String viewUid, String name) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));

        // Guarded so a dialog already on screen is not shown a second time.
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }

        fragment.request = new UploadIconRequest(fragment, Request.Method.POST, "https://www.appbuilder.example/api/v3/mycomponent/upload_icon.php",
                new SaveIconResponseListener(fragment, item, viewUid, name),
                new FormSaveIconErrorListener(fragment, item), name, viewUid);

        AppController.getInstance().addToRequestQueue(fragment.request, "save_my_component_icon");
    }

    /**
     * Same flow as uploadIcon, but for the background image, using its own endpoint and listeners.
     */
    public static void uploadBackground(MyComponentFormFragment fragment, MenuItem item, String viewUid, String name) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));

        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }

        fragment.request = new ImageUploadRequest(fragment, Request.Method.POST, "https://www.appbuilder.example/api/v3/mycomponent/upload_background.php",
                new FormSaveBackgroundResponseListener(fragment, item),
                new BackgroundSaveErrorListener(fragment, item), name, viewUid);

        AppController.getInstance().addToRequestQueue(fragment.request, "save_my_component_background");
    }

    /**
     * Dismisses only when the dialog is showing, so repeated calls do nothing.
     */
    public static void hideProgress(MyComponentFormFragment fragment) {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    /**
     * Queues a visibility change keyed by the component's uniqueId and shows no progress
     * dialog.
     */
    public static void changeVisibility(MyComponentFormFragment fragment) {
        // Needs component to be loaded; an id "abc" makes the path end in "/abc/visibility".
        fragment.request = new FormVisibilityRequest(fragment, Request.Method.PUT,
                String.format("%s/%s/%s", "https://app.appbuilder.example/api/v2/owner/mycomponent", fragment.component.uniqueId, "visibility"),
                new VisibilityChangeResponseListener(fragment), new VisibilityChangeErrorListener(fragment));

        AppController.getInstance().addToRequestQueue(fragment.request, "change_visibility");
    }

    /**
     * Shows the percentage as text and applies it to the background view; for example, 50 is
     * displayed as "50" and converted through AppUtils.percentToFloat.
     */
    public final void updateBackgroundAlpha() {
        views.alphaValue.setText(String.valueOf(backgroundAlpha));
        views.backgroundView.setAlpha(AppUtils.percentToFloat(backgroundAlpha));
    }

    /**
     * Queues the list request when online and passes mode to both the request and
     * ViewListResponseListener. When offline it only shows a short Toast and leaves request
     * unchanged.
     */
    public final void loadComponentList(int mode) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            // The session helper is rebuilt before each load.
            sessionManager = new AppPrefs(getActivity());

            request = new ComponentListRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/mycomponent/view_list.php",
                    new ViewListResponseListener(this, mode), new ViewComponentListErrorListener(this), mode);

            AppController.getInstance().addToRequestQueue(request, "view_my_component_list");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up each form widget once from the inflated layout, so the fragment and its listeners
     * share typed references.
     */
    public static class FormViews {

        public final ImageView componentIcon;
        public final TextView componentIconError;
        public final AppCompatEditText nameInput;
        public final TextInputLayout nameLayout;
        public final FloatingActionButton fab;
        public final ImageView backgroundView;
        public final SeekBar alphaSeekBar;
        public final TextView alphaValue;
        public final TextView alphaLabel;
        public final CheckBox partnerCheckBox;
        public final ImageButton removeBackgroundButton;

        public FormViews(View view) {
            componentIcon = view.findViewById(R.id.component_icon);
            componentIconError = view.findViewById(R.id.component_icon_error);
            nameInput = view.findViewById(R.id.component_name);
            nameLayout = view.findViewById(R.id.component_name_layout);
            fab = view.findViewById(R.id.component_fab);
            backgroundView = view.findViewById(R.id.component_background);
            alphaSeekBar = view.findViewById(R.id.component_background_alpha);
            alphaValue = view.findViewById(R.id.component_background_alpha_value);
            alphaLabel = view.findViewById(R.id.component_background_alpha_label);
            partnerCheckBox = view.findViewById(R.id.enable_partner);
            removeBackgroundButton = view.findViewById(R.id.component_background_remove);
        }
    }
}
