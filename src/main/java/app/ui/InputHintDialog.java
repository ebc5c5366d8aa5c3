/*
 * Dialog for editing the search hint. It takes settings from whichever of the two layout
 * activities hosts it, fills the text field with settings.searchHint, and hands the OK click to
 * LayoutTitleClickListener. InputHintViews holds the button and the field looked up in the
 * inflated layout.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.model.AppConfigModel;

public class InputHintDialog extends DialogFragment {
    public Fragment target;
    public AppConfigModel settings;

    public InputHintViews views;

    public InputHintDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLayout = inflater.inflate(R.layout.dialog_input_hint, container);

        views = new InputHintViews(fragmentLayout);
        fragmentLayout.setTag(views);
        // requestFeature has to run before the dialog's content is set, which DialogFragment does
        // after this method returns.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // With any other host activity, settings keeps its current value and the field stays empty
        // while it is null.
        if(getActivity() instanceof MyAppLayoutActivity){
            settings = ((MyAppLayoutActivity) getActivity()).settings;
        }else if (getActivity() instanceof MyAppChooseLayoutActivity){
            settings = ((MyAppChooseLayoutActivity) getActivity()).settings;
        }
        if(settings != null){
            views.contentInput.setText(settings.searchHint);
        }

        views.okButton.setOnClickListener(new LayoutTitleClickListener(this));

        return fragmentLayout;
    }

    public static class InputHintViews{
        public final Button okButton;
        public final EditText contentInput;

        public InputHintViews(View view){
            okButton = (Button) view.findViewById(R.id.dialog_ok);
            contentInput = (EditText) view.findViewById(R.id.dialog_content);
        }
    }
}
