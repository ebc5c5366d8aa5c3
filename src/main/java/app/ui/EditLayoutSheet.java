/*
 * Bottom sheet that shows layout controls for an AppConfigModel and picks which ones are visible
 * from its layout code. onCreateView takes the model from the host activity and may force layout
 * 2. It then fills the menu spinner, the grid seek bar and two switches, and gives each control a
 * listener built with this sheet: ViewTypeSelectedListener, SettingsToggleListener,
 * LayoutSeekBarListener and SwipeSwitchListener. Those listeners can reach the public viewHolder,
 * context and layout fields, so these fields are the state shared between them and the sheet.
 */
package app.ui;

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

import app.model.AppConfigModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.util.Locale;

/**
 * Bottom sheet editing the layout settings of MyAppLayoutActivity or MyWebLayoutActivity. With any
 * other host, layout keeps the value the caller set.
 */
public class EditLayoutSheet extends BottomSheetDialogFragment {

    /**
     * Null until onCreateView runs; set again each time the view is inflated.
     */
    public EditLayoutViewHolder viewHolder;
    public static final int DEFAULT_TYPE = 0;
    public Context context;
    public AppConfigModel layout;
    /**
     * Only the value 1 changes anything: it sets layout.layout to 2 on each view creation.
     * DEFAULT_TYPE leaves the code as it is.
     */
    public int forceMode = DEFAULT_TYPE;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * When the system recreates the sheet, layout is not set again, so the sheet closes before its
     * view is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layout == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_layout, container, false);
        view.setTag(viewHolder = new EditLayoutViewHolder(view));

        // After this, layout refers to the activity's own settings object, so writes such as the
        // forced layout code below change that object directly.
        if (getActivity() instanceof MyAppLayoutActivity) {
            layout = ((MyAppLayoutActivity) getActivity()).settings;
        } else if (getActivity() instanceof MyWebLayoutActivity) {
            layout = ((MyWebLayoutActivity) getActivity()).settings;
        }
        if (forceMode == 1) {
            // Written before any visibility check, so a forced sheet always shows the layout-2
            // controls.
            layout.layout = 2;
        }

        ArrayAdapter<CharSequence> spinnerAdapter;
        // Layout codes 5, 7, 8 and 9 use the app_menu entries; every other code uses
        // app_menu_label.
        if (layout.layout == 9 || layout.layout == 8 || layout.layout ==
                7 || layout.layout == 5) {
            spinnerAdapter =
                    ArrayAdapter.createFromResource(getContext(), R.array.app_menu, R.layout.simple_spinner_item);
        } else {
            spinnerAdapter =
                    ArrayAdapter.createFromResource(getContext(), R.array.app_menu_label, R.layout.simple_spinner_item);
        }
        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        viewHolder.menuSpinner.setAdapter(spinnerAdapter);
        // fontType is used as the spinner position. A value past the end selects the first entry;
        // for example, with 4 entries, fontType 5 selects entry 0.
        if (layout.fontType < spinnerAdapter.getCount()) {
            viewHolder.menuSpinner.setSelection(layout.fontType);
        } else {
            viewHolder.menuSpinner.setSelection(0);
        }
        viewHolder.menuSpinner.setOnItemSelectedListener(new ViewTypeSelectedListener(this));

        // The menu row is hidden only for layout codes 2, 4 and 6.
        if (layout.layout == 2 || layout.layout == 4 || layout.layout == 6) {
            viewHolder.menuLayout.setVisibility(View.GONE);
        } else {
            viewHolder.menuLayout.setVisibility(View.VISIBLE);
        }

        viewHolder.borderSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this));


        // The column range tops out at 8. setMin exists only from API 26, so on older devices the
        // bar can also reach 0.
        viewHolder.colNumSeekBar.setMax(8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewHolder.colNumSeekBar.setMin(1);
        }
        // The label follows the stored count; colNum 3 shows "Grid 3".
        viewHolder.colNumSeekBar.setProgress(layout.colNum);
        viewHolder.colNumText.setText(String.format(Locale.getDefault(), "Grid %d", layout.colNum));
        viewHolder.colNumSeekBar.setOnSeekBarChangeListener(new LayoutSeekBarListener(this));

        viewHolder.navigationSwitch.setOnCheckedChangeListener(new SwipeSwitchListener(this));

        // The switch listeners are attached before this call and the one below, so a setChecked
        // that changes the state also notifies SettingsToggleListener or SwipeSwitchListener.
        viewHolder.borderSwitch.setChecked(layout.borderType == 1);

        // For other layout codes the navigation switch keeps its default state, and it is hidden
        // further down.
        if (layout.layout == 2) {
            viewHolder.navigationSwitch.setChecked(layout.fontType == 3);
        }
        // The no-swipe warning appears only for layout 2 with fontType 3, the same case that turns
        // the navigation switch on.
        if (layout.layout == 2 && layout.fontType == 3) {
            viewHolder.swipeWarningText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.swipeWarningText.setVisibility(View.GONE);
        }


        // The border switch shows for codes 4 through 9 and is hidden for 0 to 3 and any other
        // value.
        if (layout.layout == 5 || layout.layout == 7 || layout.layout == 4 || layout.layout == 6 || layout.layout == 8 || layout.layout == 9) {
            viewHolder.borderSwitch.setVisibility(View.VISIBLE);
        } else {
            viewHolder.borderSwitch.setVisibility(View.GONE);
        }
        // Only codes 5, 7, 8 and 9 show the column row; both remaining branches hide it.
        if (layout.layout == 5 || layout.layout == 7 ||
                layout.layout == 8 || layout.layout == 9) {
            viewHolder.colNumLayout.setVisibility(View.VISIBLE);
        } else if (layout.layout == 0 || layout.layout == 1 ||
                layout.layout == 2) {
            viewHolder.colNumLayout.setVisibility(View.GONE);
        } else {
            viewHolder.colNumLayout.setVisibility(View.GONE);
        }

        if (layout.layout == 2) {
            viewHolder.navigationSwitch.setVisibility(View.VISIBLE);
        } else {
            viewHolder.navigationSwitch.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Looks up the views of dialog_edit_layout once and is stored as the root view's tag.
     */
    public static class EditLayoutViewHolder {
        public final LinearLayout colNumLayout, menuLayout;
        public final CustomFontSwitch borderSwitch, navigationSwitch;
        public final SeekBar colNumSeekBar;
        public final TextView colNumText, swipeWarningText;
        public final Spinner menuSpinner;

        public EditLayoutViewHolder(View view) {
            colNumLayout = view.findViewById(R.id.app_col_num_layout);
            menuLayout = view.findViewById(R.id.app_menu_layout);
            borderSwitch = view.findViewById(R.id.app_border_type);
            navigationSwitch = view.findViewById(R.id.app_navigation_type);
            colNumSeekBar = view.findViewById(R.id.app_col_num);
            colNumText = view.findViewById(R.id.app_col_num_text);
            menuSpinner = view.findViewById(R.id.app_menu);
            swipeWarningText = view.findViewById(R.id.label_warning_no_swipe);
        }
    }
}
