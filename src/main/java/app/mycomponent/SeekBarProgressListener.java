/*
 * Mirrors the seek bar into the component form's alpha field on every progress change, whether
 * from the user or set in code, then refreshes the alpha display.
 */
package app.mycomponent;

import android.widget.SeekBar;

public class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final ComponentFormFragment owner;

    public SeekBarProgressListener(ComponentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.alpha = progress;

        owner.updateAlphaDisplay();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
