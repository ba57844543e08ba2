// Stand-in for the closed audio SDK com.neo.audiokit (not served by any registry): the preview
// player that plays the take over the music track with effects, and composes the two into one
// file. Only the members the app calls. It plays nothing audible: it runs a clock over the longer
// of the two tracks (16-bit PCM WAV) and reports progress on the main thread. composeFile writes a
// real WAV next to the take: the take and the music track mixed at the current volumes (effects
// and pitch are not rendered).
package com.neo.audiokit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class AudioEffectPlayManager {

    public interface IPlayListener {
        void onPrepared();

        void onPlayProgressChanged(long ms);
    }

    /** ret: 0 when the file was written, -1 otherwise (path is then null). */
    public interface IComposeCallback {
        void onComposed(int ret, String path);
    }

    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String vocalPath;
    private final WavFile vocal;
    private final WavFile music;
    private final long duration;
    private IPlayListener listener;
    private ReverbBean reverb = new ReverbBean();
    private float recVolume = 1f;
    private float musicVolume = 1f;
    private float pitch;
    private long position;
    private long startedAt;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(SystemClock.uptimeMillis() - startedAt, duration);
            if (listener != null) {
                listener.onPlayProgressChanged(position);
            }
            if (position >= duration) {
                // played through: stops, and the next start begins from the top
                playing = false;
                position = 0;
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    /** Throws IOException when either track can't be read. onPrepared follows on the main thread. */
    public AudioEffectPlayManager(Context context, String vocalPath, String musicPath) throws IOException {
        this.vocalPath = vocalPath;
        vocal = WavFile.read(vocalPath);
        music = WavFile.read(musicPath);
        duration = Math.max(vocal.durationMs(), music.durationMs());
        handler.post(() -> {
            if (listener != null) {
                listener.onPrepared();
            }
        });
    }

    public void setIPlayListener(IPlayListener listener) {
        this.listener = listener;
    }

    public void setReverb(ReverbBean reverb) {
        this.reverb = reverb;
    }

    public long getDuration() {
        return duration;
    }

    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis() - position;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void pause() {
        if (playing) {
            position = Math.min(SystemClock.uptimeMillis() - startedAt, duration);
            playing = false;
        }
        handler.removeCallbacks(tick);
    }

    public void seekTo(int ms) {
        position = Math.max(0, Math.min(ms, duration));
        startedAt = SystemClock.uptimeMillis() - position;
    }

    /** 0..1 */
    public void setRecVolume(float volume) {
        recVolume = volume;
    }

    /** 0..1 */
    public void setMusicVolume(float volume) {
        musicVolume = volume;
    }

    /** 0..1, 0 = unchanged */
    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void release() {
        pause();
        listener = null;
    }

    /**
     * Mixes the take (audioPath) with the music track over the take's length, at the music's
     * sample rate, and hands the written file's path to the callback on a worker thread.
     */
    public void composeFile(String audioPath, IComposeCallback callback) {
        float rec = recVolume, mus = musicVolume;
        new Thread(() -> {
            String out = null;
            try {
                WavFile take = audioPath == null || audioPath.equals(vocalPath) ? vocal : WavFile.read(audioPath);
                int rate = music.sampleRate;
                int length = (int) (take.samples.length * (long) rate / take.sampleRate);
                short[] mix = new short[length];
                for (int i = 0; i < length; i++) {
                    int t = (int) (i * (long) take.sampleRate / rate);
                    float v = take.samples[t] * rec + (i < music.samples.length ? music.samples[i] * mus : 0);
                    mix[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v)));
                }
                File dir = new File(audioPath == null ? vocalPath : audioPath).getAbsoluteFile().getParentFile();
                File file = new File(dir, "compose_" + System.currentTimeMillis() + ".wav");
                WavFile.write(file, rate, mix);
                out = file.getAbsolutePath();
            } catch (IOException | RuntimeException e) {
                out = null;
            }
            if (callback != null) {
                callback.onComposed(out == null ? -1 : 0, out);
            }
        }, "compose").start();
    }
}
