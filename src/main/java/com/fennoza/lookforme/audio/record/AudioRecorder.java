/*
 * Records microphone audio with the platform MediaRecorder into .m4a files named by the current
 * time in milliseconds under audioDir, through one shared instance, and reports every change to
 * the AudioRecordListener. startRecord prepares and starts the recorder, then posts ticker. Every
 * 150 ms, ticker reports a volume level, reports the seconds left during the last ten, and calls
 * stopRecord once maxDuration is reached. A non-null mediaRecorder marks a recording in progress
 * for every public method. cancelling, set by willCancelRecord and cleared by continueRecord,
 * makes stopRecord delete the file. The listener is called without a null check, so it must be set
 * before startRecord.
 */
package com.fennoza.lookforme.audio.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Voice recorder on the platform MediaRecorder (AAC in .m4a files). startRecord begins a recording
 * in the audio dir; stopRecord keeps it, or drops it when under one second or after
 * willCancelRecord; at the maximum duration it stops by itself.
 */
public class AudioRecorder {

    /**
     * Milliseconds between ticker runs, so volume and timer updates arrive about six or seven
     * times a second.
     */
    private static final int VOLUME_INTERVAL = 150;

    /**
     * Milliseconds the short-recording warning stays up before dismissWarning closes the popup.
     */
    private static final int WARNING_SHOWN = 1000;

    /**
     * Created on first getInstance and then reused, so the settings below persist across screens.
     */
    private static AudioRecorder instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Seconds; ticker reads it on every run, so a change also applies to a recording in progress.
     */
    private int maxDuration = 60;

    private String audioDir;

    private AudioRecordListener listener;

    /**
     * Non-null exactly from a successful start until stopRecord or destroyRecord releases it.
     */
    private MediaRecorder mediaRecorder;

    private File audioFile;

    /**
     * Taken from elapsedRealtime, which is unaffected by wall-clock changes, so elapsed times
     * cannot go negative or jump.
     */
    private long startTime;

    private boolean cancelling;

    /**
     * Reschedules itself every VOLUME_INTERVAL until stopRecord or destroyRecord removes it, and
     * doubles as the maximum-duration timer.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Truncated to whole seconds, e.g. 59.9 s gives 59, so the stop comes on the first run
            // at or after a full maxDuration.
            int elapsed = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            if (elapsed >= maxDuration) {
                // Goes through stopRecord, so reaching the limit keeps the recording, or drops it
                // when cancelling is set.
                stopRecord();
                return;
            }
            if (!cancelling) {
                // getMaxAmplitude gives the peak since the previous call, up to 32767. Ten times
                // log10 maps 1000 to 30 and 32767 to about 45. Values 0 and 1 give 0, and the
                // check also keeps log10(0), which is negative infinity, out of the cast.
                int amplitude = mediaRecorder.getMaxAmplitude();
                listener.updateVolumeIcon(amplitude > 1 ? (int) (10 * Math.log10(amplitude)) : 0);
                // With maxDuration 60, elapsed 50 reports 10, then 9 down to 1, each value several
                // times because of the 150 ms interval.
                if (maxDuration - elapsed <= 10) {
                    listener.updateTimer(maxDuration - elapsed);
                }
            }
            handler.postDelayed(this, VOLUME_INTERVAL);
        }
    };

    /**
     * Posted only by stopRecord's short-warning branch; startRecord removes it so a late run
     * cannot close the next recording's popup.
     */
    private final Runnable dismissWarning = () -> listener.dismissPopup();

    private AudioRecorder() {
    }

    /**
     * The context is not used; the instance is created on the first call.
     */
    public static AudioRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /**
     * In seconds.
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setAudioDir(String audioDir) {
        this.audioDir = audioDir;
    }

    public void setAudioRecordListener(AudioRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while a recording is in progress. When prepare or start fails, destroyRecord
     * deletes the file and reports idle, and no popup is shown.
     */
    public void startRecord() {
        if (mediaRecorder != null) {
            return;
        }
        // A short-recording warning still shown goes before the new popup.
        handler.removeCallbacks(dismissWarning);
        listener.dismissPopup();
        audioFile = new File(audioDir, System.currentTimeMillis() + ".m4a");
        mediaRecorder = new MediaRecorder();
        // MediaRecorder requires source, output format, encoder and output file to be set in this
        // order before prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            destroyRecord();
            return;
        }
        // Set only after start succeeds, so durations count from real recording.
        startTime = SystemClock.elapsedRealtime();
        cancelling = false;
        listener.showPopup();
        listener.showRecordingState();
        // post runs ticker at once, giving a first volume reading at elapsed 0.
        handler.post(ticker);
    }

    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        // Removed first so no tick can reach the recorder after release.
        handler.removeCallbacks(ticker);
        // Whole seconds, truncated: 0.8 s gives 0, which takes the short-warning branch below.
        int duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        boolean saved;
        try {
            // MediaRecorder.stop throws a RuntimeException when too little was recorded to produce
            // a valid file, which is caught here.
            mediaRecorder.stop();
            saved = true;
        } catch (RuntimeException e) {
            // Stopped before any sound was written.
            saved = false;
        }
        // Released in every branch so the microphone is freed and the next startRecord can create
        // a new recorder.
        mediaRecorder.release();
        mediaRecorder = null;
        // Three outcomes: a cancelled recording is deleted quietly, a failed or sub-second one is
        // deleted with a warning, and otherwise the file and duration are handed on.
        if (cancelling) {
            audioFile.delete();
            listener.dismissPopup();
        } else if (!saved || duration < 1) {
            audioFile.delete();
            listener.showShortWarning();
            handler.postDelayed(dismissWarning, WARNING_SHOWN);
        } else {
            listener.dismissPopup();
            listener.onRecordFinished(Uri.fromFile(audioFile), duration);
        }
        // Reported last, after whichever outcome above.
        listener.onRecordIdle();
    }

    /**
     * Frees the MediaRecorder; a recording not stopped first is dropped.
     */
    public void destroyRecord() {
        // Also reached from startRecord's failure path, where no popup is shown yet.
        if (mediaRecorder != null) {
            handler.removeCallbacks(ticker);
            mediaRecorder.release();
            mediaRecorder = null;
            audioFile.delete();
            listener.dismissPopup();
            listener.onRecordIdle();
        }
    }

    /**
     * Only changes the display and the flag. The file is deleted when stopRecord runs, and ticker
     * stops reporting volume and timer meanwhile.
     */
    public void willCancelRecord() {
        if (mediaRecorder != null && !cancelling) {
            cancelling = true;
            listener.showCancelState();
        }
    }

    /**
     * Undoes willCancelRecord while recording, so stopRecord keeps the file again.
     */
    public void continueRecord() {
        if (mediaRecorder != null && cancelling) {
            cancelling = false;
            listener.showRecordingState();
        }
    }
}
