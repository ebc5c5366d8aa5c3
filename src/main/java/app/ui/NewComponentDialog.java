/*
 * Shows a dialog that lists every ComponentKind as a radio button. On Add, it opens the component
 * creation screen for the app whose settings are held by the hosting MyAppLayoutActivity. The
 * checked radio's position in the group serves both as the ComponentKind index and as the
 * component type extra. An external kind picked for an app without the premium flag shows a toast
 * and opens the membership pricing screen instead. The creation screen's result returns to
 * targetFragment under request code 104.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.model.AppConfigModel;
import app.util2.ComponentKind;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontRadioButton;

public class NewComponentDialog extends DialogFragment {

    /**
     * The caller must set this field. Add does nothing while it is null or while its activity is
     * not a MyAppLayoutActivity.
     */
    public Fragment targetFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_component, container);
        // The title feature is requested while the dialog window has no content yet;
        // requestFeature throws once content has been added.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = view.findViewById(R.id.select_component_layout);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height. The
        // same params object is reused for the group and for every radio button.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        final RadioGroup radioGroup = new RadioGroup(this.getContext());
        layout.addView(radioGroup, params);
        // One button is added per constant, in values() order, so child index i matches
        // ComponentKind.values()[i].
        for (int i = 0, length = ComponentKind.values().length; i < length; ++i) {
            RadioButton radio = new CustomFontRadioButton(this.getContext());
            radio.setText(ComponentKind.values()[i].titleRes);
            radio.setPadding(
                this.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_new_component_radio_padding_start),
                this.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_new_component_radio_padding_top),
                this.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_new_component_radio_padding_end),
                this.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_new_component_radio_padding_bottom)
            );
            radio.setHighlightColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.dialog_new_components_radio_highlight));
            ViewGroup.LayoutParams rectParams = new ViewGroup.LayoutParams(-1, -2);
            radio.setLayoutParams(rectParams);
            radioGroup.addView(radio, params);
        }

        view.findViewById(R.id.dialog_cancel).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // Cancel only dismisses; no activity is started.
                dismiss();
                }
            }
        );
        view.findViewById(R.id.dialog_add_component)
            .setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This check guards the cast to MyAppLayoutActivity below; if it fails,
                        // the Add tap is ignored.
                        if (targetFragment != null && targetFragment.getActivity() instanceof MyAppLayoutActivity) {
                        // With no radio checked the id is -1, findViewById returns null and
                        // indexOfChild gives -1, so nothing happens. With the third button
                        // checked, index is 2.
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        View rectView = radioGroup.findViewById(selectedId);
                        int index = radioGroup.indexOfChild(rectView);
                            if (index > -1) {
                                AppConfigModel layout =
                                            ((MyAppLayoutActivity) NewComponentDialog.this.targetFragment.getActivity()).settings;
                                String uniqueId = layout.uniqueId;
                                Boolean premiumFlag = layout.premiumFlag;
                                // premiumFlag is unboxed only when the kind is external, so it
                                // must be non-null whenever an external kind can be picked.
                                if (ComponentKind.values()[index].isExternal && !premiumFlag) {
                                    Toast.makeText(
                                                    NewComponentDialog.this.getActivity(),
                                                    R.string.need_premium_error,
                                                    Toast.LENGTH_SHORT)
                                            .show();
                                    Intent upoClass =
                                            new Intent(NewComponentDialog.this.getContext(), MembershipPricingNewActivity.class);
                                    // The pricing screen is started from this dialog with no
                                    // request code, and the dialog stays open.
                                    NewComponentDialog.this.startActivity(upoClass);
                                } else {
                                    Intent addComponentPage =
                                            new Intent(NewComponentDialog.this.getContext(), MyComponentCreateActivity.class);
                                    addComponentPage.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", uniqueId);
                                    addComponentPage.putExtra("com.welvevex.buataplikasiandroid.selected_app_layout", layout.layout);
                                    addComponentPage.putExtra(
                                            "com.welvevex.buataplikasiandroid.component_type_mobile",
                                            index);
                                    addComponentPage.putExtra(
                                            "com.welvevex.buataplikasiandroid.premium_flag",
                                            premiumFlag);
                                    // The result goes to targetFragment, not to this dialog, under
                                    // request code 104.
                                    NewComponentDialog.this.targetFragment.startActivityForResult(addComponentPage, 104);
                                }
                            }
                        }
                    }
                });
        return view;
    }

}
