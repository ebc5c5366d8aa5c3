/*
 * Bottom-sheet dialog that inflates a caller-chosen layout, fills its title and message from
 * public fields, and wires the OK button to a PopupMessageDismissListener.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

public class PopupMessageDialog extends BottomSheetDialogFragment {

    public String title;
    public String message;
    /**
     * Must be set before onCreateView runs and must name a layout containing popup_title,
     * popup_message and button_ok, since onCreateView uses all three found views.
     */
    public int layoutId;
    public PopupViews views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(this.layoutId, container, false);
        this.views = new PopupViews(mainView);
        // The holder is stored as the root view's tag, so code holding only the view can reach the
        // child views.
        mainView.setTag(this.views);
        this.views.titleView.setText(this.title);
        this.views.messageView.setText(this.message);
        this.views.okButton.setOnClickListener(new PopupMessageDismissListener(this));
        return mainView;
    }

    /**
     * Looks up the three child views once; the casts require popup_title and popup_message to be
     * TextViews and button_ok to be a Button.
     */
    public static class PopupViews {

        public final TextView messageView;
        public final TextView titleView;
        public final Button okButton;

        public PopupViews(View view) {
            this.titleView = (TextView) view.findViewById(R.id.popup_title);
            this.messageView = (TextView) view.findViewById(R.id.popup_message);
            this.okButton = (Button) view.findViewById(R.id.button_ok);
        }
    }
}
