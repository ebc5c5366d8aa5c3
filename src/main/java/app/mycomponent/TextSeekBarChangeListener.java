/*
 * Feeds seek bar moves into the owning text fragment: each position becomes its backgroundAlpha
 * and triggers updateBackgroundAlpha.
 */
package app.mycomponent;

import android.widget.SeekBar;

/**
 * Applies the background alpha live while the bar moves.
 */
public class TextSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final MyComponentTextFragment owner;

    public TextSeekBarChangeListener(MyComponentTextFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // The fromUser flag is ignored, so programmatic setProgress calls also change the alpha.
        owner.backgroundAlpha = progress;
        owner.updateBackgroundAlpha();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
