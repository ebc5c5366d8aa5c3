/*
 * Fragment form for editing one screen component: its name, content text, icon, background image
 * with opacity, and an "open first" checkbox. onCreateView reads the app and component ids from
 * the hosting activity's intent, builds the view holder, dialogs and listeners, then calls
 * loadCta(0) to request the component's data. bindComponent copies a loaded component into the
 * widgets. The static helpers take the fragment as an argument, and each request they start is
 * stored in pendingRequest, which onStop cancels and onStart reissues if the component never
 * arrived. Crop results from onActivityResult are recorded in iconUri, backgroundUri and
 * pendingResult, and onResume applies them to the views.
 */
package app.mycomponent;

import android.app.Activity;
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

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import androidx.core.content.ContextCompat;
import app.crop.ImageCropper;
import app.model.ScreenComponent;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.ui.RecommendedIconDialogFragment;
import app.ui.UploadIconDialogFragment;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class ComponentFormFragment extends Fragment {
    // Variables
    public String appId;
    /**
     * Both ids come from the activity's intent extras in onCreateView and are passed to the icon
     * and background upload requests.
     */
    public String componentId;

    // Models
    public ScreenComponent component;

    // Helpers and Utilities
    public Context context;
    /**
     * Recreated in onCreateView and again by each loadCta call that finds a network connection.
     */
    public AppPrefs apiHelper;

    // Views
    public ComponentFormViews views;

    /**
     * Non-cancelable dialog created in onCreateView. Both upload helpers show it only if it is not
     * already showing, and hideProgress dismisses it only if it is showing, so repeated calls do
     * nothing extra.
     */
    public ProgressDialog progressDialog;
    /**
     * The same picker instance is handed to formMenu, so both dialogs share one recommended-icon
     * list.
     */
    public RecommendedIconDialogFragment picker;
    public UploadIconDialogFragment formMenu;
    /**
     * Only the most recently started request is kept; starting another overwrites it, so onStop
     * cancels just the latest one.
     */
    public StringRequest pendingRequest;

    // Others
    public String iconUrl;
    /**
     * Set from crop results and applied in onResume; onCreateView resets both to null.
     */
    public Uri iconUri;
    public Uri backgroundUri;
    /**
     * Background opacity mirrored from the seek bar and passed to AppUtils.percentToFloat when
     * displayed.
     */
    public int alpha;

    // Internal status variables
    public int mode;
    /**
     * -1 means nothing to apply; 0 means a cropped icon is waiting in iconUri; 1 means iconUrl
     * should be loaded if iconIndex is set. onResume reads it but never resets it.
     */
    public int pendingResult = -1;
    /**
     * -1 means no icon was chosen from the list; onResume loads iconUrl only when this differs
     * from -1.
     */
    public int iconIndex;
    /**
     * The value 1 sends the next crop result to the background; any other value sends it to the
     * icon.
     */
    public int pickTarget;

    /**
     * Copies the loaded component into the widgets. Requires component and context to be set.
     */
    public static void bindComponent(ComponentFormFragment fragment) {
        ComponentFormViews views = fragment.views;
        views.name.setText(fragment.component.name);
        views.content.setText(fragment.component.attr1);
        // Because && short-circuits, parseInt runs only when attr2 passes isInteger, so a
        // non-numeric attr2 leaves the box unchecked instead of throwing.
        views.openFirstButton.setChecked(AppUtils.isInteger(fragment.component.attr2)
                && Integer.parseInt(fragment.component.attr2) == 1);

        // The icon name is appended directly to the endpoint path. CENTER_INSIDE keeps the whole
        // image visible inside the view.
        String iconUrl = "https://www.appbuilder.example/api/compicon/" + fragment.component.icon;
        ImageView fragmentIcon = views.icon;
        com.bumptech.glide.Glide.with(fragment.context)
                .load(iconUrl)
                .apply(AppUtils.createPlaceholderOptions())
                .into(fragmentIcon);
        views.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The field and the seek bar are both set, so later updateAlphaDisplay calls start from
        // the loaded value.
        fragment.alpha = fragment.component.alpha;
        views.backgroundAlpha.setProgress(fragment.component.alpha);

        // The remove button is offered only when the component already has a stored background.
        if (fragment.component.background != null) {
            String backgroundUrl = UrlBuilder.newBuilder("https://www.appbuilder.example/api/compbackground/")
                    .append(fragment.component.background)
                    .toString();
            ImageView fragmentBackground = views.background;
            com.bumptech.glide.Glide.with(fragment.context)
                    .load(backgroundUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(fragmentBackground);
            views.background.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            views.backgroundRemove.setVisibility(View.VISIBLE);
        } else {
            views.backgroundRemove.setVisibility(View.GONE);
        }

        // Attached after setChecked above, so filling the form does not fire the listener.
        views.openFirstButton.setOnCheckedChangeListener(
                new ActivityCheckedChangeListener(fragment)
        );
    }

    /**
     * Shows the upload dialog, then posts the icon through ComponentFormImageUploadRequest.
     * Success goes to IconSaveResponseListener and failure to SaveComponentIconErrorListener, and
     * both receive the menu item. The isShowing check prevents a second show while another upload
     * is running.
     */
    public static void uploadIcon(
            ComponentFormFragment fragment,
            MenuItem item,
            String appId,
            String componentId
    ) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) fragment.progressDialog.show();

        fragment.pendingRequest = new ComponentFormImageUploadRequest(fragment,
                Request.Method.POST,
                "https://www.appbuilder.example/api/v3/mycomponent/upload_icon.php",
                new IconSaveResponseListener(fragment, item, appId, componentId),
                new SaveComponentIconErrorListener(fragment, item),
                componentId,
                appId
        );

        // Tagged in the shared queue and also kept in pendingRequest, so onStop can cancel it.
        AppController.getInstance().addRequest(fragment.pendingRequest, "save_my_component_icon");
    }

    /**
     * Same flow as uploadIcon, but for the background image, and it uses the general
     * save-component listeners.
     */
    public static void uploadBackground(
            ComponentFormFragment fragment,
            MenuItem item,
            String appId,
            String componentId
    ) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) fragment.progressDialog.show();

        fragment.pendingRequest = new ComponentBackgroundUploadRequest(
                fragment,
                Request.Method.POST,
                "https://www.appbuilder.example/api/v3/mycomponent/upload_background.php",
                new SaveComponentResponseListener(fragment, item),
                new SaveComponentErrorListener(fragment, item),
                componentId,
                appId
        );
        AppController.getInstance().addRequest(fragment.pendingRequest, "save_my_component_background");
    }

    public static void hideProgress(ComponentFormFragment fragment) {
        if (fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();
    }

    /**
     * Sends a PUT to the owner endpoint followed by viewUid and "visibility". For example, viewUid
     * "ab12" gives .../owner/mycomponent/ab12/visibility. Component must already be loaded. No
     * progress dialog is shown.
     */
    public static void changeVisibility(ComponentFormFragment fragment) {
        fragment.pendingRequest = new AppVisibilityRequest(
                fragment,
                Request.Method.PUT,
                String.format(
                        "%s/%s/%s",
                        "https://app.appbuilder.example/api/v2/owner/mycomponent",
                        fragment.component.viewUid,
                        "visibility"
                ),
                new ChangeVisibilityResponseListener(fragment),
                new ErrorVisibilityListener(fragment)
        );
        AppController.getInstance().addRequest(fragment.pendingRequest, "change_visibility");
    }

    /**
     * Shows alpha as text and applies it to the background preview.
     */
    public final void updateAlphaDisplay() {
        views.backgroundAlphaValue.setText(String.valueOf(alpha));
        views.background.setAlpha(AppUtils.percentToFloat(alpha));
    }

    /**
     * Requests the component's parameters. alt is passed to the response listener: 0 for the first
     * load from onCreateView or onStart, 1 for the reload after another screen returns success.
     * Offline, it only shows a toast and leaves pendingRequest unchanged.
     */
    public void loadCta(int alt) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            apiHelper = new AppPrefs(getActivity());

            pendingRequest = new ComponentParamsRequest(
                    this,
                    Request.Method.POST,
                    "https://www.appbuilder.example/api/v3/mycomponent/view_cta.php",
                    new ComponentFormCtaResponseListener(this, alt),
                    new CtaErrorListener(this)
            );
            AppController.getInstance().addRequest(pendingRequest, "view_my_component_cta");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 203 is handled as a crop result, and result code 204 carries the crop error.
        if (requestCode == 203) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // Only the icon branch sets pendingResult and hides the icon error. A cropped
                // background is picked up in onResume through backgroundUri alone.
                if (pickTarget == 1) {
                    backgroundUri = result.getUriContent();
                } else {
                    iconUri = result.getUriContent();
                    pendingResult = 0;
                    views.iconError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Exception error = result.getError();
                Toast.makeText(getContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 112 || requestCode == 113) {
            if (resultCode == Activity.RESULT_OK) {
                loadCta(1);
            }
        }
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Kept for Glide and dialog builders that run through the static helpers and listeners.
        context = ctx;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup parentViewGroup,
            Bundle savedInstanceState
    ) {
        View fragmentView = inflater.inflate(
                R.layout.fragment_my_component_cta_form_menu,
                parentViewGroup,
                false
        );

        views = new ComponentFormViews(fragmentView);
        // The holder is also stored as the root view's tag.
        fragmentView.setTag(views);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");

        // Resetting here means a recreated view starts with no pending picks, and any pick from
        // before the view was destroyed is dropped.
        iconUri = null;
        backgroundUri = null;
        pendingResult = -1;
        iconIndex = -1;
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        apiHelper = new AppPrefs(getActivity());

        // Progress dialog shown while requests are running
        progressDialog = new ProgressDialog(getActivity());
        // The user cannot dismiss it while a request runs; only hideProgress closes it.
        progressDialog.setCancelable(false);

        views.icon.setOnClickListener(new IconPickerClickListener(this));
        views.name.addTextChangedListener(new NameTextWatcher(this));
        views.content.addTextChangedListener(new ContentTextWatcher(this));

        IconListItemClickListener itemClickListener = new IconListItemClickListener(this);
        picker = new RecommendedIconDialogFragment();
        picker.itemClickListener = itemClickListener;
        formMenu = new UploadIconDialogFragment();
        // formMenu gets a reference back to this fragment and to the shared picker.
        formMenu.parentFragment = this;
        formMenu.iconPicker = picker;

        views.background.setOnClickListener(new CropClickListener(this));
        views.backgroundAlpha.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        // The opacity seek bar and its label are enabled and shown even before any background
        // exists.
        views.backgroundAlpha.setEnabled(true);
        views.backgroundAlphaLabel.setVisibility(View.VISIBLE);
        views.backgroundRemove.setOnClickListener(new RemoveBackgroundClickListener(this));

        // First load uses alt 0. onActivityResult reloads with alt 1.
        loadCta(0);

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies picks that arrived while the fragment was paused. Since pendingResult is not
        // cleared, the same pick is applied again on every resume.
        if (pendingResult == 0) {
            if (iconUri != null) {
                views.icon.setImageURI(iconUri);
                views.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        } else if (pendingResult == 1) {
            // getContext is checked because Glide needs a context and the fragment may be
            // detached.
            if (iconIndex != -1 && getContext() != null) {
                ImageView fragmentIcon = views.icon;
                com.bumptech.glide.Glide.with(getContext())
                        .load(iconUrl)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(fragmentIcon);

                views.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                views.icon.setBackgroundColor(
                        ContextCompat.getColor(
                                getContext(),
                                R.color.my_component_form_icon_background
                        )
                );
            }
        }

        // A newly cropped background wins. Otherwise the remove button is hidden only when no
        // background is stored, so a loaded background keeps its button.
        if (backgroundUri != null) {
            views.background.setImageURI(backgroundUri);
            views.background.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            updateAlphaDisplay();
            views.backgroundRemove.setVisibility(View.VISIBLE);
        } else if (component == null || component.background == null) {
            views.backgroundRemove.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The load may have been cancelled by onStop before the component arrived.
        if (component == null && pendingRequest != null && pendingRequest.isCanceled()) {
            loadCta(0);
        }
    }

    @Override
    public void onStop() {
        // Cancels only the latest request and closes the dialog before the screen stops.
        if (pendingRequest != null) pendingRequest.cancel();
        hideProgress(this);
        super.onStop();
    }

    /**
     * Looks up every form widget once from the inflated root. The fields are final, so the holder
     * stays bound to that one layout.
     */
    public static class ComponentFormViews {
        public final ImageView icon;
        public final TextView iconError;
        public final AppCompatEditText name;
        public final TextInputLayout nameLayout;
        public final AppCompatEditText content;
        public final TextInputLayout contentLayout;
        public final ImageView background;
        public final SeekBar backgroundAlpha;
        public final TextView backgroundAlphaValue;
        public final TextView backgroundAlphaLabel;
        public final CheckBox openFirstButton;
        public final ImageButton backgroundRemove;

        public ComponentFormViews(View root) {
            icon = root.findViewById(R.id.component_icon);
            iconError = root.findViewById(R.id.component_icon_error);
            name = root.findViewById(R.id.component_name);
            nameLayout = root.findViewById(R.id.component_name_layout);
            content = root.findViewById(R.id.component_content);
            contentLayout = root.findViewById(R.id.component_content_layout);
            background = root.findViewById(R.id.component_background);
            backgroundAlpha = root.findViewById(R.id.component_background_alpha);
            backgroundAlphaValue = root.findViewById(R.id.component_background_alpha_value);
            backgroundAlphaLabel = root.findViewById(R.id.component_background_alpha_label);
            openFirstButton = root.findViewById(R.id.open_first_button);
            backgroundRemove = root.findViewById(R.id.component_background_remove);
        }
    }
}
