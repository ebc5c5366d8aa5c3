package app.myapp.layout;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.DialogButtonColorListener;

/**
 * check listener for the no-swipe navigation switch
 */
public class NoSwipeCheckListener implements CompoundButton.OnCheckedChangeListener {
    //declare variable
    public final LayoutSettingsFragment fragment;

    //define class constructor
    public NoSwipeCheckListener(LayoutSettingsFragment fragment) {
        this.fragment = fragment;
    }

    //respond to check event
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //check for checked status
        if (isChecked) {
            //check for layout 2
            if (this.fragment.settings.layout == 2) {
                //check if layout state is 0
                if (this.fragment.settings.fontType == 0) {
                    //create alert builder
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.context);
                    // checking the switch under layout 2 in state 0 asks for confirmation before
                    // state 3 is set. In any other state, checking resets it to 0 without asking.
                    // Unchecking under layout 2 in state 3 resets it to 0 and hides the warning.
                    // Any other layout changes nothing.
                    String title = this.fragment.getString(R.string.my_app_layout_edit_warning_no_swipe_title);
                    builder.setTitle(title);
                    String message = this.fragment.getString(R.string.my_app_layout_edit_warning_no_swipe_message);
                    builder.setMessage(message);

                    //add dialog buttons
                    builder.setPositiveButton(this.fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //switch to layout state 3
                            fragment.settings.fontType = 3;
                            // the warning follows state 3, the same condition
                            // LayoutSettingsFragment checks when it builds the view.
                            fragment.views.warningText.setVisibility(View.VISIBLE);
                        }
                    });
                    builder.setNegativeButton(this.fragment.getString(R.string.no), new DialogInterface.OnClickListener() {
                        // declining unchecks the switch, which calls this listener again with
                        // false, and that does nothing further.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //toggle the switch off
                            fragment.views.navigationSwitch.setChecked(false);

                            //hide the no-swipe warning
                            fragment.views.warningText.setVisibility(View.GONE);
                        }
                    });

                    //create and show the dialog window
                    AlertDialog alert = builder.create();
                    // added before show() so it runs when the dialog first appears.
                    alert.setOnShowListener(new DialogButtonColorListener(alert, this.fragment.getContext()));
                    alert.show();
                } else {
                    //if not already 0 switch back to layout state 0
                    this.fragment.settings.fontType = 0;
                }
            }
        } else if (this.fragment.settings.layout == 2 && this.fragment.settings.fontType == 3) {
            //switch back to layout state 0
            this.fragment.settings.fontType = 0;

            //hide the no-swipe warning
            this.fragment.views.warningText.setVisibility(View.GONE);
        }
    }
}
