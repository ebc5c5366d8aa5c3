/*
 * Reacts to the swipe navigation switch in the layout edit sheet. Turning it on for layout 2 while
 * fontType is not already 3 asks for confirmation. Confirming sets fontType to 3, shows the
 * warning text and copies the value into the host's preview fragment; declining unchecks the
 * switch. Turning the switch off sets fontType to 0, hides the warning and updates the preview the
 * same way. The preview is updated only for MyAppLayoutActivity with MyAppPreviewFragment or
 * MyWebLayoutActivity with MyWebLayoutPreviewFragment; other hosts change only the sheet's own
 * layout.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.myapp.layout.MyAppPreviewFragment;
import app.util2.DialogButtonColorListener;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;
import app.builder.handlers.MyWebLayoutPreviewFragment;

public class SwipeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final EditLayoutSheet owner;

    public SwipeSwitchListener(EditLayoutSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking the switch in any other case changes nothing and shows no dialog, for
            // example with layout 1, or with layout 2 and fontType already 3.
            if (owner.layout.layout == 2 && owner.layout.fontType != 3) {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
                builder.setTitle(owner.getString(R.string.my_app_layout_edit_warning_no_swipe_title));
                builder.setMessage(owner.getString(R.string.my_app_layout_edit_warning_no_swipe_message));
                builder.setPositiveButton(owner.getString(R.string.yes), confirmSwipeListener(this));

                builder.setNegativeButton(owner.getString(R.string.no), cancelSwipeListener(this));

                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogButtonColorListener(dialog, owner.getContext()));
                // Outside taps cannot close the dialog, but the back key can still cancel it,
                // which runs neither button listener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            // fontType 0 is the value written when swipe is turned off.
            owner.layout.fontType = 0;
            owner.viewHolder.swipeWarningText.setVisibility(View.GONE);

            if (owner.getActivity() instanceof MyAppLayoutActivity) {
                Fragment f = ((MyAppLayoutActivity) owner.getActivity()).fragment;
                if (f instanceof MyAppPreviewFragment) {
                    MyAppPreviewFragment fragment = (MyAppPreviewFragment) f;
                    // The app preview keeps its own copy in appData, so the value is copied and
                    // the preview redrawn.
                    fragment.appData.fontType = owner.layout.fontType;
                    fragment.refreshPreview();
                }
            } else if (owner.getActivity() instanceof MyWebLayoutActivity) {
                Fragment f = ((MyWebLayoutActivity) owner.getActivity()).fragment;
                if (f instanceof MyWebLayoutPreviewFragment) {
                    MyWebLayoutPreviewFragment fragment = (MyWebLayoutPreviewFragment) f;
                    // The web preview keeps its own layout, so the value is copied and the panel
                    // rebound.
                    fragment.layout.fontType = owner.layout.fontType;
                    fragment.bindExpandablePanel();
                }
            }
        }
    }

    /**
     * owner.owner is the edit sheet; the returned listener applies fontType 3 only when the user
     * confirms.
     */
    private static DialogInterface.OnClickListener confirmSwipeListener(SwipeSwitchListener owner) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                owner.owner.layout.fontType = 3;
                owner.owner.viewHolder.swipeWarningText.setVisibility(View.VISIBLE);

                if (owner.owner.getActivity() instanceof MyAppLayoutActivity) {
                    Fragment f = ((MyAppLayoutActivity) owner.owner.getActivity()).fragment;
                    if (f instanceof MyAppPreviewFragment) {
                        MyAppPreviewFragment fragment = (MyAppPreviewFragment) f;
                        fragment.appData.fontType = owner.owner.layout.fontType;
                        fragment.refreshPreview();
                    }
                } else if (owner.owner.getActivity() instanceof MyWebLayoutActivity) {
                    Fragment f = ((MyWebLayoutActivity) owner.owner.getActivity()).fragment;
                    if (f instanceof MyWebLayoutPreviewFragment) {
                        MyWebLayoutPreviewFragment fragment = (MyWebLayoutPreviewFragment) f;
                        fragment.layout.fontType = owner.owner.layout.fontType;
                        fragment.bindExpandablePanel();
                    }
                }
            }
        };
    }

    private static DialogInterface.OnClickListener cancelSwipeListener(SwipeSwitchListener owner) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // setChecked(false) fires onCheckedChanged again with false, which also sets
                // fontType to 0 and updates the preview.
                owner.owner.viewHolder.navigationSwitch.setChecked(false);
                owner.owner.viewHolder.swipeWarningText.setVisibility(View.GONE);
            }
        };
    }

}
