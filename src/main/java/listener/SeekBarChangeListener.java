package listener;

import android.widget.SeekBar;

/**
 * A seek bar listener that only needs to hear of progress: the start and stop of a drag do
 * nothing unless overridden.
 */
public abstract class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
