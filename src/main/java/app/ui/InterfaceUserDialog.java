/*
 * Bottom sheet for the message visibility setting: it shows a hide message switch and a message
 * type choice loaded from an AppConfigModel, and hands the switch, save and back buttons to
 * listener classes that each receive this dialog. settings must be non-null when onCreateView
 * runs, since its values are read directly there.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.model.AppConfigModel;
import app.myapp5.MyAppInterfaceUserSettingFragment;

public class InterfaceUserDialog extends BottomSheetDialogFragment {

    /**
     * Also stored as the root view's tag.
     */
    public ViewHolder views;
    public MyAppInterfaceUserSettingFragment account;
    public AppConfigModel settings;
    /**
     * Only 0 changes the layout here: it reveals the hide message block and sets its title; other
     * values keep the layout's defaults.
     */
    public int mode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_interface_user, container, false);
        view.setTag(views = new ViewHolder(view));
        if (mode == 0) {
            views.hideMessageLayout.setVisibility(View.VISIBLE);
            views.titleText.setText(getString(R.string.my_app_setting_hide_message));
        }

        // hideMessage 0 checks the switch and shows the type choice; any other value unchecks it
        // and hides the group.
        views.hideMessageSwitch.setChecked(settings.hideMessage == 0 ? true : false);
        if (settings.hideMessage == 0) {
            views.showMessageTypeGroup.setVisibility(View.VISIBLE);
        } else {
            views.showMessageTypeGroup.setVisibility(View.GONE);
        }
        // Attached after the initial setChecked, so loading the saved state does not fire this
        // listener.
        views.hideMessageSwitch.setOnCheckedChangeListener(new VisibilityCheckListener(this));

        // showMessageType 0 selects admin and 1 selects all users; any other value leaves both
        // buttons as the layout defines them.
        if (settings.showMessageType == 0) {
            views.adminTypeButton.setChecked(true);
        } else if (settings.showMessageType == 1) {
            views.allUserTypeButton.setChecked(true);
        }

        views.saveButton.setOnClickListener(new HideMessageClickListener(this));
        views.backButton.setOnClickListener(new InterfaceUserDismissListener(this));
        return view;
    }

    /**
     * Looks up the sheet's views once by id; each cast assumes the layout's widget type for that
     * id.
     */
    public static class ViewHolder {
        public final ImageView backButton;
        public final Button saveButton;
        public final TextView titleText;
        public final LinearLayout hideMessageLayout;
        public final CustomFontSwitch hideMessageSwitch;
        public final RadioGroup showMessageTypeGroup;
        public final RadioButton adminTypeButton;
        public final RadioButton allUserTypeButton;

        public ViewHolder(View view) {
            backButton = (ImageView) view.findViewById(R.id.interface_user_back);
            saveButton = (Button) view.findViewById(R.id.interface_user_save);
            titleText = (TextView) view.findViewById(R.id.interface_user_title);
            hideMessageLayout = (LinearLayout) view.findViewById(R.id.hide_message_layout);
            hideMessageSwitch = (CustomFontSwitch) view.findViewById(R.id.hide_message_switch);
            showMessageTypeGroup = (RadioGroup) view.findViewById(R.id.show_message_type);
            adminTypeButton = (RadioButton) view.findViewById(R.id.type_admin);
            allUserTypeButton = (RadioButton) view.findViewById(R.id.type_all_user);
        }
    }
}
