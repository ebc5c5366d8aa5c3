/*
 * Seek bar listener that copies each progress value into the owner's backgroundAlpha field and
 * asks the owner to refresh, while touch start and stop are ignored.
 */
package app.mycomponent;

import android.widget.SeekBar;

public class BackgroundAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MyComponentFormFragment owner;

    public BackgroundAlphaSeekBarListener(MyComponentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs for code-driven progress changes too, because fromUser is never checked, and
        // the progress is stored without scaling.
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
