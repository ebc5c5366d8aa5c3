package app.colorpicker.ui;

/**
 * Gets live color changes and the final choice with its dialog id.
 */
public interface ColorPickerCallback {
    void onColorChanged(int color);
    void onColorSelected(int dialogId, int color);
}
