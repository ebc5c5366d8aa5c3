package app.colorpicker.ui;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/**
 * Gets live color changes and the final choice with its dialog id; the color picker dialog calls
 * its host activity through the library's listener, which this type is.
 */
public interface ColorPickerCallback extends ColorPickerDialogListener {
    void onColorChanged(int color);
    void onColorSelected(int dialogId, int color);

    @Override
    default void onDialogDismissed(int dialogId) {
    }
}
