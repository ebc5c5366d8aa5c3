/*
 * Dialog fragment that shows a message in a caller-chosen layout, pinned to the bottom of the
 * screen over a transparent background. Callers set layoutId and message before showing.
 * onCreateView inflates that layout, which needs status_message and close views, and onResume
 * stretches the window to full width.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

public class StatusMessageDialogFragment extends DialogFragment {
    /**
     * Read in onCreateView, so it has to be set before the dialog is shown.
     */
    public int layoutId;
    public String message;
    public View rootView;
    public StatusDialogViews views;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, parent, false);
        views = new StatusDialogViews(rootView);
        rootView.setTag(views);
        getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        // These window calls rely on the fragment being shown as a dialog, because getDialog is
        // null when it is embedded.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps cancel the dialog, in addition to the close button.
        getDialog().setCanceledOnTouchOutside(true);
        views.messageText.setText(message);
        views.closeButton.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        return rootView;
    }
    @Override
    public void onResume() {
        if(getDialog() != null) {
            if(getDialog().getWindow() != null) {
                // Applied on each resume, after the dialog window exists: full screen width, with
                // height fitting the message.
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        super.onResume();
    }
    public static class StatusDialogViews {
        public final TextView messageText;
        public final Button closeButton;
        public StatusDialogViews(View view) {
            messageText = (TextView)view.findViewById(R.id.status_message);
            closeButton = (Button)view.findViewById(R.id.close);
        }
    }
}
