/*
 * Shows a bottom-sheet editor for one group of app settings, chosen by mode and pre-filled from
 * the AppConfigModel given to setData. setData has to run before the sheet is shown, because
 * onCreateView reads appData, items and mode without checking appData for null. onCreateView
 * inflates the layout and binds its controls through AppSettingViewHolder. It then reveals only
 * the section for the current mode, fills every control and attaches listener objects that receive
 * this dialog and work on its public fields. A cropped header logo arrives in onActivityResult as
 * imageUri, and onResume shows that local image in place of the saved remote logo.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;

import app.model.AppConfigModel;
import app.model.SelectableOption;
import app.myapp.ui.SearchProductAdapter;
import app.myapp5.MyAppSettingFragment;
import app.util2.AppUtils;
import app.crop.ImageCropper;

import java.util.ArrayList;

public class AppSettingDialog extends BottomSheetDialogFragment {

    /**
     * Stored in onAttach; Glide and the spinner adapter use it in onCreateView and onResume.
     */
    public Context context;

    /**
     * Chooses the visible section: 0 search box, 1 nearme radius, 2 search products, 4 check
     * version, 5 hl. Any other value reveals no section and leaves the title text as inflated.
     */
    public int mode;
    /**
     * onActivityResult keeps a cropped image only while this equals 3; this class never assigns
     * it.
     */
    public int activeState;
    /**
     * Assigned in onCreateView, so it is null until the view exists; listeners and
     * onActivityResult reach controls through it.
     */
    public AppSettingViewHolder views;

    /**
     * Content URI of the latest successful crop; once it is set, onResume draws it instead of
     * reloading the saved logo.
     */
    public Uri imageUri;

    /**
     * Config being edited, supplied by setData; onCreateView dereferences it directly.
     */
    public AppConfigModel appData;
    /**
     * Option list handed to SearchProductAdapter for the product search section.
     */
    public ArrayList<SelectableOption> items;
    /**
     * Settings fragment handed in by setData and exposed as a public field next to appData.
     */
    public MyAppSettingFragment callback;


    /**
     * Looks up each control of dialog_interface_app once, so the dialog and its listeners use
     * fields instead of repeated findViewById calls. Controls are grouped by section: search box,
     * header logo, nearme radius, product search, four check-version rows and the hl language
     * choices.
     */
    public static class AppSettingViewHolder {
        public final ImageView logoImage;
        public final TextView titleText;
        public final Button saveButton;

        public final LinearLayout searchBoxLayout;

        public final RadioButton searchBoxTypeName;
        public final RadioButton searchBoxTypeSearch;
        public final RadioButton searchBoxTypeIcon;
        public final RadioButton searchBoxTypeHide;

        public final LinearLayout appHeaderLogoLayout;
        public final LinearLayout appSearchLayout;
        public final TextView searchBoxHideWarning;
        public final EditText appSearchHint;

        public final ImageView appHeaderLogo;
        public final CardView addAppHeaderLogo;

        public final EditText appNearmeRadius;
        public final LinearLayout appNearmeRadiusLayout;

        public final LinearLayout searchProductLayout;
        public final RecyclerView searchProductList;

        public final LinearLayout checkVersionAppLayout;

        public final Spinner checkVersionSpinner;
        public final TextView noCheckVersion;
        public final TextInputLayout checkVersionValueLayout;
        public final EditText checkVersionValue;
        public final TextInputLayout checkVersionLinkLayout;
        public final EditText checkVersionLink;

        public final Spinner checkVersionDriverSpinner;
        public final TextView noCheckVersionDriver;
        public final TextInputLayout checkVersionDriverValueLayout;
        public final EditText checkVersionDriverValue;
        public final TextInputLayout checkVersionDriverLinkLayout;
        public final EditText checkVersionDriverLink;

        public final Spinner checkVersionPartnerSpinner;
        public final TextView noCheckVersionPartner;
        public final TextInputLayout checkVersionPartnerValueLayout;
        public final EditText checkVersionPartnerValue;
        public final TextInputLayout checkVersionPartnerLinkLayout;
        public final EditText checkVersionPartnerLink;

        public final Spinner checkVersionAdminSpinner;
        public final TextView noCheckVersionAdmin;
        public final TextInputLayout checkVersionAdminValueLayout;
        public final EditText checkVersionAdminValue;
        public final TextInputLayout checkVersionAdminLinkLayout;
        public final EditText checkVersionAdminLink;

        public final LinearLayout hlLayout;
        public final RadioButton hlDefaultId;
        public final RadioButton hlDefaultEn;
        public final CheckBox hlIn;
        public final CheckBox hlEn;

        /**
         * Every id must exist in the inflated layout; findViewById returns null for a missing id,
         * and the first use of that field then throws.
         */
        public AppSettingViewHolder(View view) {

            // Bound to interface_app_back; onCreateView gives it the AppSettingDismissListener.
            logoImage = view.findViewById(R.id.interface_app_back);
            titleText = view.findViewById(R.id.interface_app_title);
            saveButton = view.findViewById(R.id.interface_app_save);

            searchBoxLayout = view.findViewById(R.id.search_box_layout);
            searchBoxTypeName = view.findViewById(R.id.search_box_type_name);
            searchBoxTypeSearch = view.findViewById(R.id.search_box_type_search);
            searchBoxTypeIcon = view.findViewById(R.id.search_box_type_icon);
            searchBoxTypeHide = view.findViewById(R.id.search_box_type_hide);

            appHeaderLogoLayout = view.findViewById(R.id.app_header_logo_layout);
            appSearchLayout = view.findViewById(R.id.app_search_layout);
            searchBoxHideWarning = view.findViewById(R.id.search_box_hide_warning);
            appSearchHint = view.findViewById(R.id.app_search_hint);
            appHeaderLogo = view.findViewById(R.id.app_header_logo);
            addAppHeaderLogo = view.findViewById(R.id.add_app_header_logo);

            appNearmeRadius = view.findViewById(R.id.app_nearme_radius);
            appNearmeRadiusLayout = view.findViewById(R.id.app_nearme_radius_layout);

            searchProductLayout = view.findViewById(R.id.search_product_layout);
            searchProductList = view.findViewById(R.id.search_product_list);

            checkVersionAppLayout = view.findViewById(R.id.check_version_app_layout);

            // Each of the four check-version rows has the same shape: a type spinner, a TextView,
            // and value and link inputs inside their TextInputLayout wrappers.
            checkVersionSpinner = view.findViewById(R.id.check_version_spinner);
            noCheckVersion = view.findViewById(R.id.no_check_version);
            checkVersionValueLayout = view.findViewById(R.id.check_version_value_layout);
            checkVersionValue = view.findViewById(R.id.check_version_value);
            checkVersionLinkLayout = view.findViewById(R.id.check_version_link_layout);
            checkVersionLink = view.findViewById(R.id.check_version_link);

            checkVersionDriverSpinner = view.findViewById(R.id.check_version_driver_spinner);
            noCheckVersionDriver = view.findViewById(R.id.no_check_version_driver);
            checkVersionDriverValueLayout = view.findViewById(R.id.check_version_driver_value_layout);
            checkVersionDriverValue = view.findViewById(R.id.check_version_driver_value);
            checkVersionDriverLinkLayout = view.findViewById(R.id.check_version_driver_link_layout);
            checkVersionDriverLink = view.findViewById(R.id.check_version_driver_link);

            checkVersionPartnerSpinner = view.findViewById(R.id.check_version_partner_spinner);
            noCheckVersionPartner = view.findViewById(R.id.no_check_version_partner);
            checkVersionPartnerValueLayout = view.findViewById(R.id.check_version_partner_value_layout);
            checkVersionPartnerValue = view.findViewById(R.id.check_version_partner_value);
            checkVersionPartnerLinkLayout = view.findViewById(R.id.check_version_partner_link_layout);
            checkVersionPartnerLink = view.findViewById(R.id.check_version_partner_link);

            checkVersionAdminSpinner = view.findViewById(R.id.check_version_admin_spinner);
            noCheckVersionAdmin = view.findViewById(R.id.no_check_version_admin);
            checkVersionAdminValueLayout = view.findViewById(R.id.check_version_admin_value_layout);
            checkVersionAdminValue = view.findViewById(R.id.check_version_admin_value);
            checkVersionAdminLinkLayout = view.findViewById(R.id.check_version_admin_link_layout);
            checkVersionAdminLink = view.findViewById(R.id.check_version_admin_link);


            // The hl section holds a pair of default-language radio buttons and two independent
            // checkboxes.
            hlLayout = view.findViewById(R.id.hl_layout);
            hlDefaultId = view.findViewById(R.id.hl_default_id);
            hlDefaultEn = view.findViewById(R.id.hl_default_en);
            hlIn = view.findViewById(R.id.hl_in);
            hlEn = view.findViewById(R.id.hl_en);

        }
    }

    /**
     * Forces the sheet fully expanded when it is shown, so the long form does not open at the
     * collapsed peek height. The frame is looked up inside the show listener so that it is read
     * after the dialog has built its container.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog1).findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    /**
     * Acts only on the crop request code; every other request stops after super. With RESULT_OK
     * and activeState 3, the cropped URI is kept and the preview replaces the add card. With
     * result code 204, the crop error message is toasted. Any other result code changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            return;

        // Same value as Activity.RESULT_OK.
        final int RESULT_OK = -1;

        // Get the crop result
        CropImageView.CropResult cropActivityResult = ImageCropper.getActivityResult(data);

        if (resultCode == RESULT_OK && activeState == 3) {
            imageUri = cropActivityResult.getUriContent();
            views.appHeaderLogo.setVisibility(View.VISIBLE);
            views.addAppHeaderLogo.setVisibility(View.GONE);
        } else if (resultCode == 204) {
            // The text shown is the message of the exception carried in the crop result.
            Toast.makeText(getContext(), cropActivityResult.getError().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the host context, which later lifecycle calls use for Glide and the spinner adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Builds the form in a fixed order: bind views, reveal the mode's section, then fill every
     * section from appData whatever the mode, so hidden sections still hold current values. Radio
     * listeners are attached only after the stored values are checked, so restoring the saved
     * state does not invoke them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_interface_app, container, false);
        // The holder goes both into views and into the root view's tag.
        view.setTag(views = new AppSettingViewHolder(view));


        // ui setup
        int mode = this.mode;
        if (mode == 0) {
            views.searchBoxLayout.setVisibility(View.VISIBLE);
            views.titleText.setText(getString(R.string.my_app_setting_search_box));
        } else if (mode == 1) {
            views.appNearmeRadiusLayout.setVisibility(View.VISIBLE);
            views.titleText.setText(getString(R.string.my_app_setting_nearme_radius_title));
        } else if (mode == 2) {
            views.searchProductLayout.setVisibility(View.VISIBLE);
            views.titleText.setText(getString(R.string.my_app_setting_search_products));
        } else if (mode == 4) {
            views.checkVersionAppLayout.setVisibility(View.VISIBLE);
            views.titleText.setText(getString(R.string.my_app_setting_app_check_version_title));
        } else if (mode == 5) {
            views.hlLayout.setVisibility(View.VISIBLE);
            views.titleText.setText(getString(R.string.my_app_setting_hl));
        }

        // Restores the stored search-box type: 0 checks the name button, 1 the search button and
        // shows the hint input, 2 the icon button and shows the header logo section, and 3 the
        // hide button. Any other number checks nothing.
        int type = appData.searchBox;

        if (type == 0) {
            views.searchBoxTypeName.setChecked(true);
        } else if (type == 1) {
            views.searchBoxTypeSearch.setChecked(true);
            views.appSearchLayout.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            views.searchBoxTypeIcon.setChecked(true);
            views.appHeaderLogoLayout.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            views.searchBoxTypeHide.setChecked(true);
            // For the hide type, the warning is shown only when premiumFlag is false.
            if (appData.premiumFlag) views.searchBoxHideWarning.setVisibility(View.GONE);
            else views.searchBoxHideWarning.setVisibility(View.VISIBLE);
        }

        // Setting the hint only when it is non-null leaves the layout's own text in place
        // otherwise.
        if (appData.searchHint != null)
            views.appSearchHint.setText(appData.searchHint);

        // A saved logo name is appended to a fixed image endpoint and loaded with the shared
        // placeholder options. Without a saved logo, the add card is shown and the preview hidden.
        if (appData.headerLogo != null) {
            String imageUrl = "https://www.appbuilder.example/api/appimage/" + appData.headerLogo;
            Glide.with(context).load(imageUrl).apply(AppUtils.createPlaceholderOptions())
                    .into(views.appHeaderLogo);
            views.appHeaderLogo.setScaleType(ImageView.ScaleType.FIT_START);
            views.addAppHeaderLogo.setVisibility(View.GONE);
        } else {
            views.addAppHeaderLogo.setVisibility(View.VISIBLE);
            views.appHeaderLogo.setVisibility(View.GONE);
        }

        views.appHeaderLogo.setOnClickListener(new SaveImageClickListener(this));
        views.addAppHeaderLogo.setOnClickListener(new SaveBitmapClickListener(this));

        // Attached after the setChecked calls above, so the initial check does not run these
        // listeners.
        views.searchBoxTypeIcon.setOnCheckedChangeListener(new SearchBoxIconToggleListener(this));
        views.searchBoxTypeSearch.setOnCheckedChangeListener(new SwitchCheckListener(this));
        views.searchBoxTypeHide.setOnCheckedChangeListener(new ToggleVisibilityListener4(this));

        // The radius is written on every open, not only in mode 1.
        views.appNearmeRadius.setText(String.valueOf(appData.nearmeRadius));

        // Set up RecyclerView with SearchProductAdapter
        SearchProductAdapter searchProductAdapter = new SearchProductAdapter(getContext(), items);
        views.searchProductList.setAdapter(searchProductAdapter);
        views.searchProductList.setLayoutManager(new LinearLayoutManager(getContext()));


        // One adapter built from check_version_type serves all four spinners. They therefore offer
        // the same entries, and a stored type number is used directly as a spinner position.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(context,
                R.array.check_version_type, R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.checkVersionSpinner.setAdapter(spinnerAdapter);
        views.checkVersionDriverSpinner.setAdapter(spinnerAdapter);
        views.checkVersionPartnerSpinner.setAdapter(spinnerAdapter);
        views.checkVersionAdminSpinner.setAdapter(spinnerAdapter);
        // The app type is already an int. The driver, partner and admin types are strings parsed
        // with Integer.parseInt, so "2" selects the third entry, a non-numeric string throws
        // NumberFormatException, and null leaves the spinner on its default position.
        views.checkVersionSpinner.setSelection(appData.checkVersionType);
        if (appData.apkDriverCheckVersionType != null)
            views.checkVersionDriverSpinner.setSelection(Integer.parseInt(appData.apkDriverCheckVersionType));
        if (appData.apkPartnerCheckVersionType != null)
            views.checkVersionPartnerSpinner.setSelection(Integer.parseInt(appData.apkPartnerCheckVersionType));
        if (appData.apkAdminCheckVersionType != null)
            views.checkVersionAdminSpinner.setSelection(Integer.parseInt(appData.apkAdminCheckVersionType));
        // Each row gets its own listener class, which receives this dialog.
        views.checkVersionSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
        views.checkVersionDriverSpinner.setOnItemSelectedListener(new ShippingTypeSelectedListener(this));
        views.checkVersionPartnerSpinner.setOnItemSelectedListener(new CourierTypeSelectedListener(this));
        views.checkVersionAdminSpinner.setOnItemSelectedListener(new CheckVersionAdminSpinnerListener(this));

        // The app value and link are set unconditionally; for the other three rows, null fields
        // are skipped so their inputs keep their inflated text.
        views.checkVersionValue.setText(appData.checkVersionValue);
        views.checkVersionLink.setText(appData.checkVersionLink);
        if (appData.apkDriverCheckVersionValue != null)
            views.checkVersionDriverValue.setText(appData.apkDriverCheckVersionValue);
        if (appData.apkDriverCheckVersionLink != null)
            views.checkVersionDriverLink.setText(appData.apkDriverCheckVersionLink);
        if (appData.apkPartnerCheckVersionValue != null)
            views.checkVersionPartnerValue.setText(appData.apkPartnerCheckVersionValue);
        if (appData.apkPartnerCheckVersionLink != null)
            views.checkVersionPartnerLink.setText(appData.apkPartnerCheckVersionLink);
        if (appData.apkAdminCheckVersionValue != null)
            views.checkVersionAdminValue.setText(appData.apkAdminCheckVersionValue);
        if (appData.apkAdminCheckVersionLink != null)
            views.checkVersionAdminLink.setText(appData.apkAdminCheckVersionLink);


        // hlDefault must be non-null because equals is called on it. Exactly "en" checks
        // hlDefaultEn; any other value checks hlDefaultId.
        if (appData.hlDefault.equals("en")) views.hlDefaultEn.setChecked(true);
        else views.hlDefaultId.setChecked(true);
        // Only the value 1 checks a box; 0, 2 or any other number leaves it clear.
        views.hlEn.setChecked(appData.hlEn == 1);
        views.hlIn.setChecked(appData.hlIn == 1);

        // The save and back controls get listeners that receive this dialog; nothing is saved
        // until the save listener runs.
        views.saveButton.setOnClickListener(new SettingsTabClickListener(this));
        views.logoImage.setOnClickListener(new AppSettingDismissListener(this));

        return view;
    }

    /**
     * Runs again when the crop activity returns, so a freshly cropped imageUri is drawn from the
     * local URI. Otherwise the saved remote logo is reloaded. With neither, the preview keeps
     * whatever onCreateView set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (imageUri != null) {
            views.appHeaderLogo.setImageURI(imageUri);
            views.appHeaderLogo.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
            // If no image is selected, load the saved header logo
            if (appData != null && appData.headerLogo != null) {
                String imageUrl = "https://www.appbuilder.example/api/appimage/" + appData.headerLogo;
                Glide.with(context).load(imageUrl).apply(AppUtils.createPlaceholderOptions())
                        .into(views.appHeaderLogo);
                views.appHeaderLogo.setScaleType(ImageView.ScaleType.FIT_START);
            }
        }
    }


    /**
     * Must be called before the dialog is shown, because onCreateView reads everything it stores.
     * The references are kept as given, so edits to the list or the model are shared with the
     * caller.
     */
    public void setData(AppConfigModel app, int mode, MyAppSettingFragment callback, ArrayList<SelectableOption> items) {
        this.appData = app;
        this.mode = mode;
        this.callback = callback;
        this.items = items;
    }
}
