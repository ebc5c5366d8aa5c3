package app.mycomponent;

import android.widget.SeekBar;

/**
 * Applies the background alpha live while the bar moves.
 */
public class SeekBarChangeListener2 implements SeekBar.OnSeekBarChangeListener {

    public final MyComponentTextFragment owner;

    public SeekBarChangeListener2(MyComponentTextFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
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
