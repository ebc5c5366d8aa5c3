/*
 * Small popup that shows a price in a label, with an input and a submit button. price and model
 * are public fields for the caller to set before the view is created, and the submit listener is
 * built around this dialog.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.itemview.ItemViewCourierFragment;

import java.text.NumberFormat;
import java.util.Locale;

public class NegotiableDialog extends DialogFragment {

    public NegotiableViews views;

    public long price;

    public ItemViewCourierFragment model;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_negotiable, container, false);
        view.setTag(views = new NegotiableViews(view));

        // Window.requestFeature only works before the window content is set, which DialogFragment
        // does after onCreateView returns; the transparent background leaves only the layout
        // itself visible.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // price is grouped for the device locale, e.g. 1500000 becomes "1,500,000" in an English
        // locale, then placed into the dialog_negotiable_label format.
        views.label.setText(String.format(Locale.getDefault(), getString(R.string.dialog_negotiable_label), NumberFormat.getNumberInstance(Locale.getDefault()).format(price)));
        views.submitButton.setOnClickListener(new WalletAmountClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        // Resized on each resume so the window wraps its content instead of keeping the default
        // dialog width; the checks skip this when there is no dialog or window.
        if(getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    /**
     * Child views of dialog_negotiable, looked up once per inflation.
     */
    public static class NegotiableViews {
        public final TextView label;
        public final EditText input;
        public final Button submitButton;

        public NegotiableViews(View view) {
            label = view.findViewById(R.id.label_negotiable);
            input = view.findViewById(R.id.negotiable);
            submitButton = view.findViewById(R.id.button_submit);
        }
    }
}
