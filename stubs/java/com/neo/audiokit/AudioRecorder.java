// Stand-in for the closed audio SDK com.neo.audiokit (not served by any registry): the microphone
// recorder. Only the members the app calls. There is no microphone here: the take is silence of
// the recorded length, written as a WAV file into the directory given, and no pitch is detected.
package com.neo.audiokit;

import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

    public interface IRecordCallback {
        void onRecordStart();

        void onDetectPitch(float pitch);

        void onRecordProgress(long recordTime);

        void onRecordStop();
    }

    private final String dir;
    private final IRecordCallback callback;
    private volatile boolean recording;
    private long startedAt;
    private String filePath;

    /** dir: the directory the take is written into. */
    public AudioRecorder(String dir, IRecordCallback callback) {
        this.dir = dir;
        this.callback = callback;
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        recording = true;
        startedAt = SystemClock.uptimeMillis();
        if (callback != null) {
            callback.onRecordStart();
        }
    }

    /** Ends the take and writes it; getFilePath() then returns the file (null if writing failed). */
    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        long millis = SystemClock.uptimeMillis() - startedAt;
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, "record_" + System.currentTimeMillis() + ".wav");
        try {
            WavFile.write(file, WavFile.RATE, new short[(int) (millis * WavFile.RATE / 1000)]);
            filePath = file.getAbsolutePath();
        } catch (IOException e) {
            filePath = null;
        }
        if (callback != null) {
            callback.onRecordProgress(millis);
            callback.onRecordStop();
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public void release() {
        recording = false;
    }
}
