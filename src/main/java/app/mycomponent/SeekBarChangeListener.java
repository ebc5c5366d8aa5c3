/*
 * Forwards every seek bar change, whether from the user or from code, to the text form fragment.
 * The progress becomes its backgroundAlpha and the alpha preview is refreshed; touch start and
 * stop are ignored.
 */
package app.mycomponent;

import android.widget.SeekBar;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final MyComponentTextFormFragment owner;

    public SeekBarChangeListener(MyComponentTextFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.backgroundAlpha = progress;
        owner.updateAlphaPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
