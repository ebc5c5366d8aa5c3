/*
 * Applies the settings dialog's edits, and the dialog's mode chooses which inputs are read. Modes
 * 0, 4 and 5 write only into the dialog's appData. Mode 1 writes the radius into appData and
 * refreshes the callback's radius label from callback.app. Mode 2 writes the comma-joined ids and
 * labels of the selected options straight into the callback and its view. Any other mode,
 * including 3, writes nothing.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.model.SelectableOption;

/**
 * Copies the inputs of the current settings mode into the shared data, then calls fragment.dismiss() on
 * every path.
 */
public class SettingsTabClickListener implements View.OnClickListener {
    public final AppSettingDialog fragment;

    public SettingsTabClickListener(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The switch has no default branch, so an unknown mode still reaches the dismiss at the
        // end.
        int mode = this.fragment.mode;
        switch (mode) {
            case 0: {
                // The radio buttons map to name=0, search=1, icon=2 and hide=3. If none is
                // checked, searchBox keeps its previous value.
                if (this.fragment.views.searchBoxTypeName.isChecked()) {
                    this.fragment.appData.searchBox = 0;
                } else if (this.fragment.views.searchBoxTypeSearch.isChecked()) {
                    this.fragment.appData.searchBox = 1;
                } else if (this.fragment.views.searchBoxTypeIcon.isChecked()) {
                    this.fragment.appData.searchBox = 2;
                } else if (this.fragment.views.searchBoxTypeHide.isChecked()) {
                    this.fragment.appData.searchBox = 3;
                }
                // The hint is stored exactly as typed; empty text is allowed.
                this.fragment.appData.searchHint = this.fragment.views.appSearchHint.getText().toString();

                // Only a newly picked image replaces the callback's image URI; a null imageUri
                // leaves the existing one.
                if (this.fragment.imageUri != null) {
                    this.fragment.callback.imageUri = this.fragment.imageUri;
                }
                break;
            }
            case 1: {
                // The radius text must be a plain integer. Empty or non-numeric text keeps the
                // previous radius.
                try {
                    // Negative text such as "-3" parses and is kept. Text beyond the int range
                    // also throws NumberFormatException, so it keeps the previous radius too.
                    this.fragment.appData.nearmeRadius = Integer.parseInt(this.fragment.views.appNearmeRadius.getText().toString());
                } catch (NumberFormatException e) {
                    // Keep the previous radius.
                }
                // The label is the integer in callback.app.nearmeRadius followed by a space and
                // the localized unit string, so a radius of 5 shows as "5 " plus that unit.
                this.fragment.callback.settingViews.nearmeRadius.setText(String.format(Locale.getDefault(), "%d %s", this.fragment.callback.app.nearmeRadius, this.fragment.callback.getString(R.string.my_app_setting_nearme_radius_distance)));
                break;
            }
            case 2: {
                String categoryId = "";
                String categoryLabel = "";
                // Each selected option adds a leading separator. For example, ids 4 and 9 labelled
                // Food and Drinks give ",4,9" and ", Food, Drinks".
                for (SelectableOption option : this.fragment.items) {
                    if (!option.selected) {
                        continue;
                    }

                    categoryId += "," + option.id;
                    categoryLabel += ", " + option.label;
                }

                String title;
                TextView titleView;
                // With nothing selected, searchProducts is set to the empty string, and both the
                // stored label and the shown label become "-".
                if (categoryId.length() == 0) {
                    title = "";
                    this.fragment.callback.app.searchProducts = title;
                    this.fragment.callback.searchLabel = "-";

                    titleView = this.fragment.callback.settingViews.searchProductsValue;
                    titleView.setText("-");
                } else {
                    // Dropping the first character of the ids and the first two of the labels
                    // removes the leading separators, giving "4,9" and "Food, Drinks" in the
                    // example above.
                    title = categoryId.substring(1);
                    categoryLabel = categoryLabel.substring(2);

                    this.fragment.callback.app.searchProducts = title;
                    this.fragment.callback.searchLabel = categoryLabel;

                    titleView = this.fragment.callback.settingViews.searchProductsValue;
                    titleView.setText(categoryLabel);
                }
                break;
            }
            case 4: {
                // The main app's check type is stored as an int spinner position, while the
                // driver, partner and admin types below are stored as the position's decimal
                // string, e.g. "2".
                this.fragment.appData.checkVersionType = this.fragment.views.checkVersionSpinner.getSelectedItemPosition();
                this.fragment.appData.checkVersionValue = this.fragment.views.checkVersionValue.getText().toString();
                this.fragment.appData.checkVersionLink = this.fragment.views.checkVersionLink.getText().toString();
                this.fragment.appData.apkDriverCheckVersionType = String.valueOf(this.fragment.views.checkVersionDriverSpinner.getSelectedItemPosition());
                this.fragment.appData.apkDriverCheckVersionValue = this.fragment.views.checkVersionDriverValue.getText().toString();
                this.fragment.appData.apkDriverCheckVersionLink = this.fragment.views.checkVersionDriverLink.getText().toString();
                this.fragment.appData.apkPartnerCheckVersionType = String.valueOf(this.fragment.views.checkVersionPartnerSpinner.getSelectedItemPosition());
                this.fragment.appData.apkPartnerCheckVersionValue = this.fragment.views.checkVersionPartnerValue.getText().toString();
                this.fragment.appData.apkPartnerCheckVersionLink = this.fragment.views.checkVersionPartnerLink.getText().toString();
                this.fragment.appData.apkAdminCheckVersionType = String.valueOf(this.fragment.views.checkVersionAdminSpinner.getSelectedItemPosition());
                this.fragment.appData.apkAdminCheckVersionValue = this.fragment.views.checkVersionAdminValue.getText().toString();
                this.fragment.appData.apkAdminCheckVersionLink = this.fragment.views.checkVersionAdminLink.getText().toString();
                break;
            }
            case 5: {
                // Both flag strings are parsed with Integer.parseInt below, so these resources
                // must hold integer text. Otherwise NumberFormatException escapes, and the dialog
                // is not dismissed.
                String T = this.fragment.getString(R.string.flag_true);
                String F = this.fragment.getString(R.string.flag_false);

                // If neither language radio is checked, hlDefault keeps its previous value; the
                // Indonesian choice is stored as "in".
                if (this.fragment.views.hlDefaultEn.isChecked()) {
                    this.fragment.appData.hlDefault = "en";
                } else if (this.fragment.views.hlDefaultId.isChecked()) {
                    this.fragment.appData.hlDefault = "in";
                }
                this.fragment.appData.hlIn = Integer.parseInt(this.fragment.views.hlIn.isChecked() ? T : F);
                this.fragment.appData.hlEn = Integer.parseInt(this.fragment.views.hlEn.isChecked() ? T : F);
                break;
            }
        }

        // Dismiss dialog
        this.fragment.dismiss();
    }
}
