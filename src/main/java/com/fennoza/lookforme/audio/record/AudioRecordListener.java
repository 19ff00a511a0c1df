package com.fennoza.lookforme.audio.record;

import android.net.Uri;

/**
 * What the recorder tells its screen. All calls come on the main thread.
 */
public abstract class AudioRecordListener {

    /**
     * The recorder is back to idle after a recording ended in any way.
     */
    public abstract void onRecordIdle();

    /**
     * A recording started; the screen shows its recording popup.
     */
    public abstract void showPopup();

    /**
     * Seconds left before the maximum duration ends the recording (the last ten).
     */
    public abstract void updateTimer(int second);

    /**
     * The current input level, 0 for silence and about 45 at full scale.
     */
    public abstract void updateVolumeIcon(int recordVolume);

    public abstract void showRecordingState();

    /**
     * The recording was under one second; it is dropped.
     */
    public abstract void showShortWarning();

    /**
     * Letting go now drops the recording.
     */
    public abstract void showCancelState();

    public abstract void dismissPopup();

    /**
     * A recording was kept: its file and its length in whole seconds.
     */
    public abstract void onRecordFinished(Uri audioUri, int duration);
}
