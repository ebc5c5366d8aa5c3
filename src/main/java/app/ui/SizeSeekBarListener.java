/*
 * Seek bar listener that sets the size of the component at the host's defaultSize index, then
 * refreshes the size label and the size list.
 */
package app.ui;

import android.widget.SeekBar;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SizeDialog host;

    public SizeSeekBarListener(SizeDialog host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
        // Zero is not allowed: the bar is moved to 1, which calls this method again and stores
        // size 1.
        if (progress == 0) {
            host.views.sizeBar.setProgress(1);
        } else if (host.settings != null) {
            host.settings.components.get(host.defaultSize).size = progress;
            host.views.sizeText.setText(String.format(Locale.getDefault(), host.getString(R.string.dialog_size_menu_size), progress));
            host.sizeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }
}
