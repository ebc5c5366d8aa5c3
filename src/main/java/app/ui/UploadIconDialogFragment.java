/*
 * Dialog that offers icon upload methods as radio buttons built from a string array resource. The
 * checked button's position selects the action. Position 0 starts the app.crop image cropper for
 * parentFragment, position 1 shows iconPicker, and every choice then closes this dialog. The
 * cropper's limits depend on the appLayout of the hosting MyComponentCreateActivity or
 * MyComponentUpdateActivity.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontRadioButton;

public class UploadIconDialogFragment extends DialogFragment {

    /**
     * Shown when the second option is chosen. It must be set before that choice, or show() fails
     * on a null reference.
     */
    public RecommendedIconDialogFragment iconPicker;

    /**
     * Passed with the dialog's context to the cropper's start call; assign it before the first
     * option is picked.
     */
    public Fragment parentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upload_icon_component, container);
        // Drops the dialog's title bar so only the inflated layout shows.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LinearLayout componentView = view.findViewById(R.id.select_component_layout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RadioGroup radioGroup = new RadioGroup(getContext());
        // All radio buttons share one RadioGroup, so checking one unchecks the others.
        componentView.addView(radioGroup, lp);
        String[] arrItems = getResources().getStringArray(R.array.upload_icon_component_method);
        // One button is created per array entry, in array order, so an entry's index is the
        // position matched in onCheckedChanged.
        for (String stringText : arrItems) {
            RadioButton radioButton = new CustomFontRadioButton(getContext());
            radioButton.setText(stringText);
            radioButton.setPadding(
                    getContext().getResources().getDimensionPixelSize(R.dimen.dialog_upload_icon_component_radio_padding_start),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dialog_upload_icon_component_radio_padding_top),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dialog_upload_icon_component_radio_padding_end),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dialog_upload_icon_component_radio_padding_bottom)
            );
            radioButton.setHighlightColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dialog_upload_icon_component_radio_highlight));
            radioGroup.addView(radioButton, lp);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group holds only these buttons, so the child index equals the array index.
                // With a three-entry array, index 2 matches neither branch and only dismisses.
                int selectedId = group.indexOfChild(group.findViewById(checkedId));
                if (selectedId == 0) {
                    // Hosts other than the two component activities fall back to 0, which takes
                    // the fixed-ratio branch.
                    final int appLayout;
                    if (getContext() instanceof MyComponentCreateActivity) {
                        appLayout = ((MyComponentCreateActivity) getContext()).appLayout;
                    } else if (getContext() instanceof MyComponentUpdateActivity) {
                        appLayout = ((MyComponentUpdateActivity) getContext()).appLayout;
                    } else {
                        appLayout = 0;
                    }
                    // Layouts 8 and 9 get only an output size limit with no aspect ratio set.
                    // Every other value also sets an aspect ratio.
                    if (appLayout == 8 || appLayout == 9) {
                        // Launch the image cropper limited to the maximum size only
                        int boundWidth = getResources().getInteger(R.integer.my_component_icon_max_x);
                        int boundHeight = getResources().getInteger(R.integer.my_component_icon_max_y);
                        app.crop.ImageCropper.Builder builder = app.crop.ImageCropper.builder();
                        builder.setOutputSize(boundWidth, boundHeight);
                        builder.setOutputFormat(Bitmap.CompressFormat.PNG);
                        builder.start(getContext(), parentFragment);
                    } else {
                        // Launch the image cropper with fixed ratio width and height
                        int boundWidth = getResources().getInteger(R.integer.my_component_icon_aspect_x);
                        int boundHeight = getResources().getInteger(R.integer.my_component_icon_aspect_y);
                        int maxWidth = getResources().getInteger(R.integer.my_component_icon_max_x);
                        int maxHeight = getResources().getInteger(R.integer.my_component_icon_max_y);
                        app.crop.ImageCropper.Builder builder = app.crop.ImageCropper.builder();
                        // The aspect ratio comes from the aspect_x and aspect_y integers, while
                        // output size uses the same max_x and max_y limits as the other branch.
                        builder.setAspectRatio(boundWidth, boundHeight);
                        builder.setOutputSize(maxWidth, maxHeight);
                        builder.setOutputFormat(Bitmap.CompressFormat.PNG);
                        builder.start(getContext(), parentFragment);
                    }
                } else if (selectedId == 1) {
                    // Open the recommended icon popup
                    iconPicker.show(getActivity().getSupportFragmentManager(), "recommended_icon");
                }
                // Runs for every selection, including unknown positions, right after the cropper
                // or picker has been started.
                dismiss();
            }
        });
        return view;
    }
}
