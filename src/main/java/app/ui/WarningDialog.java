/*
 * Title-less dialog that shows warningMessage on a transparent window sized to its content. The
 * message must be set before the view is created, because it is only copied into the text view in
 * onCreateView.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

public class WarningDialog extends DialogFragment {
    public String warningMessage;
    public WarningViews warningViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_warning, container, false);
        view.setTag(warningViews = new WarningViews(view));
        // requestFeature must run before the window's content is set. DialogFragment sets that
        // content after onCreateView returns, so the call is made here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A null message shows an empty text.
        warningViews.warningText.setText(warningMessage);
        return view;
    }

    @Override
    public void onResume() {
        final Dialog dialog = getDialog();
        if ((dialog != null) && (dialog.getWindow() != null)) {
            // Wrap-content in both directions, so the window fits the message instead of using the
            // default dialog width.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        super.onResume();
    }

    /**
     * Holder for the single text view, kept as the root view's tag.
     */
    public static class WarningViews {
        public final TextView warningText;

        public WarningViews(View view) {
            warningText = view.findViewById(R.id.warning_text);

        }
    }
}
