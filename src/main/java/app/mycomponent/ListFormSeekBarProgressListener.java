/*
 * Keeps the list form's background alpha equal to the seek bar progress on every change, whether
 * from the user or set in code, and refreshes the alpha label after each one.
 */
package app.mycomponent;

import android.widget.SeekBar;

public class ListFormSeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final MyComponentListFormFragment owner;

    public ListFormSeekBarProgressListener(MyComponentListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.backgroundAlpha = progress;

        owner.updateAlphaLabel();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
