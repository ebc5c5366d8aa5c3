/*
 * Bottom sheet for the courier driver style and radius. onCreateView reads the AppConfigModel,
 * checks the radio button that matches itemCourierDriverStyle, fills the radius field, and wires
 * the save and back clicks to their listeners. settings has to be assigned before the view is
 * created, because it is read without a null check.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import app.model.AppConfigModel;
import app.myapp5.ProductSettingFragment;

public class ProductSettingsDialog extends BottomSheetDialogFragment {

    public AppConfigModel settings;
    public ProductSettingFragment session;
    public ProductSettingsViews views;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the bottom sheet adds the returned view itself.
        View fragmentLayout = inflater.inflate(R.layout.dialog_product_settings, container, false);

        views = new ProductSettingsViews(fragmentLayout);
        fragmentLayout.setTag(views);


        // Style "0" checks the active radio and "1" checks the all radio; any other non-null value
        // leaves both unchecked. A null style is written back as "0" into the shared settings
        // object, not just displayed as active.
        if (settings.itemCourierDriverStyle != null) {
            if (settings.itemCourierDriverStyle.equals("0")) {
                views.activeRadio.setChecked(true);
            } else if (settings.itemCourierDriverStyle.equals("1")) {
                views.allRadio.setChecked(true);
            }
        } else {
            settings.itemCourierDriverStyle = "0";
            views.activeRadio.setChecked(true);
        }
        // The radius string is shown as it is, and a null radius leaves the field empty.
        views.radiusInput.setText(settings.itemCourrierDriverRadius);
        views.saveButton.setOnClickListener(new SaveCourierStyleListener(this));
        views.backButton.setOnClickListener(new ButtonClickListener(this));
        return fragmentLayout;
    }

    public static class ProductSettingsViews {
        public final Button saveButton;
        public final ImageView backButton;
        public final RadioButton activeRadio;
        public final RadioButton allRadio;
        public final EditText radiusInput;


        public ProductSettingsViews(View view) {
            backButton = (ImageView) view.findViewById(R.id.product_settings_back);
            TextView textBox = (TextView) view.findViewById(R.id.product_settings_title);
            saveButton = view.findViewById(R.id.product_settings_save);
            activeRadio = view.findViewById(R.id.item_courrier_driver_style_active);
            allRadio = view.findViewById(R.id.item_courrier_driver_style_all);
            radiusInput = view.findViewById(R.id.item_courrier_driver_radius);
        }
    }


}
