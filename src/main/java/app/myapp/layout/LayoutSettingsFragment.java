/*
 * Settings panel for the layout chosen in MyAppLayoutActivity. It reads the activity's settings
 * object, preselects a menu spinner, a column seek bar, and border and navigation switches from
 * it, and hides the controls the numeric layout code does not use. LayoutFragment reads the same
 * object, so both screens share state through it. NoSwipeCheckListener, attached to the navigation
 * switch, writes fontType back into it and builds its dialog with the context stored in onAttach.
 */
package app.myapp.layout;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.util.Locale;

import app.model.AppConfigModel;

public class LayoutSettingsFragment extends Fragment {
    //declare class variables
    public static final int ZERO = 0;

    /**
     * Stored in onAttach; NoSwipeCheckListener builds its confirmation dialog with it.
     */
    public Context context;
    /**
     * The same object the host activity holds, so listener changes are seen wherever that object
     * is read.
     */
    public AppConfigModel settings;

    public SettingsViews views;

    /**
     * View holder filled once per inflate and also stored as the root view's tag.
     */
    public static class SettingsViews {
        public final LinearLayout colNumLayout;
        public final LinearLayout menuLayout;
        public final CustomFontSwitch borderSwitch;
        public final CustomFontSwitch navigationSwitch;
        public final SeekBar colNumSeekBar;
        public final TextView colNumText;
        public final Spinner menuSpinner;
        public final TextView warningText;

        public SettingsViews(View layout) {
            this.colNumLayout = layout.findViewById(R.id.app_col_num_layout);
            this.menuLayout = layout.findViewById(R.id.app_menu_layout);
            this.borderSwitch = layout.findViewById(R.id.app_border_type);
            this.navigationSwitch = layout.findViewById(R.id.app_navigation_type);
            this.colNumSeekBar = layout.findViewById(R.id.app_col_num);
            this.colNumText = layout.findViewById(R.id.app_col_num_text);
            this.menuSpinner = layout.findViewById(R.id.app_menu);
            this.warningText = layout.findViewById(R.id.label_warning_no_swipe);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so listeners can build dialogs without calling back into the fragment's lifecycle
        // methods.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_my_app_layout_set, container, false);

        //cache view references
        this.views = new SettingsViews(layout);
        layout.setTag(views);

        //set application variables
        if (this.getActivity() instanceof MyAppLayoutActivity) {
            // The menu setup below reads settings without a null check, so the host must be
            // MyAppLayoutActivity or settings must be set beforehand.
            this.settings = ((MyAppLayoutActivity) this.getActivity()).settings;
        }

        //set menu spinner adapter values and listener
        ArrayAdapter<CharSequence> menuArrayAdapter;
        // Layouts 5, 7, 8 and 9 use the app_menu entries; every other layout uses app_menu_label.
        if (this.settings.layout != 9 && this.settings.layout != 8
                && this.settings.layout != 7 && this.settings.layout != 5) {
            menuArrayAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.app_menu_label, R.layout.simple_spinner_item);
        } else {
            menuArrayAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.app_menu, R.layout.simple_spinner_item);
        }
        menuArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        this.views.menuSpinner.setAdapter(menuArrayAdapter);

        //check number of items in menu
        if (this.settings.fontType < menuArrayAdapter.getCount()) {
            // fontType doubles as the spinner position; example: fontType 3 with a three-item menu
            // is out of range and falls back to item 0.
            this.views.menuSpinner.setSelection(this.settings.fontType);
        } else {
            this.views.menuSpinner.setSelection(0);
        }

        //add menu change listener
        this.views.menuSpinner.setOnItemSelectedListener(new SettingsSpinnerItemSelectedListener(this));

        //hide menu items for layouts that don't use it
        if (this.settings.layout != 2 && this.settings.layout != 4 && this.settings.layout != 6) {
            // The menu row is hidden only for layouts 2, 4 and 6.
            this.views.menuLayout.setVisibility(View.VISIBLE);
        } else {
            this.views.menuLayout.setVisibility(View.GONE);
        }

        //add toggle listeners
        this.views.borderSwitch.setOnCheckedChangeListener(new GridToggleCheckedListener(this));

        //set seek bar range
        this.views.colNumSeekBar.setMax(8);
        // SeekBar.setMin exists from API 26; below that the minimum stays 0, so the range is 0 to
        // 8 instead of 1 to 8.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.views.colNumSeekBar.setMin(1);
        }

        //set seek bar progress
        this.views.colNumSeekBar.setProgress(this.settings.colNum);

        //add seek bar listener
        this.views.colNumText.setText(String.format(Locale.getDefault(), "Grid %d", this.settings.colNum));
        // Registered after setProgress, so the initial progress does not reach the listener.
        this.views.colNumSeekBar.setOnSeekBarChangeListener(new GridSeekBarListener(this));

        //set switch states
        this.views.borderSwitch.setChecked(this.settings.borderType == 1);
        // Only layout 2 uses the navigation switch; it starts checked exactly when fontType is 3.
        if (this.settings.layout == 2) {
            this.views.navigationSwitch.setChecked(this.settings.fontType == 3);
        }

        //add navigation switch listener, after its state is set so that the stored state 3 is kept
        this.views.navigationSwitch.setOnCheckedChangeListener(new NoSwipeCheckListener(this));

        //check for warning
        if (this.settings.layout == 2 && this.settings.fontType == 3) {
            // Same condition under which NoSwipeCheckListener shows the warning after confirmation
            // and hides it when the switch is unchecked.
            this.views.warningText.setVisibility(View.VISIBLE);
        } else {
            this.views.warningText.setVisibility(View.GONE);
        }

        //check for layouts with a border option
        if (this.settings.layout != 5
                && this.settings.layout != 7
                && this.settings.layout != 4
                && this.settings.layout != 6
                && this.settings.layout != 8
                && this.settings.layout != 9) {
            // The border switch uses the same layout set, 4 to 9, as the border button in
            // LayoutFragment.
            this.views.borderSwitch.setVisibility(View.GONE);
        } else {
            this.views.borderSwitch.setVisibility(View.VISIBLE);
        }

        //check for column adjusting layouts
        if (this.settings.layout == 5
                || this.settings.layout == 7
                || this.settings.layout == 8
                || this.settings.layout == 9) {
            // The column row is visible only for layouts 5, 7, 8 and 9; both other branches hide
            // it.
            this.views.colNumLayout.setVisibility(View.VISIBLE);
        } else {
            //check for layouts 0, 1 and 2
            if (this.settings.layout == 0
                    || this.settings.layout == 1
                    || this.settings.layout == 2) {
                this.views.colNumLayout.setVisibility(View.GONE);
            } else {
                this.views.colNumLayout.setVisibility(View.GONE);
            }
        }

        //check for layout with navigation toggle
        if (this.settings.layout == 2) {
            this.views.navigationSwitch.setVisibility(View.VISIBLE);
        } else {
            this.views.navigationSwitch.setVisibility(View.GONE);
        }

        return layout;
    }

}
